/*
 * Shows income records in a pull-to-refresh list with two sub-tabs: system gifts (type "3") and
 * share income (type "2"). The selected state of the shareIncome view decides which type pull
 * requests use. A separate aggregation request fetches both totals, which fill the tab labels.
 * Both tabs share page, responsePage, accounts and adapter, so switching tabs resets page to 1 and
 * the next first-page response replaces the list. Paging follows the same replace-or-append rule
 * as the expense list.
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
import android.widget.ImageView;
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

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.CustomerAccountActivity;
import tech.garrador.fafa.activity.old_activity.FacoinsExplainActivity;
import tech.garrador.fafa.adapter.CustomAccountIncomeAdapter;
import tech.garrador.fafa.entity.BillRecord;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class AccountIncomeFragment extends Fragment {

	/**
	 * Set only when the host is a CustomerAccountActivity and cleared on detach. It is used for
	 * requests, inflation, the adapter and starting the help screen.
	 */
	private CustomerAccountActivity mActivity;
	private ImageView help;
	private PullToRefreshListView listView;
	private LinearLayout friendlyPage;
	/**
	 * Page last requested for the selected tab; pulls and tab clicks change it.
	 */
	private int page=1;
	private int responsePage=1;
	private CustomAccountIncomeAdapter adapter;
	private ArrayList<BillRecord> accounts;
	/**
	 * shareIncome and systemGift act as the two tabs, and hint is the text shown on the empty-list
	 * placeholder.
	 */
	private TextView shareIncome, systemGift,hint;
	/**
	 * Totals from the aggregation response; they stay null until that response is parsed.
	 */
	private String questionSharePrice,facoinBySystem;
	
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
		// Gives accounts a non-null starting list; the first page parsed replaces it.
		accounts = new ArrayList<BillRecord>();
		View view = View.inflate(mActivity, R.layout.fafa_account_income, null);
		initView(view);
		initData();
		setViewData();
		setListener();
		return view;
	}
	
	protected void initView(View view) {
		shareIncome = (TextView) view.findViewById(R.id.tv_account_sub_question);
		systemGift = (TextView) view.findViewById(R.id.tab_allline);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.lv_fafa_account_expend);
		help = (ImageView) view.findViewById(R.id.iv_account_help);
		friendlyPage = (LinearLayout) view.findViewById(R.id.ll_friendly_page);
		hint = (TextView) view.findViewById(R.id.tv_friendly_hint);
		
	}
	
	protected void initData() {
		// The first list request uses type "3". Once the totals response arrives,
		// setSystemGiftSeleted marks the system gift tab, whose list that is.
		getIncomeDate("3",page);
		// The list request and the totals request are both in flight, and neither waits for the
		// other.
		getIncomeAndSystemTotal();

	}
	
	/**
	 * 系统赠送和分答收入的总数
	 */
	private void getIncomeAndSystemTotal() {
		String url="https://api.fafachina.com/fafa/AccountAggregations";
		new HttpAccessor(mActivity).excuteGetObjectRequest(url, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only a what of 2 while the fragment is added is handled. setSystemGiftSeleted
				// calls getResources, which needs the fragment to be attached.
				if (msg.what==2 && isAdded()) {
					if (msg.obj!=null) {
						// The body of this request is used as a JSONObject.
						JSONObject object = (JSONObject) msg.obj;
						try {
							// If either key is missing, getString throws. Then
							// setSystemGiftSeleted is skipped and the second total is left
							// unset.
							questionSharePrice = object.getString("questionSharePrice");
							facoinBySystem = object.getString("facoinBySystem");
							setSystemGiftSeleted();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}, 2);
		
	}
	
	/**
	 * 获取收入记录
	 */
	private void getIncomeDate(String type,int page) {
		HttpAccessorVersionTwo accessor = new HttpAccessorVersionTwo(mActivity);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("page", String.valueOf(page));
		params.put("pageSize", "10");
		String url="https://api.fafachina.com/fafa/v2/BillRecords";
		accessor.excuteGetArrayRequest(url, params, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
				// Only a what of 2 with a body is handled; other results leave the list as it is.
				case 2:
					if (msg.obj!=null) {
						String jsonArray=msg.obj.toString();
						// page here is this method's parameter, so responsePage records the page
						// this particular request asked for.
						responsePage=page;
						parseIncomeDate(jsonArray);
					}
					break;
				}
			}

		},2);
	}
	
	/**
	 * 解析收入记录
	 */
	private void parseIncomeDate(String jsonArray) {
		Type listType = new TypeToken<ArrayList<BillRecord>>() {
        }.getType();
        Gson gson = new Gson();
		if (responsePage==1) {
			// Resetting to 1 makes later pull-ups start again from the first page.
			page=1;
			accounts = gson.fromJson(jsonArray, listType);
			if (accounts.size()!=0) {
				friendlyPage.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter=new CustomAccountIncomeAdapter(mActivity, accounts);
				listView.setAdapter(adapter);
			}else {
				friendlyPage.setVisibility(View.VISIBLE);
				// The hint depends on which tab is selected when the response is parsed.
				if (shareIncome.isSelected()) {
					hint.setText("还没有获得收入呢，快去提问问题赚取收入吧");
				}else {
					hint.setText("暂无赠送记录");
				}
				listView.setVisibility(View.GONE);
				
			}
		}else if (adapter!=null && responsePage<=page) {
			ArrayList<BillRecord> temp = gson.fromJson(jsonArray, listType);
			for (BillRecord faCoin : temp) {
				accounts.add(faCoin);
			}
			// The same list is passed back, then the list view is told to redraw.
			adapter.setFaCoins(accounts);
			adapter.notifyDataSetChanged();
		}
	}
	
	protected void setViewData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setShowIndicator(false);
	}
	
	protected void setListener() {
		// One listener serves the help icon and both tabs, and dispatches on the view id.
		SubTabClickListener listener = new SubTabClickListener();
		shareIncome.setOnClickListener(listener);
		systemGift.setOnClickListener(listener);
		help.setOnClickListener(listener);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				// The selected tab decides the type: "2" for share income and "3" for system
				// gifts.
				if (shareIncome.isSelected()) {
					getIncomeDate("2",page);
				}else {
					getIncomeDate("3",page);
				}
				listView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1000);
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				if (shareIncome.isSelected()) {
					getIncomeDate("2",page);
				}else {
					getIncomeDate("3",page);
				}
				listView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1000);
				
			}
			
		});
	}
	
	private class SubTabClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_account_help:
				showHelp();
				break;
			case R.id.tab_allline:
				// Switching tabs requests page 1, so the response replaces the other tab's records
				// instead of being appended to them.
				page=1;
				setSystemGiftSeleted();
				getIncomeDate("3",page);
				break;
			case R.id.tv_account_sub_question:
				page=1;
				setShareIncomeSelected();
				getIncomeDate("2",page);
				break;

			}
		}
		
	}
	
	private void setSystemGiftSeleted() {
		systemGift.setSelected(true);
		// The label includes the total; for example, facoinBySystem "120" gives "系统赠送(120发贝)".
		systemGift.setText("系统赠送("+facoinBySystem+"发贝)");
		shareIncome.setSelected(false);
		// The other tab goes back to its plain label from resources.
		shareIncome.setText(getResources().getString(R.string.text_share_price));
	}
	
	private void setShareIncomeSelected() {
		shareIncome.setSelected(true);
		// The label includes the share total; for example, questionSharePrice "8.5" gives
		// "分答收入(8.5元)".
		shareIncome.setText("分答收入("+questionSharePrice+"元)");
		systemGift.setSelected(false);
		systemGift.setText(getResources().getString(R.string.text_system_gift));
	}
	
	/**
	 * 显示发贝说明页面
	 */
	private void showHelp() {
		// Started through the host activity, so this needs mActivity to be non-null.
		mActivity.startActivity(new Intent(mActivity,FacoinsExplainActivity.class));
	}
	
}
