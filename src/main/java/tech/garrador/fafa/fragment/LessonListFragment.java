/*
 * Shows a two-column grid of either columns (专栏) or single lessons, loaded page by page through
 * FFHttpRequestManager. The filters for each request sit in one shared key/value map. A normal
 * launch also shows a "我的课程" block and a row of filter tabs, and each tab opens a drop-down list.
 * A launch from newInstance with a jump type hides both, and initJumpView presets the map instead.
 * Each drop-down choice writes into the map, resets pageIndex to 1 and reloads, while
 * pull-to-refresh and the adapter's load-more callback drive paging. Tapping a tab while the app
 * bar is expanded first collapses it, and the bar's collapse callback then opens the drop-down
 * recorded in popupType.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.ff_column.FFWeekColumnActivity;
import tech.garrador.fafa.activity.ff_product.FFProductLevelModel;
import tech.garrador.fafa.activity.old_activity.AudioInfoListActivity;
import tech.garrador.fafa.activity.old_activity.AudioPlayActivity;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.adapter.GridViewColumnListAdapter;
import tech.garrador.fafa.adapter.GridViewLessonListAdapter;
import tech.garrador.fafa.adapter.LectureAdapter;
import tech.garrador.fafa.adapter.LessonLevelAdapter;
import tech.garrador.fafa.adapter.MineLessonListAdapter;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.ProductLevels;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffcommonmanager.FFJumpManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.AppBarStateChangeListener;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.view.CustomPopWindow;
import tech.garrador.fafa.view.FilterBar;
import tech.garrador.fafa.view.FilterTab;

/**
 * @ClassName: LessonListFragment
 * @Description: 课程列表页
 */
public class LessonListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view kept across onCreateView calls, so the inflated layout and its ButterKnife
     * bindings are reused when the fragment's view is created again.
     */
    private View mLayoutView;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_tips)
    AppCompatTextView tvTips;

    /**
     * Grid of the user's columns in the "我的课程" block. initMineLessonAdapter turns its nested
     * scrolling off, so it scrolls with the page.
     */
    @BindView(R.id.rv_mine_lesson)
    RecyclerView rvMineLesson;

    /**
     * Created in initMineLessonAdapter. initMineLessonView and the callbacks of initMineLesson
     * dereference it, so that setup must have run before either is reached.
     */
    private MineLessonListAdapter mineLessonListAdapter;

    @BindView(R.id.tv_mine_lesson_title)
    AppCompatTextView tvMineLessonTitle;
    @BindView(R.id.tv_all_lesson_title)
    AppCompatTextView tvAllLessonTitle;
    @BindView(R.id.line2)
    View line2;

    /**
     * 我的课程
     */
    @BindView(R.id.rl_mine_lesson)
    RelativeLayout rlMineLesson;


    /**
     * Set invisible in initView. initData makes it visible only for jump launches, where a tap
     * finishes the host activity.
     */
    @BindView(R.id.ibtn_toolbar_back)
    AppCompatImageButton ibBack;

    /**
     * 标题
     */
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvTitleText;

    /**
     * Empty-state image for the "我的课程" block, shown and hidden together with tvTips.
     */
    @BindView(R.id.ivEmpty)
    AppCompatImageView ivEmpty;

    /**
     * 下拉刷新 以及加载控件
     */
    @BindView(R.id.srl_lesson)
    SwipeRefreshLayout srlLesson;

    /**
     * Its offset listener in initView keeps isAblayoutExpanded current and opens the drop-down
     * queued by a tab tap once the bar has collapsed.
     */
    @BindView(R.id.abl)
    AppBarLayout ablayout;

    @BindView(R.id.fbar)
    FilterBar fbar;
    @BindView(R.id.hsl)
    HorizontalScrollView hsl;

    /**
     * Each FilterTab opens one drop-down: teacher (popupType 1), column mode (2), type (3), price
     * (4), level (5) and topic (6). After a choice its text becomes the name of the chosen row.
     */
    @BindView(R.id.ftb_teacher)
    FilterTab ftbTeacher;
    @BindView(R.id.ftb_sort)
    FilterTab ftbSort;
    @BindView(R.id.ftb_price)
    FilterTab ftbPrice;
    @BindView(R.id.ftb_column)
    FilterTab ftbColumn;
    @BindView(R.id.ftb_other)
    FilterTab ftbOther;
    @BindView(R.id.ftb_level)
    FilterTab ftbLevel;


    /**
     * Main grid. Its adapter is swapped between GridViewColumnListAdapter and
     * GridViewLessonListAdapter each time initCurrentData runs for a mode.
     */
    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;

    @BindView(R.id.line)
    View line;

    /**
     * Overlay shown while a drop-down is open and hidden again by each popup's dismiss listener.
     */
    @BindView(R.id.mask)
    View mask;

    //每页显示的数据条数
    private final int pageSize = 10;
    /**
     * 当前处于第几页
     */
    private int pageIndex = 1;
    private int mCurrentCounter = 0;

    /**
     * A new instance is made by every initColumnView call. The paging callbacks in initColumnData
     * work on whichever instance the field holds when they run.
     */
    private GridViewColumnListAdapter columnAdapter;

    /**
     * A new instance is made by every initLessonView call. initLimitLessonData pages it the same
     * way initColumnData pages the column adapter.
     */
    private GridViewLessonListAdapter lessonListAdapter;

    /**
     * Request filters shared by both loaders and all drop-downs. typeId, sorts, costType,
     * isTopicCourse and parentGroupId hold Strings, while lectureId and level hold Integers. The
     * loaders cast each key to those types, so storing another type makes the cast throw
     * ClassCastException. initData creates the map, and a "ProductGroupsParent" jump replaces it
     * with an empty one.
     */
    private Map<String, Object> map;

    /**
     * 空布局
     */
    private View emptyView;

    /**
     * Each popup field is assigned anew on every opening and is read inside its own item click
     * handler to dismiss that popup.
     */
    private CustomPopWindow lecPopWindow;

    private CustomPopWindow levelPopWindow;

    private CustomPopWindow IsColumnWindow;

    private CustomPopWindow typeWindow;

    private CustomPopWindow priceWindow;

    private CustomPopWindow otherWindow;

    //标识哪个按钮被点击，0代表没有点击
    private int popupType = 0;

    /**
     * Row of the last level chosen. It is reapplied as the highlight when the level drop-down
     * reopens, but only while map still holds a level. After choosing "全部" no row is highlighted.
     */
    private int checkLevelPositon;


    /**
     * 我的专栏
     */
    private List<Column> mineColumn = new ArrayList<>();

    /**
     * Read from the arguments in onCreate. An empty or null value selects the normal tabbed layout
     * in initData.
     */
    private String jumpType = "";
    /**
     * Value that initJumpView writes into map for the jump type: costType for "HomeLesson",
     * parentGroupId for "ProductGroupsParent", recommend for "HomeColumn".
     */
    private String jumpSort = "";

    /**
     * Highlighted row of the teacher drop-down. It is kept between openings and overwritten when
     * the stored lectureId matches a row.
     */
    private int checkPosition = 0;

    private Boolean isErr = true;

    private int allCount = 0;


    /**
     * 是否是专栏页面
     */
    private boolean isColumnOrLesson = true;

    /**
     * 是否显示个人课程
     */
    private boolean isShowMineLesson = true;

    /**
     * 顶部栏是否展开
     */
    private boolean isAblayoutExpanded = true;

    /**
     * jumpType is read in initJumpView, and jumpSort is the value that type puts into the request
     * map. With no jump type the fragment shows the main tab layout with filters and
     * "我的课程".
     */
    public static LessonListFragment newInstance(String jumpType, String jumpSort) {
        LessonListFragment fragment = new LessonListFragment();
        Bundle args = new Bundle();
        // These two keys must match the ones onCreate reads back.
        args.putString("extra_id", jumpType);
        args.putString("extra_sort", jumpSort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the fragment was not created through newInstance there are no arguments, and both
        // jump fields keep their empty defaults.
        if (getArguments() != null) {
            jumpType = getArguments().getString("extra_id");
            jumpSort = getArguments().getString("extra_sort");
        }
    }

    @Override
    protected void initInstance() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached root may still be attached to the container of the previous
        // view. Adding a view that already has a parent throws IllegalStateException, so the root
        // is detached first.
        if (mLayoutView != null) {
            ViewGroup leParent = (ViewGroup) mLayoutView.getParent();
            if (leParent != null) {
                leParent.removeView(mLayoutView);
            }
        } else {
            // First call: inflate without attaching, since the fragment manager attaches the
            // returned view, and bind the @BindView fields once.
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_list, container, false);
    }

    @Override
    protected void initData() {

        // Defaults: typeId "1,2" is the "全部" type choice, which the loaders send as 0, and sorting
        // starts at "newest".
        map = new HashMap<>();
        map.put("typeId", "1,2");


        map.put("sorts", "newest");
        // A jump launch shows a back button that finishes the host activity and hides the filter
        // strip and the "我的课程" block. initJumpView then presets the map and the mode.
        if (!TextUtils.isEmpty(jumpType)) {
            ibBack.setVisibility(View.VISIBLE);
            ibBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            hsl.setVisibility(View.GONE);
            setMineLessonVisible(false);
            initJumpView(jumpType, jumpSort);

        } else {
            // Normal launch: show the "我的课程" block, load it when logged in, and start in column
            // mode.
            setMineLessonVisible(true);
            isShowMineLesson = true;
            hsl.setVisibility(View.VISIBLE);
            initMineLessonView();
            setColumnOrLesson(true);
        }

        // Builds the grid for the chosen mode and loads the first page. It must come after the
        // branches above, because they decide isColumnOrLesson and the map contents.
        initCurrentData();
        // The column tab label mirrors the mode. showIsColumnPopWindow switches on the same two
        // strings.
        if (isColumnOrLesson) {
            ftbColumn.setText("专栏");
        } else {
            ftbColumn.setText("非专栏");
        }
    }

    /**
     * Toggles both section titles, both divider lines and the "我的课程" container together, so the
     * block is either fully shown or fully gone.
     */
    private void setMineLessonVisible(boolean b) {
        line1.setVisibility(b ? View.VISIBLE : View.GONE);
        tvMineLessonTitle.setVisibility(b ? View.VISIBLE : View.GONE);
        tvAllLessonTitle.setVisibility(b ? View.VISIBLE : View.GONE);
        line2.setVisibility(b ? View.VISIBLE : View.GONE);
        rlMineLesson.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 跳转进入页面时初始化页面数据
     */
    private void initJumpView(String type, String sort) {
        // Jump pages start at the first page and do not show the "我的课程" block. The false flag also
        // makes initMineLessonView do nothing on later resumes.
        pageIndex = 1;
        isShowMineLesson = false;
        // type must be non-null, because a switch on a null String throws NullPointerException.
        // initData only calls this with a non-empty jumpType. An unmatched type leaves the default
        // map and the column mode set at field initialisation.
        switch (type) {
            //我的课程
            case "MineLessons":
                // Bought-only filter. initColumnData turns the value "1" into the isBought
                // argument of the column request.
                map.put("isBought", "1");
                setColumnOrLesson(true);
                break;

            //首页专栏精选跳转
            case "HomeColumn":
                // Stores the jump's value under "recommend" next to the default typeId and sorts,
                // and keeps column mode.
                map.put("recommend", sort);
                setColumnOrLesson(true);
                break;

            //专栏目录
            case "ProductGroupsParent":
                // The empty map drops the default typeId and sorts, so the request goes out with
                // typeId 0 and an empty sort. sort must be a decimal integer string, because
                // initColumnData parses it with Integer.valueOf.
                map = new HashMap<>();
                map.put("parentGroupId", sort);
                setColumnOrLesson(true);
                break;


            //首页课程跳转
            case "HomeLesson":
                // Only costType "0" makes the lesson request free-only; any other value sends
                // isFree false. This jump selects lesson mode.
                map.put("costType", sort);
                setColumnOrLesson(false);
                break;
        }
    }


    /**
     * 初始化我的课程
     */
    private void initMineLessonView() {
        // Skipped for jump launches. Otherwise it runs from initData and again on every onResume,
        // so the block follows a login made on another screen.
        if (isShowMineLesson) {
            //*******************我的专栏相关**************************

            if (!FafaApplication.getInstance().isLoggedIn()) {
                // Logged out: show the login hint and the empty image, and clear the adapter so
                // columns loaded in an earlier session disappear.
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("暂未登录，点击此处可登录");
                tvTips.setTextColor(Color.parseColor("#F5343B"));
                ivEmpty.setVisibility(View.VISIBLE);
                mineColumn.clear();
                mineLessonListAdapter.setNewData(mineColumn);
                mineLessonListAdapter.setSize(mineColumn.size());
            } else {
                // Logged in: reset the hint colour and fetch the user's columns. initMineLesson
                // then sets the hint's text and visibility.
                tvTips.setTextColor(Color.parseColor("#999999"));
                initMineLesson();
            }
            // The listener is set in both branches, so tapping the hint while logged in also calls
            // clickLoginThipAction.
            tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickLoginThipAction();
                }
            });
        }
    }


    /**
     * 点击未登陆提示跳转登陆
     */
    private void clickLoginThipAction() {
        Utility.isLogin(getBaseActivity());
    }


    /**
     * Only records the mode. The grid changes only when initCurrentData runs afterwards, as
     * initData and showIsColumnPopWindow do.
     */
    private void setColumnOrLesson(boolean b) {
        isColumnOrLesson = b;
    }

    /**
     * Replaces the grid's adapter, layout manager, refresh and load-more hooks and item click
     * handling for the current mode, then loads with the current pageIndex. pageIndex is 1 on
     * every path that reaches here.
     */
    private void initCurrentData() {
        if (isColumnOrLesson) {
            initColumnView();
            initQualityColumn();
        } else {

            initLessonView();
            initLesson();

        }
    }

    /**
     * 初始化专栏
     */
    private void initMineLesson() {

        // Asks for the first page with a page size of 3, with the flag set in the position where
        // initColumnData passes isBought. The block therefore lists at most three columns before
        // the extra entry.
        FFHttpRequestManager.requestGetColumnsList(getBaseActivity(), "", 0, false, 0, false, 0, 0, false, "", true, 1, 3, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object response) {
                //成功回调
                List<Column> list = (List<Column>) response;
                // The response list becomes mineColumn, so the entry added below is inserted into
                // that list directly.
                mineColumn = list;

                if (mineColumn.size() > 0) {
                    tvTips.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.GONE);
                    // Synthetic entry that carries only a name. The block's click handler
                    // recognises it by that name before reading any other field and opens
                    // FFWeekColumnActivity. Example: 3 columns returned give 4 items, with "本周课程"
                    // first.
                    Column column = new Column(); //增加一条固定数据
                    column.setProductGroupName("本周课程");
                    mineColumn.add(0, column);
                    mineLessonListAdapter.setNewData(mineColumn);
                    mineLessonListAdapter.setSize(mineColumn.size());
                } else {
                    // An empty result leaves the adapter's earlier data as it was and only shows
                    // the empty hint and image.
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText("暂无相关内容");
                    ivEmpty.setVisibility(View.VISIBLE);
                }



            }

            // Failure shows the retry hint, the empty image and the server message. Entries
            // already in the adapter stay.
            @Override
            public void errorBackup(String msg) {
                //失败回调
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("加载失败 请稍后重试");
                ivEmpty.setVisibility(View.VISIBLE);
                FFTostTools.showBlackToast(msg);
            }
        });

    }


    /**
     * Installs a new, empty column adapter on a two-column vertical grid and connects
     * pull-to-refresh and load-more to this fragment. Data arrives later through initColumnData.
     */
    private void initColumnView() {

        List<Column> list = new ArrayList<Column>();
        columnAdapter = new GridViewColumnListAdapter(list);

        //设置Grid布局的列数
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        //垂直布局 0横向 1垂直
        manager.setOrientation(GridLayoutManager.VERTICAL);

        rvLessonList.setLayoutManager(manager);
        rvLessonList.setAdapter(columnAdapter);
        rvLessonList.setHasFixedSize(true);

        //能够下拉刷新
        srlLesson.setOnRefreshListener(this);
        //设置颜色
        srlLesson.setColorSchemeResources(R.color.deep_red);

        // Load-more calls onLoadMoreRequested when the grid reaches its end while loading more is
        // enabled.
        columnAdapter.setOnLoadMoreListener(this, rvLessonList);
        // Inflated with the grid's parent for layout params but not attached. It is given to the
        // adapter only after a response, so the empty view cannot appear before any result.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rvLessonList.getParent(), false);

    }

    /**
     * 初始化精品专栏数据
     */
    private void initQualityColumn() {

        // The click listener must go on the adapter that initColumnView just created, so this runs
        // after it and before loading.
        initColumnAdapterClickListener();

        initColumnData();
    }

    /**
     * Same grid setup as initColumnView but with a lesson adapter. The lesson empty view is
     * inflated on each successful response in initLimitLessonData instead of here.
     */
    private void initLessonView() {

        List<Lesson> list = new ArrayList<Lesson>();
        lessonListAdapter = new GridViewLessonListAdapter(list);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        //垂直布局 0横向 1垂直
        manager.setOrientation(GridLayoutManager.VERTICAL);

        rvLessonList.setLayoutManager(manager);
        rvLessonList.setAdapter(lessonListAdapter);
        rvLessonList.setHasFixedSize(true);

        //能够下拉刷新
        srlLesson.setOnRefreshListener(this);
        //设置颜色
        srlLesson.setColorSchemeResources(R.color.deep_red);

        lessonListAdapter.setOnLoadMoreListener(this, rvLessonList);
    }


    /**
     * 初始化课程内容
     */
    private void initLesson() {
        // Refresh, load-more and several drop-downs also call this, so each of them sets the item
        // click listener on the current adapter again before loading.
        initLessonAdapterClickListener();
        initLimitLessonData();
    }


    private void initColumnAdapterClickListener() {
        // Routing order matters. A camp group opens the camp home even if it has children. Groups
        // with children open their sub-group list, product type 3 opens the audio list, and
        // everything else opens the product group page.
        columnAdapter.setOnItemClickListener((adapter, view, position) -> {
            Column column = (Column) adapter.getData().get(position);
            if (column.isCampGroup()) {
                Intent intent = new Intent(getActivity(), FFCampHomeActivityTwo.class);
                intent.putExtra("extra_restrictions", column);
                getActivity().startActivity(intent);
            } else if (column.isHasChild()) {
                Intent intent = new Intent(getActivity(), ParentProductGroupsListActivity.class);
                intent.putExtra("extra_id", column.getProductGroupId());
                getActivity().startActivity(intent);
            } else if (column.getProductTypeId() == 3) {
                Intent intent = new Intent(getActivity(), AudioInfoListActivity.class);
                intent.putExtra("Column", column);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ProductGroupsActivity.class);
                intent.putExtra("extra_id", column.getProductGroupId());
                getActivity().startActivity(intent);
            }
        });
    }

    private void initColumnData() {
        // Without a connection no request is sent, and the else branch rolls paging back the same
        // way a failed request does.
        if (Utility.isInternetAvailable(getBaseActivity())) {
            // Each filter falls back to a default when its key is absent: lecturer 0, not
            // free-only, type "0", level -1, empty sort, parent group 0 and not bought.
            int lecId = 0;
            boolean isFree = false;
            String typeId = "0";
            String sort = "";

            if (map.containsKey("lectureId")) {
                lecId = (int) map.get("lectureId");
            }
            if (map.containsKey("costType")) {

                // Only costType "0" means free-only. "-1" (全部) and "1" (付费) both send false.
                if (((String) map.get("costType")).equals("0")) {
                    isFree = true;
                } else {
                    isFree = false;
                }

            }

            if (map.containsKey("typeId")) {
                // Type ids are strings, and "1,2" is the all-types choice. It becomes "0" so that
                // Integer.valueOf below can parse it. Example: "2" stays "2" and is sent as 2.
                typeId = (String) map.get("typeId");
                //全部类型按0请求
                if (typeId.equals("1,2")) {
                    typeId = "0";
                }
            }
            int level = -1;
            if (map.containsKey("level")) {
                level = (int) map.get("level");
            }
            if (map.containsKey("sorts")) {

                sort = (String) map.get("sorts");
            }
            // A jump's filters: the parent group of a 专栏目录 and the user's bought columns (我的课程).
            int parentGroupId = 0;
            if (map.containsKey("parentGroupId")) {
                parentGroupId = Integer.valueOf((String) map.get("parentGroupId"));
            }
            // A String comparison, so a missing key or any value other than "1" gives false.
            boolean isBought = "1".equals(map.get("isBought"));

            // Both callbacks compare pageIndex with 1 to choose between replacing and appending.
            // pageIndex must therefore still hold the requested page when the response arrives.
            FFHttpRequestManager.requestGetColumnsList(getBaseActivity(), "", parentGroupId, false, lecId, isFree, Integer.valueOf(typeId), level, false, sort, isBought, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object response) {
                    //成功回调
                    List<Column> list = (List<Column>) response;


                    // The first page replaces the data. Fewer than pageSize items means there is
                    // nothing more, so load-more is switched off and its footer hidden. Example: 7
                    // results on page 1 stop paging.
                    if (pageIndex == 1) {
                        columnAdapter.setNewData(list);


                        if (list.size() < pageSize) {
                            columnAdapter.setEnableLoadMore(false);
                            columnAdapter.loadMoreEnd(true);
                        }
                        //第 1 页数据加载完成
                    } else {
                        // Later pages are appended and the load-more cycle is finished. A short
                        // page ends paging, and a full one keeps it enabled. Example: page 3 with
                        // 10 items keeps load-more on, and with 4 items it ends paging.
                        columnAdapter.addData(list);
                        columnAdapter.loadMoreComplete();

                        //第2页数据加载完成
                        if (pageIndex > 1 && list.size() < pageSize) {
                            columnAdapter.setEnableLoadMore(false);
                            columnAdapter.loadMoreEnd(true);
                        } else {
                            columnAdapter.setEnableLoadMore(true);
                        }

                    }


                    // Stops the refresh spinner and enables pull-to-refresh again;
                    // onLoadMoreRequested had disabled it so that a refresh cannot start during a
                    // page load.
                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);


                    // Set only after a response, so the empty view appears only when a real result
                    // came back empty.
                    columnAdapter.setEmptyView(emptyView);


                }

                @Override
                public void errorBackup(String msg) {
                    //失败回调
                    if (pageIndex != 1) {
                        // A failed later page marks the footer as failed and steps pageIndex back,
                        // so the next load-more asks for the same page again. Example: page 3
                        // fails, pageIndex returns to 2, and the retry increments it to 3.
                        columnAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        columnAdapter.setEnableLoadMore(true);
                    }

                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);

                    FFTostTools.showBlackToast(msg);

                }
            });
        } else {
            // Same rollback as the error callback, so load-more attempts made while offline do not
            // skip pages.
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if (pageIndex != 1) {
                columnAdapter.loadMoreFail();
                pageIndex--;
            } else {
                columnAdapter.setEnableLoadMore(true);
            }
            srlLesson.setRefreshing(false);
            srlLesson.setEnabled(true);
        }
    }

    private void initLessonAdapterClickListener() {
        // Lessons of product type 3 open the audio player, which gets both the id and the whole
        // Lesson. All other lessons go through FFJumpManager to the live room detail.
        lessonListAdapter.setOnItemClickListener((adapter, view, position) -> {
            final Lesson lesson = (Lesson) adapter.getData().get(position);
            if (lesson.getProductTypeId() == 3) {
                Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
                intent.putExtra("extra_id", lesson.getProductId());
                intent.putExtra("product", lesson);
                startActivity(intent);
            } else {
                FFJumpManager.courseListJumpToLiveRoomDetail(getBaseActivity(), lesson.getProductId());
            }
        });
    }


    /**
     * Mirrors initColumnData for lessons. The same map keys and defaults feed
     * requestGetCoursesList, except that parent group is fixed at 0 and the flag in the isBought
     * position at false.
     */
    private void initLimitLessonData() {
        if (Utility.isInternetAvailable(getBaseActivity())) {
            int lecId = 0;
            boolean isFree = false;
            String typeId = "0";
            String sort = "";
            if (map.containsKey("lectureId")) {
                lecId = (int) map.get("lectureId");
            }
            if (map.containsKey("costType")) {

                if (((String) map.get("costType")).equals("0")) {
                    isFree = true;
                } else {
                    isFree = false;
                }

            }

            if (map.containsKey("typeId")) {
                typeId = (String) map.get("typeId");
                //全部类型按0请求
                if (typeId.equals("1,2")) {
                    typeId = "0";
                }
            }
            int level = -1;
            if (map.containsKey("level")) {
                level = (int) map.get("level");
            }
            if (map.containsKey("sorts")) {

                sort = (String) map.get("sorts");
            }


            FFHttpRequestManager.requestGetCoursesList(getBaseActivity(), "", 0, false, lecId, isFree, Integer.valueOf(typeId), level, false, sort, false, pageIndex, pageSize, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object response) {
                    //成功回调
                    List<Lesson> list = (List<Lesson>) response;


                    if (pageIndex == 1) {
                        // Page 1 replaces the data, and fewer than pageSize items ends load-more,
                        // as in the column loader.
                        lessonListAdapter.setNewData(list);
                        if (list.size() < pageSize) {
                            lessonListAdapter.setEnableLoadMore(false);
                            lessonListAdapter.loadMoreEnd(true);
                        }
                        //第 1 页数据加载完成
                    } else {
                        lessonListAdapter.addData(list);
                        lessonListAdapter.loadMoreComplete();

                        //第2页数据加载完成
                        if (pageIndex > 1 && list.size() < pageSize) {
                            lessonListAdapter.setEnableLoadMore(false);
                            lessonListAdapter.loadMoreEnd(true);
                        } else {
                            lessonListAdapter.setEnableLoadMore(true);
                        }

                    }


                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);


                    // A new empty view is inflated for each successful response and given to the
                    // lesson adapter.
                    lessonListAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rvLessonList.getParent(), false));


                }

                @Override
                public void errorBackup(String msg) {
                    //失败回调
                    if (pageIndex != 1) {
                        // A failed later page marks the footer as failed and steps pageIndex back
                        // for the retry, as in initColumnData.
                        lessonListAdapter.loadMoreFail();
                        pageIndex--;
                    } else {
                        lessonListAdapter.setEnableLoadMore(true);
                    }

                    srlLesson.setRefreshing(false);
                    srlLesson.setEnabled(true);
                    FFTostTools.showBlackToast(msg);

                }
            });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            if (pageIndex != 1) {
                lessonListAdapter.loadMoreFail();
                pageIndex--;
            } else {
                lessonListAdapter.setEnableLoadMore(true);
            }
            srlLesson.setRefreshing(false);
            srlLesson.setEnabled(true);
        }
    }

    @Override
    protected void setViewData() {

    }

    @Override
    protected void setListener() {

    }


    @Override
    public void onRefresh() {

        // Restart at page 1 and disable load-more before reloading, so the footer does not ask for
        // another page while page 1 reloads.
        pageIndex = 1;
        if (isColumnOrLesson) {
            columnAdapter.setEnableLoadMore(false);
            initColumnData();
        } else {
            lessonListAdapter.setEnableLoadMore(false);
            // Lesson mode goes through initLesson, which also sets the item click listener again
            // before loading.
            initLesson();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until the page request ends. The success, error and
        // offline paths of both loaders each enable it again.
        srlLesson.setEnabled(false);
        // Advance first. The loaders read pageIndex to choose append or replace, and step it back
        // on failure.
        pageIndex++;
        if (isColumnOrLesson) {
            initColumnData();
        } else {
            initLesson();
        }

    }

    private void showLecPopupWindow(final List<Lecture> list) {
        // This drop-down shows the mask itself, and the dismiss listener below hides it again.
        mask.setVisibility(View.VISIBLE);

        // The view callback builds a three-column list of lecturers. The list must start with the
        // "全部" row that getLectures prepends, because position 0 clears the filter.
        lecPopWindow = new CustomPopWindow.Builder(getActivity())
                .setView(R.layout.layout_pop_lesson_list)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvList = view.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new GridLayoutManager(FafaApplication.getInstance(), 3));
                    LectureAdapter adapter = new LectureAdapter(FafaApplication.getInstance(), list);
                    rvList.setAdapter(adapter);

                    // Highlight the row whose user id equals the stored lectureId. Without a match
                    // the previous checkPosition is used. Example: rows ["全部", id 7, id 9] with
                    // lectureId 9 highlight position 2.
                    if (map.containsKey("lectureId")) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getUserID() == (int) map.get("lectureId")) {
                                checkPosition = i;
                            }
                        }

                        adapter.setCheckPosition(checkPosition);
                    }

                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        //自己做的记录标记
                        Lecture lecture = (Lecture) adapter1.getData().get(position);
                        checkPosition = position;

                        ftbTeacher.setText(lecture.getNickName());
                        // Position 0 is the "全部" row and removes the lecturer filter. Any other
                        // row stores its user id, which the loaders cast back to int.
                        if (position == 0) {
                            if (map.containsKey("lectureId")) {
                                map.remove("lectureId");
                            }
                        } else {
                            map.put("lectureId", lecture.getUserID());
                        }
                        adapter.setCheckPosition(position);
                        ftbTeacher.setFilterTabSelected(false);

                        lecPopWindow.dismiss();
                        // Reload from page 1 in the current mode, keeping the existing grid
                        // adapter.
                        pageIndex = 1;
                        if (isColumnOrLesson) {
                            initColumnData();
                        } else {
                            initLesson();
                        }
                    });
                })
                .create();
        // Runs on every dismissal, including taps outside the popup, so the tab and the mask are
        // reset even when nothing was chosen.
        lecPopWindow.setOnDismissListener(() -> {
            ftbTeacher.setFilterTabSelected(false);
            mask.setVisibility(View.GONE);
        });
        lecPopWindow.showAsDropDown(ftbTeacher);
    }

    /**
     * Unlike the teacher drop-down, this one does not show the mask. The tab click or the app bar
     * callback shows it before calling getLessonLevels.
     */
    private void showLevelPopWindow(final List<ProductLevels> list) {
        levelPopWindow = new CustomPopWindow.Builder(getActivity())
                .setOutsideTouchable(true)
                .setView(R.layout.layout_pop_lesson_list)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvList = view.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new GridLayoutManager(FafaApplication.getInstance(), 3));
                    LessonLevelAdapter adapter = new LessonLevelAdapter(list);
                    rvList.setAdapter(adapter);

                    // Re-highlight only while a level filter is active.
                    if (map.containsKey("level")) {
                        adapter.setCheckPosition(checkLevelPositon);
                    }

                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        //自己做的记录标记。
                        ProductLevels productLevels = (ProductLevels) adapter1.getData().get(position);

                        String name = productLevels.getName();

                        // A row named "全部" clears the level. Any other named row stores its id
                        // parsed as an Integer, so level ids must be decimal strings. A row with
                        // an empty name changes no filter but still updates the label.
                        if (!TextUtils.isEmpty(name)) {
                            if (name.equals("全部")) {
                                if (map.containsKey("level")) {
                                    map.remove("level");
                                }
                            } else {
                                map.put("level", Integer.valueOf(productLevels.getId()));
                            }
                        }
                        ftbLevel.setText(productLevels.getName());
                        checkLevelPositon = position;

                        adapter.setCheckPosition(position);
                        ftbLevel.setFilterTabSelected(false);

                        levelPopWindow.dismiss();
                        pageIndex = 1;
                        // Level changes go through initCurrentData, which replaces the grid's
                        // adapter for the current mode before loading page 1.
                        initCurrentData();

                    });
                })
                .create();
        levelPopWindow.setOnDismissListener(() -> {
            ftbLevel.setFilterTabSelected(false);
            mask.setVisibility(View.GONE);
        });
        levelPopWindow.showAsDropDown(ftbLevel);
    }

    /**
     * 获取专栏/非专栏数据
     */
    private void showIsColumnPopWindow() {
        // The two fixed rows carry only names, and the click handler switches on those names to
        // choose the mode.
        ProductLevels productLevels = new ProductLevels();
        productLevels.setName("专栏");

        ProductLevels productLevels1 = new ProductLevels();
        productLevels1.setName("非专栏");
        List<ProductLevels> list = new ArrayList<>();
        list.add(productLevels);
        list.add(productLevels1);

        IsColumnWindow = new CustomPopWindow.Builder(getActivity())
                .setOutsideTouchable(true)
                .setView(R.layout.layout_pop_lesson_list)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvList = view.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new GridLayoutManager(FafaApplication.getInstance(), 3));

                    LessonLevelAdapter adapter = new LessonLevelAdapter(list);
                    rvList.setAdapter(adapter);

                    // Highlights the row that matches the current mode: 0 for columns, 1 for
                    // lessons.
                    if (isColumnOrLesson) {
                        adapter.setCheckPosition(0);
                    } else {
                        adapter.setCheckPosition(1);
                    }

                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        //自己做的记录标记
                        ProductLevels levels = (ProductLevels) adapter1.getData().get(position);
                        ftbColumn.setText(levels.getName());
                        String name = levels.getName();
                        switch (name) {
                            case "专栏":
                                setColumnOrLesson(true);
                                break;
                            case "非专栏":
                                setColumnOrLesson(false);
                                break;
                        }

                        adapter.setCheckPosition(position);
                        ftbColumn.setFilterTabSelected(false);

                        IsColumnWindow.dismiss();
                        pageIndex = 1;
                        // A mode change needs the full initCurrentData path, because the grid
                        // needs the other adapter type and its click handling. The filters already
                        // in map carry over to the new mode.
                        initCurrentData();
                    });

                })
                .create();
        IsColumnWindow.setOnDismissListener(() -> {
            ftbColumn.setFilterTabSelected(false);
            mask.setVisibility(View.GONE);
        });
        IsColumnWindow.showAsDropDown(ftbColumn);
    }

    /**
     * 获取综合排序
     */
    private void showTypePopWindow() {
        // Row ids are the typeId values stored in map. The display order 全部, 视频, 直播 differs from
        // the id order, so id "1" sits at position 2 and id "2" at position 1.
        ProductLevels productLevels = new ProductLevels();
        productLevels.setName("全部");
        productLevels.setId("1,2");

        ProductLevels productLevels1 = new ProductLevels();
        productLevels1.setName("视频");
        productLevels1.setId("2");

        ProductLevels productLevels2 = new ProductLevels();
        productLevels2.setName("直播");
        productLevels2.setId("1");


        List<ProductLevels> list = new ArrayList<>();
        list.add(productLevels);
        list.add(productLevels1);
        list.add(productLevels2);

        typeWindow = new CustomPopWindow.Builder(getActivity())
                .setOutsideTouchable(true)
                .setView(R.layout.layout_pop_lesson_list)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvList = view.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new GridLayoutManager(FafaApplication.getInstance(), 3));

                    LessonLevelAdapter adapter = new LessonLevelAdapter(list);
                    rvList.setAdapter(adapter);

                    // Maps the stored typeId back to its row for the highlight. Any other stored
                    // value sets no highlight.
                    if (map.containsKey("typeId")) {
                        String typeId = (String) map.get("typeId");
                        if (!TextUtils.isEmpty(typeId)) {
                            switch (typeId) {
                                case "1,2":
                                    adapter.setCheckPosition(0);
                                    break;

                                case "1":
                                    adapter.setCheckPosition(2);
                                    break;

                                case "2":
                                    adapter.setCheckPosition(1);
                                    break;
                            }
                        }
                    }

                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        //自己做的记录标记
                        ProductLevels levels = (ProductLevels) adapter1.getData().get(position);
                        ftbSort.setText(levels.getName());

                        String id = levels.getId();
                        // Stores the raw id, including "1,2" for 全部, which the loaders convert to
                        // 0 before parsing.
                        map.put("typeId", id);

                        adapter.setCheckPosition(position);
                        ftbSort.setFilterTabSelected(false);

                        typeWindow.dismiss();
                        pageIndex = 1;
                        if (isColumnOrLesson) {
                            initColumnData();
                        } else {
                            initLesson();
                        }

                    });
                })
                .create();
        typeWindow.setOnDismissListener(() -> {
            ftbSort.setFilterTabSelected(false);
            mask.setVisibility(View.GONE);
        });
        typeWindow.showAsDropDown(ftbSort);
    }

    /**
     * 获取收费类型数据
     */
    private void showPricePopWindow() {
        // The ids become costType: "-1" for 全部, "0" for 免费 and "1" for 付费. The loaders only test
        // for "0".
        ProductLevels productLevels = new ProductLevels();
        productLevels.setName("全部");
        productLevels.setId("-1");

        ProductLevels productLevels1 = new ProductLevels();
        productLevels1.setName("免费");
        productLevels1.setId("0");

        ProductLevels productLevels2 = new ProductLevels();
        productLevels2.setName("付费");
        productLevels2.setId("1");


        List<ProductLevels> list = new ArrayList<>();
        list.add(productLevels);
        list.add(productLevels1);
        list.add(productLevels2);

        priceWindow = new CustomPopWindow.Builder(getActivity())
                .setOutsideTouchable(true)
                .setView(R.layout.layout_pop_lesson_list)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvList = view.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new GridLayoutManager(FafaApplication.getInstance(), 3));

                    LessonLevelAdapter adapter = new LessonLevelAdapter(list);
                    rvList.setAdapter(adapter);

                    if (map.containsKey("costType")) {
                        String costType = (String) map.get("costType");
                        if (!TextUtils.isEmpty(costType)) {
                            switch (costType) {
                                case "-1":
                                    adapter.setCheckPosition(0);
                                    break;

                                case "0":
                                    adapter.setCheckPosition(1);
                                    break;

                                case "1":
                                    adapter.setCheckPosition(2);
                                    break;
                            }
                        }
                    }


                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        //自己做的记录标记
                        ProductLevels levels = (ProductLevels) adapter1.getData().get(position);
                        ftbPrice.setText(levels.getName());

                        String id = levels.getId();
                        // Stored as a String, since both loaders cast costType to String.
                        map.put("costType", id);

                        adapter.setCheckPosition(position);
                        ftbPrice.setFilterTabSelected(false);

                        priceWindow.dismiss();
                        pageIndex = 1;
                        if (isColumnOrLesson) {
                            initColumnData();
                        } else {
                            initLesson();
                        }

                    });
                })
                .create();
        priceWindow.setOnDismissListener(() -> {
            ftbPrice.setFilterTabSelected(false);
            mask.setVisibility(View.GONE);
        });
        priceWindow.showAsDropDown(ftbPrice);
    }

    /**
     * 主题/非主题数据
     */
    private void showOtherPopWindow() {
        // The ids are stored under isTopicCourse: "-1" for 全部, "1" for 主题 and "0" for 非主题. The
        // reopen switch below maps them back to positions 0, 1 and 2.
        ProductLevels productLevels = new ProductLevels();
        productLevels.setName("全部");
        productLevels.setId("-1");

        ProductLevels productLevels1 = new ProductLevels();
        productLevels1.setName("主题");
        productLevels1.setId("1");

        ProductLevels productLevels2 = new ProductLevels();
        productLevels2.setName("非主题");
        productLevels2.setId("0");


        List<ProductLevels> list = new ArrayList<>();
        list.add(productLevels);
        list.add(productLevels1);
        list.add(productLevels2);

        otherWindow = new CustomPopWindow.Builder(getActivity())
                .setOutsideTouchable(true)
                .setView(R.layout.layout_pop_lesson_list)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvList = view.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new GridLayoutManager(FafaApplication.getInstance(), 3));

                    LessonLevelAdapter adapter = new LessonLevelAdapter(list);
                    rvList.setAdapter(adapter);

                    if (map.containsKey("isTopicCourse")) {
                        String costType = (String) map.get("isTopicCourse");
                        if (!TextUtils.isEmpty(costType)) {
                            switch (costType) {
                                case "-1":
                                    adapter.setCheckPosition(0);
                                    break;

                                case "1":
                                    adapter.setCheckPosition(1);
                                    break;

                                case "0":
                                    adapter.setCheckPosition(2);
                                    break;
                            }
                        }
                    }


                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        //自己做的记录标记
                        ProductLevels levels = (ProductLevels) adapter1.getData().get(position);
                        ftbOther.setText(levels.getName());

                        String id = levels.getId();
                        // After storing the id, the drop-down reloads page 1 in the current mode,
                        // like the teacher, type and price drop-downs.
                        map.put("isTopicCourse", id);

                        adapter.setCheckPosition(position);
                        ftbOther.setFilterTabSelected(false);

                        otherWindow.dismiss();
                        pageIndex = 1;
                        if (isColumnOrLesson) {
                            initColumnData();
                        } else {
                            initLesson();
                        }

                    });
                })
                .create();
        otherWindow.setOnDismissListener(() -> {
            ftbOther.setFilterTabSelected(false);
            mask.setVisibility(View.GONE);
        });
        otherWindow.showAsDropDown(ftbOther);
    }


    /**
     * 获取讲师列表
     */
    private void getLectures() {
        // Lecturers are cached under the key "Lecture". A non-empty cached string is parsed and
        // shown without a request.
        ACache mACache = ACache.get(FafaApplication.getInstance());
        String teacherJson = mACache.getAsString("Lecture");

        if (!TextUtils.isEmpty(teacherJson)) {
            // When getLectures filled the cache, the JSON was written after "全部" was prepended, so
            // the parsed list already starts with that row.
            List<Lecture> lectures = FastJsonPaser.parseList(teacherJson, Lecture.class);

            showLecPopupWindow(lectures);
        } else {
            FFHttpRequestManager.requestGetTeacherList(getBaseActivity(), "", false, false, 1, 100, new FFHttpRequestManager.BackUpCallBack() {
                @Override
                public void successfulBackup(Object response) {
                    //成功回调
                    List<Lecture> list = (List<Lecture>) response;

                    // Prepend the clear-filter row before caching, so a list cached here already
                    // has "全部" at position 0 when it is read back.
                    if (list != null) {
                        Lecture lecture1 = new Lecture();
                        lecture1.setNickName("全部");
                        list.add(0, lecture1);
                    }
                    //缓存一天
                    mACache.put("Lecture", FastJsonPaser.objectToString(list), 86400);

                    showLecPopupWindow(list);
                }

                @Override
                public void errorBackup(String msg) {
                    FFTostTools.showBlackToast(msg);
                }
            });
        }


    }

    private void getLessonLevels() {
        // Levels are fetched each time the drop-down opens; nothing is cached.
        FFHttpRequestManager.requestGetProductLevels(getBaseActivity(), new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object response) {
                //成功回调
                List<FFProductLevelModel> levelModels = (List<FFProductLevelModel>) response;

                List<ProductLevels> list = new ArrayList<>();
                // Copies the id and name of each model into the ProductLevels rows that
                // LessonLevelAdapter displays.
                for (int i = 0; i < levelModels.size(); i++) {
                    FFProductLevelModel model = levelModels.get(i);

                    ProductLevels levels = new ProductLevels();
                    levels.setId(model.getProductLevelId());
                    levels.setName(model.getProductLevelName());
                    list.add(levels);
                }

                // "全部" is added only when the server returned levels, so an empty response opens
                // an empty drop-down.
                if (list.size() > 0) {
                    ProductLevels productLevelModel = new ProductLevels();
                    productLevelModel.setName("全部");
                    list.add(0, productLevelModel);
                }
                showLevelPopWindow(list);
            }

            @Override
            public void errorBackup(String msg) {
                //失败回调
                FFTostTools.showBlackToast(msg);
            }

        });
    }


    @Override
    protected void initView() {


        // Sets the container height to the status bar height plus 44dp in pixels. Example: a 72 px
        // status bar at density 3 gives 72 + 132 = 204 px.
        View view = mLayoutView.findViewById(R.id.ll_layout);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int actionHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        int height = statusHeight + actionHeight;
        // The copy constructor keeps the existing width, weight and margins, so only the height
        // changes. The cast requires the view's params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) view.getLayoutParams());
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

        tvTitleText.setText(getActivity().getResources().getString(R.string.lesson));

        // Hidden but still taking up space. initData makes it visible for jump launches.
        ibBack.setVisibility(View.INVISIBLE);

        // Creates mineLessonListAdapter, which initMineLessonView needs when the user is logged
        // out.
        initMineLessonAdapter();

        // Runs the deferred tab action. onClick collapses an expanded bar and records popupType.
        // When the COLLAPSED state arrives, this listener toggles the matching tab and opens its
        // drop-down if the tab became selected.
        ablayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    isAblayoutExpanded = true;
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    isAblayoutExpanded = false;
                    if (popupType != 0) {
                        mask.setVisibility(View.VISIBLE);
                        // The cases follow the numbering set in onClick: 1 teacher, 2 column mode,
                        // 3 type, 4 price, 5 level, 6 topic.
                        switch (popupType) {
                            case 1: //查看老师
                                ftbTeacher.setFilterTabSelected(!ftbTeacher.isSelected());
                                if (ftbTeacher.isSelected()) {
                                    getLectures();
                                }
                                break;
                            case 2: //查看专栏
                                ftbColumn.setFilterTabSelected(!ftbColumn.isSelected());
                                if (ftbColumn.isSelected()) {
                                    showIsColumnPopWindow();
                                }

                                break;
                            case 3: //查看类型
                                ftbSort.setFilterTabSelected(!ftbSort.isSelected());
                                if (ftbSort.isSelected()) {
                                    showTypePopWindow();
                                }
                                break;
                            case 4: //查看价格
                                ftbPrice.setFilterTabSelected(!ftbPrice.isSelected());
                                if (ftbPrice.isSelected()) {
                                    showPricePopWindow();
                                }
                                break;
                            case 5: //查看等级
                                ftbLevel.setFilterTabSelected(!ftbLevel.isSelected());
                                if (ftbLevel.isSelected()) {
                                    getLessonLevels();
                                }
                                break;
                            case 6: //查看其它
                                ftbOther.setFilterTabSelected(!ftbOther.isSelected());
                                if (ftbOther.isSelected()) {
                                    showOtherPopWindow();
                                }
                                break;
                            default:
                                break;

                        }
                    }
                    //重置标识
                    popupType = 0;
                }
            }
        });
    }


    /**
     * 我的课程adpater
     */
    private void initMineLessonAdapter() {
        // Two-column vertical grid for the "我的课程" block.
        GridLayoutManager manager = new GridLayoutManager(FafaApplication.getInstance(), 2);
        //垂直布局 0横向 1垂直
        manager.setOrientation(GridLayoutManager.VERTICAL);

        rvMineLesson.setLayoutManager(manager);
        // 解决数据加载不完的问题
        rvMineLesson.setHasFixedSize(true);
        // Nested scrolling is off, so this grid moves with the enclosing layout instead of
        // scrolling on its own.
        rvMineLesson.setNestedScrollingEnabled(false);

        // The adapter starts on mineColumn. initMineLesson later replaces that field with the
        // response list and passes it in through setNewData.
        mineLessonListAdapter = new MineLessonListAdapter(mineColumn);
        rvMineLesson.setAdapter(mineLessonListAdapter);
        mineLessonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Column column = new Column();
                List<Column> columns = adapter.getData();
                column = columns.get(position);
                // The synthetic "本周课程" entry is matched by name and opens the weekly page only
                // when Utility.isLogin returns true.
                if (column.getProductGroupName().equals("本周课程")) {
                    if (Utility.isLogin(getActivity())) {
                        Intent intent = new Intent(getActivity(), FFWeekColumnActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else if (column.isCampGroup()) {
                    // Real columns are routed like the main grid's items, except that this handler
                    // has no case for audio lists.
                    Intent intent = new Intent(getActivity(), FFCampHomeActivityTwo.class);
                    intent.putExtra("extra_restrictions", column);
                    getActivity().startActivity(intent);
                } else if (column.isHasChild()) {
                    Intent intent = new Intent(getActivity(), ParentProductGroupsListActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductGroupsActivity.class);
                    intent.putExtra("extra_id", column.getProductGroupId());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * One handler for the six tabs. Each case records its popupType, then either collapses an
     * expanded app bar and leaves the drop-down to the offset listener, or, when the bar is
     * already collapsed, toggles the tab and opens its drop-down when it becomes selected.
     */
    @OnClick({R.id.ftb_teacher, R.id.ftb_sort, R.id.ftb_price, R.id.ftb_column, R.id.ftb_other, R.id.ftb_level})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftb_teacher:
                //查看讲师信息
                popupType = 1;
                if (isAblayoutExpanded) {
                    ablayout.setExpanded(false);
                } else {
                    // The check below reads v.isSelected() again after setFilterTabSelected.
                    // FilterTab must update the view's selected state, or the drop-down will not
                    // open.
                    if (v instanceof FilterTab) {
                        FilterTab filterTab = (FilterTab) v;
                        filterTab.setFilterTabSelected(!v.isSelected());
                    }
                    if (v.isSelected()) {
                        mask.setVisibility(View.VISIBLE);
                        getLectures();
                    }
                }
                break;

            case R.id.ftb_column:
                //查看专栏
                popupType = 2;
                if (isAblayoutExpanded) {
                    ablayout.setExpanded(false);
                } else {
                    if (v instanceof FilterTab) {
                        FilterTab filterTab = (FilterTab) v;
                        filterTab.setFilterTabSelected(!v.isSelected());
                    }
                    if (v.isSelected()) {
                        mask.setVisibility(View.VISIBLE);
                        showIsColumnPopWindow();
                    }
                }
                break;

            case R.id.ftb_sort:
                popupType = 3;
                if (isAblayoutExpanded) {
                    ablayout.setExpanded(false);
                } else {
                    if (v instanceof FilterTab) {
                        FilterTab filterTab = (FilterTab) v;
                        filterTab.setFilterTabSelected(!v.isSelected());
                    }
                    if (v.isSelected()) {
                        mask.setVisibility(View.VISIBLE);
                        showTypePopWindow();
                    }
                }

                break;

            case R.id.ftb_price:
                popupType = 4;
                if (isAblayoutExpanded) {
                    ablayout.setExpanded(false);
                } else {
                    if (v instanceof FilterTab) {
                        FilterTab filterTab = (FilterTab) v;
                        filterTab.setFilterTabSelected(!v.isSelected());
                    }
                    if (v.isSelected()) {
                        mask.setVisibility(View.VISIBLE);
                        showPricePopWindow();
                    }
                }

                break;

            case R.id.ftb_level:
                popupType = 5;
                if (isAblayoutExpanded) {
                    ablayout.setExpanded(false);
                } else {
                    if (v instanceof FilterTab) {
                        FilterTab filterTab = (FilterTab) v;
                        filterTab.setFilterTabSelected(!v.isSelected());
                    }
                    if (v.isSelected()) {
                        mask.setVisibility(View.VISIBLE);
                        getLessonLevels();
                    }
                }

                break;

            case R.id.ftb_other:
                popupType = 6;
                if (isAblayoutExpanded) {
                    ablayout.setExpanded(false);
                } else {
                    if (v instanceof FilterTab) {
                        FilterTab filterTab = (FilterTab) v;
                        filterTab.setFilterTabSelected(!v.isSelected());
                    }
                    if (v.isSelected()) {
                        mask.setVisibility(View.VISIBLE);
                        showOtherPopWindow();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks login and reloads the "我的课程" block on each resume. It does nothing for jump
        // launches, because isShowMineLesson is false there.
        initMineLessonView();
    }
}
