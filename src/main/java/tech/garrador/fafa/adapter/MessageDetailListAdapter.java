/*
 * Lists push messages and routes a tapped message to the screen for its content. getView recycles
 * rows through a tag-held ViewHolder and fills content, time and title. The click listener
 * captures the row's message and switches on its type string, and for product types also on its
 * lesson type id. Each branch starts an activity and passes the message id as an int extra or
 * inside a new entity object. One productGroup case only shows a toast.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.ArticleActivity;
import tech.garrador.fafa.activity.old_activity.AudioInfoListActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.LiveTextActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.QasDetailActivity;
import tech.garrador.fafa.activity.old_activity.StoreDownloadActivity;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.activity.old_activity.VodPlayActivity;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.FafaJPushMessage;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.util.ToastUtil;

public class MessageDetailListAdapter extends BaseAdapter{
	private ArrayList<FafaJPushMessage> lisBean;
	private Activity activity;
	private LayoutInflater inflater;

	/**
	 * Only the reference is swapped. The list redraws once notifyDataSetChanged is called.
	 */
	public void setMessage(ArrayList<FafaJPushMessage> message) {
		this.lisBean = message;
	}

	public MessageDetailListAdapter(ArrayList<FafaJPushMessage> message, Activity activity) {
		this.lisBean = message;
		this.activity=activity;
		inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {
		if (lisBean != null) {
			return lisBean.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int arg0) {
		if (lisBean != null) {
			return lisBean.get(arg0);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// The item is read before recycling and is captured by the click listener, so each bind
		// routes to the current position's message.
		final FafaJPushMessage message = lisBean.get(position);
		if (null == convertView) {

			convertView = inflater.inflate(R.layout.item_message_detail_list, null);

			viewholder = new ViewHolder();

            viewholder.tvMessageContent = (TextView) convertView.findViewById(R.id.messagedetail_listview_content);
            viewholder.tvTime = (TextView) convertView.findViewById(R.id.messagedetail_listview_time);
            viewholder.tvTitle =(TextView) convertView.findViewById(R.id.messagedetail_listview_title);

			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder) convertView.getTag();
		}


        viewholder.tvMessageContent.setText(message.getContent());
        viewholder.tvTime.setText(message.getPostTime());
		// An empty or null title is written as "" so that a recycled row never keeps a previous
		// title.
		viewholder.tvTitle.setText(!TextUtils.isEmpty(message.getTitle())? message.getTitle():"");


		convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type=message.getType();
                String id=message.getId();
                // A message with a null type does nothing on click, and so does an unknown type,
                // because the switch has no default.
                if (type!=null)
                {
					Intent intent = null;

					switch(type){
						case "textLive":
							intent = new Intent();

							intent.setClass(activity, LiveTextActivity.class);
							intent.putExtra("extra_type", true);
							// Integer.valueOf throws NumberFormatException when the id is not
							// numeric. Every branch that starts an activity converts the id this
							// way.
							intent.putExtra("extra_id", Integer.valueOf(id));
							activity.startActivity(intent);
							break;
						case "article":
							Article article = new Article();
							article.setArticleId(Integer.valueOf(id));
							intent = new Intent();
							intent.setClass(activity,
									ArticleActivity.class);
							// Only the id is set on the new Article. The remaining fields are left
							// for the receiving screen to fill.
							intent.putExtra("Articles", article);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(intent);
							break;
						case "product":
							// Lesson type "1" opens video playback, "2" the product page and "3"
							// audio playback. Any other value opens nothing. A null lesson type id
							// throws NullPointerException from the string switch.
							switch (message.getLessonTypeId()){
								case "1":intent = new Intent();
									intent.setClass(activity, VodPlayActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("extra_id", Integer.valueOf(id));
									activity.startActivity(intent);
									break;
								case "2":intent = new Intent();
									intent.setClass(activity, ProductActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("extra_id", Integer.valueOf(id));
									activity.startActivity(intent);
									break;
								case "3":intent = new Intent();
									intent.setClass(activity, AudioPlayActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("extra_id", Integer.valueOf(id));
									activity.startActivity(intent);
									break;
							}
							break;
						case "answerQuestion":
							QuestionAnswer questionAnswer=new QuestionAnswer();
							questionAnswer.setId(Integer.valueOf(id));
							intent=new Intent();
							intent.setClass(activity,QasDetailActivity.class);
							intent.putExtra("questionAnswer",questionAnswer);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(intent);
							break;
						case "productGroup":
							switch (message.getLessonTypeId()){
								// For groups, lesson type "1" opens no screen and only shows the
								// message content as a toast.
								case "1":ToastUtil.showToast(message.getContent());
									break;
								case "2":intent = new Intent();
									intent.setClass(activity, ProductGroupsActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("extra_id", Integer.valueOf(id));
									activity.startActivity(intent);
									break;
								case "3":intent = new Intent();
									intent.setClass(activity, AudioInfoListActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("extra_id", Integer.valueOf(id));
									activity.startActivity(intent);
									break;
							}
							break;
						// Unlike most branches, this intent and the textLive intent set no task
						// flags.
						case "good":
							intent = new Intent();
							intent.setClass(activity, StoreDownloadActivity.class);
							intent.putExtra("extra_id", Integer.valueOf(id));
							activity.startActivity(intent);
							break;
						case "tweet":
							Tweet tweet = new Tweet();
							tweet.setTweetId(Integer.valueOf(id));
							intent = new Intent();
							intent.setClass(activity,TweetsDetailActivity.class);
							intent.putExtra("tweet", tweet);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(intent);
							break;
					}

                }
            }
        });
		return convertView;
	}

	class ViewHolder {
        TextView tvMessageContent;
        TextView tvTime;
        TextView tvTitle;
	}
}
