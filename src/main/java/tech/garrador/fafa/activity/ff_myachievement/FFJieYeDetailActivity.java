/*
 * Shows one certificate image and opens it in a photo viewer when tapped. onCreate reads the
 * imageUrl extra, sets up the immersive status bar and the nav spacer, binds the image view and
 * its click handler, and only then loads the image with Glide. Loading and the viewer use the same
 * URL rule: a value containing "http" is used as is, and anything else is appended to the fixed
 * API base. Both paths call contains on imageUrl, so the extra must be supplied.
 */
package tech.garrador.fafa.activity.ff_myachievement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.PhotosActivity;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;

/**
 *   结业证书Activity
 */

public class FFJieYeDetailActivity extends FFBaseActivity {

    // 内容imageView
    private AppCompatImageView contentImageView;
    // 图片url
    private String imageUrl;

    // 界面布局及元素渲染
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_jieyedetail);

        // The only caller shown, FFMyJieYeFragment, passes the model's certificate image, whose
        // getter turns null into an empty string.
        imageUrl = getIntent().getStringExtra("imageUrl");

        creatNavBar();
        // creatView must run before creatData, because creatData loads into contentImageView,
        // which is assigned only here.
        creatView();
        creatData();
    }

    // 创建导航栏
    private void creatNavBar(){

        // 渲染绑定
        ButterKnife.bind(this);

        // 设置状态栏沉浸
        StatusBarUtils.setRootViewFitsSystemWindows(FFJieYeDetailActivity.this,false);
        StatusBarUtils.setTranslucentStatus(FFJieYeDetailActivity.this);
        // When setStatusBarDarkTheme returns false, a black status bar color with alpha 0x55 is
        // set instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(FFJieYeDetailActivity.this, true)) {
            StatusBarUtils.setStatusBarColor(FFJieYeDetailActivity.this,0x55000000);
        }

        View viewNavBCHeight = findViewById(R.id.view_navBC);
        int statusHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int navHeight = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // Spacer height is the status bar plus 44dp. For example, a 72px status bar plus 132px
        // (44dp at 3x density) gives 204px.
        int totalNavHeight = statusHeight+navHeight;
        viewNavBCHeight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalNavHeight));
    }

    // 创建视图
    private void creatView(){
        contentImageView = (AppCompatImageView)findViewById(R.id.ImageView_content);
        contentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImageAction();
            }
        });
    }

    // 数据渲染
    private void creatData(){
        // contains matches anywhere in the string, so both http and https URLs pass unchanged. A
        // relative path like "cert/a.png" gets the base prefixed.
        if (imageUrl.contains("http")){
            Glide.with(FafaApplication.getInstance()).load(imageUrl).into(contentImageView);
        }else {
            String androidContentUrl = "https://api.edu-platform.example/"+imageUrl;
            Glide.with(FafaApplication.getInstance()).load(androidContentUrl).into(contentImageView);
        }
    }

    // 点击图片事件
    private void clickImageAction() {
        List<String> infos = new ArrayList<>();
        // This repeats creatData's rule so the viewer opens the same URL that is displayed: a
        // one-item list shown from index 0.
        if (imageUrl.contains("http")){
            infos.add(imageUrl);
        }else {
            String androidContentUrl = "https://api.edu-platform.example/"+imageUrl;
            infos.add(androidContentUrl);
        }
        Intent photoIntent = new Intent();
        photoIntent.putExtra("index", 0);
        // The cast holds because infos was created as an ArrayList.
        photoIntent.putStringArrayListExtra("infos", (ArrayList<String>) infos);
        photoIntent.setClass(FFJieYeDetailActivity.this, PhotosActivity.class);
        startActivity(photoIntent);
    }
}
