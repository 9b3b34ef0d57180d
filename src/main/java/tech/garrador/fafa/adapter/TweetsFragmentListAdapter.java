/*
 * Binds a list of tweets to rows of a feed and handles the row's clicks: avatar and name open the
 * lecture page, the row opens tweet detail, and the praise icon likes or unlikes the tweet on the
 * server. getView fills a cached ViewHolder and, depending on whether the tweet is public or
 * subscribed, shows either the clickable topic and content or a locked-content hint. After a like
 * or unlike succeeds, the tweet in the shared list is updated and a MessageTweetEvent is posted on
 * EventBus so that other screens can sync. The list passed in is held by reference and is also
 * handed to spans and to the detail screen.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.define.LectureSubscrice;
import tech.garrador.fafa.activity.define.MessageTweetEvent;
import tech.garrador.fafa.activity.old_activity.CopyOfShuoMClickableSpan;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.activity.old_activity.ShuoMClickableSpan;
import tech.garrador.fafa.activity.old_activity.TweetsDetailActivity;
import tech.garrador.fafa.entity.Topic;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.WindowSizeUtil;
import tech.garrador.fafa.view.UnSlideGridView;

public class TweetsFragmentListAdapter extends BaseAdapter {

    /**
     * Backing list, shared by reference with the caller, the content spans and the detail screen;
     * updates made by the like callbacks and updateItemData change the caller's list too.
     */
    private ArrayList<Tweet> lisBean;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Passed unchanged to the content span and the detail screen.
     */
    private int viewNumber;
    private ListView mListView;
    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller must refresh
     * the list view itself.
     */
    public void setTweet(ArrayList<Tweet> list) {
        lisBean = list;
    }

    public TweetsFragmentListAdapter(ArrayList<Tweet> listBean, Activity activity,int viewNumber) {
        this.lisBean = listBean;
        this.activity = activity;
        this.viewNumber = viewNumber;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list gives an empty feed rather than an exception.
     */
    public int getCount() {
        return this.lisBean != null ? lisBean.size() : 0;
    }

    public Tweet getItem(int pos) {
        return this.lisBean != null ? lisBean.get(pos) : null;
    }

    public long getItemId(int pos) {
        return pos;
    }

    public void setListView(ListView listView){
        mListView = listView;
    }

    /**
     * Replaces the stored tweet whose id matches and redraws. The loop does not stop at a match,
     * so if several entries share the id, the last one is replaced. An unknown id leaves the list
     * and view unchanged. The list must be non-null here.
     */
    public void updateItemData(Tweet tweet){
        int index = -1;
        for (int i = 0; i < lisBean.size(); i++){
            if (lisBean.get(i).getTweetId() == tweet.getTweetId()){
                index = i;
            }
        }
        if (index == -1){
            return;
        }
        lisBean.set(index,tweet);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views in the row's tag, so that a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView tweetLectureImg;
        TextView tweetLectureName;
        TextView tweetLiveness;
        TextView tweetContent;
        ImageView imgMi;
        UnSlideGridView gridView;
        TextView tweetTime;
        TextView tweetPraiseNum;
        TextView tweetCommentNum;
        ImageView tweetImgPraise;
        ImageView tweetImgComment;
        ImageView sub;
        LinearLayout llNeedlessSubscribe;
        LinearLayout llNeedSubscribe;
        TextView goToSubscribe;
        TextView goToSubscribeHint;
    }

    /**
     * Reuses convertView when given and sets every field each time, because a recycled row still
     * carries the previous tweet's text, visibility and listeners.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Tweet tweet = lisBean.get(position);
        final ViewHolder holder;
        final View mainView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lecture_alltweets, null);
            holder = new ViewHolder();
            holder.tweetLectureImg = (ImageView) convertView.findViewById(R.id.tweet_lecture_img);
            holder.tweetLectureName = (TextView) convertView.findViewById(R.id.tweet_lecture_name);
            holder.tweetLiveness = (TextView) convertView.findViewById(R.id.tweet_liveness);
            holder.tweetContent = (TextView) convertView.findViewById(R.id.tweet_content);
            holder.gridView = (UnSlideGridView) convertView.findViewById(R.id.gridView);
            holder.tweetTime = (TextView) convertView.findViewById(R.id.tweet_time);
            holder.tweetPraiseNum = (TextView) convertView.findViewById(R.id.tweet_praise_num);
            holder.tweetCommentNum = (TextView) convertView.findViewById(R.id.tweet_comment_num);
            holder.sub = (ImageView) convertView.findViewById(R.id.sub);
            holder.imgMi = (ImageView) convertView.findViewById(R.id.img_mi);
            holder.tweetImgPraise = (ImageView) convertView.findViewById(R.id.tweet_img_praise);
            holder.tweetImgComment = (ImageView) convertView.findViewById(R.id.tweet_img_comment);
            holder.llNeedlessSubscribe = (LinearLayout) convertView.findViewById(R.id.ll_needless_subscribe);
            holder.llNeedSubscribe = (LinearLayout) convertView.findViewById(R.id.ll_need_subscribe);
            holder.goToSubscribe = (TextView) convertView.findViewById(R.id.go_to_subscribe);
            holder.goToSubscribeHint = (TextView) convertView.findViewById(R.id.go_to_subscribe_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final copy of the row view for the network callbacks, which read its current holder
        // rather than the one captured at bind time.
        mainView = convertView;
        holder.tweetLectureName.setText(tweet.getLectureNickName());
        holder.tweetLiveness.setText(tweet.getLiveness());
        holder.tweetTime.setText(TimeFormart.formatTimeStyleFour(tweet.getPostTime()));
        holder.tweetPraiseNum.setText(String.valueOf(tweet.getLikeCount()));
        // When there are no comments, a fixed label is shown instead of "0".
        if (tweet.getCommentCount() > 0){
            holder.tweetCommentNum.setText(String.valueOf(tweet.getCommentCount()));
        } else {
            holder.tweetCommentNum.setText("评论");
        }
        // Tags the praise icon with the tweet now bound, so that a late server reply can check
        // whether this row still shows that tweet.
        holder.tweetImgPraise.setTag(tweet);
        if (tweet.isLiked()) {
            holder.tweetImgPraise.setImageResource(R.drawable.icn_single_detail_support_highlight);
        } else {
            holder.tweetImgPraise.setImageResource(R.drawable.icn_single_detail_support);
        }
        // A new AvatarUtility is created on every bind to load the avatar into the row's image.
        AvatarUtility avatarUtility = new AvatarUtility(activity);
        avatarUtility.showImage(tweet.getLectureAvatar(),holder.tweetLectureImg);
        // Hidden first so that a recycled row never keeps an earlier tweet's image grid. It is
        // shown only when the image URL string is non-empty, in which case the string is turned
        // into a list for a new grid adapter.
        holder.gridView.setVisibility(View.GONE);
        String imgUrl = tweet.getImageUrl();
        if (!TextUtils.isEmpty(imgUrl)){
            holder.gridView.setVisibility(View.VISIBLE);
            List<String> imageUrls = Utility.getList(imgUrl);
            TweetImageGridViewAdapter adapter = new TweetImageGridViewAdapter(imageUrls,activity);
            holder.gridView.setAdapter(adapter);
        }
        // Does nothing unless the user is logged in. A liked tweet sends a DELETE and an unliked
        // one sends a POST, both with only tweetId. In the reply handler, what 0 shows an error
        // toast, 1 is ignored and 2 applies the change.
        holder.tweetImgPraise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HttpAccessor accessor = new HttpAccessor(activity);
                if (Utility.isLogin(activity)) {
                    if (tweet.isLiked()) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("tweetId", String.valueOf(tweet.getTweetId()));
                        accessor.excuteStringDeleteRequest(
                                "https://api.service.example/service/LikeTweets", params, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity,
                                                        "数据异常！");
                                                break;
                                            case 1:
                                                break;
                                            case 2:
                                                // The row may have been recycled for another tweet
                                                // while the request ran, so the icon and count are
                                                // changed only if the praise icon's tag still holds
                                                // this tweet's id. The list entry at position is
                                                // updated either way.
                                                ViewHolder holder = (ViewHolder) mainView.getTag();
                                                boolean sameRow = ((Tweet) holder.tweetImgPraise.getTag()).getTweetId() == tweet.getTweetId();
                                                if (sameRow) {
                                                    holder.tweetImgPraise.setImageResource(R.drawable.icn_single_detail_support);
                                                }
                                                if (sameRow) {
                                                    holder.tweetPraiseNum.setText(String.valueOf(tweet.getLikeCount()-1));
                                                }
                                                // The new count is derived from the tweet captured
                                                // at bind time. For example, 5 likes becomes 4 in
                                                // both the list and the posted event.
                                                lisBean.get(position).setLikeCount(tweet.getLikeCount()-1);
                                                lisBean.get(position).setLiked(false);
                                                EventBus.getDefault().post(new MessageTweetEvent(lisBean.get(position)));
                                                break;
                                        }
                                    }
                                }, 2);
                    } else {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("tweetId", String.valueOf(tweet.getTweetId()));
                        accessor.excuteStringPostRequestNoDialog(
                                "https://api.service.example/service/LikeTweets", params, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 0:
                                                ToastUtil.showToast(activity,
                                                        "数据异常！");
                                                break;
                                            case 1:
                                                break;
                                            case 2:
                                                ViewHolder holder = (ViewHolder) mainView.getTag();
                                                if (((Tweet) holder.tweetImgPraise.getTag()).getTweetId() == tweet.getTweetId()) {
                                                    holder.tweetImgPraise.setImageResource(R.drawable.icn_single_detail_support_highlight);
                                                    holder.tweetPraiseNum.setText(String.valueOf(tweet.getLikeCount()+1));
                                                }
                                                // Mirrors the unlike path: 5 likes become 6, liked
                                                // is set to true, and the updated list entry is
                                                // posted so that listeners see the new state.
                                                lisBean.get(position).setLikeCount(tweet.getLikeCount()+1);
                                                lisBean.get(position).setLiked(true);
                                                EventBus.getDefault().post(new MessageTweetEvent(lisBean.get(position)));
                                                break;
                                        }
                                    }
                                }, 2);
                    }
                }
            }
        });

        // Full content is shown when the tweet is public or its object is subscribed. Otherwise
        // only the locked hint is shown.
        if (tweet.isPublic() || tweet.isObjectSubscribed()){
            holder.llNeedSubscribe.setVisibility(View.GONE);
            holder.llNeedlessSubscribe.setVisibility(View.VISIBLE);
            Topic topic = new Topic();
            topic.setId(String.valueOf(tweet.getTopicID()));
            topic.setName(tweet.getTopicName());
            // A topic name that is exactly empty gives an empty prefix. A non-empty one becomes
            // "#name# ". getTopicName must not be null here.
            String topicName ="";
            if (!tweet.getTopicName().equals("")){
                topicName = "#" + tweet.getTopicName() + "# ";
            }
            TextPaint paint = holder.tweetContent.getPaint();
            int paddingLeft = holder.tweetContent.getPaddingLeft();
            int paddingRight = holder.tweetContent.getPaddingRight();
            // Estimates the prefix width as text size times (prefix length + 4); the int cast
            // applies to the size before multiplying. The content budget is three line-widths of
            // screen minus padding, minus that estimate. Example: screen 1080, padding 20+20, size
            // 40, prefix "#abc# " (6 chars) gives 400, and the budget is 1040*3 - 400 = 2720 px,
            // beyond which the content ends in an ellipsis.
            int nameLength = (int) paint.getTextSize() * (topicName.length() + 4);
            float contentWidth = (WindowSizeUtil.getWidth(activity)-paddingLeft-paddingRight)*3 - nameLength;
            String content = (String) TextUtils.ellipsize(tweet.getContent(), paint, contentWidth, TextUtils.TruncateAt.END);
            // The prefix and the content are built as separate spannables, each spanning its whole
            // text with its own clickable span, so that the topic and the body open different
            // targets.
            SpannableString msp = new SpannableString(topicName);
            SpannableString msp2 = new SpannableString(content);
            ShuoMClickableSpan clickableSpan = new ShuoMClickableSpan(topicName, activity,topic);
            CopyOfShuoMClickableSpan clickableSpan2 = new CopyOfShuoMClickableSpan(content, activity,tweet,lisBean,position,viewNumber);
            msp.setSpan(clickableSpan, 0, topicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            msp2.setSpan(clickableSpan2, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Cleared before appending because a recycled row still holds the previous text.
            holder.tweetContent.setText("");
            holder.tweetContent.append(msp);
            holder.tweetContent.append(msp2);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            holder.tweetContent.setMovementMethod(LinkMovementMethod.getInstance());

            // These listeners read lisBean at position when clicked rather than the captured
            // tweet, so they see any update made to that list entry since binding.
            holder.tweetLectureImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tweet clickTweet = lisBean.get(position);
                    Intent in = new Intent();
                    in.setClass(activity, LectureFamousActivity.class);
                    in.putExtra("extra_id", Integer.valueOf(clickTweet.getLectureId()));
                    in.putExtra("extra_tab", 0);
                    activity.startActivity(in);
                }
            });
            holder.tweetLectureName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tweet clickTweet = lisBean.get(position);
                    Intent in = new Intent();
                    in.setClass(activity, LectureFamousActivity.class);
                    in.putExtra("extra_id", Integer.valueOf(clickTweet.getLectureId()));
                    in.putExtra("extra_tab", 0);
                    activity.startActivity(in);
                }
            });

            // Sends the whole list, the position and viewNumber along with the tweet, so that the
            // detail screen works on the same list.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Tweet clickTweet = lisBean.get(position);
                    Intent in = new Intent();
                    in.setClass(activity, TweetsDetailActivity.class);
                    Bundle bd = new Bundle();
                    bd.putSerializable("tweet", clickTweet);
                    bd.putSerializable("lisBean", lisBean);
                    bd.putInt("position", position);
                    bd.putInt("viewNumber",viewNumber);
                    in.putExtras(bd);
                    activity.startActivity(in);
                }
            });

            if (tweet.isLectureSubscribed()) {
                holder.sub.setVisibility(View.VISIBLE);
            } else {
                holder.sub.setVisibility(View.GONE);
            }

            // This icon is shown only for tweets that are visible through a subscription and not
            // public.
            if (tweet.isObjectSubscribed() && !tweet.isPublic()){
                holder.imgMi.setVisibility(View.VISIBLE);
            } else {
                holder.imgMi.setVisibility(View.GONE);
            }
        } else {
            holder.llNeedSubscribe.setVisibility(View.VISIBLE);
            holder.sub.setVisibility(View.GONE);
            holder.imgMi.setVisibility(View.GONE);
            holder.llNeedlessSubscribe.setVisibility(View.GONE);
            // Underlines the subscribe link text through its paint flags.
            holder.goToSubscribe.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            Date date =new Date();
            // Only the date part of the post time is compared with today. A tweet from today
            // offers a subscribe path, and older locked tweets show a different hint and make the
            // row non-clickable.
            Date day = Utility.parseDate("yyyy-MM-dd",tweet.getPostTime());
            if (Utility.isSameDate(day,date)){
                holder.goToSubscribe.setVisibility(View.VISIBLE);
                holder.goToSubscribeHint.setText("此条为加密内容，仅订阅用户可见");
                convertView.setClickable(true);
                // When logged in, a row click opens the lecture page on tab 0 and posts a
                // LectureSubscrice event tagged "MessageTweetEvent". When logged out, the click
                // does nothing.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utility.isLogin(activity)) {
                            Tweet clickTweet = lisBean.get(position);
                            Intent in = new Intent();
                            in.setClass(activity, LectureFamousActivity.class);
                            in.putExtra("extra_id", Integer.valueOf(clickTweet.getLectureId()));
                            in.putExtra("extra_tab", 0);
                            activity.startActivity(in);
                            EventBus.getDefault().post(new LectureSubscrice("MessageTweetEvent"));
                        }
                    }
                });
            } else {
                holder.goToSubscribe.setVisibility(View.GONE);
                holder.goToSubscribeHint.setText("此条为加密内容，仅订阅期限内用户可见");
                convertView.setClickable(false);
            }
        }
        return convertView;
    }
}
