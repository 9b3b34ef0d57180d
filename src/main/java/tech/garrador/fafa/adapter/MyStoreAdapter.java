/*
 * Binds a list of BillRecord entries into rows of the item_mystore layout, each showing a styled
 * title, an order number, a price and a change time. getView reuses a ViewHolder kept in the row's
 * tag and reads every field straight from the shared list. It also attaches a click listener that
 * opens StoreDownloadActivity for the record's object. The list is held by reference and replaced
 * through setStores.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.Utility;

/**
 * 我的仓库（我的商仓）
 */
public class MyStoreAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BillRecord> stores;

    public MyStoreAdapter(Context context, ArrayList<BillRecord> stores) {
        this.context = context;
        this.stores = stores;
    }

    /**
     * Only swaps the reference, and getCount reads its size, so it must not be null. Rows show the
     * new list once the caller calls notifyDataSetChanged.
     */
    public void setStores(ArrayList<BillRecord> stores) {
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public BillRecord getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and its four TextViews cached in the tag only when no recycled view is
        // supplied. The tag read below then serves both the new and the reused case.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mystore, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.tv_mystore_content);
            viewHolder.time = convertView.findViewById(R.id.tv_mystore_time);
            viewHolder.price = convertView.findViewById(R.id.tv_mystore_price);
            viewHolder.orderNo = convertView.findViewById(R.id.tv_mystore_no);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // A non-empty belong type becomes a 【...】 prefix, and the bold span covers exactly that
        // prefix. For example, type "A" with content "B" gives "【A】B" with the first three
        // characters bold. With no type the prefix is empty and the bold span covers zero
        // characters.
        String tempString = "";
        if (!Utility.isEmpty(stores.get(position).getObjectBelongType())) {
            tempString = "【" + stores.get(position).getObjectBelongType() + "】";
        }
        String titleString = tempString + stores.get(position).getObjectContent();
        SpannableString spannableString = new SpannableString(titleString);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.font13_bold_text_app), 0, tempString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.font13_text_app),
                tempString.length(), titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.title.setText(spannableString, TextView.BufferType.SPANNABLE);
        // An empty order number is shown as "无".
        viewHolder.orderNo.setText(Utility.isEmpty(stores.get(position).getOrderNumber()) ? "无" : stores.get(position).getOrderNumber());
        // Only the unit "人民币" shows the RMB amount after a ¥ sign. Any other unit, null included,
        // shows the coin amount followed by 发贝.
        if ("人民币".equals(getItem(position).getUnit())) {
            viewHolder.price.setText("¥" + stores.get(position).getRmb());
        } else {
            viewHolder.price.setText(stores.get(position).getFaCoins() + "发贝");
        }
        viewHolder.time.setText(TimeFormart.formatTimeStyleThree(stores.get(position).getChangeTime()));
        // The listener is replaced on every bind, so a recycled row opens the record at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network connection the tap does nothing. Otherwise a Store carrying
                // only the record's object id is passed in the extras under the key "Commodities".
                if (Utility.isInternetAvailable(context)) {

                    Intent detailIntent = new Intent();
                    detailIntent.setClass(context, StoreDownloadActivity.class);

                    Store store = new Store();
                    store.setId(getItem(position).getObjectId());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Commodities", store);
                    detailIntent.putExtras(bundle);

                    context.startActivity(detailIntent);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView orderNo, price, time, title;
    }

}
