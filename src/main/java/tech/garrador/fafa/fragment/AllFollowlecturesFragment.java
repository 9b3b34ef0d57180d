/*
 * Lists the teachers the user follows in a pull-to-refresh list inside LectureAndQuestionActivity.
 * Each load calls AllLecturesBiz.getFollowedLectures with the host and the current page, then
 * installs a new static Handler. That Handler passes string results to parseData, which replaces
 * the list when page is 1 and appends otherwise. Loads run from initView, from onCreateView when
 * the fragment is visible, from onResume when logged in, and on each pull. Tapping a row opens
 * LectureFamousActivity for that teacher.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.LectureAndQuestionActivity;
import tech.garrador.fafa.activity.old_activity.LectureFamousActivity;
import tech.garrador.fafa.adapter.AllLecturesAdapter;
import tech.garrador.fafa.biz.AllLecturesBiz;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class AllFollowlecturesFragment extends Fragment{
	private LectureAndQuestionActivity mActivity;
	View view;
	/**
	 * Public and static, so every instance of this fragment shares it; each call to
	 * getFollowLectruesData replaces it.
	 */
	public static Handler handler;
	private int clickPosition;
	private FafaApplication application;
	/**
	 * Static, so the loaded list outlives a single fragment instance; item clicks index into it.
	 */
	private static ArrayList<Lecture> lectures;
	private AllLecturesAdapter adapter;
	LinearLayout friendlyPage;
	PullToRefreshListView pullToRefreshListView;
	TextView hint;
	/**
	 * Used both as the page to request and, in parseData, to choose between replacing and
	 * appending.
	 */
	int page=1;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		if(context instanceof LectureAndQuestionActivity){
			mActivity = (LectureAndQuestionActivity) context;
		}
		
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The application object is only used to choose the empty-list hint.
		application = (FafaApplication) mActivity.getApplication();
		view = View.inflate(mActivity, R.layout.fafa_follow_lectures,
				null);
		initView(view);
		setListener();
		// When the fragment is marked visible, page is reset and the first page is requested
		// again.
		if (getUserVisibleHint()) {
			page=1;
			getFollowLectruesData();// 刷新关注的老师数据
		}
		return view;
	}
	
	/**
	 * 初始化view
	 */
	private void initView(View view) {
		friendlyPage = (LinearLayout) view.findViewById(R.id.ll_friendly_page);
		hint = (TextView) view.findViewById(R.id.tv_friendly_hint);
		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_all_lecture);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 双向刷新
		pullToRefreshListView.setShowIndicator(false);// 不显示刷新提示
		// Requests with the current page, which is 1 for a new instance.
		getFollowLectruesData();
	}
	
	//获取关注的老师数据
	public void getFollowLectruesData() {
		// The request is made first, and the Handler is assigned right after it.
		AllLecturesBiz.getFollowedLectures(mActivity,page);
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				// Only a what of 1 with a non-null body is parsed; a null body falls through to
				// the same break.
				case 1:
					if (msg.obj!=null){
						String jsonArray=(String) msg.obj;
						parseData(jsonArray);
						break;
					}
					break;

				}
				
			}
		};
	}

	private void parseData(String jsonArray) {
		Type listType = new TypeToken<ArrayList<Lecture>>() {
        }.getType();
        Gson gson = new Gson();
		// The page field at the time the message is handled decides the mode: 1 replaces the list
		// and the adapter, and any other value appends.
		if (page==1) {
			lectures = gson.fromJson(jsonArray, listType);
			if (lectures.size()!=0) {
				friendlyPage.setVisibility(View.GONE);
				pullToRefreshListView.setVisibility(View.VISIBLE);
				adapter=new AllLecturesAdapter(mActivity, lectures);
				pullToRefreshListView.setAdapter(adapter);
			}else {
				friendlyPage.setVisibility(View.VISIBLE);
				pullToRefreshListView.setVisibility(View.GONE);
				// An empty first page shows a hint chosen by login state.
				FafaApplication app = application;
				if (app.isLoggedIn()) {
					hint.setText("您还没关注任何老师，关注喜欢的老师，即可接收个性化消息通知");
				}else {
					hint.setText("你还没登录哦");
				}
				
			}
		}else {
			ArrayList<Lecture> temp = gson.fromJson(jsonArray, listType);
			for (Lecture lecture : temp) {
				lectures.add(lecture);
			}
			// The same list is passed back, then the list view is told to redraw.
			adapter.setLectures(lectures);
			adapter.notifyDataSetChanged();
		}
	}

	private void setListener() {
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				getFollowLectruesData();
				pullToRefreshListView.postDelayed(new Runnable() {

					@Override
					public void run() {
						pullToRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				getFollowLectruesData();
				pullToRefreshListView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						pullToRefreshListView.onRefreshComplete();
					}
				}, 1000);
				
			}
			
		});
		pullToRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(
									AdapterView<?> parent, View view,
									int position, long id) {
								// Clears a static flag on AlllecturesFragment before leaving this
								// screen.
								AlllecturesFragment.gotoDetail = false;
								// position is shifted down by one before indexing lectures; for
								// example, position 1 selects lectures.get(0).
								clickPosition = position - 1;
								Intent intent = new Intent();
								intent.setClass(mActivity, LectureFamousActivity.class);
								intent.putExtra("extra_id",
										lectures.get(clickPosition)
												.getUserID());
								// Started through the host activity with request code 101, so the
								// result goes to the activity's onActivityResult.
								mActivity.startActivityForResult(intent, 101);
							}
				});
	}

	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only delegates to the superclass; visibility is read later through getUserVisibleHint in
		// onCreateView.
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume while logged in reloads from the first page, replacing whatever was appended
		// before.
		if (FafaApplication.isLoggedIn()) {
			page=1;
			getFollowLectruesData();
		}

	}
	
}
