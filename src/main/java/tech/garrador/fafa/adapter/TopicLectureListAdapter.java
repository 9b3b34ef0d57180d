/*
 * Lists topic names one per row, reusing rows through a ViewHolder stored in the view's tag. A
 * null list reports a count of 0, so the list view asks for no rows.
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
import tech.garrador.fafa.entity.Topic;

public class TopicLectureListAdapter extends BaseAdapter {

	private ArrayList<Topic> lisBean; // 列表数据
	private Activity activity; // 调用这个适配背景的activity
	private LayoutInflater inflater;

	public TopicLectureListAdapter(ArrayList<Topic> lisBean, Activity activity) {
		super();
		this.lisBean = lisBean;
		this.activity = activity;
		// The inflater is created once from the activity and reused for every row.
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return lisBean != null ? lisBean.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; otherwise position must be inside the list.
		return lisBean != null ? lisBean.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// The topic is read before the view check, so position must be valid for the current list.
		Topic topic = lisBean.get(position);
		if (convertView == null) {
			// Inflating with a null parent drops the layout_ attributes on the item layout's root
			// view.
			convertView = inflater.inflate(R.layout.item_topic_lecture_list, null);
			vh = new ViewHolder();
			vh.topicName = (TextView) convertView
					.findViewById(R.id.topic_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The name is set on every bind so a recycled row shows the current topic.
		vh.topicName.setText(topic.getName());
		return convertView;
	}

	class ViewHolder {
		TextView topicName; // 主题名
	}
}
