/*
 * Fills a grid with question-genre names using its own right-hand cell layout, and highlights each
 * cell from its item's isSelect flag. Taps pass the cell's position to a listener of the left grid
 * adapter's OnItemClickListener type. A selected position can also be stored, subject to a range
 * check.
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
import tech.garrador.fafa.entity.QuestionGenre;

/**
 * 话题分类
 *
 */

public class QasListTitleRightGridViewAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private int selectedPosition = -1;
	private ArrayList<QuestionGenre> listBean;

	public QasListTitleRightGridViewAdapter(ArrayList<QuestionGenre> listBean, Activity activity) {
		this.listBean = listBean;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public void setListBean(ArrayList<QuestionGenre> listBean) {
		// Kept by reference; the caller refreshes the grid.
		this.listBean = listBean;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return listBean != null ? listBean.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listBean != null ? listBean.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int position) {
		// Stores the position only if the list exists and the position is below its size: with 3
		// items, 3 is ignored and 2 is stored. Negative values pass the check.
		if (listBean != null && position < listBean.size()) {
			selectedPosition = position;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_title_right, null);
			holder = new ViewHolder();
			holder.btnType = convertView.findViewById(R.id.btn_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.btnType.setText(listBean.get(position).getName());
		// The highlight comes from the item's own flag and is set on every bind.
		holder.btnType.setSelected(listBean.get(position).isSelect());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time; with no listener the tap does nothing.
				if (listener != null)
					listener.onItemClick(v, position);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView btnType;
	}

	private QasListTitleLeftGridViewAdapter.OnItemClickListener listener;

	public void setOnItemClickListener(QasListTitleLeftGridViewAdapter.OnItemClickListener listener) {
		this.listener = listener;
	}
}
