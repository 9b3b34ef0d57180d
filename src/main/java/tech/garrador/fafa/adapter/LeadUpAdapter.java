/*
 * Feeds a ListView with Plate rows showing stock name, plate name and a percent change, coloured
 * by the direction of the price change. Rows reuse their inflated views through a holder stored in
 * the view tag. Tapping a row opens StockUpAndDownActivity for that plate's code.
 */
package tech.garrador.fafa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.StockUpAndDownActivity;
import tech.garrador.fafa.entity.Plate;
import tech.garrador.fafa.util.Utility;

public class LeadUpAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Plate> items;
	public LeadUpAdapter(Context context,ArrayList<Plate> items){
		this.context=context;
		this.items=items;
	}
	@Override
	public int getCount() {
		// items must not be null, because getCount and getItem read it directly.
		return items.size();
	}

	@Override
	public Plate getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Plate item=getItem(position);
		ViewHolder holder;
		// A new row inflates the layout once and keeps its child views in the tag, while a
		// recycled row reads them back, so views are looked up only when a row is created.
		if (convertView==null){
			holder=new ViewHolder();
			convertView= LayoutInflater.from(context).inflate(R.layout.list_up_and_down_item,null);
			holder.stockName=(TextView)convertView.findViewById(R.id.stock_name);
			holder.plateName=(TextView)convertView.findViewById(R.id.plate_name);
			holder.plateNumber=(TextView)convertView.findViewById(R.id.plate_number);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		holder.stockName.setText(item.getName());
		holder.plateName.setText(item.getPlateName());
		// Positive, negative and zero changes each get their own colour; the number shown comes
		// from the separate percent field.
		if (item.getPlatePricechange()>0){
			holder.plateNumber.setTextColor(context.getResources().getColor(R.color.app_item_th));
		} else if (item.getPlatePricechange()<0){
			holder.plateNumber.setTextColor(context.getResources().getColor(R.color.app_item_tz));
		} else {
			holder.plateNumber.setTextColor(context.getResources().getColor(R.color.app_item_font));
		}
		String number=Utility.formatPrice(item.getPlatechangepercent())+"%";
		holder.plateNumber.setText(number);
		// The listener is set on every bind so that a recycled row opens the plate it now shows,
		// not an earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(context, StockUpAndDownActivity.class);
				intent.putExtra("fromWhere","Module");
				intent.putExtra("plateCode",item.getPlateCode());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	class ViewHolder{
		TextView plateName;
		TextView plateNumber;
		TextView stockName;
	}
}
