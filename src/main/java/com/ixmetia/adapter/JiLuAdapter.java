/*
 * ListView adapter that shows one row per order entry from MyOrderModel, using the
 * shouye_adapter_item layout. Rows are recycled with the view-holder pattern. A new row looks up
 * its views once and stores them in its tag, and a reused row takes them back from that tag before
 * it is filled. The list is held by reference, so changes to it show only after the adapter is
 * told to refresh.
 */
package com.ixmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmetia.R;
import com.ixmetia.model.MyOrderModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class JiLuAdapter extends BaseAdapter {

    private List<MyOrderModel.DataListBean> list;
    private Context context;

    public JiLuAdapter(List<MyOrderModel.DataListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when entries are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shouye_adapter_item, parent, false);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_item_centerlist_name);
            viewHolder.tv_money = convertView.findViewById(R.id.tv_item_centerlist_money);
            viewHolder.tv_ll = convertView.findViewById(R.id.tv_item_centerlist_lilv);
            viewHolder.iv_icon = convertView.findViewById(R.id.iv_item_centerlist_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every row, new or recycled, is fully rewritten here, so no text or image from an earlier
        // entry is left behind.
        MyOrderModel.DataListBean dataListBean = list.get(position);
        viewHolder.tv_name.setText(dataListBean.getProductName());
        viewHolder.tv_money.setText(dataListBean.getMaxLoanAmount() + "");
        // The daily rate is shown with "%" appended; for example, a rate of 0.05 shows as "0.05%".
        viewHolder.tv_ll.setText(dataListBean.getDayLoanRate() + "%");
        // Glide loads the icon from its URL into the holder's image view; on a recycled row, the
        // new load replaces the earlier one for that view.
        Glide.with(context).load(dataListBean.getProductIconUrl()).into(viewHolder.iv_icon);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_money;
        TextView tv_ll;
        ImageView iv_icon;
        RelativeLayout rl_bg;
    }
}
