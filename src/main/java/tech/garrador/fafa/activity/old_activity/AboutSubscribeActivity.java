/*
 * Shows a subscription info screen with a banner image resized to the screen width and a
 * horizontal list of lectures fetched from the server. onCreate finds the views, then initData
 * sizes the banner and starts the request. The response comes back through a Handler, is parsed
 * with Gson into Lecture objects and is bound to the list through a new adapter. Of the gesture
 * callbacks, only onFling does anything: on a wide horizontal fling it switches off smooth
 * scrolling on the scroll view.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.adapter.AboutSubscribeAdapter;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.network.HttpAccessor;

public class AboutSubscribeActivity extends tech.garrador.fafa.base.BaseActivity implements GestureDetector.OnGestureListener {
	private HttpAccessor httpAccessor;
	private ImageView imageView;
	private AboutSubscribeActivity activity;
	/**
	 * Replaced wholesale by each parsed response, not appended to.
	 */
	private ArrayList<Lecture>lectures;
	private HListView horizontalListView;
	private AboutSubscribeAdapter adapter;
	private ScrollView scrollView;
	
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_subscribe_activity);
		setCommonTitle("关于订阅");
		// Views must be found here before initData, which resizes imageView, and before any
		// response reaches parseData, which sets the list's adapter.
		imageView=(ImageView)findViewById(R.id.about_subscribe_activity_picture);
		horizontalListView=(HListView)findViewById(R.id.about_subscribe_activity_list);
		scrollView=(ScrollView)findViewById(R.id.about_subscribe_activity_scrollview);
		initData();
		initViewData();
	}
	
	private void initData() {
		activity=this;
		lectures=new ArrayList<Lecture>();
		httpAccessor = new HttpAccessor(activity);

		WindowManager wm=AboutSubscribeActivity.this.getWindowManager();  
		DisplayMetrics dm=new DisplayMetrics();  
		wm.getDefaultDisplay().getMetrics(dm);  
		int screenWidth=dm.widthPixels; 
		ViewGroup.LayoutParams params=imageView.getLayoutParams();
		params.width=screenWidth;
		// Keeps the banner at a 320:102 aspect ratio; a 1080 px wide screen gives 1080/320*102 =
		// 344.25, truncated to 344 px.
		params.height=(int)((float)screenWidth/320*102);
		imageView.setLayoutParams(params);
		
		getLectureArrayVolley();
	}

	private void initViewData() {
		
	}
	
	
	
	
	
	
	
	
	
	
	public void getLectureArrayVolley() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Requests the first page of up to 10 lectures of type 8.
		paramsMap.put("type", "8");
		paramsMap.put("page", "1");
		paramsMap.put("pageSize", "10");
		// The trailing 2 is the message code the Handler checks for. A Handler built with no
		// looper argument binds to the current thread's looper; since this runs from onCreate,
		// that is the main thread, so parseData touches views on the UI thread.
		httpAccessor.excuteGetArrayRequest("https://api.appservice.example/app/Lectures", paramsMap, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 2) {
					Object object=msg.obj;
					// A null payload is ignored and the list keeps whatever adapter it already
					// had.
					if(object!=null){
						String jsonArray=object.toString();
						parseData(jsonArray);
					}
				}
			}
		}, 2);
	}

	

	private void parseData(String jsonArray) {
		Gson gson=new Gson();
		lectures=gson.fromJson(jsonArray, new TypeToken<ArrayList<Lecture>>() {
			
		}.getType());
		// A new adapter is built for every response rather than updating an existing one.
		adapter = new AboutSubscribeAdapter(lectures, activity);
		horizontalListView.setAdapter(adapter);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		float mx = event1.getX();
		float ux = event2.getX();

		// A fling counts when the finger moves more than 120 px horizontally either way with any
		// nonzero horizontal speed. For example, down at x=300 and up at x=150 gives 150 > 120.
		// Returning false leaves the event unconsumed.
		if (mx - ux > 120 && Math.abs(velocityX) > 0) {
			scrollView.setSmoothScrollingEnabled(false);
		} else if (ux - mx > 120 && Math.abs(velocityX) > 0) {
			scrollView.setSmoothScrollingEnabled(false);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	
	}

}
