/*
 * Shows filter groups, each a title over a three-column grid of tags drawn by
 * ScreeningChildAdapter. A tap on a tag selects it and clears the rest of that group. The state is
 * written into the group's own tag items, so it survives later binds.
 */
package com.ralrolio.wxworld.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.TagListEntity;

import java.util.List;

public class ScreeningWorkAdapter extends BaseQuickAdapter<TagListEntity, BaseViewHolder> {

    public ScreeningWorkAdapter(int layoutResId, @Nullable List<TagListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagListEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_child);

        List<TagListEntity.ItemBean> tags = item.getMtag();
        // A new child adapter and grid manager are made on every bind, so the inner list always
        // matches the group now in this row.
        ScreeningChildAdapter screeningAdapter = new ScreeningChildAdapter(R.layout.item_screeningwork_child_view, tags);
        recyclerView.setAdapter(screeningAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
        // single choice: select the clicked tag, clear all others
        screeningAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Every tag in the group is written, so at most one stays selected. Tapping the
                // tag that is already selected keeps it selected.
                for (int u = 0; u < tags.size(); u++) {
                    if (u == position) {

                        tags.get(position).setSelect(true);
                    } else {
                        tags.get(u).setSelect(false);

                    }
                }

                screeningAdapter.setNewData(tags);
                screeningAdapter.notifyDataSetChanged();
            }
        });


    }
}
