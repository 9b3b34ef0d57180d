/*
 * Lists income records in a ListView. getView inflates question_item_account_income only when no
 * recycled row is given and keeps its four views in a ViewHolder tag. It then writes a type label,
 * time, amount and icon for the BillRecord at that position. setFaCoins swaps the list reference,
 * and the caller must call notifyDataSetChanged for the list to redraw.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.util.TimeFormart;

public class CustomAccountIncomeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BillRecord> accounts;

    public CustomAccountIncomeAdapter(Context context, ArrayList<BillRecord> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_item_account_income, null);
            holder = new ViewHolder();
            holder.changeType = (TextView) convertView.findViewById(R.id.income_change_type);
            holder.money = (TextView) convertView.findViewById(R.id.income_money);
            holder.changeTime = (TextView) convertView.findViewById(R.id.income_change_time);
            holder.photo = (ImageView) convertView.findViewById(R.id.income_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // changeType and unit are used without null checks, so each record must carry both.
        String changeType = getItem(position).getChangeType();
        // The Renewal type is shown with the longer renewal-fees label; any other type is shown
        // unchanged.
        if(changeType.equals(context.getResources().getString(R.string.Renewal))){
            holder.changeType.setText(context.getResources().getString(R.string.teacher_and_student_space_renewal_fees));
        }else {
            holder.changeType.setText(changeType);
        }
        String time = TimeFormart.formatTimeStyleThree(accounts.get(position).getChangeTime());
        holder.changeTime.setText(time);
        double rmb = accounts.get(position).getRmb();
        int faCoins = accounts.get(position).getFaCoins();
        String moneynum;
        // Unit 积分 shows the coin count. Any other unit shows rmb divided by 0.9, unrounded; for
        // example, rmb 0.9 gives 1.0 followed by the renmingbi string.
        if(getItem(position).getUnit().equals("积分")){
            moneynum = faCoins + context.getResources().getString(R.string.facaibi);
        }else {
            moneynum = rmb / 0.9 + context.getResources().getString(R.string.renmingbi);
        }
        holder.money.setText(moneynum);
        // Four types map to fixed icons. Any other type clears the image, so a recycled row does
        // not keep a previous icon.
        if(changeType.equals(context.getResources().getString(R.string.Renewal))){
           holder.photo.setImageResource(R.drawable.courserenew);
        }else if(changeType.equals(context.getResources().getString(R.string.Prize))){
            holder.photo.setImageResource(R.drawable.studentrenew);
        }else if(changeType.equals(context.getResources().getString(R.string.ExpandCourrse))){
            holder.photo.setImageResource(R.drawable.renzhengshenqing);
        }else if(changeType.equals(context.getResources().getString(R.string.Subscribe))){
            holder.photo.setImageResource(R.drawable.renwuanpai);
        }else {
            holder.photo.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Caches the views found once per inflated row.
     */
    class ViewHolder {
        TextView changeType;
        TextView money;
        TextView changeTime;
        ImageView photo;
    }
}
