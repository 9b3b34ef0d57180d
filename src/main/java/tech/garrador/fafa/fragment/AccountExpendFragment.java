/*
 * Shows the user's expense records in a pull-to-refresh list inside CustomerAccountActivity, ten
 * records per request. Creating the view fetches page 1 and wires both pull directions. A
 * pull-down resets to page 1, and a pull-up asks for the next page. Each response reaches a
 * Handler, which stores the page it was requested for in responsePage and passes the JSON to
 * parseExpendDate. For page 1 that method builds a new list and adapter; for later pages it
 * appends to the existing list.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.CustomerAccountActivity;
import tech.garrador.fafa.adapter.CustomAccountExpendAdapter;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class AccountExpendFragment extends Fragment {
	/**
	 * Set only when the host is a CustomerAccountActivity and cleared on detach. It is the Context
	 * used to inflate, to make requests and to build the adapter.
	 */
	private CustomerAccountActivity mActivity;
	private PullToRefreshListView listView;
	private LinearLayout friendlyPage;
	private TextView hint;
	/**
	 * The most recently requested page. Pull-down sets it to 1, and pull-up increments it before
	 * sending the request.
	 */
	private int page=1;
	/**
	 * The page that the response now being parsed was requested for.
	 */
	private int responsePage=1;
	private CustomAccountExpendAdapter adapter;
	private ArrayList<BillRecord> accounts;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		if (context instanceof CustomerAccountActivity) {
			mActivity = (CustomerAccountActivity) context;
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
		// The root is null, so the fragment machinery attaches the returned view.
		View view = View.inflate(mActivity, R.layout.fafa_account_expend, null);
		initView(view);
		// Sends the first request before the list mode and listeners are set; the response is
		// handled later, on the Handler.
		initData();
		setViewData();
		setListener();
		return view;
	}
	
	protected void initView(View view) {
		listView = (PullToRefreshListView) view
				.findViewById(R.id.lv_fafa_account_expend);
		friendlyPage = (LinearLayout) view.findViewById(R.id.ll_friendly_page);
		hint = (TextView) view.findViewById(R.id.tv_friendly_hint);
		// The sub-tab title row in this layout is hidden for the expense list.
		view.findViewById(R.id.account_sub_tabtitle).setVisibility(View.GONE);

	}
	
	protected void initData() {
		getExpendDate(page);
	}
	
	protected void setViewData() {
		// BOTH enables pull-down (reload) and pull-up (next page) on the same list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setShowIndicator(false);
	}
	
	protected void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				getExpendDate(page);
				// The refresh indicator is closed after a fixed 1000 ms, whether or not the
				// response has arrived.
				listView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1000);
					
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// For example, after pages 1 and 2 have loaded, this requests page 3.
				page++;
				getExpendDate(page);
				listView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1000);
				
			}
			
		});
	}
	
	
	/**
	 * 获取支出记录
	 */
	private void getExpendDate(int page) {
		HttpAccessorVersionTwo accessor = new HttpAccessorVersionTwo(mActivity);
		HashMap<String, String> params = new HashMap<String, String>();
		// The type is fixed at "4" here; AccountIncomeFragment requests "2" and "3" from the same
		// endpoint.
		params.put("type", "4");
		params.put("page", String.valueOf(page));
		params.put("pageSize", "10");
		String url = "https://api.fafachina.com/fafa/v2/BillRecords";
		accessor.excuteGetArrayRequest(url, params, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A what of 1 is only logged. A what of 2 with a body is parsed, and any other
				// value is ignored.
				switch (msg.what) {
				case 1:
						Log.i("tag", "返回值为空了。。。");
					break;
				case 2:
					if (msg.obj!=null) {
						String jsonArray=msg.obj.toString();
						responsePage=page;
						parseExpendDate(jsonArray);
					}
					break;
				}
			}
		},2);
	}
	
	/**
	 * 解析支出记录数据
	 */
	private void parseExpendDate(String jsonArray) {
		Type listType = new TypeToken<ArrayList<BillRecord>>() {
        }.getType();
        Gson gson = new Gson();
		// This reads the page the request was sent with, not the field page when the response
		// arrives.
		if (responsePage==1) {
			// Resetting to 1 means later pull-ups count on from the first page.
			page=1;
			accounts = gson.fromJson(jsonArray, listType);
			// An empty first page hides the list and shows the placeholder with its hint text.
			if (accounts.size()!=0) {
				friendlyPage.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter=new CustomAccountExpendAdapter(mActivity, accounts);
				listView.setAdapter(adapter);
			}else {
				friendlyPage.setVisibility(View.VISIBLE);
				hint.setText("暂无支出记录");
				listView.setVisibility(View.GONE);
				
			}
		}else if (accounts!=null && adapter!=null && responsePage<=page) {
			ArrayList<BillRecord> temp = gson.fromJson(jsonArray, listType);
			for (BillRecord faCoin : temp) {
				accounts.add(faCoin);
			}
			// The same list is passed back, then the list view is told to redraw.
			adapter.setFaCoins(accounts);
			adapter.notifyDataSetChanged();
		}
	}
}
