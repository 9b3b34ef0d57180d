/*
 * Lists the cached push messages of one category, chosen by the "messageType" extra ("question",
 * "follow" or "system") that MessageActivity sends. initData reads the same BufferStore file,
 * keeps the messages whose type fits the category, and sets the title and the empty-state hint;
 * setViewData then shows that hint, so it must run after initData. A non-empty result goes into
 * the pull-to-refresh list, while an empty one hides the list and shows the scroll view with the
 * hint. Pulling either view only ends the refresh animation after a delay and does not reload the
 * cache.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import tech.garrador.fafa.R;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.adapter.MessageDetailListAdapter;
import tech.garrador.fafa.entity.FafaJPushMessage;
import tech.garrador.fafa.util.BufferStore;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshScrollView;

public class MessageDetailActivity extends tech.garrador.fafa.base.BaseActivity{
	private TextView tvHint;
	private PullToRefreshListView mPullRefreshListView = null;
	private LinearLayout linFriendly;
	private PullToRefreshScrollView pullToRefreshScrollView;
	private static  int pageNo=1;
	private ArrayList<FafaJPushMessage> messageitemlist;
	private MessageDetailListAdapter messageDetailListAdapter;
	private ListView listview = null;
	private Activity activity;
	private String strHint;

	private AppCompatTextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		tvTitle = (AppCompatTextView) findViewById(R.id.tv_title);

		tvTitle.setText("消息");
		StatusBarUtils.setStatusBarColor(this, Color.WHITE);
		if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
			StatusBarUtils.setStatusBarColor(this, 0x55000000);
		}
		// ButterKnife.bind needs the content view set above; the views used here are still looked
		// up by hand in initView.
		ButterKnife.bind(this);
		initView();
		initInstance();
		initData();
		setViewData();
		setListener();
	}

	protected void initView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		listview = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setShowIndicator(false);
		linFriendly = (LinearLayout) findViewById(R.id.friendly_lin);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sign_pull_refresh_scrollview);
		tvHint = (TextView) findViewById(R.id.tv_hint);
	}
	protected void initInstance() {
		activity = this;
		// The list does not respond to pulls at all, while the empty-state scroll view can be
		// pulled from the top.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshScrollView
				.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		messageitemlist = new ArrayList<FafaJPushMessage>();
		// The adapter is built on messageitemlist itself, which initData fills before the adapter
		// is attached.
		messageDetailListAdapter = new MessageDetailListAdapter(messageitemlist, activity);
	}

	protected void initData() {
		Intent intent = getIntent();
		String messageType= intent.getStringExtra("messageType");
		// Without mounted external storage, initData returns before any filtering, so the list
		// stays empty, neither view's visibility changes and strHint stays null.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			return ;
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+"garrador"
				+ "000"
				+ "333";
		BufferStore<FafaJPushMessage> bfsmessage = new BufferStore<FafaJPushMessage>(
				path);
		List<FafaJPushMessage> itemlist = bfsmessage.read();

		// A type other than the three handled leaves the list empty and strHint null, which leads
		// to the empty-state branch below.
		if(messageType.equals("question")){
			for(int j=0; j<itemlist.size(); j++){
				FafaJPushMessage message = itemlist.get(j);
				if(message.getType().equals("answerQuestion")){
					// Inserting at index 0 reverses the stored order, so matches m1, m2, m3 are
					// listed as m3, m2, m1.
					messageitemlist.add(0, message);
				}
			}
			// The question branch keeps the "消息" title set in onCreate; the other two branches
			// replace it.
			strHint = activity.getResources().getString(R.string.question_no_hint);
		}else if(messageType.equals("follow")){
			tvTitle.setText("我的关注");
			for(int j=0; j<itemlist.size(); j++){
				FafaJPushMessage message = itemlist.get(j);
				// These are the same six types MessageActivity uses for its follow preview, so
				// both lists must change together.
				if(message.getType().equals("article") || message.getType().equals("tweet")|| message.getType().equals("good")|| message.getType().equals("productGroup")|| message.getType().equals("product")|| message.getType().equals("textLive")){
					messageitemlist.add(0, message);
				}
			}
			strHint = "暂无消息";
		}else if(messageType.equals("system")){
			tvTitle.setText("系统通知");
			for(int j=0; j<itemlist.size(); j++){
				FafaJPushMessage message = itemlist.get(j);
				if(message.getType().equals("system")){
					messageitemlist.add(0, message);
				}
			}
			strHint = activity.getResources().getString(R.string.system_no_hint);
		}


		if (messageitemlist.size() == 0) {
			mPullRefreshListView.setVisibility(View.GONE);
			pullToRefreshScrollView.setVisibility(View.VISIBLE);
			linFriendly.setVisibility(View.VISIBLE);
		}else{
			mPullRefreshListView.setVisibility(View.VISIBLE);
			pullToRefreshScrollView.setVisibility(View.GONE);
			linFriendly.setVisibility(View.GONE);

			// setMessage gets the same list the adapter was built with; the adapter is attached to
			// the list view only in this branch.
			messageDetailListAdapter.setMessage(messageitemlist);
			messageDetailListAdapter.notifyDataSetChanged();
			listview.setAdapter(messageDetailListAdapter);
		}

	}

	protected void setViewData() {
		tvHint.setText(strHint);
	}

	protected void setListener() {

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// No data is fetched: the refresh indicator closes after 1 second for a pull from
				// the start and after 2 seconds for a pull from the end.
				mPullRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				mPullRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();
					}
				}, 2000);
			}
		});

		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						pullToRefreshScrollView.postDelayed(new Runnable() {
							@Override
							public void run() {
								pullToRefreshScrollView.onRefreshComplete();
							}
						}, 1000);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

						pullToRefreshScrollView.postDelayed(new Runnable() {
							@Override
							public void run() {
								pullToRefreshScrollView.onRefreshComplete();
							}
						}, 2000);
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageNo=1;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();

	}

}
