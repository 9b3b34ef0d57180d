/*
 * Backs a grid of recharge packages with the BaseAdapter holder pattern. Each cell shows a coin
 * amount and a price with two decimals. The cell whose position equals the stored selection gets
 * the selected background and selected text state. Callers replace the data with setPayRecharge
 * and move the highlight with setSeclection. Neither method calls notifyDataSetChanged, so the
 * grid changes only when the caller asks it to refresh.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.PayRecharge;

public class PayRechargeGridViewAdapter extends BaseAdapter {
    private ArrayList<PayRecharge> lisBean;
    /**
     * Selected position. It starts at 0, so the first cell is highlighted before any selection is
     * made.
     */
    private int clickTemp = 0;
    private LayoutInflater inflater;
    private Activity activity;

    public PayRechargeGridViewAdapter(ArrayList<PayRecharge> lisBean, Activity activity) {
        this.lisBean = lisBean;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Replaces the list reference only. A null list makes getCount report 0 cells.
     */
    public void setPayRecharge(ArrayList<PayRecharge> lisBean) {
        this.lisBean = lisBean;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid never asks getView for a position in it.
        return lisBean != null ? lisBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lisBean != null ? lisBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A new cell is inflated only when no recycled view is supplied. Its holder is stored in
        // the view's tag, so recycled cells skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pay_recharge_grid_view, null);
            holder = new ViewHolder();
            holder.gvLin = (LinearLayout) convertView.findViewById(R.id.gv_lin);
            holder.tvFacoin = (TextView) convertView.findViewById(R.id.gv_tv_facoin);
            holder.tvMenoy = (TextView) convertView.findViewById(R.id.gv_tv_rmb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFacoin.setText(lisBean.get(position).getFacoin() + "发贝");
        // Because the pattern has no integer zero, values below 1 lose the leading digit: 0.5
        // formats as .50, while 30 formats as 30.00.
        DecimalFormat df = new DecimalFormat("###.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.
        String menoy = df.format(lisBean.get(position).getRmb());//format 返回的是字符串
        holder.tvMenoy.setText("售价:" + menoy + "元");
        // Both branches set the background and the selected state, because a recycled cell may
        // still carry the other state from its previous position.
        if (clickTemp == position) {
            holder.gvLin.setBackgroundResource(R.drawable.bg_gv_lin);
            holder.tvFacoin.setSelected(true);
            holder.tvMenoy.setSelected(true);
        } else {
            holder.gvLin.setBackgroundResource(R.drawable.bg_gv_lin_unselected);
            holder.tvFacoin.setSelected(false);
            holder.tvMenoy.setSelected(false);
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout gvLin;
        TextView tvFacoin;
        TextView tvMenoy;
    }

}
