/*
 * Shows store items as article rows: title, type, a summary clipped to fit, lecturer name, price,
 * time, purchase count and a subscribed marker. Each bind reads the item at its position from the
 * current list, which setStore can replace. Tapping the row opens a download screen with the item
 * when the network is available, and tapping the lecturer name opens that lecturer's page.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.WindowSizeUtil;

public class StoreAdapter extends BaseAdapter {

    private ArrayList<Store> stores;
    private Activity context;

    public StoreAdapter(Activity context, ArrayList<tech.garrador.fafa.entity.Store> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void setStore(ArrayList<tech.garrador.fafa.entity.Store> stores) {
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int i) {
        return stores.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only a new row builds its holder; a recycled row keeps the tag set here, so each widget
        // below is written on every bind to avoid stale values.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_store_article_list, null);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.store_list_title);
            holder.type = (TextView) view.findViewById(R.id.store_list_type);
            holder.summary = (TextView) view.findViewById(R.id.store_list_summary);
            holder.lecture = (TextView) view.findViewById(R.id.store_list_lecture);
            holder.price = (TextView) view.findViewById(R.id.store_list_price);
            holder.time = (TextView) view.findViewById(R.id.store_list_time);
            holder.comment = (TextView) view.findViewById(R.id.store_list_comment);
            holder.imgSubscribe = (ImageView) view.findViewById(R.id.store_list_subscribe);
            view.setTag(holder);
        }
        ViewHolder tag = (ViewHolder) view.getTag();
        tag.title.setText(stores.get(position).getTitle());

        String typeName = stores.get(position).getTypeName();
        // An empty type name clears the label so a recycled row shows no previous text.
        if (!Utility.isEmpty(typeName)) {
            tag.type.setText(typeName);
        } else {
            tag.type.setText("");
        }
        // A null summary hides the view entirely, while an empty one keeps it visible with no
        // text.
        if (stores.get(position).getSummary() != null) {
            tag.summary.setVisibility(View.VISIBLE);
            TextPaint paint = tag.summary.getPaint();
            // The text budget is the screen width minus 50 and the view's horizontal padding,
            // times three. For a width of 1080 with padding 20 on each side, that is (1080 - 90) *
            // 3 = 2970, and text beyond it ends in an ellipsis.
            int padding = 50 + tag.summary.getPaddingLeft() + tag.summary.getPaddingRight();
            float width = (WindowSizeUtil.getWidth(context) - padding) * 3;
            String ellipsize = (String) TextUtils.ellipsize(stores.get(position).getSummary(), paint, width, TextUtils.TruncateAt.END);
            tag.summary.setText(ellipsize);
        } else {
            tag.summary.setVisibility(View.GONE);
        }
        tag.lecture.setText(stores.get(position).getLectureNickname());
        // The price is shown as the raw value behind a currency sign, with no rounding here.
        String money = "¥" + stores.get(position).getPrice();
        tag.price.setText(money);
        String addTime = stores.get(position).getAddTime();
        tag.time.setText(TimeFormart.formatTimeStyleTwo(addTime));
        // The purchase count goes through the amount formatter and then gets a count suffix.
        String boughtText = Utility.getAmountFormat((double) stores.get(position).getBoughtCount()) + "次";
        tag.comment.setText(boughtText);
        // The marker shows only when isAlonePay is false and isObjectSubscribed is true.
        if (!stores.get(position).isAlonePay() && stores.get(position).isObjectSubscribed()) {
            tag.imgSubscribe.setVisibility(View.VISIBLE);
        } else tag.imgSubscribe.setVisibility(View.GONE);

        // Listeners are attached again on each bind, so a recycled row opens the item for its
        // current position, read from the list at tap time.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utility.isInternetAvailable(context)) {
                    Intent intent = new Intent();
                    intent.setClass(context, StoreDownloadActivity.class);
                    Store item = stores.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Commodities", item);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        tag.lecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LectureFamousActivity.class);
                // The lecturer id is passed as an integer along with a fixed tab index of 6.
                intent.putExtra("extra_id", Integer.valueOf(stores.get(position).getLectureID()));
                intent.putExtra("extra_tab", 6);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView title;
        TextView type;
        TextView summary;
        TextView lecture;
        TextView price;
        TextView time;
        TextView comment;
        ImageView imgSubscribe;
    }
}
