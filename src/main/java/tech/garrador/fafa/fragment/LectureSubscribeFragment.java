/*
 * Shows a lecture's subscription offers in up to three groups and hands a chosen offer to a
 * purchase screen. Each resume sends a summary request. Its reply reaches the static handler with
 * code 2, fills the group headers in list order, and fires one detail request per group with codes
 * 3, 4 and 5. Each detail reply feeds a grid adapter and preselects the first option, which
 * computes start and end dates from the group's subscription state. Grid taps move the selection,
 * and a pay row packs the selected option and the shown dates into a Payments object for the
 * purchase activity.
 */
package tech.garrador.fafa.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.old_activity.PayPingBuyActivity;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.Promotion;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.UnSlideGridView;

/**
 * 订阅界面的fragment的一个简单实现
 *
 */
public class LectureSubscribeFragment extends Fragment {

    /**
     * Root inflated in onCreateView; every lookup in initView reads from it, so it must be set
     * before any other step.
     */
    View view;
    /**
     * Static, and replaced on each view creation by initHandler; onDestroyView swaps it for an
     * inert Handler. Requests are given this handler directly, and each reply carries its request
     * code in what.
     */
    public static Handler handler;
    /**
     * Views for three parallel groups, tweet, article and store, matched to positions 0, 1 and 2
     * of the summary list; friendlyPage is the empty-state panel.
     */
    private LinearLayout friendlyPage, tweetLayout, articleLayout, storeLayout;
    private LinearLayout tweetExpandableLayout, articleExpandableLayout, storeExpandableLayout;
    private LinearLayout tweetChildLayout, articleChildLayout, storeChildLayout;
    private ImageView groupTweetImg, groupArticleImg, groupStoreImg;
    private LinearLayout tweetPayLayout, articlePayLayout, storePayLayout;
    private TextView typeName0, typeName1, typeName2;
    private TextView friendlyHint, tvTweetCheckedResult, tvTweetPeopleCount, tweetCheckHint, tvTweetQaNo, tvArticleCheckedResult, tvArticlePeopleCount, articleCheckHint, tvArticleQaNo, tvStoreCheckedResult, tvStorePeopleCount, storeCheckHint, tvStoreQaNo;
    private TextView tweetStartTime, articleStartTime, storeStartTime, tweetEndTime, articleEndTime, storeEndTime;
    private TextView tweetPayNow, articlePayNow, storePayNow;
    private LinearLayout tvTweetQaLayout, tvArticleQaLayout, tvStoreQaLayout;
    private UnSlideGridView tweetGridview, articleGridview, storeGridview;

    private LinearLayout tweetTimeLayout, articleTimeLayout, storeTimeLayout;

    /**
     * Zero, the default when no argument was given, makes onResume skip all requests.
     */
    private int lectureId;
    private HttpAccessorVersionTwo httpAccessorVersionTwo;
    /**
     * Query parameters reused by both request builders; each clears it first so a key like
     * statistic from the summary request does not carry into the detail requests.
     */
    private HashMap<String, String> hashMap;
    /**
     * Gson needs this TypeToken to keep the ArrayList<Promotion> element type, which erasure would
     * lose, for every list parsed here.
     */
    private Type listType;
    private Gson gson;
    /**
     * promotions holds the group summaries; the other three hold each group's selectable options
     * from the detail replies. Methods taking a promotions parameter shadow this field and reach
     * the summaries through this.promotions.
     */
    private ArrayList<Promotion> promotions, tweetPromotions, articlePromotions, storePromotions;
    private GridViewsAdapter tweetAdapter, articleAdapter, storeAdapter;

    /**
     * Sentinels where -1 means no option has been picked; subscribeNow fills both from the
     * selected option and refuses to continue while either is still -1.
     */
    private int price = -1;
    private int promotionId = -1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.template_subscriptions_content, null);
        // Views are looked up first because every later step touches them, and the handler exists
        // before onResume issues the first request.
        initView();
        initHandler();
        initData();
        initListener();
        return view;
    }

    /**
     * Stores the lecture id under lecture_id, the key initData reads back from the arguments.
     */
    public static LectureSubscribeFragment newInstance(int lectureId) {
        LectureSubscribeFragment subscribeFragment = new LectureSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lecture_id", lectureId);
        subscribeFragment.setArguments(bundle);
        return subscribeFragment;
    }

    /**
     * Binds every view field from the inflated layout; the three groups use mirrored ids, so a new
     * group needs its own block here plus matching handler, listener and pay code.
     */
    private void initView(){
        typeName0 = (TextView) view.findViewById(R.id.typeName0);
        typeName1 = (TextView) view.findViewById(R.id.typeName1);
        typeName2 = (TextView) view.findViewById(R.id.typeName2);


        tvTweetPeopleCount = (TextView)view.findViewById(R.id.tv_tweet_people_count);
        tweetCheckHint = (TextView) view.findViewById(R.id.tweetCheckHint);
        tvTweetCheckedResult = (TextView)view.findViewById(R.id.tv_tweet_checked_result);
        groupTweetImg = (ImageView) view.findViewById(R.id.groupTweetImg);
        tweetGridview = (UnSlideGridView) view.findViewById(R.id.tweetGridview);

        tvTweetQaNo = (TextView) view.findViewById(R.id.tv_tweet_qa_no);
        tvTweetQaLayout = (LinearLayout) view.findViewById(R.id.tv_tweet_qa_layout);
        tweetStartTime = (TextView) view.findViewById(R.id.tweetStartTime);
        tweetEndTime = (TextView) view.findViewById(R.id.tweetEndTime);
        tweetTimeLayout = (LinearLayout) view.findViewById(R.id.tweetTimeLayout);


        tweetPayLayout = view.findViewById(R.id.tvTweetPayLayout);
        tweetPayNow = (TextView) view.findViewById(R.id.subscribe_tweet_now);
        tweetChildLayout = view.findViewById(R.id.tweetChildLayout);
        tweetLayout = (LinearLayout) view.findViewById(R.id.tweet_layout);
        tweetExpandableLayout = view.findViewById(R.id.tvTweetExpandableLayout);

        tvArticlePeopleCount = (TextView)view.findViewById(R.id.tv_article_people_count);
        articleCheckHint = (TextView) view.findViewById(R.id.articleCheckHint);
        tvArticleCheckedResult = (TextView)view.findViewById(R.id.tv_article_checked_result);
        groupArticleImg = (ImageView) view.findViewById(R.id.groupArticleImg);
        articleGridview = (UnSlideGridView) view.findViewById(R.id.articleGridview);

        tvArticleQaNo = (TextView) view.findViewById(R.id.tv_article_qa_no);
        tvArticleQaLayout = (LinearLayout) view.findViewById(R.id.tv_article_qa_layout);
        articleStartTime = (TextView) view.findViewById(R.id.articleStartTime);
        articleEndTime = (TextView) view.findViewById(R.id.articleEndTime);
        articleTimeLayout = (LinearLayout) view.findViewById(R.id.articleTimeLayout);

        articlePayLayout = view.findViewById(R.id.tvArticlePayLayout);
        articlePayNow = (TextView) view.findViewById(R.id.subscribe_article_now);
        articleChildLayout = view.findViewById(R.id.articleChildLayout);
        articleLayout = (LinearLayout) view.findViewById(R.id.article_layout);
        articleExpandableLayout = view.findViewById(R.id.tvArticleExpandableLayout);

        tvStorePeopleCount = (TextView)view.findViewById(R.id.tv_store_people_count);
        storeCheckHint = (TextView) view.findViewById(R.id.storeCheckHint);
        tvStoreCheckedResult = (TextView)view.findViewById(R.id.tv_store_checked_result);
        groupStoreImg = (ImageView) view.findViewById(R.id.groupStoreImg);
        storeGridview = (UnSlideGridView) view.findViewById(R.id.storeGridview);

        tvStoreQaNo = (TextView) view.findViewById(R.id.tv_store_qa_no);
        tvStoreQaLayout = (LinearLayout) view.findViewById(R.id.tv_store_qa_layout);
        storeStartTime = (TextView) view.findViewById(R.id.storeStartTime);
        storeEndTime = (TextView) view.findViewById(R.id.storeEndTime);
        storeTimeLayout = (LinearLayout) view.findViewById(R.id.storeTimeLayout);

        storePayLayout = view.findViewById(R.id.tvStorePayLayout);
        storePayNow = (TextView) view.findViewById(R.id.subscribe_store_now);
        storeChildLayout = view.findViewById(R.id.storeChildLayout);
        storeLayout = (LinearLayout) view.findViewById(R.id.store_layout);
        storeExpandableLayout = view.findViewById(R.id.tvStoreExpandableLayout);

        friendlyPage = (LinearLayout) view.findViewById(R.id.friendly_page);
        friendlyHint = (TextView) view.findViewById(R.id.friendly_hint);
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Created on the thread running onCreateView, so replies are handled on that thread's
        // looper, where touching views is allowed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);

                // Codes match those passed to the accessor: 2 is the summary reply, 3 to 5 are the
                // detail replies of groups 0 to 2. A null obj, or a null or empty parsed list,
                // leaves the group's grid untouched.
                switch (message.what) {
                    case 2:{
                        if (message.obj != null) {
                            String jsonStr = message.obj.toString();
                            parsePromotions(jsonStr);
                        }
                        break;
                    }
                    case 3:{
                        if (message.obj != null) {
                            String jsonStr = message.obj.toString();
                            tweetPromotions = gson.fromJson(jsonStr, listType);
                            if (tweetPromotions != null && tweetPromotions.size() != 0){
                                // A fresh adapter on each reply, then option 0 is selected so the
                                // dates appear without a tap.
                                tweetAdapter = new GridViewsAdapter(tweetPromotions, getActivity());
                                tweetGridview.setAdapter(tweetAdapter);
                                initChildViewItenClick(0, 0, tweetPromotions, tweetAdapter, tvTweetCheckedResult, tvTweetQaLayout, tweetTimeLayout, tvTweetQaNo, tweetStartTime, tweetEndTime);
                            }
                        }
                        break;
                    }
                    case 4:{
                        if (message.obj != null) {
                            String jsonStr = message.obj.toString();
                            articlePromotions = gson.fromJson(jsonStr, listType);
                            if (articlePromotions != null && articlePromotions.size() != 0){
                                articleAdapter = new GridViewsAdapter(articlePromotions, getActivity());
                                articleGridview.setAdapter(articleAdapter);
                                initChildViewItenClick(0, 1, articlePromotions, articleAdapter, tvArticleCheckedResult, tvArticleQaLayout, articleTimeLayout, tvArticleQaNo, articleStartTime, articleEndTime);
                            }
                        }
                        break;
                    }
                    case 5:{
                        if (message.obj != null) {
                            String jsonStr = message.obj.toString();
                            storePromotions = gson.fromJson(jsonStr, listType);
                            if (storePromotions != null  && storePromotions.size() != 0){
                                storeAdapter = new GridViewsAdapter(storePromotions, getActivity());
                                storeGridview.setAdapter(storeAdapter);
                                initChildViewItenClick(0, 2, storePromotions, storeAdapter, tvStoreCheckedResult, tvStoreQaLayout, storeTimeLayout, tvStoreQaNo, storeStartTime, storeEndTime);
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Hides the empty-state panel and all three groups until parsePromotions decides which to
     * show, so a slow or failed request leaves the page blank instead of showing unfilled groups.
     */
    private void initData(){
        if (getArguments() != null) {
            lectureId = getArguments().getInt("lecture_id");
        }
        httpAccessorVersionTwo = new HttpAccessorVersionTwo(getActivity());
        hashMap = new HashMap<>();
        listType = new TypeToken<ArrayList<Promotion>>() {}.getType();
        gson = new Gson();
        friendlyPage.setVisibility(View.GONE);
        tweetLayout.setVisibility(View.GONE);
        articleLayout.setVisibility(View.GONE);
        storeLayout.setVisibility(View.GONE);

    }

    /**
     * Summary request covering all three subscription kinds; its reply reaches the handler as code
     * 2.
     */
    private  void getAllPromotions(){
        hashMap.clear();
        hashMap.put("statistic", "sum");
        hashMap.put("lectureId", String.valueOf(lectureId));
        hashMap.put("typeName", "subscribeTweets,subscribeArticles,subscribeCommodities");
        httpAccessorVersionTwo.excuteGetArrayRequest("https://api.subscriptions.example/app/v2/Promotions", hashMap, handler, 2);
    }

    /**
     * Groups are filled by list position, not by type: the first summary always drives the tweet
     * views and detail code 3, whatever its type id. Entries after the third are ignored. A null
     * or empty list shows the empty-state hint saying the teacher has no subscription offers yet.
     */
    private void parsePromotions(String jsonStr){
        promotions = gson.fromJson(jsonStr, listType);
        if (promotions != null && promotions.size() != 0){
            if (promotions.size() > 0){
                initGroupViewData(tweetLayout, typeName0, tvTweetPeopleCount, tweetPayNow, 0);
                getTypeDetail(0, 3);
            }
            if (promotions.size() > 1){
                initGroupViewData(articleLayout, typeName1, tvArticlePeopleCount, articlePayNow, 1);
                getTypeDetail(1, 4);
            }
            if (promotions.size() > 2){
                initGroupViewData(storeLayout, typeName2,  tvStorePeopleCount, storePayNow, 2);
                getTypeDetail(2, 5);
            }
        }else {
            friendlyPage.setVisibility(View.VISIBLE);
            friendlyHint.setText("该老师暂未发布订阅活动~");
        }
    }

    /**
     * Shows the group and labels it from the summary at index: cleaned type name, participant
     * count with the 人 suffix, and a buy label if not yet subscribed or a renew label if
     * subscribed.
     */
    private void initGroupViewData(LinearLayout layout, TextView typeName, TextView tvCount, TextView payNow, int index){
        layout.setVisibility(View.VISIBLE);
        typeName.setText(renamePromotionTypeName(promotions.get(index).getPromotionTypeName()));
        tvCount.setText(promotions.get(index).getParticipatedNumber() + "人");
        if (!promotions.get(index).getSubscribed()) {
            payNow.setText("立即购买");
        }else {
            payNow.setText("立即续订");
        }
    }

    /**
     * Fetches the first page, up to 10 options, of one group's kind. The summary's type id maps
     * through getPromotionTypeEnglishName, and type becomes the reply's message code so the
     * handler can tell the groups apart.
     */
    private void getTypeDetail(int index, int type){
        hashMap.clear();
        hashMap.put("typeName", getPromotionTypeEnglishName(promotions.get(index).getPromotionTypeId()));
        hashMap.put("lectureId", String.valueOf(lectureId));
        hashMap.put("page", "1");
        hashMap.put("pageSize", "10");
        httpAccessorVersionTwo.excuteGetArrayRequest("https://api.subscriptions.example/app/v2/Promotions", hashMap, handler, type);
    }


    /**
     * Returns empty for an empty name. Otherwise replaces 研报 with 笔记 and keeps the text before the
     * first 订, so 研报订阅 becomes 笔记订阅 and then 笔记.
     */
    private String renamePromotionTypeName(String promotionTypeName){
        if (Utility.isEmpty(promotionTypeName)) return "";
        if (promotionTypeName.contains("研报")){
            promotionTypeName = promotionTypeName.replace("研报", "笔记");
        }
        return promotionTypeName.substring(0, promotionTypeName.indexOf("订"));
    }

    /**
     * Header rows toggle their option grids, grid taps reselect within a group, and pay rows start
     * checkout. Each listener reads the list and adapter fields at click time, so it sees lists
     * replaced by later replies.
     */
    private void initListener() {

        tweetExpandableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandChildLayout(tweetChildLayout, groupTweetImg);
            }
        });
        articleExpandableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandChildLayout(articleChildLayout, groupArticleImg);
            }
        });
        storeExpandableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandChildLayout(storeChildLayout, groupStoreImg);
            }
        });

        tweetGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initChildViewItenClick(position, 0, tweetPromotions, tweetAdapter, tvTweetCheckedResult, tvTweetQaLayout, tweetTimeLayout, tvTweetQaNo, tweetStartTime, tweetEndTime);
            }
        });
        articleGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initChildViewItenClick(position, 1, articlePromotions, articleAdapter, tvArticleCheckedResult, tvArticleQaLayout, articleTimeLayout, tvArticleQaNo, articleStartTime, articleEndTime);
            }
        });
        storeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initChildViewItenClick(position, 2, storePromotions, storeAdapter, tvStoreCheckedResult, tvStoreQaLayout, storeTimeLayout, tvStoreQaNo, storeStartTime, storeEndTime);
            }
        });

        tweetPayLayout.setOnClickListener(v ->{
            subscribeNow(tweetPromotions, tweetStartTime, tweetEndTime);
        });
        articlePayLayout.setOnClickListener(v ->{
            subscribeNow(articlePromotions, articleStartTime, articleEndTime);
        });
        storePayLayout.setOnClickListener(v ->{
            subscribeNow(storePromotions, storeStartTime, storeEndTime);
        });
    }

    /**
     * Returns silently when Utility.isLogin is false. Scans every option and keeps the last
     * selected one's price and id. The dates come from the text views that initChildViewItenClick
     * filled, so the payment carries exactly the range the user sees.
     */
    private void subscribeNow(ArrayList<Promotion> promotions, TextView startTime, TextView endTime){
        if (!Utility.isLogin(getActivity())) return;
        for (Promotion promotion : promotions){
            if (promotion.getSeleted()){
                price = promotion.getDiscountPrice();
                promotionId = promotion.getId();
            }
        }
        // Either sentinel still at -1 means nothing was picked, and the toast asks the user to
        // choose a subscription period.
        if (price == -1 || promotionId == -1){
            ToastUtil.showToast("请选择订阅时间~");
            return;
        }
        Payments payment = new Payments();
        payment.setID(String.valueOf(promotionId));
        payment.setType(15);
        payment.setPrice(String.valueOf(price));
        payment.setStartTime(startTime.getText().toString().trim());
        payment.setEndTime(endTime.getText().toString().trim());
        Intent it = new Intent();
        it.setClass(getActivity(), PayPingBuyActivity.class);
        Bundle bundle = new Bundle();
        // The payment travels as a Serializable extra under the key payment.
        bundle.putSerializable("payment", payment);
        it.putExtras(bundle);
        startActivity(it);

    }


    /**
     * Marks only position as selected and refreshes the grid, then shows the option's name,
     * question count and date range. index picks the group's summary in this.promotions to choose
     * the start: today if not subscribed, otherwise a renewal start. The end comes from
     * getEndTime, using the option's subscription type id as the period code.
     */
    private void initChildViewItenClick(int position, int index, ArrayList<Promotion> promotions, GridViewsAdapter adapter,
                                        TextView tvResult, LinearLayout tvQaLayout, LinearLayout timeLayout, TextView tvQaNo, TextView startTime, TextView endTime){
        for (int i = 0; i < promotions.size(); i++){
            if (i != position){
                promotions.get(i).setSeleted(false);
            }else {
                promotions.get(position).setSeleted(true);
            }
        }
        adapter.setListBean(promotions);
        tvResult.setText(promotions.get(position).getSubscriptionTypeName());
        tvQaLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
        tvQaNo.setText(String.valueOf(promotions.get(position).getQuestionAmount()));
        String dateStart;
        if (!this.promotions.get(index).getSubscribed()){
            dateStart = Utility.formatDate("yyyy.MM.dd", new Date());
        }else {
            // a renewal starts on the day after the current subscription ends
            dateStart = getEndTime(this.promotions.get(index).getSubscribedEndTime(), 0);
        }
        // Example: start day D with type id 1 gives D plus 7 days minus one millisecond, so the
        // end shows D+6, a seven-day span that counts both ends.
        String dateEnd = getEndTime(dateStart, promotions.get(position).getSubscriptionTypeId());
        startTime.setText(dateStart);
        endTime.setText(dateEnd);
    }

    /**
     * Grid of selectable options for one group. It keeps the list reference it is given, so
     * selection flags set on that list show up after notifyDataSetChanged.
     */
    class GridViewsAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<Promotion> listBean;
        private Context context;

        public GridViewsAdapter(ArrayList<Promotion> listBean, Context mContext) {
            this.listBean = listBean;
            this.context = mContext;
        }

        /**
         * Swaps the backing list and redraws; it is called after every selection change, even when
         * the list object is the same.
         */
        public void setListBean(ArrayList<Promotion> listBean) {
            this.listBean = listBean;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid never asks getView for a cell when there is
            // no list.
            return listBean != null ? listBean.size() : 0;
        }

        @Override
        public Promotion getItem(int i) {
            return listBean != null ? listBean.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            Promotion bean = getItem(position);
            final ViewHolder holder;
            // Inflates a cell only when no recycled view is offered; recycled cells reuse the
            // holder stored in their tag, which avoids a findViewById on every bind.
            if (view == null) {
                inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.template_subscription_type, null);
                holder = new ViewHolder();
                holder.btnType = (TextView) view.findViewById(R.id.subscribe_type);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The label is the discount price, then 元/, then the type name; for example, price 30
            // with name 月 gives 30元/月. The selected flag drives the cell's selected drawable
            // state.
            String textType = bean.getDiscountPrice() + "元/" + bean.getSubscriptionTypeName();
            holder.btnType .setText(textType);
            holder.btnType .setSelected(listBean.get(position).getSeleted());

            return view;
        }

        class ViewHolder {
            TextView btnType;
        }
    }


    /**
     * Toggles between GONE and VISIBLE; any state other than GONE, INVISIBLE included, collapses.
     * The arrow points up when the group is open and switches back when it closes.
     */
    private void expandChildLayout(LinearLayout childLayout, ImageView groupImg){
        if (childLayout.getVisibility() == View.GONE){
            childLayout.setVisibility(View.VISIBLE);
            groupImg.setImageResource(R.drawable.subscribe_arrow_top);
        }else {
            childLayout.setVisibility(View.GONE);
            groupImg.setImageResource(R.drawable.subscribe_arrow_button);
        }
    }



    /**
     * Accepts dates written with dots, slashes or dashes by turning them all into dashes before
     * parsing as yyyy-MM-dd. On a parse failure the stack trace is printed and the calendar stays
     * at the current instant. Codes 0 to 5 add 2, 7, 31, 93, 186 or 372 days; any other code adds
     * none.
     */
    private String getEndTime(String etStart, int index){
        Calendar calendar = Calendar.getInstance();
        if(etStart.contains(".")){
            etStart = etStart.replace(".", "-");
        }
        if(etStart.contains("/")){
            etStart = etStart.replace("/", "-");
        }
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(etStart));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (index){
            case 0:{
                calendar.add(Calendar.DATE, 2);
                break;
            }
            case 1:{
                calendar.add(Calendar.DATE, 7);
                break;
            }
            case 2:{
                calendar.add(Calendar.DATE, 31);
                break;
            }
            case 3:{
                calendar.add(Calendar.DATE, 93);
                break;
            }
            case 4:{
                calendar.add(Calendar.DATE, 186);
                break;
            }
            case 5:{
                calendar.add(Calendar.DATE, 372);
                break;
            }
        }
        // Subtracting one millisecond turns the exclusive end into the last day included. A
        // midnight start on day D with code 0 moves to D+2 and then back to D+1, which is how a
        // renewal starts the day after the current end. A code outside 0 to 5 yields the day
        // before the start.
        Date d = new Date(calendar.getTimeInMillis() - 1L);
        return new SimpleDateFormat("yyyy.MM.dd").format(d);
    }

    /**
     * Reloads on every resume, including a return from the purchase screen, so subscription state
     * and button labels refresh; each reload rebuilds the adapters and resets the selection to the
     * first option.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lectureId != 0){
            getAllPromotions();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops replies already queued on the current handler, then points the static field at a
        // plain Handler, whose default handleMessage ignores messages. Code reading the field
        // afterwards no longer reaches the destroyed views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
        }
    }


    /**
     * Maps summary type ids 3, 4 and 5 to the typeName values the detail request sends; any other
     * id yields an empty string.
     */
    private String getPromotionTypeEnglishName(int promotionTypeId){
        String typeName = "";
        switch (promotionTypeId){
            case 3:{
                typeName = "subscribeTweets";
                break;
            }
            case 4:{
                typeName = "subscribeArticles";
                break;
            }
            case 5:{
                typeName = "subscribeCommodities";
                break;
            }
        }
        return typeName;
    }
}
