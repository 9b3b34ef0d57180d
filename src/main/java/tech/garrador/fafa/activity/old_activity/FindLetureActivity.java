/*
 * Builds a lecture discovery screen with three parts: a banner of theme images cached on local
 * storage, three short lecture lists fetched from one Lectures endpoint with different query
 * parameters, and tab shortcuts that open LectureAndQuestionActivity with a label extra. The lists
 * load in onResume and again on pull-to-refresh. Each response replaces its list field and builds
 * a new FindLectureListAdapter. Follow events posted on EventBus flip the follow flag and fan
 * count of matching lecturers in whichever lists have loaded, so the registration in onCreate is
 * paired with the unregister in onDestroy.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer;
import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;
import com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer;
import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.FindLectureListAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.HttpOperateUtil;
import tech.garrador.fafa.util.ScreenUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.WindowSizeUtil;
import tech.garrador.fafa.view.LectureImageHolderView;
import tech.garrador.fafa.view.UnSlideListView;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshScrollView;

public class FindLetureActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds this instance so anonymous listeners and handlers can pass the activity as a Context
	 * without qualifying this.
	 */
	private FindLetureActivity activity;
	UnSlideListView listViewRecommend,listViewLiveness,listViewSatisfied;

	private ConvenientBanner convenientBanner;
	private ArrayList<String> transformerList;

	/**
	 * Each list stays null until its first handled response, and acceptFollowInfo checks for that
	 * before touching it.
	 */
	private ArrayList<Lecture> lecturesRecommend;
	private ArrayList<Lecture> lecturesLiveness;
	private ArrayList<Lecture> lecturesSateficated;

	private FindLectureListAdapter adapterRecommend;
	private FindLectureListAdapter adapterLiveness;
	private FindLectureListAdapter adapterSatisfied;

	private List<Bitmap> localImages;

	private TextView popularityLectures;
	private TextView onlineLectures;
	private TextView newJoinLectures;
	private TextView followedLectures;
	private PullToRefreshScrollView scrollView;

	/**
	 * Sent to the server as request parameters: the recommend and liveness loads send their value
	 * as type, while the satisfied load sends its value as proId.
	 */
	private final String TYPE_LECTURE_RECOMMEND="13";
	private final String TYPE_LECTURE_LIVENESS="14";
	private final String TYPE_LECTURE_SATISFIED ="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lecture);
		setCommonTitle(R.string.find_letures);
		this.activity = this;
		// Order matters here: initData reads the scrollView that initView finds, and setViewData
		// hands the banner the localImages list that initData fills.
		initView();
		initData();
		setViewData();
		setListener();
		// Registered last, so acceptFollowInfo is only delivered once the views and fields it uses
		// exist; the lists themselves are first loaded later, in onResume.
		EventBus.getDefault().register(this);
	}

	private void initView(){
		listViewRecommend = (UnSlideListView) findViewById(R.id.lecture_list_recommend_lv);
		listViewLiveness = findViewById(R.id.lecture_list_liveness_lv);
		listViewSatisfied = (UnSlideListView)findViewById(R.id.lecture_list_satisfied_lv);
		convenientBanner = (ConvenientBanner)findViewById(R.id.lecture_lecturer_ccb);
		popularityLectures = (TextView)findViewById(R.id.popularity_lectures);
		onlineLectures = (TextView)findViewById(R.id.online_lectures);
		newJoinLectures = (TextView)findViewById(R.id.new_join_lectures);
		followedLectures = (TextView)findViewById(R.id.lecture_all_followed_tv);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.lecture_all_psv);
	}

	private void initData(){
		// Pulls only from the top; the listener set in setListener reloads all three lists.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		this.localImages = new ArrayList<>();
		// Themes come from the Application object; when they are null, no images are added and the
		// banner gets an empty list.
		ArrayList<Theme> themes = ((FafaApplication) getApplication()).getLectureTopBannerThemes();
		if (themes != null) {
			for (final Theme theme : themes) {
				// The cache name is the last path segment, e.g. an image path of themes/ab/c.jpg
				// gives c.jpg.
				String[] urlArray = theme.getImagePath().split("/");
				final String fileName = urlArray[urlArray.length - 1];//取出图片存储的文件名
				final File bannerDirectory = new File("/FaFa/Themes/banner/lect");
				if(!bannerDirectory.exists()){
					bannerDirectory.mkdirs();
				}
				// Utility.getFilePath builds the local path from the directory and the name, and
				// whether that file exists decides between decoding it now and downloading it.
				final File imageFile = new File(Utility.getFilePath(bannerDirectory.getAbsolutePath(),fileName,activity));
				if(!imageFile.exists()){
					final String url = "https://api.lecture-host.example/svc/"+theme.getImagePath();
					// The download runs off the main thread and this loop does not wait for it, so
					// only files already on disk are decoded into localImages during this call.
					new Thread(new Runnable() {
						@Override
						public void run() {
							HttpOperateUtil.downLoadFile(url, bannerDirectory.getAbsolutePath(), imageFile.getAbsolutePath());
						}
					}).start();
				}else {//如果文件存在则读取该文件
					uploadImage(imageFile);
				}

			}
		}

		// Simple class names of the available page transformers, kept in a fixed order.
		transformerList = new ArrayList<String>();
		transformerList.add(DefaultTransformer.class.getSimpleName());
		transformerList.add(AccordionTransformer.class.getSimpleName());
		transformerList.add(BackgroundToForegroundTransformer.class.getSimpleName());
		transformerList.add(CubeInTransformer.class.getSimpleName());
		transformerList.add(CubeOutTransformer.class.getSimpleName());
		transformerList.add(DepthPageTransformer.class.getSimpleName());
		transformerList.add(FlipHorizontalTransformer.class.getSimpleName());
		transformerList.add(FlipVerticalTransformer.class.getSimpleName());
		transformerList.add(ForegroundToBackgroundTransformer.class.getSimpleName());
		transformerList.add(RotateDownTransformer.class.getSimpleName());
		transformerList.add(RotateUpTransformer.class.getSimpleName());
		transformerList.add(StackTransformer.class.getSimpleName());
		transformerList.add(ZoomInTransformer.class.getSimpleName());
		transformerList.add(ZoomOutTranformer.class.getSimpleName());

	}

	private void uploadImage(File file){
		// ARGB_4444 uses two bytes per pixel instead of the four of ARGB_8888, halving banner
		// memory at the cost of colour depth. Bitmaps are appended in theme order, so banner pages
		// follow the themes list.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),options);
		localImages.add(bitmap);
	}

	private void initRecommendLectures(){

		// Requests the first page of six lectures. The three loads differ only in their filter
		// parameters and in the adapter mode passed as the third constructor argument (1, 2 or 3).
		HashMap<String, String> params = new HashMap<>();
		params.put("type",TYPE_LECTURE_RECOMMEND);
		params.put("page","1");
		params.put("pageSize","6");

		String url = "https://api.lecture-host.example/svc/Lectures";

		HttpAccessor accessor = new HttpAccessor(activity);
		accessor.excuteGetArrayRequest(url, params, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Only what == 2 with a non-null payload is handled; any other message leaves the
				// previous list and adapter in place.
				switch (msg.what) {
				case 2:
					if(msg.obj!=null){
						String resultJson = msg.obj.toString();
						Type type = new TypeToken<ArrayList<Lecture>>() {
						}.getType();
						Gson mGson= new Gson();
						// The payload is parsed as a JSON array of Lecture. The field and the
						// adapter are replaced together, so acceptFollowInfo edits the same list
						// the current adapter holds.
						lecturesRecommend = mGson.fromJson(resultJson, type);
						adapterRecommend = new FindLectureListAdapter(lecturesRecommend,activity,1);
						listViewRecommend.setAdapter(adapterRecommend);
					}
					break;}
			}
		},2);

	}

	private void initLivenessLectures(){

		HashMap<String, String> params = new HashMap<>();
		params.put("type",TYPE_LECTURE_LIVENESS);
		params.put("page","1");
		params.put("pageSize","6");
		String url = "https://api.lecture-host.example/svc/Lectures";
		HttpAccessor accessor = new HttpAccessor(activity);

		accessor.excuteGetArrayRequest(url, params, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					if(msg.obj!=null){
						String resultJson = msg.obj.toString();
						Type type = new TypeToken<ArrayList<Lecture>>() {
						}.getType();
						Gson mGson= new Gson();
						lecturesLiveness = mGson.fromJson(resultJson, type);
						adapterLiveness = new FindLectureListAdapter(lecturesLiveness,activity,2);
						listViewLiveness.setAdapter(adapterLiveness);
					}
					break;}
			}
		},2);

	}

	private void initSatafacedLectures(){

		HashMap<String, String> params = new HashMap<>();
		// Unlike the other two loads, this one filters by proId, sortId and status instead of
		// type.
		params.put("proId",TYPE_LECTURE_SATISFIED);
		params.put("sortId","3");
		params.put("status","all");
		params.put("page","1");
		params.put("pageSize","6");

		String url = "https://api.lecture-host.example/svc/Lectures";

		HttpAccessor accessor = new HttpAccessor(activity);
		accessor.excuteGetArrayRequest(url, params, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					if(msg.obj!=null){
						String resultJson = msg.obj.toString();
						Type type = new TypeToken<ArrayList<Lecture>>() {
						}.getType();
						Gson mGson= new Gson();
						lecturesSateficated = mGson.fromJson(resultJson, type);
						adapterSatisfied = new FindLectureListAdapter(lecturesSateficated,activity,3);
						listViewSatisfied.setAdapter(adapterSatisfied);
					}
					break;}
			}
		},2);

	}

	private void setViewData(){
		WindowSizeUtil.getWidth(activity);
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
		// Keeps the height at a 25:72 ratio to the screen width using integer math, e.g. 1080 / 72
		// = 15, times 25 = 375 px. Widths not divisible by 72 round down first, e.g. 1000 / 72 =
		// 13 gives 325.
		layoutParams.height = ScreenUtils.getScreenW(activity)/72*25;
		convenientBanner.setLayoutParams(layoutParams);

		//本地图片集合
		convenientBanner.setPages(new CBViewHolderCreator<LectureImageHolderView>() {
			@Override
			public LectureImageHolderView createHolder(View itemView) {
				return new LectureImageHolderView(itemView);
			}
			@Override
			public int getLayoutId() {
				return R.layout.activity_lecture_convenift_conmmonitem;
			}
		}, localImages)
		//设置指示器的方向
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
				.setPageIndicator(new int[]{R.drawable.point_normal, R.drawable.point_selected});
	}

	private void setListener(){
		popularityLectures.setOnClickListener(this);
		onlineLectures.setOnClickListener(this);
		newJoinLectures.setOnClickListener(this);
		// Opens the same screen as the tabs but with its own fromWhere value and no tab label.
		followedLectures.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("fromWhere","FindLectureActivity_Online");
				intent.setClass(activity,LectureAndQuestionActivity.class);
				startActivity(intent);
			}
		});
		//下拉刷新
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Each request answers on its own handler. The spinner below is stopped after a
				// fixed 1000 ms whether or not the responses have arrived.
				initRecommendLectures();
				initLivenessLectures();
				initSatafacedLectures();
				//一秒后设置为停止刷新状态
				scrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						scrollView.onRefreshComplete();
					}
				}, 1000);
			}
		});

	}

	/**
	 * Delivered on the main thread, where the response handlers created in onResume also run.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void acceptFollowInfo(Lecture lecture){

		int userID = lecture.getUserID();
		// A list is only updated once both its data and its adapter exist, i.e. after its first
		// handled response.
		if (lecturesRecommend != null && adapterRecommend != null) {
			uploadFollowInfo(userID,lecturesRecommend);
			adapterRecommend.notifyDataSetChanged();
		}
		if (lecturesLiveness != null && adapterLiveness != null) {
			uploadFollowInfo(userID,lecturesLiveness);
			adapterLiveness.notifyDataSetChanged();
		}
		if (lecturesSateficated != null && adapterSatisfied != null) {
			uploadFollowInfo(userID,lecturesSateficated);
			adapterSatisfied.notifyDataSetChanged();
		}
	}

	/**
	 * Toggles every lecture whose user ID matches: a followed one becomes unfollowed with fans
	 * minus one, otherwise it becomes followed with fans plus one, e.g. 10 fans and followed gives
	 * 9 and unfollowed. Duplicate entries for the same user are each toggled.
	 */
	private void uploadFollowInfo(int userId,ArrayList<Lecture> lectures){
		for(Lecture lecture:lectures){
			if(lecture.getUserID()==userId){
				if(lecture.isFollowed()){
					lecture.setFollowed(false);
					lecture.setFansCount(lecture.getFansCount()-1);
				}else {
					lecture.setFollowed(true);
					lecture.setFansCount(lecture.getFansCount()+1);
				}
			}
		}

	}


	@Override
	public void onClick(View v) {
		// The three tabs differ only in the label extra; fromWhere is the same for all of them.
		Intent intent = new Intent();
		// 跳转人气热讲，响应最快，最新进驻
		if (v == popularityLectures) {
			intent.putExtra("FromWherwInFindLecture", "人气最热");
		} else if (v == onlineLectures) {
			intent.putExtra("FromWherwInFindLecture", "响应最快");
		} else if (v == newJoinLectures) {
			intent.putExtra("FromWherwInFindLecture","最新进驻");
		}
		intent.putExtra("fromWhere", "FindLectureActivity");
		intent.setClass(activity, LectureAndQuestionActivity.class);
		startActivity(intent);

	}

	@Override
	protected void onResume() {
		//开始自动翻页
		super.onResume();
		// Guarded so that a resume while already turning does not restart the timer; pages advance
		// every 4000 ms.
		if(!convenientBanner.isTurning()){
			convenientBanner.startTurning(4000);
		}
		// Reloads run on every resume, including the first, so the lists refresh after returning
		// from another screen.
		initSatafacedLectures();
		initLivenessLectures();
		initRecommendLectures();
	}

	@Override
	public void onPause() {
		super.onPause();
		//停止翻页
		convenientBanner.stopTurning();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate so that events stop reaching this destroyed
		// activity.
		EventBus.getDefault().unregister(activity);
	}
	
}
