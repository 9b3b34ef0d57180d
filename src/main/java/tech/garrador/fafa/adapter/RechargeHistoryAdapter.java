/*
 * Shows recharge records in a list, one row per record with the amount paid, coins received, order
 * number and formatted time. Views are cached in a ViewHolder kept as the row's tag.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.util.TimeFormart;

/**
 * 充值记录适配器
 *
 */
public class RechargeHistoryAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<BillRecord> listBean;

	public RechargeHistoryAdapter(Activity activity, ArrayList<BillRecord> listBean) {
		this.activity = activity;
		this.listBean = listBean;
		inflater = LayoutInflater.from(activity);
	}

	public void setFaCoins(ArrayList<BillRecord> listBean) {
		// Replaces the list by reference; the caller must refresh the adapter.
		this.listBean = listBean;
	}

	@Override
	public int getCount() {
		// The list must not be null, here or after setFaCoins: there is no fallback to zero, so a
		// null list throws NullPointerException.
		return listBean.size();
	}

	@Override
	public BillRecord getItem(int position) {
		return listBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recharge_history, null);
			holder = new ViewHolder();
			holder.tvRMB = convertView.findViewById(R.id.tv_recharge_RMB);
			holder.tvFaCoins = convertView.findViewById(R.id.tv_recharge_fabi);
			holder.tvOrderNomber = convertView.findViewById(R.id.tv_order_number);
			holder.tvRechargeTime = convertView.findViewById(R.id.tv_recharge_time);
			// The tag keeps the holder for recycled rows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		double RMB = getItem(position).getRmb();
		// A double concatenates with its decimal part: 30 gives ¥30.0 and 12.5 gives ¥12.5.
		holder.tvRMB.setText("¥" + RMB);
		int faCoins = getItem(position).getFaCoins();
		// The int is followed directly by the unit suffix, e.g. 50 then the suffix.
		holder.tvFaCoins.setText(faCoins + "发贝");
		// The record's change time goes through TimeFormart's third style.
		String chargeTime = TimeFormart.formatTimeStyleThree(listBean.get(position).getChangeTime());// 时间戳转换成时间
		holder.tvRechargeTime.setText(chargeTime);
		holder.tvOrderNomber.setText(listBean.get(position).getOrderNumber());

		return convertView;
	}

	class ViewHolder {
		TextView tvRMB;
		TextView tvFaCoins;
		TextView tvOrderNomber;
		TextView tvRechargeTime;

	}
}
