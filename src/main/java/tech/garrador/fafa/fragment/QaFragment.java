/*
 * Q&A tab that shows two short lists, Q&A entries and lectures, each fetched page by page through
 * HttpAccessor and parsed with Gson into lists the adapters share. The page counters are static
 * and advance only when a reply succeeds. Pull-down clears both lists and reloads from page 1,
 * pull-up adds Q&A pages until the counter reaches 3, and a "more" button then leads to the full
 * list. initInstance uses the scroll view found in initView, so initView must run first. The
 * fragment registers with EventBus when its view is created, unregisters in onDestroy, and patches
 * a Q&A row when a MessageQasEvent arrives.
 */
package tech.garrador.fafa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tech.garrador.fafa.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.old_activity.LectureListActivity;
import tech.garrador.fafa.activity.old_activity.QasListActivity;
import tech.garrador.fafa.activity.old_activity.QuestionsActivity;
import tech.garrador.fafa.activity.old_activity.SearchActivity;
import tech.garrador.fafa.adapter.QasFragmentLecturesListAdapter;
import tech.garrador.fafa.adapter.QasFragmentQasListAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.UnSlideListView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshScrollView;

public class QaFragment extends BaseFragment {

	/**
	 * Captured in initInstance and used as the Context for HttpAccessor, the adapters and every
	 * Intent.
	 */
	private Activity activity;
	// json数据解析
	private Gson gson;
	// http数据请求类
	private HttpAccessor httpAccessor;
	// 加载页面的控件
	private TextView tvTitle; // 标题
	private LinearLayout linSearch, linPayFree, linPay,linPayExclusive,linLectureMore,linQasMore; // 关键字，免费，回答,专属,更多直播,更多问答
	private Button btnQasMore; // 更多按钮
	/**
	 * Static, so the counters are shared by every instance; the success handlers advance them, so
	 * the next request asks for the following page.
	 */
	private static int pageNo = 1; // QA第几页
	private static int lecturePageNo = 1; //Lecture第几页
	/**
	 * Page sizes are kept as strings because they go straight into the request parameter map.
	 */
	private static String pageSize = "6"; // QA每页长度
	private static String lecturePageSize = "3"; //Lecture每页长度
	private static String type = "14"; // QA
	private static String lectureType = "7"; //Lecture
	private PullToRefreshScrollView pullToRefreshScrollView; // 刷新控件
	private UnSlideListView qasListView,lectureListView; // Q&A 列表, 直播列表
	private QasFragmentLecturesListAdapter qasFragmentLecturesListAdapter; // 直播适配器
	public QasFragmentQasListAdapter qasFragmentQasListAdapter;
	/**
	 * Root view set in onCreateView; every findViewById in initView reads from it.
	 */
	View v;
	private ArrayList<QuestionAnswer> qasArrayList; // Q&A数据
	private ArrayList<Lecture> lecturesArrayList; // 直播课数据
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fg_qas, container, false);
		//注册订阅者
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return v;
	}

	@Override
	protected void initView() {
		tvTitle = (TextView) v.findViewById(R.id.tv_toolbar_title);
		tvTitle.setText(R.string.tab_qa);
		linSearch = (LinearLayout) v.findViewById(R.id.lin_qas_search);
		pullToRefreshScrollView = (PullToRefreshScrollView) v
				.findViewById(R.id.list);
		linPayFree = (LinearLayout) v.findViewById(R.id.lin_qas_pay_free);
		linPay = (LinearLayout) v.findViewById(R.id.lin_qas_pay);
        linPayExclusive = (LinearLayout) v.findViewById(R.id.lin_qas_pay_exclusive);
		linLectureMore = (LinearLayout) v.findViewById(R.id.lin_lecture_more);// 直播课
		linQasMore = (LinearLayout) v.findViewById(R.id.lin_qas_more);// Q&A
		qasListView = (UnSlideListView) v.findViewById(R.id.list_qas);//问答
		lectureListView = (UnSlideListView) v.findViewById(R.id.list_lecture);//直播课
		btnQasMore = (Button) v.findViewById(R.id.btn_qas_more); //Q&A更多
	}

	@Override
	protected void initInstance() {
		activity = getActivity();
		httpAccessor = new HttpAccessor(activity);
		gson = new Gson();
		// BOTH enables pull-down refresh and pull-up loading; onPullUpToRefresh later narrows it
		// to pull-down only.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		lecturesArrayList = new ArrayList<Lecture>();
		qasArrayList = new ArrayList<QuestionAnswer>();
		// The adapters wrap the same lists that the response handlers fill, so adding to those
		// lists and notifying is enough to redraw.
		qasFragmentLecturesListAdapter = new QasFragmentLecturesListAdapter(
				lecturesArrayList, activity);
		qasFragmentQasListAdapter = new QasFragmentQasListAdapter(qasArrayList,
				activity,qasListView);
	}

	@Override
	protected void initData() {
		// The page counters are static: a reopened board starts again at the first page.
		pageNo = 1;
		lecturePageNo = 1;
		getQasArray(pageNo);
		getLecturesArray(lecturePageNo);
	}

	@Override
	protected void setViewData() {
		// Q&A
		qasListView.setAdapter(qasFragmentQasListAdapter);
		// 直播
		lectureListView.setAdapter(qasFragmentLecturesListAdapter);
		// The more button stays hidden until three Q&A pages have been requested through pull-up.
		btnQasMore.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		linSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, SearchActivity.class));
			}
		});

		
		// 刷新监听
		pullToRefreshScrollView
				.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// The lists are emptied first so page 1 replaces the old rows instead of
						// being appended to them.
						qasArrayList.clear();
						lecturesArrayList.clear();
						pageNo = 1;
						lecturePageNo = 1;
						getQasArray(pageNo);
						getLecturesArray(lecturePageNo);
						btnQasMore.setVisibility(View.GONE);
						// Restores pull-up in case an earlier pull-up switched it off.
						pullToRefreshScrollView
								.setMode(PullToRefreshBase.Mode.BOTH);
						// 使用postDelayed方法在UI线程中去执行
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
						// Uses the counter the last success already advanced; e.g. after the first
						// load pageNo is 2, so this asks for page 2 and the reply raises it to 3.
						getQasArray(pageNo);

						// Reads the counter before this request's reply arrives: the second
						// pull-up requests page 3, sees 3 and turns pull-up off, so at most three
						// pages of 6 rows load here.
						if (pageNo >= 3) {
							pullToRefreshScrollView
									.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							btnQasMore.setVisibility(View.VISIBLE);
						}
						// 使用postDelayed方法在UI线程中去执行
						pullToRefreshScrollView.postDelayed(new Runnable() {
							@Override
							public void run() {
								pullToRefreshScrollView.onRefreshComplete();
							}
						}, 2000);
					}
				});
		
		// 免费提问
		linPayFree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing opens unless Utility.isLogin returns true; the two question buttons
				// differ only in the type set on Payments.
				if(Utility.isLogin(activity)){
				Payments payments = new Payments();
				payments.setType(1);
				Intent intent = new Intent();
				intent.setClass(activity, QuestionsActivity.class);

				Bundle bundle = new Bundle();
				// QuestionsActivity receives the Payments object under the "payQuestion" key.
				bundle.putSerializable("payQuestion", payments);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				}
			}
		});
		// 付费提问
		linPay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Utility.isLogin(activity)){
				Payments payments = new Payments();
				payments.setType(2);
				Intent intent = new Intent();
				intent.setClass(activity, QuestionsActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("payQuestion", payments);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				}
			}
		});
		//专属直播
        linPayExclusive.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	Intent intent = new Intent();
				intent.setClass(activity, LectureListActivity.class);
				// The "fromWhere" extra is what tells this launch apart from the more-lectures
				// button, which opens the same screen without it.
				intent.putExtra("fromWhere", "follow");
				activity.startActivity(intent);
            }
        });
		// 更多直播
		linLectureMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, LectureListActivity.class);
				activity.startActivity(intent);
			}
		});
		
		// 更多Qa
		linQasMore.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(activity, QasListActivity.class));
			}
		});

		btnQasMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

                // The button is only shown once pageNo has reached 3, so it normally opens the
                // full list; otherwise it loads the next Q&A page.
                if (pageNo >= 3) {
                    startActivity(new Intent(activity, QasListActivity.class));
                } else {
                    // qas获取
                    getQasArray(pageNo);
                }
			}
		});
	}

    // 订阅问答消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Event.MessageQasEvent event) {
        // 接收订阅响应,更新 Adapter 中对应的条目
        qasFragmentQasListAdapter.updateItemData(event.questionAnswer);
    }

	/**
	 * 获取直播列表
	 *
	 */
	public void getLecturesArray(int lecturePageNo) {
		// 设置访问地址的参数
		HashMap<String, String> reqParamMap = new HashMap<String, String>();
		reqParamMap.put("type", lectureType);
		reqParamMap.put("page", String.valueOf(lecturePageNo));
		reqParamMap.put("pageSize", lecturePageSize);
		httpAccessor.excuteGetArrayRequest("https://api.lessons-host.example/app/Lectures", reqParamMap,
				new Handler() {
					@Override
					@SuppressWarnings("unchecked")
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// 访问成功
						if (msg.what == 2) {
							// json数据解析
							Type type = new TypeToken<ArrayList<Lecture>>() {
							}.getType();
							ArrayList<Lecture> lectureArray = gson.fromJson(msg.obj.toString(), type);
							lecturesArrayList.addAll(lectureArray);
							// The method parameter shadows the static counter, so the field is
							// named through the class to advance it.
							QaFragment.lecturePageNo++;
							qasFragmentLecturesListAdapter
									.setLecture(lecturesArrayList);
							qasFragmentLecturesListAdapter
									.notifyDataSetChanged();
						}

					}
				}, 2);
	}

	/**
	 * 获取Q&A列表
	 *
	 */
	public void getQasArray(int pageNo) {
		// 设置访问地址的参数
		HashMap<String, String> reqParamMap = new HashMap<String, String>();
		reqParamMap.put("type", type);
		reqParamMap.put("page", String.valueOf(pageNo));

		reqParamMap.put("pageSize", pageSize);
		httpAccessor.excuteGetArrayRequest("https://api.lessons-host.example/app/Questions", reqParamMap,
				new Handler() {
					@Override
					@SuppressWarnings("unchecked")
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// 访问成功
						if (msg.what == 2) {
							// json数据解析
							Type type = new TypeToken<ArrayList<QuestionAnswer>>() {
							}.getType();
							ArrayList<QuestionAnswer> qasArray = gson.fromJson(msg.obj.toString(), type);
							qasArrayList.addAll(qasArray);// 加数据
							// Same as for lectures: the parameter pageNo hides the static field,
							// so the class name is needed here.
							QaFragment.pageNo++;
							qasFragmentQasListAdapter
									.setQuestionAnswer(qasArrayList);
							qasFragmentQasListAdapter.notifyDataSetChanged();
						}

					}
				}, 2);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 销毁页面 更改为1
		pageNo = 1;
		lecturePageNo = 1;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        //注销订阅者
        EventBus.getDefault().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
}
