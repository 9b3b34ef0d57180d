/*
 * Shows one downloadable store item, locks or unlocks its body depending on purchase and
 * subscription, and lets the user pay, comment, email the file, download it with a progress
 * notification, or browse related product traces. Every server reply lands on one shared Handler,
 * whose integer message codes decide which part of the screen to update. A typical run goes
 * through onCreate, which builds the handler, binds views, and either renders the Store passed in
 * the Intent or fetches it. The fetched JSON comes back as code 7 and goes through initDate and
 * checkIsBounght, which switch the layout sections on and off.
 */
package tech.garrador.fafa.activity.old_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import tech.garrador.fafa.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.StoreCommentAdapter;
import tech.garrador.fafa.adapter.StoreHotDownloadAdapter;
import tech.garrador.fafa.adapter.StoreTraceAdapter;
import tech.garrador.fafa.biz.StoreBiz;
import tech.garrador.fafa.entity.CommodityAppraisal;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.ProductTrace;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.AvatarUtility;
import tech.garrador.fafa.util.ImageUtility;
import tech.garrador.fafa.util.MyIntent;
import tech.garrador.fafa.util.ScreenUtils;
import tech.garrador.fafa.util.TimeFormart;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.ToastUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.HorizontialListView;
import tech.garrador.fafa.view.UnSlideListView;

/**
 * The comment labels on fields and in the body are kept in the app's original language; the views
 * bound in initView are shown, hidden and filled again whenever a fresh Store arrives.
 */
public class StoreDownloadActivity extends BaseActivity {

    /**
     * Held so that anonymous listeners can start activities and build dialogs without qualifying
     * the outer instance.
     */
    private Context context = this;

    private TextView lectureNickName;
    private TextView boughtCount;
    private TextView time;
    private TextView storeTitle;
    private TextView sunmary;
    private TextView pirce;
    private TextView sendToEmail;
    private TextView downloadNow;
    private TextView commentNumber;
    private TextView lock;
    private TextView type;
    private RatingBar addRating;// 添加评分
    private RatingBar storeRating;// 显示评分
    private LinearLayout addComment;
    /**
     * Static, so it can be reached as StoreDownloadActivity.handler from outside the instance.
     * onDestroy swaps it for an empty Handler only while it still points at this instance's
     * handler.
     */
    public static Handler handler;
    /**
     * Remembers which Handler this instance created, so onDestroy can tell whether the static
     * field has since been taken over by a newer instance.
     */
    private Handler myHandler;
    private HorizontialListView hotDowmload;
    private UnSlideListView listView;
    private EditText commentContent;
    private Store store;
    private Button btnCommit;
    private LinearLayout unLockLayout;// 解锁布局
    LinearLayout bounghtLinerlayout;
    private View mainView;

    private TextView end;
    /**
     * Download address of the current store. Set in initDate and read by checkAndDownloadStore; it
     * stays empty until a Store has been rendered.
     */
    private String url = "";
    private String fileName;
    private String filePath;
    private ProgressDialog pbar;
    /**
     * Request code passed to requestPermissions and matched again in doNext; any other code
     * returned to onRequestPermissionsResult is ignored.
     */
    private static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private TextView author;
    private ImageView avatar;
    private TextView subscribe;
    private TextView subscribeHint;
    private LinearLayout canSubscribe;

    private WebView webContent;
    private NotificationManager mNotificationManager = null;
    /**
     * Used both as the notification channel id on Android 8.0+ and as the channel argument of the
     * compat builder, so the two must stay identical.
     */
    private final String CHANNEL_ID = "tech.garrador.fafa";
    private Notification mNotification;
    private TextView tvDownloadHint;
    private TextView tvDiscrimer;
    private TextView tvTrackMore;

    private PopupWindow popupWindow;
    private ListView pullToRerushListview;
    private ArrayList<ProductTrace> popuList;
    private StoreTraceAdapter popuTraceAdapter;
    /**
     * Page number of the popup trace list. Case 9 replaces popuList when it is 1 and appends
     * otherwise.
     */
    private int page;
    private LinearLayout llTrack;
    private UnSlideListView lvTrack;
    private LinearLayout llDownload;
    private TextView tvLine;
    /**
     * Lets onResume skip a refetch on the first resume, because onCreate already loads the data.
     */
    private boolean isFirstStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHandler must run before initView, because initView may call refreshStore, and
        // getHotDownload posts its reply to the handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pirce);
        isFirstStart = true;
        initHandler();
        initView();
        getHotDownload();
        setListener();
    }

    /**
     * After binding views, picks one of three start paths. With no Store extra, it fetches by the
     * int extra "extra_id" (default 0). With a Store that has no title, it fetches by that store's
     * id. Otherwise it renders the passed Store at once. The fetch paths render later, when
     * handler case 7 calls initDate.
     */
    private void initView() {
        mainView = findViewById(R.id.activity_bought_store);
        listView = (UnSlideListView) findViewById(R.id.listview_store_comment);
        end = (TextView) findViewById(R.id.tv_end_allSubmitedStores);
        lectureNickName = (TextView) findViewById(R.id.tv_storeautor_bought);
        boughtCount = (TextView) findViewById(R.id.tv_Buy_BoughtStoreDetails);
        time = (TextView) findViewById(R.id.tv_time_boughtstoredetails);
        storeTitle = (TextView) findViewById(R.id.tvTitletv_title_StoreDetails);
        sunmary = (TextView) findViewById(R.id.tv_my_summary);
        pirce = (TextView) findViewById(R.id.tv_price_standardInvisible);
        sendToEmail = (TextView) findViewById(R.id.tv_sendemail_StoreDetails);
        downloadNow = (TextView) findViewById(R.id.tv_Url_InStorex);
        commentNumber = (TextView) findViewById(R.id.tv_amountoftitle_standardInvisible);
        lock = (TextView) findViewById(R.id.tv_lockpayment_storedetails);
        storeRating = (RatingBar) findViewById(R.id.appraisalSource);
        addRating = (RatingBar) findViewById(R.id.myaddRatingbars);

        unLockLayout = (LinearLayout) findViewById(R.id.linear_unlock);
        bounghtLinerlayout = (LinearLayout) findViewById(R.id.linear_comment);
        addComment = (LinearLayout) findViewById(R.id.linear_my_comment);
        hotDowmload = (HorizontialListView) findViewById(R.id.hotDownload_horizontial);
        commentContent = (EditText) findViewById(R.id.et_GaitScore_StoreDetails);
        btnCommit = (Button) findViewById(R.id.btn_summitBtn);
        type = (TextView) findViewById(R.id.tv_type_bought);
        avatar = (ImageView) findViewById(R.id.iv_PortraitIcon_bought);
        author = (TextView) findViewById(R.id.tv_lecturer_store_detail);
        subscribe = (TextView) findViewById(R.id.tv_subscribe);
        subscribeHint = (TextView) findViewById(R.id.tv_subscribe_hint);
        canSubscribe = (LinearLayout) findViewById(R.id.ll_subscribe);
        webContent = (WebView) findViewById(R.id.tv_content_StoreDetails);
        tvDownloadHint = (TextView) findViewById(R.id.tv_downloadSubmitedStore);
        tvDiscrimer = (TextView) findViewById(R.id.tvDrscrimer_Commnet);
        llTrack = (LinearLayout) findViewById(R.id.ll_tracks);
        lvTrack = (UnSlideListView) findViewById(R.id.lv_tracks_sublist);
        tvTrackMore = (TextView) findViewById(R.id.tvMore_tracks);
        llDownload = (LinearLayout) findViewById(R.id.ll_download_submited);
        tvLine = (TextView) findViewById(R.id.tvDrscrimer_download);

        setCommonTitle("下载宝贝");
        Intent intent = getIntent();
        store = (Store) intent.getSerializableExtra("Commodities");
        if (store == null) {
            refreshStore(intent.getIntExtra("extra_id", 0));
        } else if (store != null && Utility.isEmpty(store.getTitle())) {
            refreshStore(store.getId());
        } else {
            initDate();
        }
    }

    /**
     * Fills the header, price, rating and comment count from store, derives the local file name
     * and path, then calls checkIsBounght to pick which sections show. It runs again each time
     * case 7 delivers a refreshed Store.
     */
    private void initDate() {
        lectureNickName.setText(store.getLectureNickname());
        boughtCount.setText(String.valueOf(store.getBoughtCount()));
        time.setText(TimeFormart.formatTimeStyleTwo(store.getAddTime()));
        String storeName = store.getTitle();
        // The price and comment-count labels are built by joining string resources with the raw
        // numbers, so the resource text supplies any prefix and suffix.
        String pricestring = getResources().getString(R.string.bought_pirce) + store.getPrice();
        String commendString = getResources().getString(R.string.submited_appraise)
                + store.getAppraisalCount() + getResources().getString(R.string.submited_Treview);

        storeTitle.setText(storeName);
        pirce.setText(pricestring);
        if (!Utility.isEmpty(store.getTypeName())) {
            type.setText(store.getTypeName());
        }
        storeRating.setRating(store.getRating());
        commentNumber.setText(commendString);
        url = store.getUrl();
        AvatarUtility avatarUtility = new AvatarUtility(this);
        avatarUtility.showImage(store.getLectureAvatar(), avatar);//头像
        author.setText(store.getLectureNickname());
        if (url != null) {
            // The file name is the last path segment of the URL. For example,
            // ".../files/report.pdf" gives "report.pdf". When the URL is null, fileName and
            // filePath keep their earlier values.
            fileName = url.substring(url.lastIndexOf("/") + 1);
            filePath = Utility.getFilePath("/FaFa/files/store", fileName, this);
        }

        // With zero appraisals, no request is made and a prompt is shown instead. Otherwise the
        // comment list is requested for the known count, and parseStoreCommend later rewrites the
        // count from the actual list size.
        if (store.getAppraisalCount() == 0) {
            end.setText("还没有评论，赶紧去抢沙发吧!");
        } else {
            StoreBiz.getStoreCommends(this, store.getId(), store.getAppraisalCount());
        }
        checkIsBounght();
    }

    /**
     * 检查是否购买
     */
    private void checkIsBounght() {

        // Decides between the locked and unlocked layouts. A logged-in user sees the body if the
        // item was bought, or if the user is subscribed to it and it is not sold only on its own.
        // For example, bought=false, subscribed=true and alonePay=false unlocks it, while
        // alonePay=true keeps it locked. Logged-out users always see the locked layout.
        Boolean isBought = store.getBought();

        FafaApplication app = (FafaApplication) getApplication();

        //如果已登录
        if (FafaApplication.isLoggedIn()) {
            //如果没有购买过，且没有订阅此精算师，则显示购买按钮
            if (!isBought && (!store.isObjectSubscribed() || store.isAlonePay())) {
                // Locked state: only the plain summary and the pay button show; the divider, the
                // unlock section and the comment input are hidden.
                sunmary.setText(store.getSummary());
                lock.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.GONE);
                unLockLayout.setVisibility(View.GONE);
                addComment.setVisibility(View.GONE);
            } else {
                //购买过，则显示解锁layout
                lock.setVisibility(View.GONE);
                unLockLayout.setVisibility(View.VISIBLE);

                //如果评论过，则不显示输入框
                if (!store.isCommented()) {
                    addComment.setVisibility(View.VISIBLE);
                } else {
                    addComment.setVisibility(View.GONE);
                }
                // 如果沒有内容，有链接时
                if (Utility.isEmpty(store.getContent()) && !Utility.isEmpty(store.getUrl())) {
                    sunmary.setText(store.getSummary());
                    sunmary.setTextColor(getResources().getColor(R.color.gray_tonorl));
                    tvLine.setVisibility(View.GONE);
                    tvDownloadHint.setVisibility(View.VISIBLE);
                    llDownload.setVisibility(View.VISIBLE);
                    webContent.setVisibility(View.GONE);

                } else {
                    //Webview加载显示html文件
                    WebSettings ws = webContent.getSettings();
                    // The content HTML is loaded with JavaScript on. The progress dialog is shown
                    // on page start and dismissed on page finish through the WebViewClient below.
                    ws.setJavaScriptEnabled(true);
                    ws.setJavaScriptCanOpenWindowsAutomatically(true);
                    pbar = new ProgressDialog(this);
                    pbar.setTitle("请稍后");
                    pbar.setMessage("拼命加载中…");
                    pbar.setIndeterminate(true);
                    webContent.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                            pbar.show();
                        }

                        public void onPageFinished(WebView view, String url) {
                            pbar.dismiss();
                        }
                    });
                    //配置webview
                    webContent.loadDataWithBaseURL(null, formartContent(store.getContent()), "text/html", "utf-8", null);

                    //简介文字设为绿色
                    sunmary.setTextColor(getResources().getColor(R.color.green_tonorl));
                    // An item with content but no URL shows only the WebView. An item with both
                    // gets the "介绍：" prefix, the divider and the download section as well.
                    if (Utility.isEmpty(store.getUrl())) {
                        sunmary.setText(store.getSummary());
                        tvLine.setVisibility(View.GONE);
                        tvDownloadHint.setVisibility(View.GONE);
                        llDownload.setVisibility(View.GONE);
                        webContent.setVisibility(View.VISIBLE);
                    } else {
                        sunmary.setText("介绍：" + store.getSummary());
                        tvLine.setVisibility(View.VISIBLE);
                        tvDownloadHint.setVisibility(View.VISIBLE);
                        llDownload.setVisibility(View.VISIBLE);
                        webContent.setVisibility(View.VISIBLE);
                    }
                }
                // Requests the trace preview: page 1 with page size "3", replied to as handler
                // case 8.
                getProposal(1, "3", 8);
            }
        } else {
            sunmary.setText(store.getSummary());
            sunmary.setTextColor(getResources().getColor(R.color.gray_tonorl));
            lock.setVisibility(View.VISIBLE);
            unLockLayout.setVisibility(View.GONE);
            addComment.setVisibility(View.GONE);
        }

        //判断创建时间是否为今天
        if (!Utility.isSameDate(Utility.parseDate("yyyy-MM-dd", store.getAddTime()), new Date())) {//不是今天则隐藏
            canSubscribe.setVisibility(View.GONE);
        } else {//是今天才能订阅
            canSubscribe.setVisibility(View.VISIBLE);

            //加订阅图片
            Drawable drawable1 = getResources().getDrawable(R.drawable.add_of_rss_orange);
            // setCompoundDrawables draws nothing without bounds, so each drawable is sized to its
            // own minimum width and height first.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

            Drawable drawable2 = getResources().getDrawable(R.drawable.store_download);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

            //根据是否已有订阅决定按钮显示
            if (!store.isLectureSubscribed()) {//没有订阅此精算师
                subscribe.setText("加订阅");
                subscribe.setTextColor(getResources().getColor(R.color.orange2));
                subscribe.setCompoundDrawables(null, drawable2, null, null);
                subscribe.setEnabled(true);
            } else {//已有订阅此精算师
                subscribe.setText("已订阅");
                subscribe.setTextColor(getResources().getColor(R.color.green_tonorl));
                subscribe.setCompoundDrawables(null, drawable1, null, null);
                subscribe.setEnabled(false);
            }
        }

        //是否允许零售购买
        if (store.isAlonePay()) {
            subscribeHint.setVisibility(View.GONE);
        } else {
            subscribeHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches product traces for this store. productType 4 selects plans, and traceObjectId is the
     * store id. The id argument (8 for the inline preview, 9 for the popup) is the handler case
     * that later consumes the reply.
     */
    private void getProposal(int currentPage, String pageSize, int id) {
        HttpAccessorVersionTwo httpAccessorVersionTwo = new HttpAccessorVersionTwo(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("productType", "4");//查方案传4
        params.put("page", String.valueOf(currentPage));
        params.put("traceObjectId", String.valueOf(store.getId()));
        params.put("pageSize", pageSize);
        httpAccessorVersionTwo.excuteGetArrayRequest("https://api.shop.example/api/v2/ProductTraces", params, handler, id);
    }

    /**
     * Prepares item content for the WebView. Text with neither '<' nor '>' goes through
     * Html.fromHtml first, which turns entities into plain characters. Any text containing "img"
     * then gets its image sources made absolute and each img tag limited to the view's width.
     */
    public String formartContent(String content) {
        if (!content.contains("<") && !content.contains(">")) {
            content = Html.fromHtml(content).toString();
        }
        //适应webview大小
        if (content.contains("img")) {
            String str1 = content.replaceAll("src=\"//", "src=\"https://").replaceAll("src=\"/", "src=\"https://api.shop.example/api/");
            // Adds an inline max-width of 100% to every img tag, so wide images shrink to the
            // WebView instead of forcing a horizontal scroll.
            return str1.replaceAll("<img", "<img style=\"max-width:100%\" ");
        }
        return content;
    }

    /**
     * Creates the single handler that every network reply and download update is routed to, keyed
     * by msg.what. The values 2, 7, 8 and 9 match the ids passed to the requests in this class; 3,
     * 4 and 10 update the download notification with id 0.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        String Json = msg.obj.toString();
                        parseStoreData(Json);
                        break;
                    case 3:
                        // Progress is worked out as a percentage in double arithmetic and then
                        // truncated. For example, current 512 and total 2048 give 25.0, shown as
                        // "正在下载：25%". The progress bar gets the raw byte counts rather than the
                        // percentage.
                        int current = msg.getData().getInt("current");
                        int total = msg.getData().getInt("total");
                        double temp;
                        temp = (double) current * 100 / total;
                        int per = (int) temp;
                        mNotification.contentView.setTextViewText(R.id.tv_progress, "正在下载：" + per + "%");
                        mNotification.contentView.setProgressBar(R.id.pb_progressbar, total, current, false);
                        // Re-posting with id 0 updates the one notification that notificationInit
                        // created, instead of adding a new one.
                        mNotificationManager.notify(0, mNotification);
                        Log.i("size", "文件" + current + ":" + total + ":" + per);
                        break;
                    case 4:
                        mNotification.contentView.setTextViewText(R.id.tv_progress, "下载完成");
                        mNotificationManager.notify(0, mNotification);
                        // The toast names the store folder that matches the "/FaFa/files/store"
                        // path used in initDate.
                        Toast.makeText(StoreDownloadActivity.this, "下载完成,文件已经存储到:sdCard/FaFa/files/store文件夹下", Toast.LENGTH_LONG).show();
                        break;
                    case 10:
                        // The download failed: its progress notification goes.
                        mNotificationManager.cancel(0);
                        Toast.makeText(StoreDownloadActivity.this, "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        String CommendJson = msg.obj.toString();
                        parseStoreCommend(CommendJson);
                        break;
                    case 6:
                        Object object = msg.obj;
                        if (object != null) {
                            Toast.makeText(StoreDownloadActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
                            addComment.setVisibility(View.GONE);
                            // After a successful comment, the comment list is refetched with the
                            // count increased by one to include the new entry, and the store
                            // itself is refetched so that isCommented and the rating update.
                            StoreBiz.getStoreCommends(StoreDownloadActivity.this, store.getId(), store.getAppraisalCount() + 1);
                            StoreBiz.getStores(StoreDownloadActivity.this, store.getId());
                            // The keyboard is hidden only when the window's soft input mode is
                            // still the unchanged state; any other mode is left as it is.
                            if(getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            }
                        }
                        break;
                    case 7:
                        Object object1 = msg.obj;
                        if (object1 != null) {
                            String json = object1.toString();
                            Gson gson = new Gson();
                            // Replaces the whole store with the fetched one and renders it again;
                            // initDate then reruns the access check and the comment fetch.
                            store = gson.fromJson(json, Store.class);
                            initDate();
                        }
                        break;
                    case 8: {
                        Object object3 = msg.obj;
                        if (object3 != null) {
                            String proposalsJson = object3.toString();
                            Gson gsonPro = new Gson();
                            // Inline trace preview. An empty or missing list hides the whole track
                            // section.
                            ArrayList<ProductTrace> lists = gsonPro.fromJson(proposalsJson, new TypeToken<ArrayList<ProductTrace>>() {
                            }.getType());
                            if (lists != null && lists.size() != 0) {
                                llTrack.setVisibility(View.VISIBLE);
                                lvTrack.setAdapter(new StoreTraceAdapter(StoreDownloadActivity.this, lists, 1));
                                // The preview asks for 3 items, so exactly 3 back means there may
                                // be more, and the "more" link is shown. Fewer than 3 means the
                                // list is complete, and the link is hidden.
                                if (lists.size() == 3) {
                                    tvTrackMore.setVisibility(View.VISIBLE);
                                } else {
                                    tvTrackMore.setVisibility(View.GONE);
                                }
                            } else {
                                llTrack.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    case 9: {
                        Object object4 = msg.obj;
                        if (object4 != null) {
                            String proposalsJson = object4.toString();
                            Gson gsonPro = new Gson();
                            Type type = (new TypeToken<ArrayList<ProductTrace>>() {
                            }).getType();
                            // Popup trace list. Page 1 replaces popuList and later pages append to
                            // it; the adapter is given the list again and refreshed either way.
                            if (page == 1) {
                                popuList = gsonPro.fromJson(proposalsJson, type);
                            } else {
                                ArrayList<ProductTrace> productTraces = gsonPro.fromJson(proposalsJson, new TypeToken<ArrayList<ProductTrace>>() {
                                }.getType());
                                popuList.addAll(productTraces);
                            }
                            popuTraceAdapter.setProductTrace(popuList);
                            popuTraceAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        };
        // Records this instance's handler so onDestroy can compare it with the static field.
        myHandler = handler;
    }


    /**
     * 热门下载的宝贝
     */
    public void getHotDownload() {
        HttpAccessorVersionTwo httpAccessorVersionTwo = new HttpAccessorVersionTwo(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(5));
        params.put("page", String.valueOf(1));
        params.put("sorts", "downloads");
        httpAccessorVersionTwo.excuteGetArrayRequest("https://api.shop.example/api/v2/Commodities", params, handler, 2);
    }

    /**
     * 解析网络返回的宝贝评论list：jsonData
     */
    private void parseStoreCommend(String jsonData) {
        Type type = (new TypeToken<ArrayList<CommodityAppraisal>>() {
        }).getType();
        Gson gson = new Gson();
        ArrayList<CommodityAppraisal> list = gson.fromJson(jsonData, type);
        StoreCommentAdapter storeAdapter = new StoreCommentAdapter(this, list, 0);
        listView.setAdapter(storeAdapter);
        String numberMeans = getResources().getString(R.string.submited_appraise)
                + list.size() + getResources().getString(R.string.submited_Treview);
        commentNumber.setText(numberMeans);
        end.setText(getResources().getString(R.string.Store_Details_DepthLoading));
    }

    /**
     * 解析网络返回的热门下载宝贝list
     */
    private void parseStoreData(String jsonData) {
        Type type = (new TypeToken<ArrayList<Store>>() {
        }).getType();
        Gson gson = new Gson();
        final ArrayList<Store> stores = gson.fromJson(jsonData, type);
        Log.i("tag", stores.toString());
        StoreHotDownloadAdapter adapter = new StoreHotDownloadAdapter(this, stores);
        hotDowmload.setAdapter(adapter);
        hotDowmload.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stores list is final so the listener can read it later. position indexes the
                // list the adapter was built from.
                int postID = stores.get(position).getId();

                refreshStore(postID);
            }
        });

    }

    /**
     * One shared click listener handles pay, email, download, comment submit and "more traces".
     * The subscribe button and the nickname get their own listeners, which open the lecturer page
     * on tab 0 and tab 6.
     */
    private void setListener() {
        StoreDownloadActivity.OnClickListener listener = new StoreDownloadActivity.OnClickListener();
        lock.setOnClickListener(listener);
        sendToEmail.setOnClickListener(listener);
        downloadNow.setOnClickListener(listener);
        btnCommit.setOnClickListener(listener);
        subscribe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Utility.isLogin gates this action; the nickname link below starts the lecturer
                // page with no such check.
                if (Utility.isLogin(StoreDownloadActivity.this)) {
                    Intent intent = new Intent();
                    intent.setClass(StoreDownloadActivity.this, LectureFamousActivity.class);
                    intent.putExtra("extra_id", store.getLectureID());
                    intent.putExtra("extra_tab", 0);
                    startActivity(intent);
                }
            }
        });
        lectureNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LectureFamousActivity.class);
                intent.putExtra("extra_id", Integer.valueOf(store.getLectureID()));
                intent.putExtra("extra_tab", 6);
                context.startActivity(intent);
            }
        });
        tvTrackMore.setOnClickListener(listener);
    }

    /**
     * Creates the download notification and returns true only when it did. A file name that is
     * empty or has no '.' shows a toast and returns false, so checkAndDownloadStore never starts
     * the download.
     */
    private boolean notificationInit() {
        if (Utility.isEmpty(fileName) || !fileName.contains(".")) {
            ToastUtil.showToast(FafaApplication.getInstance(), "文件不存在或已删除,请联系小秘书！");
            return false;
        }
        PendingIntent contentIntent;
        // The extension is taken from the last dot, so "report.final.pdf" gives ".pdf" and tapping
        // the notification opens it through the PDF intent. Every other extension uses the generic
        // file intent.
        String nowFileName = fileName.substring(fileName.lastIndexOf("."));
        if (nowFileName.equals(".pdf")) {
            contentIntent = PendingIntent.getActivity(this, 0, MyIntent.getPdfFileIntent(filePath), 0);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, MyIntent.getFileIntent(filePath), 0);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(FafaApplication.getInstance(), CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("开始下载")
                .setWhen(System.currentTimeMillis())
                .setContent(new RemoteViews(getPackageName(), R.layout.notification_item2))
                .setContentIntent(contentIntent);

        mNotificationManager = (NotificationManager) FafaApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 a notification needs an existing channel, so the channel is created
        // before the first notify. Creating it again with the same id on later downloads has no
        // further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0及以上需要渠道
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Fafa", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotification = builder.build();
        // Id 0 is shared with handler cases 3, 4 and 10, which update or cancel this same
        // notification.
        mNotificationManager.notify(0, mNotification);
        return true;
    }

    @Override
    protected WXMediaMessage getWxShareObject() {
        if (store == null) {
            return null;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.shop.example//Stores/StoreDetails?id=" + store.getId();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String title = store.getTitle();
        msg.title = title.length() > 20 ? title.substring(0, 20) + "..." : title;
        msg.description = store.getSummary();
        Bitmap thumb = (store.getLectureAvatar() == null) ? BitmapFactory.decodeResource(this.getResources(), R.drawable.icon)
                : ImageUtility.getThumbnail(store.getLectureAvatar());
        msg.setThumbImage(thumb);
        return msg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume after the first refetches the store, so that changes made on screens started
        // from here show up on return, such as a purchase or a newly bound email.
        if (!isFirstStart){
            if (store != null) {
                refreshStore(store.getId());
            }
        }
        isFirstStart = false;
    }

    /**
     * Fetches one store by id and delivers it as handler case 7. The local url shadows the
     * download-URL field, which keeps its value until initDate runs again.
     */
    private void refreshStore(int storeID) {
        String url = "https://api.shop.example/api/v2/Commodities/" + storeID;
        HttpAccessorVersionTwo httpAccessorVersionTwo = new HttpAccessorVersionTwo(this);
        httpAccessorVersionTwo.excuteGetObjectRequest(url, handler, 7);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Continues to the download only when the request code matches and the first permission was
     * granted. A denial, or an empty result array from a cancelled request, does nothing.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkAndDownloadStore();
            }
        }
    }

    /**
     * The notification must exist before downloading, because the handler's progress cases write
     * into mNotification and would have nothing to update otherwise.
     */
    private void checkAndDownloadStore() {
        if (notificationInit()) {
            Utility.downloadStore(url, filePath, handler);
        }
    }

    /**
     * Opens the full trace list in a popup. It resets the list, the adapter and page 1, then
     * requests up to 100 traces, which arrive as case 9. The window behind is dimmed to 40% alpha
     * while the popup is open and restored on dismiss.
     */
    private void showPopupCommnet() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View popWinView = mLayoutInflater.inflate(R.layout.popup_proposalcomment, null);

        pullToRerushListview = (ListView) popWinView.findViewById(R.id.listview_proposaildetails_pop);
        popuList = new ArrayList<>();
        popuTraceAdapter = new StoreTraceAdapter(this, popuList, 2);
        pullToRerushListview.setAdapter(popuTraceAdapter);
        page = 1;
        getProposal(page, "100", 9);

        // The last argument makes the popup focusable, so it takes key and touch focus from the
        // activity while shown.
        popupWindow = new PopupWindow(popWinView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 这里设置显示PopuWindow之后在外部点击是否可以取消显示
        // 这里的取消显示是指点击PopuWindow外部PopuWindow自动消失
        // 这里设置必须设置一个drawable否则点击外部无法取消显示
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        if (Utility.getSDKVersionNumber() == Build.VERSION_CODES.N) {
            // On Android 7.0 only, the popup is measured with unspecified specs and shifted from
            // center by a share of the free space. For example, a 1080-pixel-wide screen and a
            // 680-pixel popup leave 400, giving an x offset of 100; the y offset is half the
            // vertical slack.
            popWinView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int midW = ScreenUtils.getScreenW(this) - popWinView.getMeasuredWidth();
            int midH = ScreenUtils.getScreenH(this) - popWinView.getMeasuredHeight();
            popupWindow.showAtLocation(popWinView, Gravity.CENTER, midW / 4, midH / 2);
        } else {
            popupWindow.showAtLocation(popWinView, Gravity.CENTER, 0, 0);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        // 设置一个动画
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        // 刷新状态
        popupWindow.update();
        // The listener is attached after showing, but it still runs on every later dismiss,
        // including taps outside the popup, and always puts the dim back to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 发送至邮箱
     */
    private void sendStores() {
        // The file URL is URL-encoded before being added to the request parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("fileUrl", Utility.urlEnodeUTF8(store.getUrl()));
        params.put("commodityId", String.valueOf(store.getId()));
        excuteStringPostRequestNoDialog("https://api.shop.example/api/EmailCommodities", params);
    }

    /**
     * Sends a POST whose parameters are merged into the URL by Utility.getUrl, with an empty JSON
     * body. It does nothing when there is no network. Success is ignored; failures show a toast
     * chosen by HTTP status.
     */
    public void excuteStringPostRequestNoDialog(String uRLPath, HashMap<String, String> params) {
        boolean hasNetWork = Utility.checkEnable(this);
        if (hasNetWork) {
            final String urls = Utility.getUrl(uRLPath, params);
            JSONObject jsonObject = new JSONObject();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urls, jsonObject,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error != null && error.networkResponse != null) {
                        String mes = "";
                        int statusCode = error.networkResponse.statusCode;
                        // 500 means the item is gone, 400 a bad email and 403 no bound email. Any
                        // other status, or a failure with no network response, leaves the message
                        // empty or skips the toast.
                        if (statusCode == 500) {
                            mes = "宝贝不存在或已经删除，请联系小秘书";
                        } else if (statusCode == 400) {
                            mes = "邮箱不存在或不正确";
                        } else if (statusCode == 403) {
                            mes = "没有绑定邮箱";
                        }
                        ToastUtils.show(mes, StoreDownloadActivity.this);
                    }
                }
            }){
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    try {
                        // The authorization header is added on each send. If building it throws,
                        // the request goes without that header.
                        headers.put("Authorization",Utility.getAuthorization(StoreDownloadActivity.this));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    return headers;
                }
            };
            // 10-second timeout with zero retries, so a POST that times out is not sent twice.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            FafaApplication.getVolleyQueue().add(request);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Pay button: logged-in users go to the payment screen with a Payments of type 5,
                // carrying this store's id and price as strings.
                case R.id.tv_lockpayment_storedetails:
                    if (Utility.isLogin(StoreDownloadActivity.this)) {
                        Payments pay = new Payments();
                        pay.setID(String.valueOf(store.getId()));
                        pay.setType(5);
                        pay.setPrice(String.valueOf(store.getPrice()));

                        Intent intentToPay = new Intent();
                        intentToPay.setClass(StoreDownloadActivity.this, PayPingBuyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payment", pay);
                        intentToPay.putExtras(bundle);
                        StoreDownloadActivity.this.startActivity(intentToPay);
                    }

                    break;
                case R.id.tv_sendemail_StoreDetails:
                    if (Utility.isLogin(StoreDownloadActivity.this)) {
                        // With an email bound, the confirmation toast is shown before the request
                        // is even queued, and any failure is reported later by the error listener.
                        // Without an email, a dialog offers to bind one, using request code 900
                        // and fromWhere 2.
                        if (!FFLoginManager.getInstance().getUser_root().getEmail().isEmpty()) {
                            Toast.makeText(context, "宝贝已经发送到邮箱，请查收~", Toast.LENGTH_SHORT).show();
                            sendStores();
                        } else {
                            new AlertDialog.Builder(context)
                                    .setTitle("绑定邮箱")
                                    .setMessage("还没有绑定邮箱，是否现在绑定并发送邮箱？")
                                    .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, BundEmailAddressActivity.class);
                                            intent.putExtra("fromWhere", 2);
                                            startActivityForResult(intent, 900);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }
                    }

                    break;
                case R.id.tv_Url_InStorex:
                    if (Utility.isInternetAvailable(StoreDownloadActivity.this)) {
                        // On Android 6.0+ the storage permission is checked first. If it is
                        // missing, the download continues only through doNext once the user grants
                        // it; older versions download straight away.
                        if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {
                            int permissionCheck = ContextCompat.checkSelfPermission(StoreDownloadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(StoreDownloadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                            }else{
                                checkAndDownloadStore();
                            }
                        }else {
                            checkAndDownloadStore();
                        }
                    }
                    break;
                case R.id.btn_summitBtn:
                    // Submitting uses the same access rule as the unlocked layout: bought, or
                    // subscribed to an item that is not sold only on its own.
                    if (Utility.isLogin(StoreDownloadActivity.this)
                            && (store.getBought() || (store.isObjectSubscribed() && !store.isAlonePay()))) {
                        String reivew = commentContent.getText().toString().trim();
                        int rating = (int) addRating.getRating();
                        // A rating of 0 (no stars) is rejected; an empty review text defaults to
                        // "好评!". The text is URL-encoded before it is sent with the rating.
                        if (rating == 0) {
                            Toast.makeText(StoreDownloadActivity.this, "请点评后再试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (reivew.isEmpty()) {
                            reivew = "好评!";
                        }
                        reivew = Utility.urlEnodeUTF8(reivew);
                        StoreBiz.addStoreCommends(StoreDownloadActivity.this, store.getId(), reivew, rating);
                    }
                    break;
                case R.id.tvMore_tracks:
                    // The popup is opened only when the internet is available, so no trace request
                    // is made offline.
                    if (Utility.isInternetAvailable(StoreDownloadActivity.this))
                        showPopupCommnet();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops all pending messages and callbacks, so late replies cannot touch this destroyed
        // activity's views. The static handler is replaced only if it is still this instance's,
        // leaving a newer instance's handler in place.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            if (handler == myHandler) {
                handler = new Handler();
            }
            myHandler = null;
        }
        super.onDestroy();
    }
}
