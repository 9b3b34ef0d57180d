/*
 * Binds a list of QuestionAnswer records to rows that show content, buy time, order number and an
 * answered state, and opens QasDetailActivity with the record when a row is tapped. Rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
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
import tech.garrador.fafa.activity.old_activity.QasDetailActivity;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.util.TimeFormart;

public class UnlockedQuestionsFragmentListAdapter extends BaseAdapter {

    private ArrayList<QuestionAnswer> lisBean;
    private LayoutInflater inflater;
    private Activity activity;
    private int viewNumber;

    /**
     * Swaps the backing list without notifying, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setQuestionAnswer(ArrayList<QuestionAnswer> lisBean) {
        this.lisBean = lisBean;
    }

    public UnlockedQuestionsFragmentListAdapter(ArrayList<QuestionAnswer> listBean, Activity activity,int viewNumber) {
        this.lisBean = listBean;
        this.activity = activity;
        this.viewNumber = viewNumber;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list gives zero rows, and getItem returns null in that case instead of throwing.
     */
    public int getCount() {
        return this.lisBean != null ? lisBean.size() : 0;
    }

    public Object getItem(int pos) {
        return this.lisBean != null ? lisBean.get(pos) : null;
    }

    public long getItemId(int pos) {
        return pos;
    }

    class ViewHolder {
        TextView tvContent;
        TextView tvTime;
        TextView tvLook;
        ImageView imgOrder;
        ImageView imgLook;
        TextView tvOrderNumber;
    }

    /**
     * Every field and the click listener are set on each bind, so a recycled row never keeps
     * values from another record.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final QuestionAnswer qanda = lisBean.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_unlocked_questions, null);
            holder = new ViewHolder();
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvLook = (TextView) convertView.findViewById(R.id.tv_look);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.imgLook = (ImageView) convertView.findViewById(R.id.img_look);
            holder.imgOrder = (ImageView) convertView.findViewById(R.id.img_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(qanda.getContent());
        holder.tvTime.setText(TimeFormart.formatTimeStyleThree(qanda.getBuyTime()));
        holder.tvOrderNumber.setText(qanda.getOrderNumber());
        // An empty or null answer shows the open-circle icon with the "look" string; any answer
        // text switches to the done icon and the "looked" string.
        if (TextUtils.isEmpty(qanda.getAnswer())) {
            holder.imgLook.setImageResource(R.drawable.ic_look_circle);
            holder.tvLook.setText(activity.getResources().getString(R.string.look));
        } else {
            holder.imgLook.setImageResource(R.drawable.ic_look_circle_done);
            holder.tvLook.setText(activity.getResources().getString(R.string.looked));
        }
        // The listener captures qanda from this bind and is replaced on each rebind, so a tap
        // always opens the record now shown. The record is passed as a Serializable under
        // "questionAnswer".
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent in = new Intent();
                in.setClass(activity, QasDetailActivity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("questionAnswer", qanda);
                in.putExtras(bd);
                activity.startActivity(in);
            }
        });
        return convertView;
    }
}
