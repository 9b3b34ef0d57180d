/*
 * Shows the orders awaiting payment as a paged list with pull-to-refresh and long-press deletion.
 * onCreate looks up the views, builds the HTTP helpers, the Gson list type and the adapter, then
 * wires the listeners. onResume resets to page 1 and fetches, so each return to the screen reloads
 * from the start. getOrderArray's handler replaces or extends arrayList and switches between the
 * list and an empty-state scroll view. The page counter pageNo is static, so it is shared across
 * instances.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.WaitPayAdapter;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshScrollView;

public class WaitPayActivity extends BaseActivity {
	/**
	 * Fixed query values that getOrderArray sends as type and pageSize.
	 */
	private static String orderType="1";
	private static String pageSize="10";
	/**
	 * Next page to request. onResume, a pull-down and onDestroy set it back to 1, and the list
	 * handler increments it whenever the merged list is non-empty. For example, once page 1
	 * returns orders it becomes 2, and a pull-up then requests page 2.
	 */
	private static int pageNo=1;
	private Activity activity;
	HttpAccessorVersionTwo httpAccessorVersionTwo;
	private FafaApplication application;
	private PullToRefreshListView mPullRefreshListView=null;
	private PullToRefreshScrollView pullToRefreshScrollView;
	private ListView listView=null;
	private TextView tvTitle;
	private TextView tvFacoin; //发发币
	private HttpAccessor httpAccessor;
	private LinearLayout linFriendly;
	private TextView hint;
	/**
	 * Backing list shared with the adapter. The network handlers clear it, extend it or remove
	 * from it before notifying the adapter.
	 */
	private ArrayList<Order> arrayList;
	public WaitPayAdapter adapter;
	private Gson gson;
	private Type listType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_pay);
		initView();
		// initInstance must follow initView because it sets modes on the pull-to-refresh views
		// found there. initData needs the adapter built in initInstance.
		initInstance();
		initData();
		setViewData();
		setListener();
	}

	protected void initView() {
		tvTitle = findViewById(R.id.tv_wait_pay_title);
		tvTitle.setText(R.string.wait_pay);
		tvFacoin = findViewById(R.id.tv_facoin);
		mPullRefreshListView = findViewById(R.id.lv_pull_list);
		listView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setShowIndicator(false);
		linFriendly = (LinearLayout) findViewById(R.id.lin_friendly);
		hint = (TextView) findViewById(R.id.tv_wait_for_receive_order);
		pullToRefreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
	}

	protected void initInstance() {
		activity = this;
		httpAccessor = new HttpAccessor(this);
		httpAccessorVersionTwo = new HttpAccessorVersionTwo(activity);
		application = (FafaApplication)getApplication();
		gson=new Gson();
		// The anonymous TypeToken subclass keeps the generic ArrayList<Order> type, so Gson can
		// parse a JSON array into a typed list.
		listType = new TypeToken<ArrayList<Order>>() {
		}.getType();
		// The list allows pulling in both directions, to reload or to load the next page. The
		// empty-state scroll view allows only pull-down.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		arrayList=new ArrayList<>();
		adapter=new WaitPayAdapter(arrayList,activity);

	}

	protected void initData() {
		listView.setAdapter(adapter);
	}

	protected void setViewData() {
		// Sets the empty-state text, then shows the custPoint of the user cached in FFLoginManager
		// followed by the facoin string.
		hint.setText("暂无需要支付的订单");
		//设置发发币
		tvFacoin.setText(FFLoginManager.getInstance().getUser_mineHome().getCustPoint() + getResources().getString(R.string.facoin));
	}

	protected void setListener() {
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNo=1;
				getOrderArray(pageNo);
				// onRefreshComplete runs on a fixed timer, not when the response arrives. The
				// indicator hides after 1 s, or 2 s for pull-up, whether or not the request has
				// finished.
				mPullRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up requests the current pageNo, which already points one past the last page
				// that produced rows.
				getOrderArray(pageNo);
				mPullRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshListView.onRefreshComplete();
					}
				}, 2000);
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				pageNo=1;
				getOrderArray(pageNo);
				pullToRefreshScrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						pullToRefreshScrollView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				pullToRefreshScrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						pullToRefreshScrollView.onRefreshComplete();
					}
				}, 2000);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				isDelete(parent,view,position,id);
				return false;
			}
		});
		tvFacoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity,CustomerAccountActivity.class);
				// Tells CustomerAccountActivity which screen opened it.
				intent.putExtra("fromWhere", "WaitPayActivity");
				startActivity(intent);
			}
		});

	}

	/**
	 * Asks for confirmation, then sends a DELETE for the order with its id both in the URL, via
	 * getUrlObject, and in the params. On what == 2 it removes the entry at index id and refreshes
	 * the adapter. Without a network connection it only shows a toast. It always returns false.
	 */
	public boolean isDelete(AdapterView<?> parent, View view, final int position, final long id){
		if (Utility.isInternetAvailable(activity)) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.title_dialog_calling)
					.setMessage(R.string.isdeleteorder)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String url = "https://api.orders.example/app/v2/Orders";
							HashMap<String, Object> params = new HashMap();
							params.put("id", String.valueOf(arrayList.get((int) id).getId()));
							url = Utility.getUrlObject(url, params);
							httpAccessorVersionTwo.excuteObjectDeleteRequest(url, params, new Handler() {
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									// what 0 shows an error toast and what 2 means success; other
									// codes are ignored.
									switch (msg.what) {
										case 0:
											ToastUtil.showToast(activity, "数据异常！");
											break;
										case 2:
											arrayList.remove((int) id);
											adapter.notifyDataSetChanged();
											break;
									}
								}
							}, 2);
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();
		} else {
			ToastUtil.showToast(activity, "网络连接不上，请检查网络连接");
		}
		return false;
	}

	/**
	 * Requests one page and parses msg.obj's text with listType. Page 1 replaces arrayList and
	 * later pages append to it. If the merged list is empty, the empty-state views are shown;
	 * otherwise the list is shown, the static counter advances and the adapter is refreshed. Only
	 * what == 2 is handled.
	 */
	public void getOrderArray(int pageNo){
		String url = "https://api.orders.example/app/v2/Orders";
		HashMap<String, String> params = new HashMap();
		params.put("type",orderType);
		params.put("page", String.valueOf(pageNo));
		params.put("pageSize", pageSize);
		httpAccessorVersionTwo.excuteGetArrayRequest(url, params, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 2:
						// A response for a page other than the one now expected is stale.
						if (pageNo != WaitPayActivity.pageNo) {
							break;
						}
						ArrayList<Order> tempList;
						tempList = gson.fromJson(msg.obj.toString(), listType);
						// Page 1 replaces the list; later pages append.
						if (WaitPayActivity.pageNo == 1) {
							arrayList.clear();
						}
						arrayList.addAll(tempList);
						// The size is checked after merging, so an empty later page keeps the
						// existing rows visible and still advances pageNo.
						if (arrayList.size() == 0) {
							mPullRefreshListView.setVisibility(View.GONE);
							pullToRefreshScrollView.setVisibility(View.VISIBLE);
							linFriendly.setVisibility(View.VISIBLE);
						} else {
							linFriendly.setVisibility(View.GONE);
							pullToRefreshScrollView.setVisibility(View.GONE);
							mPullRefreshListView.setVisibility(View.VISIBLE);
							WaitPayActivity.pageNo++;
							adapter.setOrder(arrayList);
							adapter.notifyDataSetChanged();
						}

						break;
				}
			}
		}, 2);
	}
	/** 获得用户发发币信息 */
	public void getUserFacoins() {
		// The handler does nothing beyond the base call, so the balance text comes only from
		// setViewData.
		String url="https://api.orders.example/app/Users/-1";
		httpAccessor.excuteGetObjectRequest(url, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		}, 2);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting before fetching makes each resume request page 1, and that response clears the
		// list.
		pageNo=1;
		getOrderArray(pageNo);
		getUserFacoins();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared static counter so a later instance starts at page 1.
		pageNo=1;	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
}
