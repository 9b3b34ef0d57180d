/*
 * Lists comments with the author's avatar, name, time and content. A Comments object can hold each
 * of these values in either of two fields. getView takes the first field and falls back to the
 * second when FFCommonTools.strIsEmpty reports the first as empty. Avatars load through GlideUtils
 * with the application instance as the context. setTweetComment swaps the list without notifying,
 * and a null list counts as empty.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.util.GlideUtils;

public class TweetsDetailCommentListAdapter extends BaseAdapter {
	private List<Comments> lisBean; // 列表数据
	private Activity activity; // 调用这个适配背景的activity
	private LayoutInflater inflater;

	public void setTweetComment(List<Comments> lisBean) {
		this.lisBean = lisBean;
	}

	public TweetsDetailCommentListAdapter(List<Comments> lisBean,
			Activity activity) {
		super();
		this.lisBean = lisBean;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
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
		Comments comments = lisBean.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tweets_detail_comment_list, null);
			vh = new ViewHolder();

			vh.qasUserImg = convertView.findViewById(R.id.qas_user_img);
			vh.userName = convertView.findViewById(R.id.user_name);
			vh.commentTime = convertView.findViewById(R.id.comment_time);
			vh.commentContent = convertView.findViewById(R.id.comment_content);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}		

		String avatar;
		//提问、回答作者头像
		if (!FFCommonTools.strIsEmpty(comments.getAvatarPicName())){
			avatar = comments.getAvatarPicName();
		} else {
			avatar = comments.getAvatar();
		}
		//提问、回答作者姓名
		String userName;
		if (!FFCommonTools.strIsEmpty(comments.getNickName())){
			userName = comments.getNickName();
		} else {
			userName = comments.getUserNickName();
		}
		//提问、回答内容
		String content;
		if (!FFCommonTools.strIsEmpty(comments.getContent())){
			content = comments.getContent();
		} else {
			content = comments.getCommentContent();
		}
		//提问、回答提交时间
		String time;
		if (!FFCommonTools.strIsEmpty(comments.getAddTime())){
			time = comments.getAddTime();
		} else {
			time = comments.getCommentTime();
		}

		// The avatar is loaded into the view on every bind, so a recycled row gets the current
		// comment's avatar.
		GlideUtils.loadImageViewAvatar(FafaApplication.getInstance(), avatar, vh.qasUserImg);
        vh.userName.setText(userName);
        vh.commentTime.setText(time);
        vh.commentContent.setText(content);
		return convertView;
	}

	class ViewHolder {
		ImageView qasUserImg;
		TextView userName;
		TextView commentTime;
		TextView commentContent;
	}
}
