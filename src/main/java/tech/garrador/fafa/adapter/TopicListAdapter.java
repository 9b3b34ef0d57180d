/*
 * Lists topics with their title, participant count and formatted start time. Tapping a row opens
 * TopicItemActivity and passes the whole Topic under the key "topic" as a Serializable extra.
 * setTopic replaces the list without notifying, so notifyDataSetChanged must follow for the screen
 * to change. A null list counts as empty.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.TopicItemActivity;
import tech.garrador.fafa.entity.Topic;
import tech.garrador.fafa.util.TimeFormart;

public class TopicListAdapter extends BaseAdapter {

	private ArrayList<Topic> lisBean; // 列表数据
	private Activity activity; // 调用这个适配背景的activity
	private LayoutInflater inflater;

	public void setTopic(ArrayList<Topic> lisBean) {
		this.lisBean = lisBean;
	}

	public TopicListAdapter(ArrayList<Topic> lisBean, Activity activity) {
		super();
		this.lisBean = lisBean;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list yields 0 rows, so getView's direct list access is not reached in that case.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Read before the view check, so position must be valid for the current list.
		Topic topic = lisBean.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_topic_list, null);
			vh = new ViewHolder();
			vh.topicTitle = (TextView) convertView
					.findViewById(R.id.topic_title);
			vh.topicPartake = (TextView) convertView
					.findViewById(R.id.topic_partake);
			vh.topicTime = (TextView) convertView
					.findViewById(R.id.topic_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.topicTitle.setText(topic.getName());
		vh.topicPartake.setText(topic.getPartcipatorCount());
		// The raw start time is passed through TimeFormart.format before display.
		vh.topicTime.setText(TimeFormart.format(topic.getStartTime()));

		// Set on every bind because recycled rows keep their old listener. The click reads lisBean
		// again at click time, so after setTopic it opens the topic now at that position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Topic topic = lisBean.get(position);
				Intent intent = new Intent();
				intent.setClass(activity, TopicItemActivity.class);
				Bundle bundle = new Bundle();
				// putSerializable compiles only while Topic implements Serializable; the whole
				// object is copied into the extras.
				bundle.putSerializable("topic", topic);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView topicTitle; // 主题标题
		TextView topicPartake; // 主题参加人数
		TextView topicTime;
	}
}
