/*
 * Shows a product's admission questionnaire in a RecyclerView, loads the questions once during
 * onCreate, and posts the answers when the launching intent marks them as not yet done. onCreate
 * binds the views, sizes the title bar, builds the adapter and then calls initData, so the adapter
 * exists before any response arrives. HomeWorkAdapter collects the answers, and onClick posts
 * them. A successful post opens a dialog that cannot be cancelled, and its button closes the
 * activity. The spinner is shown when each request is subscribed and hidden on error or
 * completion.
 */
package tech.garrador.fafa.activity.ff_camp;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.BaseActivity;
import tech.garrador.fafa.adapter.HomeWorkAdapter;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

public class FFCampVideoAdmissionActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    AppCompatImageButton ibBack;
    @BindView(R.id.tv_title_text)
    AppCompatTextView tvTitleText;
    @BindView(R.id.rv_question_list)
    RecyclerView rvQuestionList;
    @BindView(R.id.btn_post_or_repeat)
    AppCompatButton btnPostOrRepeat;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;

    /**
     * Picks the branch in onClick: true posts the answers, false resets the adapter for another
     * attempt.
     */
    private boolean isPostOrReform = true;  //是否为提交作业，即false为重新做题

    /**
     * Starts as the empty list handed to the adapter. onNext replaces this reference with the
     * response body, so the adapter gets the new list through setNewData rather than by changes to
     * this one.
     */
    private List<HomeWorkQuestion> homeWorkQuestions = new ArrayList<>();
    private HomeWorkAdapter adapter;
    private int productId;
    /**
     * Read from the extra_type extra with a default of true. When true, the button is hidden and
     * setComplete receives true.
     */
    private boolean hasHomeworkDown;
    /**
     * Kept as a field so the button lambda can dismiss it. It is assigned before show, so it is
     * set by the time the button can be clicked.
     */
    private CustomDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff_camp_admission);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        View cvTitleBar = findViewById(R.id.cv_title_bar);
        // The title bar height is the status bar height plus 44 dp in pixels. For example, a 72 px
        // status bar plus 44 dp scaled to 132 px gives 204 px.
        int appBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44f);
        // Copies the current params so the bar keeps its rules and margins and only the height
        // changes. The cast needs those params to be RelativeLayout ones.
        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) cvTitleBar.getLayoutParams());
        barLayoutParams.height = appBarHeight;
        cvTitleBar.setLayoutParams(barLayoutParams);
        setCommonTitle("入学问卷");
        initAdapter();
        initData();
    }

    private void initAdapter() {
        rvQuestionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeWorkAdapter(this,homeWorkQuestions);
        rvQuestionList.setAdapter(adapter);
    }

    private void initData() {
        productId = getIntent().getIntExtra("extra_id", 0);
        hasHomeworkDown = getIntent().getBooleanExtra("extra_type", true);
        // Because the default is true, a launch without extra_type shows the list with no button.
        if (hasHomeworkDown)    btnPostOrRepeat.setVisibility(View.GONE);
        else {
            btnPostOrRepeat.setVisibility(View.VISIBLE);
            btnPostOrRepeat.setText("提  交");
        }

        // When offline, the method returns before any request, so the list stays empty.
        if (!Utility.isInternetAvailable(this)) {
            ToastUtil.showToast("网络连接不上，请检查网络连接");
            return;
        }

        NetWorkManager.getRequestApi().getAdmissionQuestions(getHeaders("fafa-app"), productId, 1, 100)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<HomeWorkQuestion>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        skvLoading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Response<List<HomeWorkQuestion>> homeWorkQuestionListResponse) {
                        // A non-2xx status or a null body is routed to onError with the HTTP
                        // reason phrase, which hides the spinner and shows that phrase in a toast.
                        if (homeWorkQuestionListResponse.isSuccessful() && homeWorkQuestionListResponse.body() != null) {
                            homeWorkQuestions = homeWorkQuestionListResponse.body();
                            adapter.setNewData(homeWorkQuestions);
                            adapter.setComplete(hasHomeworkDown);
                        } else
                            onError(new Throwable(homeWorkQuestionListResponse.message()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        skvLoading.setVisibility(View.INVISIBLE);
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        skvLoading.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @OnClick(R.id.btn_post_or_repeat)
    public void onClick() {
        if (isPostOrReform) {
            int count = adapter.getItemCount();
            // Fewer collected answers than list items blocks the submit. An empty list has a count
            // of 0, so it is blocked as well.
            if (count == 0 || adapter.getHomeworkQuestionsPosts().size() < count) {
                ToastUtil.showToast("请全部做完后再提交");
                return;
            }

            // Connectivity is checked after validation, so an unfinished form gets the completion
            // toast even when offline.
            if (!Utility.isInternetAvailable(this)) {
                ToastUtil.showToast("网络连接不上，请检查网络连接");
                return;
            }

            NetWorkManager.getRequestApi()
                    .postAdmissionQuestions(getHeaders("fafa-app"),
                            productId, adapter.getHomeworkQuestionsPosts())
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<List<HomeWorkQuestion>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            skvLoading.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<List<HomeWorkQuestion>> lessonListResponse) {
                            if (lessonListResponse.isSuccessful() && lessonListResponse.body() != null) {
                                showAdmissionTipDialog();
                            } else {
                                try {
                                    // On failure, the error body is read as text and its errorMsg
                                    // value becomes the toast. If reading or parsing throws, the
                                    // exception message is shown instead and onError is not
                                    // called.
                                    String error = lessonListResponse.errorBody().string();
                                    onError(new Throwable(FastJsonPaser.parseKeyValue(error, "errorMsg")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showBlackToast(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            skvLoading.setVisibility(View.INVISIBLE);
                            e.getMessage();
                            ToastUtil.showBlackToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            skvLoading.setVisibility(View.INVISIBLE);
                        }
                    });


        } else {    //重新做题
            // The flag goes back to posting, the button text changes, the adapter's answers are
            // reinitialised and editing is re-enabled.
            isPostOrReform = true;
            btnPostOrRepeat.setText("提交作业");
            adapter.initQuestionPosts();
            adapter.setComplete(false);
        }
    }

    private void showAdmissionTipDialog() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width and height both use the screen width, so the dialog is square. On a 1080 px
        // screen, 1080 * 8 / 10 = 864 px.
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .cancelTouchout(false)
                .view(R.layout.alert_dialog_ff_camp_tip)
                .widthpx(dm.widthPixels * 8 / 10)
                .heightpx(dm.widthPixels * 8 / 10)
                .style(R.style.TipDialogStyle)
                .setNegativeButton(R.id.tv_negative_button, "", (view) -> {
                    tipDialog.dismiss();
                    finish();
                });
        tipDialog = builder.build();
        // With cancelling off, the negative button is the way to close the dialog, and it also
        // finishes the activity.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press returns RESULT_OK to the caller. Closing through the tip dialog finishes
        // without setting any result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
