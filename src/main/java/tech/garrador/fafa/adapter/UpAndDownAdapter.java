/*
 * Binds stock quotes to rows whose last column depends on a type string fixed at construction:
 * signed percent change, turnover ratio or traded amount. A row tap opens StockDetailActivity with
 * the stock at that position. Rows are reused through a ViewHolder in the view's tag.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.StockDetailActivity;
import tech.garrador.fafa.entity.Stock;
import tech.garrador.fafa.util.Utility;

public class UpAndDownAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Stock> items;
    /**
     * Chooses the last column: "Up", "Down" and "Module" show the change percent, "Change" shows
     * the turnover ratio and "Deal" shows the amount. Any other value leaves that column empty.
     */
    private String type;

    class ViewHolder {
        TextView stockName;
        TextView stockNumber;
        TextView currentPrice;
        TextView currentNumber;
    }

    public UpAndDownAdapter(Context context, ArrayList<Stock> list, String type) {
        this.context = context;
        this.items = list;
        this.type = type;

    }

    /**
     * Replaces the list without notifying; the caller has to refresh the view afterwards.
     */
    public void setItems(ArrayList<Stock> items) {
        this.items = items;
    }

    /**
     * Unlike the other adapters, there is no null check here, so items must be non-null before the
     * list asks for its count.
     */
    public int getCount() {
        return items.size();
    }

    public Stock getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.updown_list_item, null);
            holder.stockName = (TextView) view.findViewById(R.id.stock_name);
            holder.stockNumber = (TextView) view
                    .findViewById(R.id.stock_number);
            holder.currentPrice = (TextView) view
                    .findViewById(R.id.current_price);
            holder.currentNumber = (TextView) view
                    .findViewById(R.id.current_number);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final Stock item = getItem(position);
        holder.stockName.setText(item.getName());
        holder.stockNumber.setText(item.getCode());
        holder.currentPrice.setText(String.valueOf(Utility
                .formatPrice(item.getTrade())));
        String changeText = "";
        // The color follows the sign of the price change, and the text shows the change percent.
        // Only a positive change gets a "+", so a price change of 0.5 with a change percent of 2.3
        // shows "+" then the formatted 2.3 and "%", while negative values keep their own sign.
        if ("Up".equals(type) || "Down".equals(type) || "Module".equals(type)) {
            if (item.getPricechange() > 0) {
                holder.currentNumber.setTextColor(context.getResources()
                        .getColor(R.color.lecture_color));

                changeText = "+"
                        + Utility.formatPrice(item.getChangepercent()) + "%";
            } else if (item.getPricechange() < 0) {
                holder.currentNumber.setTextColor(context.getResources()
                        .getColor(R.color.qanda_color));
                changeText = Utility.formatPrice(item.getChangepercent()) + "%";
            } else {
                holder.currentNumber.setTextColor(context.getResources()
                        .getColor(R.color.market_color));
                changeText = Utility.formatPrice(item.getChangepercent()) + "%";
            }

        } else if ("Change".equals(type)) {
            holder.currentNumber.setTextColor(context.getResources().getColor(
                    R.color.base_color_text_black));

            changeText = Utility.formatPrice(item.getTurnoverratio()) + "%";
        } else if ("Deal".equals(type)) {
            holder.currentNumber.setTextColor(context.getResources().getColor(
                    R.color.base_color_text_black));
            changeText =  Utility.formatNumber(item.getAmount());
        }
        holder.currentNumber.setText(changeText);
        // Reads items at click time, so after setItems a tap opens the stock from the new list at
        // that position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(context, StockDetailActivity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("stock", items.get(position));
                in.putExtras(bd);
                context.startActivity(in);
            }
        });
        return view;
    }
}
