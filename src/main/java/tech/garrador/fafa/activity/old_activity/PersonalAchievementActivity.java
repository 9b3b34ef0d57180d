/*
 * Shows the user's achievements as expandable groups in a three-column grid. onCreate binds the
 * views, builds the adapter and grid, then requests the achievement groups. The response goes to
 * generateData, which attaches each group's achievements as sub-items and hands only the non-empty
 * groups to the adapter. Tapping an achievement opens its chapter's achievement screen, and
 * tapping a group header expands or collapses it.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.adapter.PersonalAchievementExpandItemAdapter;
import tech.garrador.fafa.entity.Achievement;
import tech.garrador.fafa.entity.AchievementList;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.sevice.IOnAchievementClick;
import tech.garrador.fafa.sevice.IOnAchievementListClick;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class PersonalAchievementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private PersonalAchievementExpandItemAdapter itemAdapter;
    private List<AchievementList> achievementLists = new ArrayList<>();
    /**
     * The adapter is built on this list, but generateData replaces the adapter's data through
     * setNewData instead of filling it.
     */
    private List<MultiItemEntity> achievements = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_achievement);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText("我的成就");
        initAdapter();
        initAchievements();
    }

    private void initAdapter() {
        itemAdapter = new PersonalAchievementExpandItemAdapter(achievements);
        rv.setAdapter(itemAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Example: a group with 5 achievements lays out as a full-width header, then a row of 3
        // items and a row of 2.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 成就项占一格，其余类型占满一行
                return itemAdapter.getItemViewType(position) != 1 ? manager.getSpanCount() : 1;
            }
        });
        rv.setLayoutManager(manager);

        itemAdapter.setOnAchievementClick(new IOnAchievementClick() {
            @Override
            public void onClick(View view, int position) {
                // position indexes the adapter's flat data, which mixes headers and sub-items; the
                // cast expects this callback to fire only for achievement items.
                Achievement achievement = (Achievement) itemAdapter.getData().get(position);

                Intent intent = new Intent(PersonalAchievementActivity.this, CampAchievementActivity.class);
                intent.putExtra("extra_id", achievement.getChapterId());
                startActivity(intent);
            }
        });
        itemAdapter.setOnAchievementListClick(new IOnAchievementListClick() {
            @Override
            public void onClick(View view, int position) {
                AchievementList achievementList = (AchievementList) itemAdapter.getData().get(position);
                // Toggles by the group's own expanded flag, with animation off.
                if (achievementList.isExpanded()){
                    itemAdapter.collapse(position,false);
                }else {
                    itemAdapter.expand(position,false);
                }
            }
        });
    }

    private void initAchievements() {
        // When offline no request is sent; the user only gets a toast.
        boolean isNetworkConnected = Utility.isInternetAvailable(this);
        if (isNetworkConnected) {
            // The request carries the headers from getHeaders. bindToLifecycle ties the
            // subscription to this activity's lifecycle, and applySchedulers sets the threads for
            // the request and the callbacks.
            NetWorkManager.getRequestApi().getAchievements(getHeaders("fafa-app"))
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().<Response<List<AchievementList>>>applySchedulers())
                    .subscribe(new Observer<Response<List<AchievementList>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Progress is shown at subscription and dismissed in onError or
                            // onComplete.
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<List<AchievementList>> value) {
                            if (value.isSuccessful()) {
                                List<AchievementList> achievementLists = value.body();
                                // A null or empty body leaves the grid as it was.
                                if (achievementLists != null && achievementLists.size() > 0) {
                                    generateData(achievementLists);
                                }
                            } else if (value.code() == 400) {
                                try {
                                    String errorMsg = FastJsonPaser.parseKeyValue(value.errorBody().string(), "errorMsg");
                                    onError(new Throwable(errorMsg));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                            // A Throwable without a message shows no toast.
                            if (e.getMessage() != null) {
                                ToastUtil.showToast(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });
        } else {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
        }
    }

    /**
     * Groups whose achievement list is null or empty are dropped. Example: groups with 3, 0 and 2
     * achievements give two headers, with 3 and 2 sub-items. Each kept group's count is set to its
     * number of achievements.
     */
    private void generateData(List<AchievementList> achievementLists) {
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
        for (AchievementList achievementList : achievementLists){
            List<MultiItemEntity> items = new ArrayList<>();
            List<Achievement> as = achievementList.getAchievements();
            if (as != null && as.size() > 0){
                achievementList.setGetAchievementCount(as.size());
                for (Achievement a : as){
                    // Adding each achievement as a sub-item of its group is what lets expand and
                    // collapse insert or remove it under the header.
                    achievementList.addSubItem(a);
                }
                multiItemEntities.add(achievementList);
            }
        }
        itemAdapter.setNewData(multiItemEntities);
    }

}
