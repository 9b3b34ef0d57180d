/*
 * Shows one stock or market index: a quote header, an intraday price and volume chart, day, week
 * and month candlestick charts with a volume chart, four lists of related questions, discussions,
 * articles and goods, and a toggle that adds or removes the stock from a local optional-stock
 * table. onCreate runs its init steps in a fixed order (views, instances, chart styling, first
 * requests, default view state, listeners) and then starts a runnable that refetches the quote and
 * minute data every 30 seconds until onDestroy. Each network reply arrives in a Handler, is split
 * or parsed into a Stock, a DataParse or a list, and is then written into the views. K-line
 * replies only fill mDataKLine; loadKLineData turns them into cached GroupChartData when a period
 * tab is chosen. Shared state includes isRefresh, which forces the next K-line load to rebuild its
 * cache, isIndex, which picks the index or single-stock data block, and isOptional with
 * stockDetailName, which drive the optional toggle.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.limc.androidcharts.common.IDataCursor;
import cn.limc.androidcharts.entity.DateValueEntity;
import cn.limc.androidcharts.entity.LineEntity;
import cn.limc.androidcharts.event.IDisplayCursorListener;
import cn.limc.androidcharts.event.ITouchable;
import cn.limc.androidcharts.event.ITouchedIndexListener;
import cn.limc.androidcharts.event.ITouchedValueListener;
import cn.limc.androidcharts.view.BOLLMASlipCandleStickChart;
import cn.limc.androidcharts.view.MACDChart;
import cn.limc.androidcharts.view.MAColoredSlipStickChart;
import cn.limc.androidcharts.view.SlipLineChart;
import cn.limc.androidcharts.view.SlipShaleAreaChart;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.define.Event;
import tech.garrador.fafa.activity.define.MessageTweetEvent;
import tech.garrador.fafa.adapter.ArticlesAdapter;
import tech.garrador.fafa.adapter.QasFragmentListAdapter;
import tech.garrador.fafa.adapter.StoreAdapter;
import tech.garrador.fafa.adapter.TweetsFragmentListAdapter;
import tech.garrador.fafa.base.BaseActivity;
import tech.garrador.fafa.bean.DataParse;
import tech.garrador.fafa.bean.GroupChartData;
import tech.garrador.fafa.bean.OHLCVData;
import tech.garrador.fafa.dao.StockDao;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Payments;
import tech.garrador.fafa.entity.QuestionAnswer;
import tech.garrador.fafa.entity.Stock;
import tech.garrador.fafa.entity.Stocks;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.network.HttpAccessorVersionTwo;
import tech.garrador.fafa.util.PreferencesUtils;
import tech.garrador.fafa.util.TAComputeUtils;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.VolFormatter;
import tech.garrador.fafa.view.EnumType;
import tech.garrador.fafa.view.charts.TimeBarChart;
import tech.garrador.fafa.view.charts.TimeBottomMarkerView;
import tech.garrador.fafa.view.charts.TimeLeftMarkerView;
import tech.garrador.fafa.view.charts.TimeLineChart;
import tech.garrador.fafa.view.charts.TimeRightMarkerView;
import tech.garrador.fafa.view.charts.TimeXAxis;
import tech.garrador.fafa.view.charts.TimeYAxis;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

/**
 * All state lives in instance fields except displayNumber and isUnfolded, which are static and
 * therefore shared by every instance of this activity in the same process.
 */
public class StockDetailActivity extends BaseActivity {

    /**
     * Header container whose background colour setViewStockData sets from the sign of the change
     * percent on every quote reply.
     */
    private LinearLayout linStockTop;
    private TextView tvStockName;
    private TextView tvStockCode;
    private TextView tvStockStatus;
    private TextView tvStockTime;
    private TextView tvStockTrade;//当前价格
    private TextView tvStockChangePrice;//涨跌额
    private TextView tvStockChangePersent;//涨跌幅
    private TextView tvStockTodayOpen;//今开
    private TextView tvStockVolume;//成交量
    private TextView tvStockYesterdayClose;//昨收
    private TextView tvStockTurnoverratio;//换手
    private TextView tvStockIndexAmplitude;//个股显示换手，大盘显示振幅

    private LinearLayout linUnfolded;//收起展开
    private TextView tvUnfolded;

    /**
     * Outer container that the fold toggle in setListener hides with GONE and shows again with
     * VISIBLE; the stock and index blocks below sit inside it.
     */
    private LinearLayout linBottomAllData;
    //最高，最低，涨停，跌停，振幅，总手，总金额，市值，流通
    private LinearLayout linBottomData;
    private TextView tvStockHigh;//最高
    private TextView tvStockLow;//最低
    private TextView tvStockStopUp;//涨停
    private TextView tvStockStopDown;//跌停
    private TextView tvStockAmplitude;//振幅
    private TextView tvStockAmount;//总金额
    private TextView tvStockMarketValue;//市值
    private TextView tvStockCapitalization;//流通
    /**
     * Second stock-only block; setMiddleDataView shows it together with linBottomData and hides
     * both when the code belongs to one of the three index codes.
     */
    private LinearLayout linBottomData1;
    private TextView tvStockBookValue;//净值
    //最高，最低，振幅，总金额，总手，均手，净额
    private LinearLayout linBottomData2;
    /**
     * Views of the index block; setViewStockData writes to them only when isIndex is true, and to
     * the stock views otherwise.
     */
    private TextView tvStockHigh2;//最高
    private TextView tvStockLow2;//最低
    private TextView tvStockAmount2;//总金额
    private TextView tvStockBookValue2;//净值

    /**
     * Rebuilt by setData on every minute reply; the bar chart holds one bar per minute from
     * DataParse cjnum.
     */
    BarDataSet barDataSet;
    /**
     * d1 carries cjprice and d2 avprice per minute; both are replaced on each minute reply, and
     * only d1 has highlighting and filling turned on.
     */
    private LineDataSet d1, d2;
    /**
     * Built once in initData by setXLabels and handed again to both x axes on every setData call,
     * so the tick positions never change while the screen lives.
     */
    SparseArray<String> stringSparseArray;
    private RadioGroup radioGroupMiddle;
    TimeLineChart lineChart;
    TimeBarChart barChart;
    TimeXAxis xAxisLine, xAxisBar;
    TimeYAxis axisLeftLine, axisLeftBar, axisRightLine, axisRightBar;
    /**
     * Set to TICKCHART or KLINECHART by the tab handlers in setListener and by setViewData;
     * initView first sets it to ALL.
     */
    EnumType.DisplayType mDisplayType;
    /**
     * Always THEME_DAY after initView, which also writes its ordinal to preferences under
     * THEME_MODE.
     */
    EnumType.ThemeModeType mThemeMode;
    RelativeLayout mRelBackground;

    /**
     * Number of sticks the candle and VOL charts show from index 0; loadKLineData resets both
     * charts to it on every period switch. The cursor listener's parameter of the same name
     * shadows this field inside onCursorChanged.
     */
    private static int displayNumber = 60;

    /**
     * The pull-to-refresh list fields are declared here; the listeners and requests in this class
     * work on the plain ListView fields instead.
     */
    private PullToRefreshListView mPullRefreshListView = null;
    private PullToRefreshListView mPullRefreshListView1 = null;
    private PullToRefreshListView mPullRefreshListView2 = null;

    private Gson gson;
    private HttpAccessor httpAccessor;
    private HttpAccessorVersionTwo httpAccessorVersionTwo;
    /**
     * Set true by each 30 second refresh; the next loadKLineData call then rebuilds the
     * GroupChartData of whichever period it loads and sets the flag back to false, so one refresh
     * forces exactly one rebuild.
     */
    boolean isRefresh;
    /**
     * Written by setMiddleDataView before any quote is shown and read by setViewStockData to
     * choose between the index block and the stock block.
     */
    private boolean isIndex = false;//是否是大盘

    Button mBtnHorizontal;

    Integer sum = 0;

    /**
     * Because it is static, the fold state outlives a single activity; a new instance's first tap
     * on linUnfolded acts on whatever value the previous instance left.
     */
    private static boolean isUnfolded = true;



    //个股股票的数据和大盘的数据结构不同，要区分展现（最高，最低，涨停，跌停，振幅，总手，总金额，市值，流通,净值--------用于个股）
//（最高，最低，总金额，总手，净额用于大盘）

    //--------自选--------

    private LinearLayout linOptional;
    private TextView tvAddOptional;
    private ImageView imgAddOPtional;

    /**
     * Shared Gson target type; each reply handler assigns the matching TypeToken type right before
     * its fromJson call, so handlers never rely on a value another handler set.
     */
    private Type listType;

    /**
     * xUtils database handle opened with StockDao's configuration; it holds the Stocks table that
     * backs the optional list.
     */
    DbManager db;
    DbManager.DaoConfig daoConfig;
    /**
     * Rows of the Stocks table whose STOCKCODE equals stockDetailCode, read once in initInstance
     * to decide the starting value of isOptional.
     */
    ArrayList<Stocks> arrayListOptional;
    ArrayList<Stocks> arrayListOptionalAll;
    //---------问答---------
    private LinearLayout linQuestion;

    //---------论坛---------

    private ListView listView;
    private ListView listView1;
    private ListView listView2;
    private ListView listView3;
    /**
     * Each adapter is constructed over one of the four list fields below; the reply handlers clear
     * and refill those same list objects and then notify the adapter.
     */
    public QasFragmentListAdapter adapter;
    public TweetsFragmentListAdapter adapter1;
    public ArticlesAdapter adapter2;
    public StoreAdapter adapter3;
    private ArrayList<QuestionAnswer> arrayList;
    private ArrayList<Tweet> arrayList1;
    private ArrayList<Article> arrayList2;
    private ArrayList<Store> arrayList3;

    private RadioGroup radioGroup;

    //---------k线----------
    SlipShaleAreaChart mTickChart;
    LinearLayout mLinTickChart, mLinChartsContainer, mLinBottomChartContainer;
    TextView mTvTick, mTvDay, mTvWeek, mTvMonth;
    BOLLMASlipCandleStickChart mBollmaslipcandlestickchart;
    MAColoredSlipStickChart mVOLchart;
    MACDChart mMacdChart;

    TextView mTvFloatCandleStick, mTvVOLFloat, mTvMACDFloat, mTvKDJFloat, mTvRSIFloat, mTvWRFloat, mTvCCIFloat, mTvBOLLFloat;

    EnumType.ChartDataType mDisplayDataType;
    /**
     * Data of the period now on screen; the touch-index listener looks up OHLC values in it by the
     * touched index, so it must be set before the candle chart can be touched.
     */
    GroupChartData mCurrentData;
    /**
     * Per-period caches filled lazily by loadKLineData; a cached period is reused on later tab
     * taps until isRefresh forces a rebuild.
     */
    GroupChartData mDayData, mWeekData, mMonthData;
    /**
     * Chooses which indicator chart the cursor listener redraws after a scroll; setViewData sets
     * it to VOL and no shown code changes it afterwards.
     */
    EnumType.ChartViewType mDisplayChart;
    /**
     * Replaced by a new DataParse on every minute reply in getLineData and then passed to setData.
     */
    private DataParse mData;//分时
    /**
     * Pads to two digits, used by initData to build the minute keys, e.g. 5 becomes "05".
     */
    DecimalFormat df;
    LineEntity<DateValueEntity> line;
    List<DateValueEntity> arrMinsLineDatas;
    List<LineEntity<DateValueEntity>> lines;
    //K线数据
    private DataParse mDataKLine;
    ITouchedIndexListener mITouchedIndexListener;
    ITouchedValueListener mITouchedValueListener;
    SlipLineChart mWRchart, mCCIchart, mBOLLchart, mKDJchart, mRSIchart;

    //--------个股信息--------

    private String stockDetailName = "上证指数";//名称
    private String stockDetailCode = "000001";//代码
    /**
     * Market-prefixed form of the code used in every quote and chart URL; initInstance replaces
     * this default with a value taken or derived from the passed Stock.
     */
    private String stockDetailSymbol = "sh000001";//代码
    private Stock stock;
    private Activity activity;
    //行情链接
    String stockDetailUrl = "http://qt.gtimg.cn/q=";
    //分时线
    String stockMinutesUrl = "http://web.ifzq.gtimg.cn/appstock/app/minute/query?_var=min_data_";
    //日K线
    String stockDayKLineUrl = "http://web.ifzq.gtimg.cn/appstock/app/fqkline/get?_var=kline_dayqfq&param=";
    //周k
    String stockWeekKLineUrl = "http://web.ifzq.gtimg.cn/appstock/app/fqkline/get?_var=kline_weekqfq&param=";
    //月k
    String stockMonthKLineUrl = "http://web.ifzq.gtimg.cn/appstock/app/fqkline/get?_var=kline_monthqfq&param=";
    /**
     * Created while the activity is constructed on the main thread, so the refresh runnable it
     * schedules runs on the main thread too.
     */
    private Handler mRefreshHandler = new Handler();//刷新
    private Runnable mRefreshRunnable;//刷新分时数据
    /**
     * Drives setOptionalButtonView and chooses between delete and insert in the optional click
     * handler, which flips it after a successful database call.
     */
    private boolean isOptional;//是否是自选
    /**
     * Built in initInstance: keyword feeds the question and discussion search, titleKeyword the
     * article and goods search.
     */
    private String keyword, titleKeyword;
    /**
     * The init steps run in dependency order: initView first because every later step touches
     * views, initInstance before initData because it builds the symbol, df, line and lists that
     * initData uses, and initChart before any minute reply because setData reads the axis fields
     * it assigns. The refresh runnable is posted last with a 10 ms delay, so its first run comes
     * after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail);
        // Registration lets onUserEvent receive MessageTweetEvent posts; onDestroy unregisters
        // this instance.
        EventBus.getDefault().register(this);
        initView();
        initInstance();//初始化数据实例
        initChart();
        initData();//初始化数据
        setViewData();//设置页面数据
        setListener();//设置事件监听
        mRefreshHandler.postDelayed(mRefreshRunnable, 10);//立即更新
    }

    /**
     * Looks up every view this activity uses by id; the lookups only resolve after setContentView
     * in onCreate, so this must run after it.
     */
    protected void initView() {//初始化控件
        linStockTop = findViewById(R.id.lin_stock_top);
        tvStockName = findViewById(R.id.tv_stock_name);
        tvStockCode = findViewById(R.id.tv_stock_code);
        tvStockStatus = findViewById(R.id.tv_stock_status);
        tvStockTime = findViewById(R.id.tv_stock_time);
        tvStockTrade = findViewById(R.id.tv_stock_trade);
        tvStockChangePrice = findViewById(R.id.tv_stock_change_price);
        tvStockChangePersent = findViewById(R.id.tv_stock_change_persent);
        tvStockTodayOpen = findViewById(R.id.tv_stock_today_open);
        tvStockVolume = findViewById(R.id.tv_stock_volume);
        tvStockYesterdayClose = findViewById(R.id.tv_stock_yesterday_close);
        tvStockTurnoverratio = findViewById(R.id.tv_stock_turnoverratio);
        tvStockIndexAmplitude = findViewById(R.id.tv_stock_index_amplitude);

        linUnfolded = findViewById(R.id.lin_unfolded);
        tvUnfolded = findViewById(R.id.tv_unfolded);

        linBottomAllData = findViewById(R.id.lin_bottom_all_data);

        linBottomData = findViewById(R.id.lin_bottom_data);
        linBottomData1 = findViewById(R.id.lin_bottom_data1);
        linBottomData2 = findViewById(R.id.lin_bottom_data2);

        tvStockHigh = findViewById(R.id.tv_stock_high);
        tvStockLow = findViewById(R.id.tv_stock_low);
        tvStockStopUp = findViewById(R.id.tv_stock_stop_up);
        tvStockStopDown = findViewById(R.id.tv_stock_stop_down);
        tvStockAmplitude = findViewById(R.id.tv_stock_amplitude);
        tvStockAmount = findViewById(R.id.tv_stock_amount);
        tvStockMarketValue = findViewById(R.id.tv_stock_market_value);
        tvStockCapitalization = findViewById(R.id.tv_stock_capitalization);
        tvStockBookValue = findViewById(R.id.tv_stock_book_value);

        tvStockHigh2 = findViewById(R.id.tv_stock_high2);
        tvStockLow2 = findViewById(R.id.tv_stock_low2);
        tvStockAmount2 = findViewById(R.id.tv_stock_amount2);
        tvStockBookValue2 = findViewById(R.id.tv_stock_book_value2);

        radioGroupMiddle = findViewById(R.id.radiogroup_middle);
        lineChart = findViewById(R.id.mLineChart); //分时线
        barChart = findViewById(R.id.mBarChart);//成交量线
        mDisplayType = EnumType.DisplayType.ALL;
        PreferencesUtils.getInt(this, "THEME_MODE");
        mThemeMode = EnumType.ThemeModeType.THEME_DAY;
        // The theme is forced to day mode and its ordinal is saved, so the preference always holds
        // THEME_DAY after this screen opens.
        PreferencesUtils.putInt(this, "THEME_MODE", mThemeMode.ordinal());
        mRelBackground = findViewById(R.id.rel_background);
        mBtnHorizontal = findViewById(R.id.btn_horizontal);
        mTvFloatCandleStick = findViewById(R.id.tv_float_candle_stick);
        mTvVOLFloat = findViewById(R.id.tv_float_vol);
        mTvMACDFloat = findViewById(R.id.tv_float_macd);
        mTvKDJFloat = findViewById(R.id.tv_float_kdj);
        mTvRSIFloat = findViewById(R.id.tv_float_rsi);
        mTvWRFloat = findViewById(R.id.tv_float_wr);
        mTvCCIFloat = findViewById(R.id.tv_float_cci);
        mTvBOLLFloat = findViewById(R.id.tv_float_boll);
        mTvTick = findViewById(R.id.tv_tick);
        mTvDay = findViewById(R.id.tv_day);
        mTvWeek = findViewById(R.id.tv_week);
        mTvMonth = findViewById(R.id.tv_month);
        mLinChartsContainer = findViewById(R.id.lin_charts_container);
        mBollmaslipcandlestickchart = findViewById(R.id.mBOLLMAslipcandlestickchart);
        mLinBottomChartContainer = findViewById(R.id.lin_bottom_chart_container);
        mLinTickChart = findViewById(R.id.lin_tick_chart);
        mTickChart = findViewById(R.id.mTickchart);
        mVOLchart = findViewById(R.id.mVOLchart);
        mMacdChart = findViewById(R.id.mMACDchart);
        mKDJchart = findViewById(R.id.mKDJchart);
        mRSIchart = findViewById(R.id.mRSIchart);
        mWRchart = findViewById(R.id.mWRchart);
        mCCIchart = findViewById(R.id.mCCIchart);
        mBOLLchart = findViewById(R.id.mBOLLchart);
        radioGroup = findViewById(R.id.radiogroup);
        // The four lists share one area; the radioGroup handler shows exactly one of them and
        // hides the other three.
        listView = findViewById(R.id.listView);//问大家
        listView1 = findViewById(R.id.listView1);//讨论
        listView2 = findViewById(R.id.listView2);//转发
        listView3 = findViewById(R.id.listView3);//商城

        linQuestion = findViewById(R.id.lin_question);
        linOptional = findViewById(R.id.lin_optional);
        tvAddOptional = findViewById(R.id.tv_add_optional);
        imgAddOPtional = findViewById(R.id.img_add_optional);


    }

    /**
     * Reads the Stock passed in the Intent, derives the code, symbol and search keywords from it,
     * loads the optional state from the database, and builds the refresh runnable, the touch
     * listeners and the list adapters.
     */
    protected void initInstance() {//初始化数据实例
        activity = this;
        httpAccessorVersionTwo = new HttpAccessorVersionTwo(this);
        httpAccessor = new HttpAccessor(activity);
        gson = new Gson();
        mDataKLine = new DataParse();
        daoConfig = StockDao.getDaoConfig();
        db = x.getDb(daoConfig);
        arrayListOptional = new ArrayList<>();
        arrayListOptionalAll = new ArrayList<>();
        // Precondition: the starting Intent must carry extras with a Serializable Stock under the
        // key "stock", and that Stock must have a code or a symbol, because both derivations below
        // dereference whichever one is used.
        stock = (Stock) getIntent().getExtras().getSerializable("stock");
        //获得当前股票的编号
        if (!TextUtils.isEmpty(stock.getCode())) {
            stockDetailCode = stock.getCode();
        } else {
            // Without a code, sh000001 maps straight to 000001 and any other symbol loses its
            // two-letter market prefix by taking characters 2 to 7, e.g. "sz000002" gives
            // "000002". A symbol shorter than eight characters would make substring throw.
            if (stock.getSymbol().equals("sh000001")) {
                stockDetailCode = "000001";
            } else {
                stockDetailCode = stock.getSymbol().substring(2, 8);
            }

        }

        // Without a symbol, one is built from the code: 000001 becomes sh000001, a code starting
        // with 6 gets "sh" and any other code gets "sz", e.g. "600519" gives "sh600519" and
        // "000002" gives "sz000002".
        if (!TextUtils.isEmpty(stock.getSymbol())) {
            stockDetailSymbol = stock.getSymbol();
        } else {
            if (stock.getCode().equals("000001")) {
                stockDetailSymbol = "sh000001";
            } else {
                if (stock.getCode().substring(0, 1).equals("6")) {
                    stockDetailSymbol = "sh" + stock.getCode();
                } else {
                    stockDetailSymbol = "sz" + stock.getCode();
                }

            }

        }


        // keyword joins code and name with "||" for the question and discussion search. titleKeyword
        // joins them with "," for the article and goods title search. With neither code nor name,
        // both fall back to "000001".
        if (!TextUtils.isEmpty(stock.getCode()) && !TextUtils.isEmpty(stock.getName())) {

            keyword = stock.getCode() + "||" + stock.getName();
            titleKeyword = stock.getCode() + "," + stock.getName();
        } else if (!TextUtils.isEmpty(stock.getCode()) && TextUtils.isEmpty(stock.getName())) {
            keyword = stock.getCode();
            titleKeyword = stock.getCode();
        } else if (TextUtils.isEmpty(stock.getCode()) && !TextUtils.isEmpty(stock.getName())) {
            keyword = stock.getName();
            titleKeyword = stock.getName();
        } else {
            keyword = "000001";
            titleKeyword = "000001";
        }

        // If a DbException is thrown, the two lists keep the empty lists assigned above, so the
        // check below leaves isOptional false.
        try {
            //查询结果
            arrayListOptional = (ArrayList<Stocks>) db.selector(Stocks.class)
                    .where("STOCKCODE", "=", stockDetailCode)
                    .findAll();
            arrayListOptionalAll = (ArrayList<Stocks>) db.selector(Stocks.class)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }


        // isOptional is true when at least one row has this code.
        if (arrayListOptional == null) {
            isOptional = false;
        } else if (arrayListOptional.size() == 0) {
            isOptional = false;
        } else {
            isOptional = true;
        }

        // Refresh cycle: each run fetches the minute data and the quote, marks isRefresh, and
        // schedules itself again 30 seconds later; onDestroy removes the callback, which is the
        // only thing that stops the loop.
        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                update();
                mRefreshHandler.postDelayed(this, 30000);//每30s刷新
            }

            void update() {
                // Setting isRefresh here makes the next K-line tab tap rebuild its period from
                // mDataKLine instead of reusing the cached GroupChartData.
                isRefresh = true;
                getLineData(stockMinutesUrl + stockDetailSymbol + "&code=" + stockDetailSymbol, 2);
                getStockDetail(stockDetailUrl + stockDetailSymbol, 2);//拿当前股票的行情数据
            }
        };
        df = new DecimalFormat("00");
        line = new LineEntity<>();
        lines = new ArrayList<>();
        arrMinsLineDatas = new ArrayList<>();
        // Fills the floating text above the candle or VOL chart for the touched stick. Each of
        // open, close, high and low is coloured by comparing it with the same field of the stick
        // before it.
        mITouchedIndexListener = new ITouchedIndexListener() {
            @Override
            public void onSelectedIndexChanged(ITouchable chart, int selectedIndex) {
                // "#.00" always gives two decimals and drops a leading zero below one, e.g. 12.3
                // gives "12.30" and 0.5 gives ".50".
                DecimalFormat format = new DecimalFormat("#.00");
                if (chart == mBollmaslipcandlestickchart) {
                    SpannableStringBuilder mssb = new SpannableStringBuilder();
                    OHLCVData selectedData = mCurrentData.getOhlcData().get(selectedIndex);
                    // The previous stick is the comparison base; at index 0 the stick is compared
                    // with itself, so every nonzero field falls into the equal case.
                    OHLCVData olddata = mCurrentData.getOhlcData().get(selectedIndex != 0 ? (selectedIndex - 1) : selectedIndex);
                    mssb.append("开:").append(format.format(selectedData.getOpen()))
                            .append(" 收:").append(format.format(selectedData.getClose()))
                            .append(" 高:").append(format.format(selectedData.getHigh()))
                            .append(" 低:").append(format.format(selectedData.getLow()));
                    String text = mssb.toString();
                    // Each span covers only the number after a label. For text "开:10.00 收:10.50 …"
                    // the open span runs from indexOf("开:") + 2 = 2 to indexOf(" 收:") = 7, which
                    // is exactly "10.00". A rise takes LINE_COLORS[0], a fall LINE_COLORS[1], and
                    // zero or no change light grey.
                    if (selectedData.getOpen() == 0) {
                        mssb.setSpan(new ForegroundColorSpan(Color.LTGRAY), text.indexOf("开:") + 2, text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getOpen() == olddata.getOpen()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.LTGRAY), text.indexOf("开:") + 2, text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getOpen() > olddata.getOpen()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("开:") + 2, text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getOpen() < olddata.getOpen()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("开:") + 2, text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Unlike the other three fields, a zero close is coloured with the
                    // color_6699FF resource rather than light grey.
                    if (selectedData.getClose() == 0) {
                        mssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6699FF)), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getClose() == olddata.getClose()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.LTGRAY), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getClose() > olddata.getClose()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getClose() < olddata.getClose()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (selectedData.getHigh() == 0) {
                        mssb.setSpan(new ForegroundColorSpan(Color.LTGRAY), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getHigh() == olddata.getHigh()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.LTGRAY), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getHigh() > olddata.getHigh()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getHigh() < olddata.getHigh()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The low span ends at the text length because low is the last field; zero and
                    // unchanged lows take the black resource here instead of light grey.
                    if (selectedData.getLow() == 0) {
                        mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.black)), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getLow() == olddata.getLow()) {
                        mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getLow() > olddata.getLow()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (selectedData.getLow() < olddata.getLow()) {
                        mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mTvFloatCandleStick.setText(mssb);
                } else if (chart == mVOLchart) {
                    OHLCVData selectedData = mCurrentData.getOhlcData().get(selectedIndex);
                    SpannableStringBuilder mssb = new SpannableStringBuilder();
                    mssb.append("VOL:").append(format.format(selectedData.getVol()));
                    String text = mssb.toString();
                    mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("VOL:") + 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvVOLFloat.setText(mssb);
                }
            }
        };

        // Only logs the last touched value; it is built here but not attached to any chart in the
        // shown code.
        mITouchedValueListener = new ITouchedValueListener() {
            @Override
            public void onLastTouchedValueChanged(ITouchable chart, double touchedValue) {
                Log.d("LastTouchedValue", "value = " + touchedValue);
            }
        };

        arrayList = new ArrayList<>();
        arrayList1 = new ArrayList<>();
        arrayList2 = new ArrayList<>();
        arrayList3 = new ArrayList<>();
        // The adapters receive the same list objects that the reply handlers clear and refill, so
        // notifyDataSetChanged alone would show new rows; the handlers also call each adapter's
        // setter with the same list.
        adapter = new QasFragmentListAdapter(arrayList, activity, 0);
        adapter1 = new TweetsFragmentListAdapter(arrayList1, activity, 0);
        adapter2 = new ArticlesAdapter(activity, arrayList2);
        adapter3 = new StoreAdapter(activity, arrayList3);
        listView.setAdapter(adapter);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
    }

    /**
     * Fills the tick chart's line with 1441 zero-valued points, one per minute index 0 to 1440,
     * then builds the x labels and fires the first quote, minute and three K-line requests.
     */
    protected void initData() {//初始化数据
        for (int i = 0; i <= 1440; i++) {
            int hour = i / 60;
            // The key is a fixed four-digit prefix followed by the two-digit hour and minute of
            // index i, parsed as an int; e.g. i = 90 gives hour 1 and minute 30, so the key ends
            // in "0130".
            String time = "2016" + (df.format(hour)) + (df.format(i - (hour * 60)));
            DateValueEntity mVDate = new DateValueEntity(0, Integer.parseInt(time));
            arrMinsLineDatas.add(mVDate);
        }
        line.setTitle("line");
        line.setLineColor(Color.BLUE);
        line.setLineData(arrMinsLineDatas);
        lines.add(line);
        // mTickChart gets this placeholder line, but setViewData hides it with GONE; the minute
        // data is drawn by lineChart and barChart.
        mTickChart.setLinesData(lines);
        stringSparseArray = setXLabels();//设置横坐标刻度
        // The last argument is the code the reply switch matches: 2 for quote and minute data, 3,
        // 4 and 5 for day, week and month K-lines. The K-line URLs append the symbol, the period
        // name and fixed parameters separated by commas.
        getStockDetail(stockDetailUrl + stockDetailSymbol, 2);
        getLineData(stockMinutesUrl + stockDetailSymbol + "&code=" + stockDetailSymbol, 2);//分时图
        getLineData(stockDayKLineUrl + stockDetailSymbol + "," + "day" + "," + "," + "," + "320" + "," + "qfq", 3);//日k
        getLineData(stockWeekKLineUrl + stockDetailSymbol + "," + "week" + "," + "," + "," + "320" + "," + "qfq", 4);//周
        getLineData(stockMonthKLineUrl + stockDetailSymbol + "," + "month" + "," + "," + "," + "320" + "," + "qfq", 5);//月
    }

    /**
     * Puts the screen into its default state: minute charts visible, K-line containers invisible,
     * Tick button highlighted, VOL as the indicator, then styles the K-line charts and chooses the
     * stock or index block and the optional button look.
     */
    protected void setViewData() {//设置页面数据
        //默认K线和VOL
        mDisplayDataType = EnumType.ChartDataType.DAY;
        changeTopButtonsColor(mTvTick);
        mDisplayType=EnumType.DisplayType.TICKCHART;//默认展示分时线
        mLinTickChart.setVisibility(View.VISIBLE);
        mTickChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the containers' layout space, so switching between
        // minute and K-line views does not shift the rest of the page.
        mLinChartsContainer.setVisibility(View.INVISIBLE);//按钮顶部容器隐藏
        mLinBottomChartContainer.setVisibility(View.INVISIBLE);//下部图表按钮容器隐藏
        mDisplayChart = EnumType.ChartViewType.VOL;
        initBOLLMASlipCandleStickChart();
        initVOLChart();
        // setMiddleDataView must run before the first quote is shown, because setViewStockData
        // depends on the isIndex value it sets.
        setMiddleDataView();//设置中间信息
        setOptionalButtonView();//设置自选
    }

    protected void setListener() {//设置事件监听

        // Toggles the extra data rows and the arrow drawable; the state is held in the static
        // isUnfolded, so it carries over to later instances of this screen.
        linUnfolded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnfolded) {//隐藏
                    tvUnfolded.setBackgroundResource(R.drawable.unfolded_up);
                    isUnfolded = false;
                    linBottomAllData.setVisibility(View.GONE);
                } else {//展开
                    tvUnfolded.setBackgroundResource(R.drawable.unfolded_down);
                    isUnfolded = true;
                    linBottomAllData.setVisibility(View.VISIBLE);
                }
            }
        });


        // The middle radio group and the four top text buttons below drive the same views: tick
        // shows the minute charts, and day, week or month load that period's K-line data and show
        // the K-line containers.
        radioGroupMiddle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.rb_tick:
                        mDisplayType=EnumType.DisplayType.TICKCHART;//默认展示分时线
                        mLinTickChart.setVisibility(View.VISIBLE);
                        mTickChart.setVisibility(View.GONE);
                        lineChart.setVisibility(View.VISIBLE);
                        barChart.setVisibility(View.VISIBLE);
                        mLinChartsContainer.setVisibility(View.INVISIBLE);//按钮顶部容器隐藏
                        mLinBottomChartContainer.setVisibility(View.INVISIBLE);//下部图表按钮容器隐藏
                        break;
                    case R.id.rb_day:
                        mDisplayType = EnumType.DisplayType.KLINECHART;
                        // The data is loaded before the visibility changes, so the charts already
                        // hold the new period when they become visible.
                        loadKLineData(EnumType.ChartDataType.DAY);//日k

                        mLinTickChart.setVisibility(View.INVISIBLE);
                        lineChart.setVisibility(View.INVISIBLE);
                        mTickChart.setVisibility(View.INVISIBLE);
                        mLinChartsContainer.setVisibility(View.VISIBLE);//按钮顶部容器显示
                        mLinBottomChartContainer.setVisibility(View.VISIBLE);//下部图表按钮容器显示
                        break;
                    case R.id.rb_week:
                        mDisplayType = EnumType.DisplayType.KLINECHART;
                        loadKLineData(EnumType.ChartDataType.WEEK);//周
                        mLinTickChart.setVisibility(View.INVISIBLE);
                        lineChart.setVisibility(View.INVISIBLE);
                        mTickChart.setVisibility(View.INVISIBLE);
                        mLinChartsContainer.setVisibility(View.VISIBLE);//按钮顶部容器显示
                        mLinBottomChartContainer.setVisibility(View.VISIBLE);//下部图表按钮容器显示
                        break;
                    case R.id.rb_month:
                        mDisplayType = EnumType.DisplayType.KLINECHART;
                        loadKLineData(EnumType.ChartDataType.MONTH);//月
                        mLinTickChart.setVisibility(View.INVISIBLE);
                        lineChart.setVisibility(View.INVISIBLE);
                        mTickChart.setVisibility(View.INVISIBLE);
                        mLinChartsContainer.setVisibility(View.VISIBLE);//按钮顶部容器显示
                        mLinBottomChartContainer.setVisibility(View.VISIBLE);//下部图表按钮容器显示
                        break;
                    default:
                        break;
                }
            }
        });

        // Same view changes as the rb_tick case, plus recolouring the four top buttons so the
        // tapped one stands out.
        mTvTick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDisplayType=EnumType.DisplayType.TICKCHART;//默认展示分时线
                changeTopButtonsColor((TextView) v);
                mLinTickChart.setVisibility(View.VISIBLE);
                mTickChart.setVisibility(View.GONE);
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.VISIBLE);
                mLinChartsContainer.setVisibility(View.INVISIBLE);//按钮顶部容器隐藏
                mLinBottomChartContainer.setVisibility(View.INVISIBLE);//下部图表按钮容器隐藏
            }
        });
        // Day, week and month buttons each recolour the buttons, load their period through the
        // cache in loadKLineData, and show the K-line containers.
        mTvDay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDisplayType = EnumType.DisplayType.KLINECHART;
                changeTopButtonsColor((TextView) v);
                loadKLineData(EnumType.ChartDataType.DAY);
                mLinTickChart.setVisibility(View.INVISIBLE);
                mTickChart.setVisibility(View.INVISIBLE);
                mLinChartsContainer.setVisibility(View.VISIBLE);
                mLinBottomChartContainer.setVisibility(View.VISIBLE);
            }
        });
        mTvWeek.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDisplayType = EnumType.DisplayType.KLINECHART;
                changeTopButtonsColor((TextView) v);
                loadKLineData(EnumType.ChartDataType.WEEK);
                mLinTickChart.setVisibility(View.INVISIBLE);
                mTickChart.setVisibility(View.INVISIBLE);
                mLinChartsContainer.setVisibility(View.VISIBLE);
                mLinBottomChartContainer.setVisibility(View.VISIBLE);
            }
        });
        mTvMonth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDisplayType = EnumType.DisplayType.KLINECHART;
                changeTopButtonsColor((TextView) v);
                loadKLineData(EnumType.ChartDataType.MONTH);
                mLinTickChart.setVisibility(View.INVISIBLE);
                mTickChart.setVisibility(View.INVISIBLE);
                mLinChartsContainer.setVisibility(View.VISIBLE);
                mLinBottomChartContainer.setVisibility(View.VISIBLE);
            }
        });
        mBtnHorizontal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        // Keeps the two minute charts in step: selecting a point on one highlights the same x
        // index on the other, dataset 0, and clearing one clears the other.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                //展现成交量的十字线
                barChart.highlightValue(new Highlight(h.getXIndex(), 0));
            }

            @Override
            public void onNothingSelected() {//隐藏十字线
                barChart.highlightValue(null);
            }
        });

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                //展现分时线的十字线
                lineChart.highlightValue(new Highlight(h.getXIndex(), 0));
            }

            @Override
            public void onNothingSelected() {
                //隐藏十字线
                lineChart.highlightValue(null);
            }
        });

        // Shows exactly one of the four related lists for the chosen tab; an unknown id leaves the
        // visibility as it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.rb_ask:
                        listView.setVisibility(View.VISIBLE);
                        listView1.setVisibility(View.GONE);
                        listView2.setVisibility(View.GONE);
                        listView3.setVisibility(View.GONE);
                        break;
                    case R.id.rb_discussion:
                        listView.setVisibility(View.GONE);
                        listView1.setVisibility(View.VISIBLE);
                        listView2.setVisibility(View.GONE);
                        listView3.setVisibility(View.GONE);
                        break;
                    case R.id.rb_dealings:
                        listView.setVisibility(View.GONE);
                        listView1.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        break;
                    case R.id.rb_mall:
                        listView.setVisibility(View.GONE);
                        listView1.setVisibility(View.GONE);
                        listView2.setVisibility(View.GONE);
                        listView3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        // The position indexes arrayList2 because adapter2 was built over that list; the article
        // is passed as Serializable under "Articles" with fromWhere set to 0.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(activity, ArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Articles", (Serializable) arrayList2.get(position));
                intent.putExtras(bundle);
                intent.putExtra("fromWhere", 0);
                startActivity(intent);
            }
        });

        // Does nothing unless Utility.isLogin returns true; otherwise it opens QuestionsActivity
        // with a type 14 Payments whose content is the header name followed by the header code
        // text.
        linQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isLogin(activity)) {
                    Payments payQuestion = new Payments();
                    payQuestion.setType(14);//设置类型为创建提问
                    // The code text already carries the full-width brackets added in
                    // setViewStockData, so the content looks like name followed by （code）.
                    payQuestion.setQuestionContent(tvStockName.getText().toString().trim() + tvStockCode.getText().toString().trim());
                    Intent intent = new Intent();
                    intent.setClass(activity, QuestionsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payQuestion", payQuestion);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });


        // Does nothing unless Utility.isLogin returns true. It deletes every Stocks row with this
        // code when isOptional is true, otherwise inserts one row with the code and current name;
        // isOptional and the button only change when the database call succeeds.
        linOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isLogin(activity)) {
                    if (isOptional) {
                        try {
                            //删除
                            db.delete(Stocks.class, WhereBuilder.b("STOCKCODE", "=", stockDetailCode));
                            isOptional = false;
                            setOptionalButtonView();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else {//加自选
                        try {
                            Stocks stocks = new Stocks();
                            stocks.setStockCode(stockDetailCode);
                            // The stored name is stockDetailName. That is the name from the last
                            // quote, or the default if no quote has arrived yet.
                            stocks.setStockName(stockDetailName);
                            // saveBindingId inserts the row and writes the generated id back into
                            // the entity.
                            db.saveBindingId(stocks);
                            isOptional = true;
                            setOptionalButtonView();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // The refresh event is posted after either branch, even when the database call
                    // threw, so subscribers reload their quotation lists on every logged-in tap.
                    EventBus.getDefault().post(new Event.MessageRefreshQuotationEvent("refreshQuotation"));
                }
            }
        });
    }

    /**
     * Stopping the runnable here ends the 30 second loop; without it, posted refreshes would keep
     * running against this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mRefreshHandler.removeCallbacks(mRefreshRunnable);
    }

    /**
     * Paints all four top buttons with the color_999999 resource, then the passed one with
     * color_D9464D, so exactly one button shows the highlight colour.
     */
    public void changeTopButtonsColor(TextView view) {
        mTvTick.setTextColor(getResources().getColor(R.color.color_999999));
        mTvDay.setTextColor(getResources().getColor(R.color.color_999999));
        mTvWeek.setTextColor(getResources().getColor(R.color.color_999999));
        mTvMonth.setTextColor(getResources().getColor(R.color.color_999999));
        view.setTextColor(getResources().getColor(R.color.color_D9464D));
    }


    /**
     * Keeps the K-line charts scrolled together. When the candle chart moves, every indicator
     * chart gets the same start index and count but only the one named by mDisplayChart is
     * redrawn; a move on any other chart is copied back to the candle chart.
     */
    final IDisplayCursorListener displayCursorListener = new IDisplayCursorListener() {
        public void onCursorChanged(IDataCursor chart, int startIndex, int displayNumber) {
            if (chart == mBollmaslipcandlestickchart) {
                mVOLchart.setDisplayFrom(startIndex);
                mVOLchart.setDisplayNumber(displayNumber);
                mMacdChart.setDisplayFrom(startIndex);
                mMacdChart.setDisplayNumber(displayNumber);
                mKDJchart.setDisplayFrom(startIndex);
                mKDJchart.setDisplayNumber(displayNumber);
                mRSIchart.setDisplayFrom(startIndex);
                mRSIchart.setDisplayNumber(displayNumber);
                mWRchart.setDisplayFrom(startIndex);
                mWRchart.setDisplayNumber(displayNumber);
                mCCIchart.setDisplayFrom(startIndex);
                mCCIchart.setDisplayNumber(displayNumber);
                mBOLLchart.setDisplayFrom(startIndex);
                mBOLLchart.setDisplayNumber(displayNumber);
                // The hidden indicator charts keep the new cursor values and draw them when they
                // are shown and invalidated later.
                switch (mDisplayChart) {
                    case VOL:
                        mVOLchart.postInvalidate();
                        break;
                    case MACD:
                        mMacdChart.postInvalidate();
                        break;
                    case KDJ:
                        mKDJchart.postInvalidate();
                        break;
                    case RSI:
                        mRSIchart.postInvalidate();
                        break;
                    case WR:
                        mWRchart.postInvalidate();
                        break;
                    case CCI:
                        mCCIchart.postInvalidate();
                        break;
                    case BOLL:
                        mBOLLchart.postInvalidate();
                        break;
                }
            } else {
                mBollmaslipcandlestickchart.setDisplayFrom(startIndex);
                mBollmaslipcandlestickchart.setDisplayNumber(displayNumber);
                mBollmaslipcandlestickchart.postInvalidate();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MessageTweetEvent messageTweetEvent) {
    }

    /**
     * Styles the candle chart: black axes, light grid and border, 2 horizontal and 4 vertical grid
     * lines, displayNumber sticks from index 0, and no padding. It also attaches the shared cursor
     * and touch-index listeners that link it to the indicator charts.
     */
    private void initBOLLMASlipCandleStickChart() {
        mBollmaslipcandlestickchart.setAxisXColor(ContextCompat.getColor(activity, R.color.black));
        mBollmaslipcandlestickchart.setAxisYColor(ContextCompat.getColor(activity, R.color.black));
        mBollmaslipcandlestickchart.setLatitudeColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mBollmaslipcandlestickchart.setLongitudeColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mBollmaslipcandlestickchart.setBorderColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mBollmaslipcandlestickchart.setLongitudeFontColor(ContextCompat.getColor(activity, R.color.color_6699FF));
        mBollmaslipcandlestickchart.setLatitudeFontColor(ContextCompat.getColor(activity, R.color.color_6699FF));
        mBollmaslipcandlestickchart.setCrossLinesColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mBollmaslipcandlestickchart.setLatitudeNum(2);//横线数
        mBollmaslipcandlestickchart.setLongitudeNum(4);//竖线数
        mBollmaslipcandlestickchart.setDisplayFrom(0);
        mBollmaslipcandlestickchart.setDisplayNumber(displayNumber);//显示数量
        mBollmaslipcandlestickchart.setMinDisplayNumber(displayNumber);
        mBollmaslipcandlestickchart.setDisplayLongitudeTitle(true);
        mBollmaslipcandlestickchart.setDisplayLatitudeTitle(true);
        mBollmaslipcandlestickchart.setDisplayLatitude(true);
        mBollmaslipcandlestickchart.setDisplayLongitude(true);
        mBollmaslipcandlestickchart.setDataQuadrantPaddingTop(0);
        mBollmaslipcandlestickchart.setDataQuadrantPaddingBottom(0);
        mBollmaslipcandlestickchart.setDataQuadrantPaddingLeft(0);
        mBollmaslipcandlestickchart.setDataQuadrantPaddingRight(0);
        mBollmaslipcandlestickchart.setAxisXPosition(1);
        mBollmaslipcandlestickchart.setAxisYPosition(8);
        mBollmaslipcandlestickchart.setOnDisplayCursorListener(displayCursorListener);
        float[] nodisplay = new float[1];
        nodisplay[0] = Float.MAX_VALUE;
        mBollmaslipcandlestickchart.setNoneDisplayValue(nodisplay);
        mBollmaslipcandlestickchart.setTouchedIndexListener(mITouchedIndexListener);
    }

    /**
     * Styles the VOL chart like the candle chart so the two line up, with its own fixed value
     * range, no longitude titles, and stick dates read as yyyyMMdd and shown as yyyy/MM/dd.
     */
    private void initVOLChart() {
        mVOLchart.setAxisXColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mVOLchart.setAxisYColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mVOLchart.setLatitudeColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mVOLchart.setLongitudeColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mVOLchart.setBorderColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        mVOLchart.setLongitudeFontColor(ContextCompat.getColor(activity, R.color.color_6699FF));
        mVOLchart.setLatitudeFontColor(ContextCompat.getColor(activity, R.color.color_6699FF));
        mVOLchart.setDataQuadrantPaddingTop(0);
        mVOLchart.setDataQuadrantPaddingBottom(0);
        mVOLchart.setDataQuadrantPaddingLeft(0);
        mVOLchart.setDataQuadrantPaddingRight(0);
        mVOLchart.setAxisXPosition(1);
        mVOLchart.setAxisYPosition(8);
        mVOLchart.setLatitudeNum(2);
        mVOLchart.setLongitudeNum(4);
        mVOLchart.setMaxValue(340);
        mVOLchart.setMinValue(240);
        mVOLchart.setDisplayFrom(0);
        mVOLchart.setDisplayNumber(displayNumber);
        mVOLchart.setMinDisplayNumber(displayNumber);
        mVOLchart.setDisplayLongitudeTitle(false);
        mVOLchart.setDisplayLatitudeTitle(true);
        mVOLchart.setDisplayLatitude(true);
        mVOLchart.setDisplayLongitude(true);
        mVOLchart.setAxisXDateTargetFormat("yyyy/MM/dd");
        mVOLchart.setAxisXDateSourceFormat("yyyyMMdd");
        // Using the same cursor listener as the candle chart lets a scroll on the volume chart
        // move the candles too.
        mVOLchart.setOnDisplayCursorListener(displayCursorListener);
        mVOLchart.setTouchedIndexListener(mITouchedIndexListener);
    }

    /**
     * Shows one K-line period. It resets both charts to displayNumber sticks, takes the cached
     * GroupChartData or builds it from mDataKLine, feeds the candle and VOL charts, and writes the
     * last stick's values into the two floating texts.
     */
    public void loadKLineData(EnumType.ChartDataType chartDataType) {
        mBollmaslipcandlestickchart.setDisplayNumber(displayNumber);
        mVOLchart.setDisplayNumber(displayNumber);
        GroupChartData data = null;
        if (chartDataType == EnumType.ChartDataType.DAY) {
            data = mDayData;
        } else if (chartDataType == EnumType.ChartDataType.WEEK) {
            data = mWeekData;
        } else {
            data = mMonthData;
        }
        // A period is rebuilt when it has no cache yet or a background refresh set isRefresh; e.g.
        // after a refresh, tapping Week rebuilds only mWeekData, and a later Day tap reuses the
        // cached mDayData.
        if (data == null || isRefresh) {//如果没有数据或者在后台刷新数据，每次都重新初始化
            isRefresh=false;
            ArrayList<OHLCVData> list = new ArrayList<OHLCVData>();
            switch (chartDataType) {
                case DAY://日k
                    list = mDataKLine.getDayKLineDatas();
                    data = new GroupChartData(list,activity);
                    mDayData = data;
                    break;
                case WEEK://周k
                    list = mDataKLine.getWeekKLineDatas();
                    data = new GroupChartData(list,activity);
                    mWeekData = data;
                    break;
                case MONTH://月k
                    list = mDataKLine.getMonthKLineDatas();
                    data = new GroupChartData(list, activity);
                    mMonthData = data;
                    break;
                default:
                    break;
            }
        }
        // mCurrentData must match what the candle chart shows, because the touch-index listener
        // indexes it with the touched stick position.
        mDisplayDataType = chartDataType;
        mCurrentData = data;
        mBollmaslipcandlestickchart.setStickData(data.getCandleStickData());
        mBollmaslipcandlestickchart.setLinesData(data.getCandleStickLinesData());
        mBollmaslipcandlestickchart.setBandData(data.getCandleBandData());
        DecimalFormat format = new DecimalFormat("#.00");
        // With no OHLC rows the floating texts keep their previous content; the charts are still
        // given the (empty) data below.
        if (data.getOhlcData() != null && data.getOhlcData().size() > 0) {
            int index = data.getOhlcData().size() - 1;
            SpannableStringBuilder mssb = new SpannableStringBuilder();
            OHLCVData selectedData = data.getOhlcData().get(index);
            // The floating text describes the newest stick, compared with the one before it, or
            // with itself when only one stick exists.
            OHLCVData olddata = data.getOhlcData().get(index != 0 ? (index - 1) : index);
            mssb.append("开:").append(format.format(selectedData.getOpen()))
                    .append(" 收:").append(format.format(selectedData.getClose()))
                    .append(" 高:").append(format.format(selectedData.getHigh()))
                    .append(" 低:").append(format.format(selectedData.getLow()));
            String text = mssb.toString();
            // The colour rules match the touch listener, except that zero and unchanged values all
            // use the black resource here.
            if (selectedData.getOpen() == 0) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)),
                        text.indexOf("开:") + 2,
                        text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getOpen() == olddata.getOpen()) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)),
                        text.indexOf("开:") + 2, text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getOpen() > olddata.getOpen()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("开:") + 2,
                        text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getOpen() < olddata.getOpen()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("开:") + 2,
                        text.indexOf(" 收:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (selectedData.getClose() == 0) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getClose() == olddata.getClose()) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getClose() > olddata.getClose()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getClose() < olddata.getClose()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("收:") + 2, text.indexOf(" 高:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (selectedData.getHigh() == 0) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getHigh() == olddata.getHigh()) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getHigh() > olddata.getHigh()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getHigh() < olddata.getHigh()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("高:") + 2, text.indexOf(" 低:"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (selectedData.getLow() == 0) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getLow() == olddata.getLow()) {
                mssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getLow() > olddata.getLow()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (selectedData.getLow() < olddata.getLow()) {
                mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[1])), text.indexOf("低:") + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvFloatCandleStick.setText(mssb);

            mssb = new SpannableStringBuilder();
            // This label has a space after the colon, so the number starts at indexOf("VOL:") + 5,
            // one more than in the touch listener's "VOL:" text.
            mssb.append("VOL: ");
            mssb.append(format.format(selectedData.getVol()));
            text = mssb.toString();
            mssb.setSpan(new ForegroundColorSpan(Color.parseColor(TAComputeUtils.LINE_COLORS[0])), text.indexOf("VOL:") + 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvVOLFloat.setText(mssb);

            PreferencesUtils.getInt(this, "MACD_S");
            PreferencesUtils.getInt(this, "MACD_L");
            PreferencesUtils.getInt(this, "MACD_M");
            mssb = new SpannableStringBuilder();
        }
        // The volume chart's sticks and its moving-average line both come from the same
        // GroupChartData as the candles, so their indexes match.
        mVOLchart.setStickData(data.getVolData());
        mVOLchart.setLineData(data.getVolMAData());
        updateCharts();
    }


    /**
     * postInvalidate only queues a redraw, so this can be called from any thread; the charts
     * repaint on the next frame.
     */
    protected void updateCharts() {
        mBollmaslipcandlestickchart.postInvalidate();
        mVOLchart.postInvalidate();
    }

    /**
     * 初始化图表属性
     */
    private void initChart() {
        //分时线
        lineChart.setScaleEnabled(false);
        // Both minute charts get the same border width and colour, with scaling off, so they look
        // like one framed chart split in two.
        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        lineChart.setDescription("");
        lineChart.resetViewPortOffsets();
        lineChart.getLegend().setEnabled(false);
        //柱状图
        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);
        barChart.setBorderColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        barChart.setDescription("");
        barChart.getLegend().setEnabled(false);
        // Only the line chart draws x labels, at the bottom; the bar chart below draws the
        // vertical grid lines without labels, so the times appear once.
        xAxisLine = lineChart.getXAxis();
        xAxisLine.setDrawLabels(true);
        xAxisLine.setPosition(XAxis.XAxisPosition.BOTTOM);
        axisLeftLine = lineChart.getAxisLeft();
        // The price axis is forced to exactly 5 labels and the percent axis to 2, both spread
        // evenly between the min and max that setData sets.
        axisLeftLine.setLabelCount(5, true);
        axisLeftLine.setDrawLabels(true);
        axisLeftLine.setDrawGridLines(false);
        axisLeftLine.setDrawAxisLine(false);
        axisRightLine = lineChart.getAxisRight();
        axisRightLine.setLabelCount(2, true);
        axisRightLine.setDrawLabels(true);
        // "#0.00%" multiplies by 100, so a value of 0.0123 is shown as "1.23%"; the values are
        // fractions, not percent numbers.
        axisRightLine.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat format = new DecimalFormat("#0.00%");
                return format.format(value);
            }
        });
        axisRightLine.setStartAtZero(false);
        axisRightLine.setDrawGridLines(false);
        axisRightLine.setDrawAxisLine(false);

        xAxisLine.setGridColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        xAxisLine.setAxisLineColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        xAxisLine.setTextColor(ContextCompat.getColor(activity, R.color.color_6699FF));
        axisLeftLine.setGridColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        axisLeftLine.setTextColor(ContextCompat.getColor(activity, R.color.color_6699FF));
        axisRightLine.setAxisLineColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        axisRightLine.setTextColor(ContextCompat.getColor(activity, R.color.color_6699FF));
        xAxisBar = barChart.getXAxis();
        xAxisBar.setDrawLabels(false);
        xAxisBar.setDrawGridLines(true);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setGridColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        axisLeftBar = barChart.getAxisLeft();
        // The volume axis starts at 0, and setData sets its top to the day's maximum volume.
        axisLeftBar.setAxisMinValue(0f);
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setTextColor(getResources().getColor(R.color.white));
        axisRightBar = barChart.getAxisRight();
        axisRightBar.setDrawLabels(false);
        axisRightBar.setDrawGridLines(false);
        axisRightBar.setDrawAxisLine(false);
        // Prices show two decimals with at least one integer digit, e.g. 0.5 gives "0.50".
        axisLeftLine.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat format = new DecimalFormat("#0.00");
                return format.format(value);
            }
        });


    }

    /**
     * 初始化分时图的数据
     *
     * @param data 数据源
     */
    private void setData(DataParse data) {
        // Markers and x labels are set before the empty check, so they are in place even when a
        // reply has no minutes.
        setMarkerView(data);
        setShowLabels(stringSparseArray);//设置横坐标显示字符

        ArrayList<Entry> cjpriceYVals = new ArrayList<Entry>();
        ArrayList<Entry> avpriceYVals = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> volYVals = new ArrayList<BarEntry>();
        Log.e("###",data.getDatas().size()+"ee");
        // With no minutes the method stops before touching the datasets; a chart that already
        // holds data keeps showing it, and the no-data text only appears when it has none.
        if (data.getDatas().size() == 0) {
            lineChart.setNoDataText("暂无数据");
            return;
        }

        // Axis ranges come from the DataParse: price min and max on the left, percent min and max
        // on the right, and the day's maximum volume on both bar axes.
        axisLeftLine.setAxisMinValue(data.getMin());//最小值
        axisLeftLine.setAxisMaxValue(data.getMax());//最大值
        axisRightLine.setAxisMinValue(data.getPercentMin());
        axisRightLine.setAxisMaxValue(data.getPercentMax());
        axisLeftBar.setAxisMaxValue(data.getVolmax());
        // Utility.getVolUnit picks a unit label from the maximum volume, and the label picks the
        // power of ten for VolFormatter: 10^4 for 万手, 10^8 for 亿手 and 10^1 for any other label,
        // e.g. a 亿手 label gives VolFormatter(100000000).
        String unit = Utility.getVolUnit(data.getVolmax());
        int rate = 1;
        if ("万手".equals(unit)) {
            rate = 4;
        } else if ("亿手".equals(unit)) {
            rate = 8;
        }
        axisLeftBar.setValueFormatter(new VolFormatter((int) Math.pow(10, rate)));
        axisLeftBar.setShowMaxAndUnit(unit);
        axisLeftBar.setDrawLabels(true);
        axisLeftBar.setShowOnlyMinMax(true);
        axisRightBar.setAxisMaxValue(data.getVolmax());

        // A dashed line at 0 on the percent axis, with setBaseValue(0), marks the no-change level.
        // A new LimitLine is added on every call.
        LimitLine line = new LimitLine(0);
        line.setLineWidth(1f);
        line.setLineColor(ContextCompat.getColor(activity, R.color.color_DDDDDD));
        line.enableDashedLine(10f, 10f, 0f);
        line.setLineWidth(1f);
        axisRightLine.addLimitLine(line);
        axisRightLine.setBaseValue(0f);
        int j = 0;
        ArrayList<Entry> mCollectSelectedData = new ArrayList<Entry>();
        Log.e("##", Integer.toString(mCollectSelectedData.size()));
        // j starts at 0 and is incremented at the end of each pass, so it always equals i. A null
        // minute becomes NaN in all three series, e.g. 100 entries with index 40 null give entries
        // 0 to 99 with NaN at 40, which keeps later minutes at their own x positions.
        for (int i = 0; i < data.getDatas().size(); i++) {
            if (data.getDatas().get(j) == null) {

                cjpriceYVals.add(new Entry(Float.NaN, i));
                avpriceYVals.add(new Entry(Float.NaN, i));
                volYVals.add(new BarEntry(Float.NaN, i));
            } else {
                cjpriceYVals.add(new Entry(data.getDatas().get(i).cjprice, i));
                avpriceYVals.add(new Entry(data.getDatas().get(i).avprice, i));
                volYVals.add(new BarEntry(data.getDatas().get(i).cjnum, i));
            }
            j++;
        }
        d1 = new LineDataSet(cjpriceYVals, "成交价");
        d2 = new LineDataSet(avpriceYVals, "均价");
        d1.setDrawValues(false);
        d2.setDrawValues(false);
        barDataSet = new BarDataSet(volYVals, "成交量");

        d1.setCircleRadius(0f);
        d2.setCircleRadius(0f);
        d1.setColor(getResources().getColor(R.color.color_FF3333));
        d2.setColor(getResources().getColor(R.color.color_FACC14));
        // Only the price line can be highlighted; the average line has highlighting off, so
        // touches always land on d1.
        d1.setHighLightColor(Color.WHITE);
        d2.setHighlightEnabled(false);
        d1.setDrawFilled(true);
        barDataSet.setBarSpacePercent(50);
        barDataSet.setHighLightColor(Color.WHITE);
        barDataSet.setHighLightAlpha(255);
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setColor(Color.RED);
        // setColors replaces the single colour set by setColor just above with this two-colour
        // list.
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.RED);
        colors.add(Color.GREEN);
        barDataSet.setColors(colors);

        d1.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(d1);
        dataSets.add(d2);
        // getMinutesCount gives both charts the same 242 x slots, so a day that is only partly
        // traded is still drawn against the full session width.
        LineData cd = new LineData(getMinutesCount(), dataSets);
        lineChart.setData(cd);

        BarData barData = new BarData(getMinutesCount(), barDataSet);
        barChart.setData(barData);
        // setOffset runs after both charts have data so it reads their current viewport offsets
        // when aligning the bar chart under the line chart.
        setOffset();
        lineChart.invalidate();
        barChart.invalidate();
    }


    /**
     * 初始化自选按钮
     */
    private void setOptionalButtonView() {
        // Colour and icon show whether the stock is in the optional table; called at start and
        // after each successful add or delete.
        if (isOptional) {
            tvAddOptional.setTextColor(ContextCompat.getColor(activity, R.color.color_D7464F));
            imgAddOPtional.setImageResource(R.drawable.have_optional);
        } else {
            tvAddOptional.setTextColor(ContextCompat.getColor(activity, R.color.color_667182));
            imgAddOPtional.setImageResource(R.drawable.no_optional);
        }
    }


    //分时和K线数据
    private void getLineData(String url, int i) {
        // One loader for both minute data (code 2) and K-line data (codes 3 to 5); each call's
        // code is the value the switch on msg.what expects for that reply.
        httpAccessor.excuteGetStringRequest(0, url, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result;
                JSONObject jsObject = null;
                switch (msg.what) {
                    case 2:
                        result = msg.obj.toString();
                        // The reply is text with an assignment prefix; the part after the first
                        // "=" is parsed as JSON, e.g. "x={...}" gives "{...}". A body that itself
                        // contains "=" would be cut at that point.
                        String[] s2 = result.split("=");
                        mData = new DataParse();
                        try {
                            jsObject = new JSONObject(s2[1]);
                        } catch (JSONException e) {
                            // If parsing fails, the reply is dropped and the charts keep their
                            // current data.
                            e.printStackTrace();
                            return;
                        }
                        // mData is replaced and parsed for this symbol, then drawn; the market
                        // status is read afterwards from the same JSON.
                        mData.parseMinutes(jsObject, stockDetailSymbol);
                        setData(mData);//获得分时数据
                        //获得开闭市状态
                        JSONArray array = jsObject.optJSONObject("data").optJSONObject(stockDetailSymbol).optJSONObject("qt").optJSONArray("market");

                        // Status text: the first string of the market array, split on "|", third
                        // piece split on "_", third piece of that; e.g. "a|b|x_y_z" gives "z".
                        // Fewer pieces throw out of the handler.
                        String xiayishikai = array.optString(0);

                        String[] array1 = xiayishikai.split("\\|");

                        String[] array2 = array1[2].split("_");
                        tvStockStatus.setText(String.valueOf(array2[2]));
                        break;
                    case 3://日k线
                        result = msg.obj.toString();
                        String[] s3 = result.split("=");
                        try {
                            jsObject = new JSONObject(s3[1]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The parsed day K-lines are only stored; nothing is drawn until
                        // loadKLineData builds GroupChartData from them.
                        mDataKLine.parseDayKLine(jsObject, stockDetailSymbol);
                        break;
                    case 4://周k线
                        result = msg.obj.toString();
                        String[] s4 = result.split("=");
                        try {
                            jsObject = new JSONObject(s4[1]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDataKLine.parseWeekKLine(jsObject, stockDetailSymbol);
                        break;
                    case 5://月k线
                        result = msg.obj.toString();
                        String[] s5 = result.split("=");
                        try {
                            jsObject = new JSONObject(s5[1]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDataKLine.parseMonthKLine(jsObject, stockDetailSymbol);
                        break;
                    default:
                        break;
                }

            }
        }, i);
    }

    /**
     * 初始化刻度尺
     *
     * @return
     */
    private SparseArray<String> setXLabels() {
        // X tick positions within the 242 minute slots from getMinutesCount, indexes 0 to 241;
        // index 121 carries a combined label for the midday break.
        SparseArray<String> labels = new SparseArray<String>();
        labels.put(0, "09:30");
        labels.put(60, "10:30");
        labels.put(121, "11:30/13:00");
        labels.put(182, "14:00");
        labels.put(241, "15:00");
        return labels;
    }

    /**
     * 平移偏移量
     */
    private void setOffset() {
        // Aligns the bar chart's plot area under the line chart's. Each side uses the larger
        // offset: e.g. line left 40 px and bar left 30 px give the bar 40 px; bar left 50 px
        // instead adds the 10 px difference, in dp, as extra left offset on the line chart.
        float lineLeft = lineChart.getViewPortHandler().offsetLeft();
        float barLeft = barChart.getViewPortHandler().offsetLeft();
        float lineRight = lineChart.getViewPortHandler().offsetRight();
        float barRight = barChart.getViewPortHandler().offsetRight();
        float barBottom = barChart.getViewPortHandler().offsetBottom();

        if (barLeft <= lineLeft) {
            barLeft = lineLeft;
        } else {
            float offset_value = barLeft - lineLeft;

            offset_value = Utils.convertPixelsToDp(offset_value);
            lineChart.setExtraLeftOffset(offset_value);
        }

        if (barRight <= lineRight) {
            barRight = lineRight;
        } else {
            float offset_value = barRight - lineRight;
            offset_value = Utils.convertPixelsToDp(offset_value);
            lineChart.setExtraRightOffset(offset_value);
        }
        // The bar chart keeps its own bottom offset and gets a fixed top offset of 5.
        barChart.setViewPortOffsets(barLeft, 5, barRight, barBottom);
    }

    /**
     * Both x axes get the same label map so the grid lines of the two charts fall on the same
     * minutes.
     */
    public void setShowLabels(SparseArray<String> xlabels) {
        xAxisLine.setXLabels(xlabels);//LineChart横坐标显示字符
        xAxisBar.setXLabels(xlabels);//BarChart横坐标显示字符
    }

    /**
     * 为chart添加MarkerView
     *
     * @param data
     */
    private void setMarkerView(DataParse data) {

        // One set of three marker views is shared by both charts, each given the same DataParse to
        // read values from.
        TimeLeftMarkerView lefterMarkerView = new TimeLeftMarkerView(this, R.layout.layout_marker_view);

        TimeRightMarkerView rightMarkerView = new TimeRightMarkerView(this, R.layout.layout_marker_view);

        TimeBottomMarkerView bottomMarkerView = new TimeBottomMarkerView(this, R.layout.layout_marker_view);

        lineChart.setMarker(lefterMarkerView, rightMarkerView, bottomMarkerView, data);
        barChart.setMarker(lefterMarkerView, rightMarkerView, bottomMarkerView, data);

    }

    //获取与当前股票相关的提问和讨论
    public void getBottomArray1(String url, int i) {
        // Searches questions (code 2) or discussions (code 3) for keyword, first page of 10. An
        // empty result falls back to getNewBottomArray1, which asks for the latest entries
        // instead.
        HashMap<String, String> params = new HashMap<String, String>();
        // The keyword goes through Utility.urlEnodeUTF8, so the "||" joiner and any Chinese name
        // are sent encoded.
        params.put("keyword", Utility.urlEnodeUTF8(keyword));
        params.put("page", "1");
        params.put("pageSize", "10");

        httpAccessor.excuteGetArrayRequest(url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2://获取提问
                        listType = new TypeToken<ArrayList<QuestionAnswer>>() {
                        }.getType();
                        ArrayList<QuestionAnswer> tempList1 = gson.fromJson(msg.obj.toString(), listType);
                        arrayList.clear();
                        arrayList.addAll(tempList1);
                        // The list is cleared and refilled before the size check, so on an empty
                        // result the adapter stays untouched until the fallback reply arrives.
                        if (tempList1.size() == 0) {
                            getNewBottomArray1("https://api.stockhub.example/fafa/Questions", 2);
                        } else {
                            adapter.setQuestionAnswer(arrayList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 3://获取讨论
                        listType = new TypeToken<ArrayList<Tweet>>() {
                        }.getType();
                        ArrayList<Tweet> tempList2 = gson.fromJson(msg.obj.toString(), listType);
                        arrayList1.clear();
                        arrayList1.addAll(tempList2);
                        if (tempList2.size() == 0) {
                            getNewBottomArray1("https://api.stockhub.example/fafa/Tweets", 3);
                        } else {
                            adapter1.setTweet(arrayList1);
                            adapter1.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }, i);
    }

    //获取与当前股票相关的文章和商品
    public void getBottomArray(String url, int i) {
        // Same pattern as getBottomArray1 for articles (code 4) and goods (code 5), searching
        // titles for titleKeyword through the second accessor, with an unfiltered fallback when
        // nothing matches.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("titleContains", Utility.urlEnodeUTF8(titleKeyword));
        params.put("page", "1");
        params.put("pageSize", "10");
        httpAccessorVersionTwo.excuteGetArrayRequest(url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4://获取文章
                        listType = new TypeToken<ArrayList<Article>>() {
                        }.getType();
                        ArrayList<Article> tempList = gson.fromJson(msg.obj.toString(), listType);
                        arrayList2.clear();
                        arrayList2.addAll(tempList);
                        if (tempList.size() == 0) {
                            getNewBottomArray("https://api.stockhub.example/fafa/v2/Articles", 4);
                        } else {
                            adapter2.setArticles(arrayList2);
                            adapter2.notifyDataSetChanged();
                        }
                        break;
                    case 5://获取商品
                        listType = new TypeToken<ArrayList<Store>>() {
                        }.getType();
                        ArrayList<Store> tempList3 = gson.fromJson(msg.obj.toString(), listType);
                        arrayList3.clear();
                        arrayList3.addAll(tempList3);
                        if (tempList3.size() == 0) {
                            getNewBottomArray("https://api.stockhub.example/fafa/v2/Commodities", 5);
                        } else {
                            adapter3.setStore(arrayList3);
                            adapter3.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }, i);
    }

    //获取最新动态
    public void getNewBottomArray1(String url, int i) {
        // Fallback loader: the same endpoints queried with type 0 instead of a keyword; the reply
        // always replaces the list, even when it is empty.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "0");
        params.put("page", "1");
        params.put("pageSize", "10");
        httpAccessor.excuteGetArrayRequest(url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2://获取提问
                        listType = new TypeToken<ArrayList<QuestionAnswer>>() {
                        }.getType();
                        ArrayList<QuestionAnswer> tempList1 = gson.fromJson(msg.obj.toString(), listType);
                        arrayList.clear();
                        arrayList.addAll(tempList1);
                        adapter.setQuestionAnswer(arrayList);
                        adapter.notifyDataSetChanged();
                        break;
                    case 3://获取讨论
                        listType = new TypeToken<ArrayList<Tweet>>() {
                        }.getType();
                        ArrayList<Tweet> tempList2 = gson.fromJson(msg.obj.toString(), listType);
                        arrayList1.clear();
                        arrayList1.addAll(tempList2);
                        adapter1.setTweet(arrayList1);
                        adapter1.notifyDataSetChanged();
                        break;
                }
            }
        }, i);
    }

    //获取最新文章
    public void getNewBottomArray(String url, int i) {
        // Fallback for articles and goods with restrictions set to 0; like getNewBottomArray1, it
        // always replaces the list and notifies the adapter.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("restrictions", "0");
        params.put("page", "1");
        params.put("pageSize", "10");
        httpAccessorVersionTwo.excuteGetArrayRequest(url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4://获取文章
                        listType = new TypeToken<ArrayList<Article>>() {
                        }.getType();
                        ArrayList<Article> tempList = gson.fromJson(msg.obj.toString(), listType);
                        arrayList2.clear();
                        arrayList2.addAll(tempList);
                        adapter2.setArticles(arrayList2);
                        adapter2.notifyDataSetChanged();
                        break;
                    case 5://获取商品
                        listType = new TypeToken<ArrayList<Store>>() {
                        }.getType();
                        ArrayList<Store> tempList3 = gson.fromJson(msg.obj.toString(), listType);
                        arrayList3.clear();
                        arrayList3.addAll(tempList3);
                        adapter3.setStore(arrayList3);
                        adapter3.notifyDataSetChanged();
                        break;
                }
            }
        }, i);
    }

    /**
     * 请求个股信息
     *
     * @param url
     * @param i
     */
    public void getStockDetail(String url, int i) {
        // Fetches the live quote, splits it into fields, copies them into a new Stock, records the
        // name in stockDetailName, and hands the Stock to setViewStockData.
        httpAccessor.excuteGetStringRequest(0, url, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result;
                switch (msg.what) {
                    case 2:
                        result = msg.obj.toString();
                        // The text between the first pair of double quotes is split on "~", e.g.
                        // prefix="a~b~c" gives fields a, b, c at 0, 1, 2. Fields are read by fixed
                        // index up to 48, so the body needs at least 49 fields and every directly
                        // parsed number must be valid.
                        String[] s2 = result.split("\"");
                        String[] s3 = s2[1].split("~");
                        Stock quote = new Stock();
                        quote.setName(s3[1]);
                        // This also updates stockDetailName, which is the name stored
                        // when the stock is added to the optional list.
                        stockDetailName = s3[1];
                        quote.setCode(s3[2]);
                        quote.setTrade(Double.valueOf(s3[3]));
                        quote.setSettlement(s3[4]);
                        quote.setOpen(s3[5]);
                        quote.setVolume(Integer.valueOf(s3[6]));
                        quote.setTicktime(s3[30]);
                        quote.setPricechange(Double.valueOf(s3[31]));
                        quote.setChangepercent(Double.valueOf(s3[32]));
                        quote.setHigh(s3[33]);
                        quote.setLow(s3[34]);
                        // Volume takes field 6 unless field 36 is a larger integer, e.g. 1200 and
                        // 1500 store 1500.
                        if (Integer.valueOf(s3[36]) > Integer.valueOf(s3[6])) {
                            quote.setVolume(Integer.valueOf(s3[36]));
                        }
                        quote.setAmount(s3[37]);
                        quote.setTurnoverratio(Utility.doubleIsEmpty(s3[38]));
                        quote.setAmplitude(Double.valueOf(s3[43]));
                        quote.setNmc(Utility.stringIsEmpty(s3[44]));
                        quote.setMktcap(Utility.stringIsEmpty(s3[45]));
                        quote.setBookValue(Double.valueOf(s3[46]));
                        quote.setStopUp(Double.valueOf(s3[47]));
                        quote.setStopDown(Double.valueOf(s3[48]));
                        // The Stock built here is only used for display; the Stock from the Intent
                        // keeps its original values.
                        setViewStockData(quote);
                        break;
                    default:
                        break;
                }
            }
        }, i);
    }

    /**
     * 设置个股信息
     */
    private void setViewStockData(Stock quote) {

        String pricechange = null;//涨跌额
        String changepercent = null;//涨跌幅

        //涨跌额
        if (quote.getChangepercent() > 0) {
            // The sign of the change percent alone picks one of three header colours and whether
            // "+" is put before both the price change and the percent; exactly zero gets no sign.
            linStockTop.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_D7464F));
            pricechange = "+" + Utility.formatPrice(quote.getPricechange());
            changepercent = "+" + Utility.formatPrice(quote.getChangepercent()) + "%";
        } else if (quote.getChangepercent() < 0) {
            linStockTop.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_39CA70));
            pricechange = Utility.formatPrice(quote.getPricechange());
            changepercent = Utility.formatPrice(quote.getChangepercent()) + "%";
        } else {
            linStockTop.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_6699FF));
            pricechange = Utility.formatPrice(quote.getPricechange());
            changepercent = Utility.formatPrice(quote.getChangepercent()) + "%";
        }
        tvStockName.setText(quote.getName());//名称
        // The code is wrapped in full-width brackets, which the question handler copies into the
        // question content.
        tvStockCode.setText("（" + quote.getCode() + "）");//代码
        tvStockTime.setText(Utility.formatTime(quote.getTicktime()));
        tvStockTrade.setText(Utility.formatPrice(quote.getTrade()));//现价
        tvStockChangePrice.setText(pricechange);//涨跌额
        tvStockChangePersent.setText(changepercent);//涨跌幅

        tvStockTodayOpen.setText(quote.getOpen());//今开
        tvStockVolume.setText(Utility.getVolFormat(quote.getVolume()));//成交量
        tvStockYesterdayClose.setText(quote.getSettlement());//昨收
        // Index mode reuses the turnover view for the amplitude and relabels it 振幅; stock mode
        // labels it 换手率 and shows the turnover ratio.
        if (isIndex) {
            tvStockIndexAmplitude.setText("振幅");
            tvStockTurnoverratio.setText(Utility.formatPrice(quote.getAmplitude()) + "%");
            tvStockHigh2.setText(quote.getHigh());
            tvStockLow2.setText(quote.getLow());
            // getAmount is a string parsed here and divided by 10000 before 亿 is appended, e.g.
            // 25000 is shown as formatPrice(2.5) followed by 亿; a non-numeric amount throws.
            tvStockAmount2.setText(Utility.formatPrice(Double.valueOf(quote.getAmount()) / 10000) + "亿");
            tvStockBookValue2.setText(Utility.formatPrice(quote.getBookValue()));
        } else {
            tvStockIndexAmplitude.setText("换手率");
            tvStockTurnoverratio.setText(Utility.formatPrice(quote.getTurnoverratio()) + "%");//换手率
            tvStockHigh.setText(quote.getHigh());//最高
            tvStockLow.setText(quote.getLow());//最低
            tvStockStopUp.setText(Utility.formatPrice(quote.getStopUp()));//涨停
            tvStockStopDown.setText(Utility.formatPrice(quote.getStopDown()));//跌停
            tvStockAmplitude.setText(Utility.formatPrice(quote.getAmplitude()) + "%");//振幅
            tvStockAmount.setText(Utility.formatPrice(Double.valueOf(quote.getAmount()) / 10000) + "亿");//总金额

            // Market value and circulation are shown as stored, with 亿 appended, without going
            // through formatPrice.
            tvStockMarketValue.setText(quote.getMktcap() + "亿");//市值
            tvStockCapitalization.setText(quote.getNmc() + "亿");//流通
            tvStockBookValue.setText(Utility.formatPrice(quote.getBookValue()));//净值
        }
    }

    //设置数据个股还是大盘
    private void setMiddleDataView() {
        // Sets isIndex and the visible block. With a code, stockDetailCode is compared with
        // 000001, 399001 and 399006; otherwise, with a symbol, stockDetailSymbol with sh000001,
        // sz399001 and sz399006. A match shows only linBottomData2; anything else, including a
        // Stock with neither, shows both stock blocks.
        if (!TextUtils.isEmpty(stock.getCode())) {
            if (stockDetailCode.equals("000001") || stockDetailCode.equals("399001") || stockDetailCode.equals("399006")) {
                linBottomData.setVisibility(View.GONE);
                linBottomData1.setVisibility(View.GONE);
                linBottomData2.setVisibility(View.VISIBLE);
                isIndex = true;
            } else {
                linBottomData.setVisibility(View.VISIBLE);
                linBottomData1.setVisibility(View.VISIBLE);
                linBottomData2.setVisibility(View.GONE);
                isIndex = false;
            }
        } else if (!TextUtils.isEmpty(stock.getSymbol())) {
            if (stockDetailSymbol.equals("sh000001") || stockDetailSymbol.equals("sz399001") || stockDetailSymbol.equals("sz399006")) {
                linBottomData.setVisibility(View.GONE);
                linBottomData1.setVisibility(View.GONE);
                linBottomData2.setVisibility(View.VISIBLE);
                isIndex = true;
            } else {
                linBottomData.setVisibility(View.VISIBLE);
                linBottomData1.setVisibility(View.VISIBLE);
                linBottomData2.setVisibility(View.GONE);
                isIndex = false;
            }
        } else {
            // A Stock with neither code nor symbol is treated as a single stock.
            linBottomData.setVisibility(View.VISIBLE);
            linBottomData1.setVisibility(View.VISIBLE);
            linBottomData2.setVisibility(View.GONE);
            isIndex = false;
        }
    }


    /**
     * Each return to the screen refetches the quote and minute data and reloads all four related
     * lists; together with initData and the first runnable run, the quote is requested several
     * times right after the screen opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStockDetail(stockDetailUrl + stockDetailSymbol, 2);
        getLineData(stockMinutesUrl + stockDetailSymbol + "&code=" + stockDetailSymbol, 2);
        getBottomArray1("https://api.stockhub.example/fafa/Questions", 2);//问大家
        getBottomArray1("https://api.stockhub.example/fafa/Tweets", 3);//讨论
        getBottomArray("https://api.stockhub.example/fafa/v2/Articles", 4);//获取文章
        getBottomArray("https://api.stockhub.example/fafa/v2/Commodities", 5);//获取商品
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 242 empty x values define the x range of both minute charts, one slot per trading minute,
     * matching label indexes 0 to 241.
     */
    public String[] getMinutesCount() {
        String[] xVals = new String[242];
        return xVals;
    }

}
