package com.ralrolio.wxworld.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrolio.wxworld.R;

import java.util.List;

/**
 * ListView rows of nearby places: title, address and distance.
 */
public class SerachAddressAdapter extends BaseAdapter {

    private final Context context;
    private List<AddressBean> data;

    public SerachAddressAdapter(Context context, List<AddressBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<AddressBean> getData() {
        return data;
    }

    public void SetData(List<AddressBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_serach_address, parent, false);
        }
        AddressBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getText());
        ((TextView) convertView.findViewById(R.id.tv_distance)).setText(TextUtils.isEmpty(bean.getIndstanes()) ? "" : bean.getIndstanes() + "m");
        return convertView;
    }
}
