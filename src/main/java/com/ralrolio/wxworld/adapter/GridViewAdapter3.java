/*
 * Backs a GridView for picking up to three images, with each path shown as a thumbnail that has a
 * delete button. While fewer than three paths are chosen, one extra add cell follows them.
 * getCount decides whether the add cell exists, and getView tells the two cell kinds apart by
 * position. Delete taps report the cell's position to the listener, which removes the path and
 * refreshes.
 */
package com.ralrolio.wxworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.utils.ScreenUtil;

import java.util.List;

public class GridViewAdapter3 extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemViewClick(View view, int pos);
    }
    protected OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    private List<String> mList;

    private Context mContext;
    private LayoutInflater inflater;


    public GridViewAdapter3(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // With 0, 1 or 2 paths this gives 1, 2 or 3 cells, the add cell last. With 3 paths, 4
        // exceeds 3 and drops back to 3, so the add cell disappears.
        int count = mList == null ? 3 : mList.size() + 1;
        //超过3项时不再显示添加图片的位置
        if(count>3){
            count=mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call instead of reusing convertView, so no cell carries
        // state from another position.
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        ImageView imageView = view.findViewById(R.id.pic_iv);
        ImageView deleteView=view.findViewById(R.id.pic_delete);
        //判断当前位置：position<mList.size()表示选择图片位置，其他为添加图片的位置
        if (position < mList.size() ) {
            String path = mList.get(position);
            Glide.with(mContext)
                    .load(path)
                    .centerCrop()
                    .into(imageView);
            //图片位置显示删除按钮
            deleteView.setVisibility(View.VISIBLE);
        } else {
            //添加图片位置
            imageView.setBackgroundResource(R.mipmap.ic_add_image);
            //设置添加图标的内边距
            imageView.setPadding(ScreenUtil.dip2px(mContext,18),ScreenUtil.dip2px(mContext,18)
                    ,ScreenUtil.dip2px(mContext,18),ScreenUtil.dip2px(mContext,18));
        }

        // position is final so the anonymous listener can capture it. With no listener set, the
        // tap does nothing.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemViewClick(v,position);
                }
            }
        });
        return view;
    }
}
