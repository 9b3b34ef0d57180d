/*
 * Shows a user's question-and-answer orders in a ListView. getView recycles row views through a
 * tag-held ViewHolder. It derives a status (unanswered, unclosed or answered) from the answer
 * text, the audio files and the lecture id. It writes that status as a label and as a styled
 * prefix of the content, maps the numeric type to a label, and attaches a click handler. The click
 * handler reads the status code that getView stored on the item to decide between a toast and
 * opening the detail screen.
 */
package tech.garrador.fafa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tech.garrador.fafa.R;

import java.util.ArrayList;

import tech.garrador.fafa.activity.old_activity.QasDetailActivity;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.ToastUtil;

public class MeQasFragmentListAdapter extends BaseAdapter{
	private ArrayList<QuestionAnswer> listBean;
	private Activity activity;
	private LayoutInflater inflater;
	private ListView mListView;

	/**
	 * Only the reference is swapped. The ListView redraws once notifyDataSetChanged is called.
	 */
	public void setQuestionAnswer(ArrayList<QuestionAnswer> questionAnswer) {
		this.listBean = questionAnswer;
	}

	public MeQasFragmentListAdapter(ArrayList<QuestionAnswer> questionAnswer,
			Activity activity,int layout) {
		this.listBean = questionAnswer;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView shows no rows instead of failing.
		if (listBean != null) {
			return listBean.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int arg0) {
		if (listBean != null) {
			return listBean.get(arg0);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	public void setListView(ListView lv){
		this.mListView=lv;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		final QuestionAnswer questionAnswer = listBean.get(position);
		// A new row is inflated only when the ListView has no view to recycle. Otherwise the
		// holder stored in the tag is reused and every field below is overwritten.
		if (null == convertView) {

			convertView = inflater.inflate(R.layout.item_me_qas_fragment_list, null);

			viewholder = new ViewHolder();

			viewholder.qasStatus = (TextView) convertView.findViewById(R.id.qas_status);
			viewholder.qasOrderNumber = (TextView) convertView.findViewById(R.id.qas_order_number);
			viewholder.qasContent = (TextView) convertView.findViewById(R.id.qas_content);
			viewholder.qasType = (TextView) convertView.findViewById(R.id.qas_type);
			viewholder.qasTime = (TextView) convertView.findViewById(R.id.qas_time);
			viewholder.qasPrice = (TextView) convertView.findViewById(R.id.qas_price);

			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.qasOrderNumber.setText(questionAnswer.getOrderNumber());
		String content ;
		// A question counts as unanswered only when both the text answer and the audio files are
		// empty. The status code 7 stored here is what the click handler checks later.
		if(TextUtils.isEmpty(questionAnswer.getAnswer()) && TextUtils.isEmpty(questionAnswer.getAudiofiles())){
			content = activity.getResources().getString(R.string.un_answered)+ " " + questionAnswer.getContent();
			viewholder.qasStatus.setText(activity.getResources().getString(R.string.un_answered));
			viewholder.qasStatus.setBackgroundResource(R.drawable.bg_qas_status);
			questionAnswer.setQaStatus(7);
		}else if(questionAnswer.getLectureID().equals("2") ){
			content = activity.getResources().getString(R.string.un_closed)+ " " + questionAnswer.getContent();
			viewholder.qasStatus.setText(activity.getResources().getString(R.string.un_closed));
			viewholder.qasStatus.setBackgroundResource(R.drawable.bg_qas_status_unclosed);
		}else{
			content = activity.getResources().getString(R.string.lec_answered)+ " " + questionAnswer.getContent();
			viewholder.qasStatus.setText(activity.getResources().getString(R.string.lec_answered));
			viewholder.qasStatus.setBackgroundResource(R.drawable.bg_qas_status_answered);
		}
		// All three spans cover characters 0 to 3 of content, which begins with the status label.
		// The content must therefore have at least three characters, or setSpan throws. The label
		// is drawn at 16dip with white foreground and background colors.
		SpannableStringBuilder span = new SpannableStringBuilder(content);
		ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.white));
		BackgroundColorSpan bSpan = new BackgroundColorSpan(ContextCompat.getColor(activity,R.color.white));
		AbsoluteSizeSpan aSpan = new AbsoluteSizeSpan(16,true);
		span.setSpan(fSpan, 0, 3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(bSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(aSpan, 0, 3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewholder.qasContent.setText(span);
		viewholder.qasTime.setText(TimeFormart.formatTimeStyleThree(questionAnswer.getPostTime()));
		viewholder.qasPrice.setText(questionAnswer.getPrice());
		// Types 1, 2 and 3 map to the free, paid and exclusive labels. Any other value writes an
		// empty string, so a recycled row does not keep an old label.
		if(questionAnswer.getType()==1){
			viewholder.qasType.setText(activity.getResources().getString(R.string.freeqa));
		}else if(questionAnswer.getType()==2){
			viewholder.qasType.setText(activity.getResources().getString(R.string.payqa));
		}else if(questionAnswer.getType()==3){
			viewholder.qasType.setText(activity.getResources().getString(R.string.exclusiveqa));
		}else{
			viewholder.qasType.setText("");
		}
		// A new listener is attached on every bind so that it captures this position's item. With
		// status 7 only a toast is shown. Otherwise the item is passed as a Serializable extra
		// under "questionAnswer" to QasDetailActivity.
		convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(questionAnswer.getQaStatus()==7){
                    ToastUtil.showToast(activity,"老师拼命解答中，请稍后查看");
                }else{
                    Intent intent = new Intent();
                    intent.setClass(activity, QasDetailActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("questionAnswer", questionAnswer);
                    intent.putExtras(data);
                    activity.startActivity(intent);
                }

            }
        });
		return convertView;
	}

	class ViewHolder {
		TextView qasStatus;
		TextView qasOrderNumber;
		TextView qasContent;
		TextView qasType;
		TextView qasTime;
		TextView qasPrice;
	}
}
