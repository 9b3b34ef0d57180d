/*
 * Fetches a sector quote feed as text, parses it into Plate objects and shows them in a
 * pull-to-refresh list, sorted by plate change percent from highest to lowest. initView must run
 * before initData, because initData configures listView and starts the request. The adapter is
 * created only once a response has been parsed.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.LeadUpAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Plate;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class PlateLeadUpActivity extends BaseActivity {
	private PlateLeadUpActivity activity;
	private PullToRefreshListView listView;
	private ArrayList<Plate> items;
	private LeadUpAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_activity_plate_leadup);
		activity = this;
		initView();
		initData();
		setViewData();
		setListener();
	}
	private void initView(){
		listView = (PullToRefreshListView)findViewById(R.id.listView);
	}
	private void initData(){
		setCommonTitle("领涨板块");
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setShowIndicator(false);
		getStockData();
	}
	private void setListener(){
		
	}
	private void setViewData(){
		
	}
	/**
	 * The Handler belongs to the calling thread, here the main thread via onCreate, so parsePlate
	 * may update listView. Only messages whose what is 2 (the code passed as the last argument)
	 * and whose body is a non-null String are parsed.
	 */
	private void getStockData(){
		HttpAccessor accessor = new HttpAccessor(activity);
		accessor.StringRequest("http://vip.stock.finance.sina.com.cn/q/view/newSinaHy.php", new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == 2){
					if(msg.obj!=null){
						String json = (String) msg.obj;
						parsePlate(json);
					}
				}
			}
		}, 2);
	}
	/**
	 * Keeps the text after the first "{" minus the last two characters, then splits it into
	 * records on quote-comma. Example: {"k1":"a,b","k2":"c,d"} yields the records "k1":"a,b and
	 * "k2":"c,d. In each record, field 0 keeps only what follows the first colon-quote, so "k1":"a
	 * becomes a.
	 */
	private void parsePlate(String json){
		items = new ArrayList<Plate>();
		int start = json.indexOf("{");
		String infos = json.substring(start+1, json.length()-2);
		String[] plates = infos.split("\",");
		for(int i=0;i<plates.length;i++){
			String str = plates[i];
			// Each record needs at least 13 comma-separated fields, and fields 4, 5, 9, 10 and 11
			// must parse as doubles. Otherwise the exception ends the whole parse and no list is
			// shown.
			String[] info = str.split(",");
			Plate plate = new Plate();
			String platecode = info[0].substring(info[0].indexOf(":\"")+2);
			plate.setPlateCode(platecode);
			plate.setPlateName(info[1]);
			plate.setCompanyNumber(info[2]);
			plate.setAveragePrice(info[3]);
			plate.setPlatePricechange(Double.parseDouble(info[4]));
			plate.setPlatechangepercent(Double.parseDouble(info[5]));
			plate.setPlateVolume(info[6]);
			plate.setPlateAmount(info[7]);
			plate.setSymbol(info[8]);
			plate.setChangepercent(Double.parseDouble(info[10]));
			plate.setTrade(Double.parseDouble(info[11]));
			plate.setPricechange(Double.parseDouble(info[9]));
			plate.setName(info[12]);
			items.add(plate);
		}
		// p2 is compared to p1, so a plate at 3.2 percent sorts ahead of one at 1.5.
		Collections.sort(items,new Comparator<Plate>(){

			@Override
			public int compare(Plate p1, Plate p2) {
				return (Double.valueOf(p2.getPlatechangepercent())).compareTo(Double.valueOf(p1.getPlatechangepercent()));
			}
		});
		adapter = new LeadUpAdapter(activity, items);
		listView.setAdapter(adapter);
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
