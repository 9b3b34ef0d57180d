/*
 * Fills a grid with question-type names for picking a type when posting a question. Only the cell
 * whose position equals the stored selection is highlighted; the caller moves the selection with
 * setSeclection.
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
import tech.garrador.fafa.entity.QuestionType;

/**
 * 用户发表提问 问题类型
 *
 */

public class QuestionTypeGridViewAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<QuestionType> lisBean;
	/**
	 * Starts at 0, so the first cell is highlighted until setSeclection is called.
	 */
	private int clickTemp;

	public QuestionTypeGridViewAdapter(ArrayList<QuestionType> lisBean, Activity activity) {
		this.lisBean = lisBean;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return lisBean != null ? lisBean.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lisBean != null ? lisBean.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSeclection(int position) {
		// Only stores the position; cells change when the grid next rebinds them.
		clickTemp = position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_qas_question_type, null);
			holder = new ViewHolder();
			holder.btnType = convertView.findViewById(R.id.btn_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.btnType.setText(lisBean.get(position).getName());
		// 背景变色
		if (clickTemp == position) {
			holder.btnType.setSelected(true);
		} else {
			holder.btnType.setSelected(false);
		}
		return convertView;
	}

	class ViewHolder {
		TextView btnType;
	}

}
