/*
 * Lists spending records in a ListView. getView inflates question_item_account_expand only when no
 * recycled row is offered and caches its views in a ViewHolder tag. It then writes a type label,
 * amount, channel, time, icon and object name for the BillRecord at that position. Tapping a row
 * opens AccountExpandDetailActivity with that record. The list is held by reference and swapped
 * through setFaCoins.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.AccountExpandDetailActivity;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.Utility;

public class CustomAccountExpendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, because getCount and getItem read it directly.
     */
    private ArrayList<BillRecord> accounts;

    public CustomAccountExpendAdapter(Context context, ArrayList<BillRecord> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    /**
     * Replaces only the list reference; the caller has to call notifyDataSetChanged for the
     * ListView to redraw with the new records.
     */
    public void setFaCoins(ArrayList<BillRecord> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public BillRecord getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its views looked up only when no recycled view is offered;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_item_account_expand, null);
            holder = new ViewHolder();
            holder.changeType = (TextView) convertView.findViewById(R.id.change_type);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.channel = (TextView) convertView.findViewById(R.id.channel);
            holder.changeTime = (TextView) convertView.findViewById(R.id.change_time);
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.objectName = (TextView) convertView.findViewById(R.id.object_name);
            holder.tvNeedAffirm = (TextView) convertView.findViewById(R.id.tvNeedAffirm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int orderStatusId = accounts.get(position).getOrderStatusId();
        // Any other status hides the label with INVISIBLE, which also resets a recycled row that
        // had shown it.
        if( orderStatusId == 12){/*待确认状态显示确认标签*/
            holder.tvNeedAffirm.setVisibility(View.VISIBLE);
        }else {
            holder.tvNeedAffirm.setVisibility(View.INVISIBLE);
        }
        String changeType = accounts.get(position).getChangeType();
        // Each label ends with a colon. The buy_treasure string gets a fixed text, and the two
        // report types are rebuilt around R.string.report. Any other type is shown as is, and an
        // empty type falls back to 支出.
        if (!Utility.isEmpty(changeType)) {
            if (changeType.equals(context.getResources().getString(R.string.buy_treasure))){
                holder.changeType.setText("购买宝贝:");
            }else if (changeType.equals("研报打赏")){
                holder.changeType.setText(context.getResources().getString(R.string.report) + "打赏:");// 研报打赏
            }else if(changeType.equals("研报购买")){
                holder.changeType.setText("购买"+context.getResources().getString(R.string.report)+":");
            }else {
                holder.changeType.setText(changeType+":");
            }
        } else {
            holder.changeType.setText("支出" + ":");
        }
        // Both amounts are read, but only one is shown, chosen by the unit below.
        double rmb = accounts.get(position).getRmb();
        int faCoins = accounts.get(position).getFaCoins();
        /**渠道*/

        String channel = getItem(position).getChannel();
        // An empty channel shows the placeholder 渠道: instead.
        if(!TextUtils.isEmpty(channel)){
            holder.channel.setText(channel+"： ");
        }else {
            holder.channel.setText("渠道:");
        }

        /**显示人民币或者发财币*/
        String moneynum;
        // The literal comes first, so a null unit is handled and falls into the coin branch. For
        // example, unit 人民币 with rmb 9.9 shows 9.9 followed by the renmingbi string.
        if("人民币".equals(getItem(position).getUnit())){
            moneynum = rmb + context.getResources().getString(R.string.renmingbi);
        }else {
            moneynum = faCoins + context.getResources().getString(R.string.facaibi);
        }
        holder.money.setText(moneynum);

        String time = TimeFormart.formatTimeStyleThree(accounts.get(position).getChangeTime());
        holder.changeTime.setText(time);
        // The checks run in order and the first match wins. buy_treasure, unmatched and empty
        // types all end on buy_treasure_icon, so every row gets an image and no recycled icon
        // survives.
        if (!TextUtils.isEmpty(changeType)){
            if (changeType.equals(context.getResources().getString(R.string.BuyCourse))){
                holder.photo.setImageResource(R.drawable.bought);//购买课程
            }else if (changeType.equals(context.getResources().getString(R.string.BuyLesson))){
                holder.photo.setImageResource(R.drawable.buy_notes);//购买单课
            }else if(changeType.equals("研报打赏")){
                holder.photo.setImageResource(R.drawable.dashang);//研报打赏
            }else if(changeType.equals("研报购买")){
                holder.photo.setImageResource(R.drawable.gouwuchemx);//研报购买
            } else if(changeType.equals("订阅")){
                holder.photo.setImageResource(R.drawable.reported);//研报订阅
            }else if(changeType.equals(context.getResources().getString(R.string.buy_treasure))){
                holder.photo.setImageResource(R.drawable.buy_treasure_icon);//购买宝贝
            }else {
                holder.photo.setImageResource(R.drawable.buy_treasure_icon);//其他
            }
        }else {
            holder.photo.setImageResource(R.drawable.buy_treasure_icon);//其他
        }
        String objectName = getItem(position).getObjectContent();

        if (!TextUtils.isEmpty(objectName)){
            // An object named 研报 is relabelled with R.string.report. For 订阅 records the earner
            // nickname is prefixed, so nickname X with object 研报 gives "X - " followed by that
            // string.
            if (objectName.equals("研报")){
                objectName = context.getResources().getString(R.string.report);
            }
            if("订阅".equals(changeType)){
                String objectContent = getItem(position).getEarnerNickName() + " - " + objectName;

                holder.objectName.setText(objectContent);
            }else {
                holder.objectName.setText(objectName);
            }

        }else {
            // An empty object name shows 消费.
            holder.objectName.setText("消费");
        }
        // A fresh listener is set on every bind, so a recycled row opens its current record,
        // fetched by position at tap time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AccountExpandDetailActivity.class);
                Bundle bundle = new Bundle();
                // The record goes in as a Serializable under the key "expend", and any receiver
                // must read it back with that key.
                bundle.putSerializable("expend",getItem(position));
                intent.putExtras(bundle);
                // Starting an activity without FLAG_ACTIVITY_NEW_TASK needs an Activity context,
                // so the context given to the constructor is expected to be one.
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so later binds skip findViewById.
     */
    class ViewHolder {
        TextView changeType;
        TextView money;
        TextView channel;
        TextView changeTime;
        ImageView photo;
        TextView tvNeedAffirm;
        TextView objectName;
    }
}
