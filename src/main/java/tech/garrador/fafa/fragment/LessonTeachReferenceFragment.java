/*
 * Displays a course material PDF. initView asks the network request API for a file download; once
 * the asynchronous call answers, it streams the response body into the PDFView, or shows a toast
 * when the body is null or the request fails. onCreateView inflates the layout only on the first
 * call and reuses that root afterwards, with ButterKnife binding the annotated fields to it once.
 * onCreate reads an integer id from the arguments into contentId.
 */
package tech.garrador.fafa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.garrador.fafa.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.garrador.fafa.activity.old_activity.LiveTextActivity;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.util.LogUtils;
import tech.garrador.fafa.util.ToastUtil;

/**
 * @description: 课件资料
 */

public class LessonTeachReferenceFragment extends BaseFragment implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    /**
     * The root view is kept for the life of the fragment instance, so later onCreateView calls
     * return the same hierarchy that is already bound.
     */
    private View mLayoutView;

    /**
     * Stays 0 when the fragment was created without arguments or without the extra_id key, since
     * Bundle.getInt defaults to 0.
     */
    private int contentId;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_download)
    AppCompatImageView ivDownload;
    @BindView(R.id.tv_date)
    AppCompatTextView tvDate;
    @BindView(R.id.pdf)
    PDFView pdf;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            contentId = getArguments().getInt("extra_id");
        }
    }

    @Override
    protected void initView() {
        LogUtils.e(Environment.getExternalStorageDirectory() + "/FaFa/agreement/20200117-W-004.pdf");
        // enqueue returns at once. Retrofit on Android delivers both callbacks on the main thread,
        // which lets onResponse work with the PDFView directly.
        Call<ResponseBody> call = NetWorkManager.getRequestApi().downloadFile("https://files.example//Upload/PdfContract/20200120-W-008.pdf");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Retrofit leaves body null for non-2xx responses, so an HTTP error lands in the
                // else branch rather than in onFailure.
                if (null != response.body()) {
                    pdf.fromStream(response.body().byteStream()).enableAntialiasing(true).load();
                } else {
                    ToastUtil.showToast("I  am  null");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for transport problems such as no connection or a timeout, not for HTTP
                // error codes.
                ToastUtil.showToast("下载失败");
            }
        });

    }

    @Override
    protected void initInstance() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned again; adding it while still attached would throw.
        if (null != mLayoutView) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (null != parent) {
                parent.removeView(mLayoutView);
            }
        } else {
            mLayoutView = getCreateView(inflater, container);
            // Binding happens only on a fresh inflation, so the bound fields always point into the
            // cached root.
            ButterKnife.bind(this, mLayoutView);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_reference, container, false);
    }

    //绑定 Activity 后会调用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        boolean isTeachTextActivity = (context instanceof LiveTextActivity);
    }

    @Override
    protected void setViewData() {


    }

    @Override
    protected void setListener() {

    }

    // activity 开始 fragment可见
    @Override
    public void onResume() {
        super.onResume();
    }

    // activity 暂停 fragment不可见
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The download icon and the date text both reach this method and are told apart by view id.
     */
    @OnClick({R.id.iv_download, R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                break;
            case R.id.tv_date:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
