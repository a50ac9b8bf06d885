/*
 * Supplies rows for a list of AMap input tips, showing each tip's name and, when it has one, its
 * district and address. The rows reuse views through a Holder stored as the view tag. Tapping a
 * row's look button posts a sticky SetMoveMapEvent on the default EventBus, carrying that tip's
 * coordinates.
 */
package com.ralrolio.wxworld.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.help.Tip;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.event.SetMoveMapEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the tip list passed to the constructor. getData returns that same list object.
 */
public class InputTipsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tip> mListTips;

    public InputTipsAdapter(Context context, List<Tip> list) {
        mContext = context;
        mListTips = list;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        if (mListTips != null) {
            return mListTips.size();
        }
        return 0;
    }
    public List<Tip> getData(){
        return mListTips;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list. For a list that exists, an out-of-range position throws
        // from get.
        if(mListTips != null){
            return mListTips.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View mView = convertView;
        // Inflates and caches the child views only for a new row. Recycled rows get their cached
        // Holder back from the tag.
        if (mView == null) {
            holder = new Holder();
            // Inflates with no parent, so the layout's root layout parameters are not applied from
            // the parent.
            mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_inputtips, null);
            holder.mName = mView.findViewById(R.id.name);
            holder.mAddress = mView.findViewById(R.id.adress);
            holder.tvLook = mView.findViewById(R.id.btn_look);
            mView.setTag(holder);
        } else {
            holder = (Holder) mView.getTag();
        }
        // With a null list, the row is returned without filling in any text.
        if (mListTips == null) {
            return mView;
        }
        holder.mName.setText(mListTips.get(position).getName());
        String adress = mListTips.get(position).getAddress();
        String district = mListTips.get(position).getDistrict();
        // A null or empty address hides the address line and the look button. Otherwise the line
        // shows the district followed by the address.
        if (adress == null || adress.equals("")) {
            holder.mAddress.setVisibility(View.GONE);
            holder.tvLook.setVisibility(View.GONE);
        } else {
            holder.mAddress.setVisibility(View.VISIBLE);
            holder.tvLook.setVisibility(View.VISIBLE);
            // District and address are joined with no separator, so a district "X" and an address
            // "Y" show as "XY".
            holder.mAddress.setText(district + adress);
            // Sticky posting keeps the event for subscribers that register later. The lambda reads
            // the tip at click time, so the coordinates come from whatever the list holds at that
            // position then.
            holder.tvLook.setOnClickListener(v -> EventBus.getDefault().postSticky(new SetMoveMapEvent(
                    mListTips.get(position).getPoint().getLatitude(),mListTips.get(position).getPoint().getLongitude())));
        }
        return mView;
    }

    class Holder {
        AppCompatTextView mName, mAddress;
        TextView tvLook;
    }
}
