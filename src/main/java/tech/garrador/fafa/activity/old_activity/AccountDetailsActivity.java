/*
 * Shows a balance-detail screen built on a pull-to-refresh list with an empty-state hint. Pulling
 * down resets the page counter to 1 and pulling up advances it. Both only end the refresh
 * animation after one second, and nothing here loads data or attaches an adapter to the list.
 */
package tech.garrador.fafa.activity.old_activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import tech.garrador.fafa.R;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshBase;
import tech.garrador.fafa.view.pullrefresh.PullToRefreshListView;

public class AccountDetailsActivity extends BaseActivity {

    PullToRefreshListView pullToRefreshListView;
    LinearLayout friendlyPage;
    /**
     * One-based page counter, changed only by the refresh callbacks.
     */
    int page = 1;
    TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        initView();
        setListener();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setCommonTitle(R.string.makemoney_balance);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.mPullRefreshListView);
        // BOTH enables pull-down and pull-up, so both methods of the OnRefreshListener2 below get
        // called.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        friendlyPage = (LinearLayout) findViewById(R.id.friendlyOuterLayout);

        hint = (TextView) findViewById(R.id.friendlyInfo);
        hint.setText("咦，您这里空空如也，快去赚发贝吧~");
    }

    private void setListener() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // onRefreshComplete must run or the refresh indicator stays visible. Posting it
                // with a 1000 ms delay runs it on the view's thread after one second.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no upper bound; each pull-up adds one, so three pulls from a fresh
                // screen give page 4.
                page++;
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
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
