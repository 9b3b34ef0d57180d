/*
 * Shows a camp course. onCreate reads the camp id from the intent and fetches the course. A
 * successful response fills the header (title, summary, cover, validity dates and class) and then
 * builds the tab pager, whose adapter receives the same course. onMenuItemClick opens a calendar
 * for the term, an information page from the convention URL, or a dialog showing the QR image from
 * qrCodeUrl, which a long press downloads. After the download the file is handed to the media
 * scanner and another app's launcher activity is started. campCourse and qrCodeUrl are filled by
 * the fetch and read by the menu handlers.
 */
package tech.garrador.fafa.activity.old_activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.garrador.fafa.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import retrofit2.Response;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.adapter.CampViewPagerAdapter;
import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.ACache;
import tech.garrador.fafa.util.ConstUtil;
import tech.garrador.fafa.util.CustomDialog;
import tech.garrador.fafa.util.DateTimeUtils;
import tech.garrador.fafa.util.FastJsonPaser;
import tech.garrador.fafa.util.GlideUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.download.DownloadListener;
import tech.garrador.fafa.util.download.DownloadUtil;

public class CampListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.tb_camp_product)
    TabLayout tbCampProduct;
    @BindView(R.id.vb_camp_product)
    ViewPager vbCampProduct;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.tv_summary)
    AppCompatTextView tvSummary;
    @BindView(R.id.iv_cover)
    AppCompatImageView ivCover;
    @BindView(R.id.tv_during)
    AppCompatTextView tvDuring;
    @BindView(R.id.tv_class)
    AppCompatTextView tvClass;

    /**
     * Empty until a course with both a term and a class arrives. The long-press download is
     * skipped while it is empty.
     */
    private String qrCodeUrl = "";
    private int campId;
    /**
     * Kept in a field so the close button's lambda can dismiss the same dialog. Each About click
     * builds a new dialog.
     */
    private CustomDialog dialog;
    /**
     * Starts as an empty CampCourse; onNext replaces it with the response body.
     */
    private CampCourse campCourse = new CampCourse();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camp_list);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        initView();
        initData();
    }

    private void initView() {
        // A tab's text is rebuilt as a bold span when it is selected and as a normal span when it
        // is unselected, trimmed both times (" Lessons " becomes "Lessons"). A tab with null text
        // would make getText().toString() throw.
        tbCampProduct.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabStr = tab.getText().toString().trim();
                SpannableString textSp = new SpannableString(tabStr);
                textSp.setSpan(new StyleSpan(Typeface.BOLD), 0, tabStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(textSp);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String tabStr = tab.getText().toString().trim();
                SpannableString textSp = new SpannableString(tabStr);
                textSp.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(textSp);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        // Defaults to 1 when the intent carries no extra_id.
        campId = getIntent().getIntExtra("extra_id", 1);
        getCampCourseInfo(campId);
    }

    private void initTabLayot() {
        // The constructor argument 1 is passed on as is. The adapter also receives the camp id,
        // the cover image URL and the whole course, so this must run after campCourse has been
        // set.
        final CampViewPagerAdapter adapter = new CampViewPagerAdapter(getSupportFragmentManager(), 1);
        adapter.setCampId(campId);
        adapter.setImage(campCourse.getImage());
        adapter.setCampCourse(campCourse);
        vbCampProduct.setAdapter(adapter);
        // Tabs are created from the pager adapter's pages, and the bold/normal listener registered
        // in initView applies to them.
        tbCampProduct.setupWithViewPager(vbCampProduct);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // The calendar opens only when the course has a term. It receives the term's start and
            // end times and the camp id.
            case R.id.action_add:
                Intent intent;
                intent = new Intent(this, CampCalendarActivity.class);
                if (campCourse != null) {
                    if (campCourse.getTerm() != null) {
                        intent.putExtra("startTime", campCourse.getTerm().getStartTime());
                        intent.putExtra("endTime", campCourse.getTerm().getEndTime());
                        intent.putExtra("extra_id", campId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.action_help:
                intent = new Intent(this, CampInformationActivity.class);
                if (campCourse != null) {
                    // The convention URL is passed without a check, so the information page may
                    // receive null.
                    intent.putExtra("url", campCourse.getCampConventionUrl());
                    startActivity(intent);
                }
                break;
            case R.id.action_about:
                // The dialog is 308dp wide with wrapped height and is not cancelled by touching
                // outside, and its image shows qrCodeUrl. The info button dials a fixed number,
                // the close icon dismisses the dialog, and a long press on the image downloads it
                // when the URL is not empty.
                dialog = new CustomDialog.Builder(this)
                        .cancelTouchout(false)
                        .view(R.layout.img_dialog)
                        .widthdp(308)
                        .setHeightWarpContent()
                        .style(R.style.dialog)
                        .setImageView(R.id.iv_img, qrCodeUrl)
                        .addViewOnclick(R.id.btn_info, view -> {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                        })
                        .addViewOnclick(R.id.iv_close, view -> {
                            dialog.dismiss();
                        })
                        .addViewOnLongClick(R.id.iv_img, new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!TextUtils.isEmpty(qrCodeUrl)) {
                                    download(qrCodeUrl);
                                }
                                // Returning true consumes the long press even when nothing is
                                // downloaded.
                                return true;
                            }
                        }).build();
                dialog.show();
                break;
            default:
                break;
        }
        // Every item, unknown ones included, is reported as handled.
        return true;
    }

    private void download(String url) {
        // The image is saved under ConstUtil.IMAGE_PATH.
        DownloadUtil downloadUtil = new DownloadUtil(ConstUtil.IMAGE_PATH);
        downloadUtil.downloadFile(url, new DownloadListener() {
            @Override
            public void onStart() {
                // Each listener callback is wrapped in runOnUiThread because it shows or hides
                // progress and toasts, which must run on the main thread.
                runOnUiThread(() -> showProgress());
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFinish(String path) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ToastUtil.showToast("文件保存成功，文件位置\n" + path);
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the saved
                    // file, so it shows up in gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(path);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                    String wXPackage = "com.tencent.mm";
                    // getLaunchIntentForPackage returns null when that package has no launchable
                    // activity, for example when it is not installed. A toast is then shown
                    // instead of starting the app.
                    Intent wechat = getPackageManager().getLaunchIntentForPackage(wXPackage);
                    if (wechat != null) {
                        wechat.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                        startActivity(wechat);
                    } else {
                        ToastUtil.showToast("请前往微信扫描二维码添加班主任微信");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ToastUtil.showToast(msg);
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_camp, menu);
        return true;
    }

    /**
     * 获取陪跑营class
     */
    private void getCampCourseInfo(int classId) {
        // Without a connection only a toast is shown, and the header and tabs stay unfilled.
        if (Utility.isInternetAvailable(this)) {
            NetWorkManager.getRequestApi().getCampCourseInfo(getHeaders("fafa-app"), classId)
                    .compose(bindToLifecycle())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Response<CampCourse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(Response<CampCourse> response) {
                            // On success the header is filled, the tabs are built and the course
                            // id is cached as a string in ACache under "extra_id", so an id of 12
                            // is stored as "12".
                            if (response.isSuccessful()) {
                                campCourse = response.body();
                                initCourseInfoView(campCourse);
                                initTabLayot();
                                ACache.get(FafaApplication.getInstance()).put("extra_id", String.valueOf(campCourse.getId()));
                            } else if (response.code() == 400) {
                                try {
                                    String result = response.errorBody().string();
                                    String errorMsg = FastJsonPaser.parseKeyValue(result, "errorMsg");
                                    onError(new Throwable(TextUtils.isEmpty(errorMsg) ? response.message() : errorMsg));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onError(new Throwable(response.message()));
                                }
                            } else {
                                onError(new Throwable(response.message()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Calling onError directly from onNext dismisses the progress there,
                            // and onComplete dismisses it again when the stream ends.
                            dismissProgress();
                            ToastUtil.showToast(e.getMessage());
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

    private void initCourseInfoView(CampCourse campCourse) {
        // The toolbar becomes the action bar only here, once course data exists, and its back
        // arrow finishes the activity.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(campCourse.getTitle());
        }
        toolbar.setOnMenuItemClickListener(this);
        tvSummary.setText(campCourse.getSummary());
        // The value 3 is passed to GlideUtils as the cover's corner rounding.
        GlideUtils.loadImageViewWithRoundedCorner(FafaApplication.getInstance(), campCourse.getImage(), ivCover, 3);
        // The dates, the class line and qrCodeUrl need both a term and a class. Without them those
        // views keep their layout text and qrCodeUrl stays empty.
        if (campCourse.getTerm() != null && campCourse.getClassX() != null) {
            // Each end is reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd, keeping only the
            // day, and the two ends are joined by "~".
            tvDuring.setText("课程有效期: " +
                    DateTimeUtils.DateFormat(campCourse.getTerm().getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") +
                    "~" + DateTimeUtils.DateFormat(campCourse.getTerm().getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            // The term name and the class name are joined with no separator between them.
            tvClass.setText("报名班级: " + campCourse.getTerm().getName() + campCourse.getClassX().getName());
            qrCodeUrl = campCourse.getClassX().getHeadmasterQrCodeUrl();
        }
    }
}
