/*
 * Provides a screen for composing a text post with up to three gallery images and between one and
 * three tags. On creation it finds the views, clears the three image slots, fetches the tag list
 * in the background and attaches the click, long-click and text listeners, in that order. Picked
 * images fill the first hidden slot, and their URI strings are kept in imageUris at the index
 * matching rlOne, rlTwo or rlThree. Publishing first checks the text and the tags. If any slot
 * holds an image, the files are sent in one multipart upload, and the returned path is passed to
 * uploadOpnition; otherwise the post goes out with an empty image URL.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.base.FFBaseActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffhttp.FFBaseHttpRequest;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.model.FFTagModel;
import tech.garrador.fafa.network.retrofit.NetWorkManager;
import tech.garrador.fafa.network.retrofit.schedulers.SchedulerProvider;
import tech.garrador.fafa.util.DipUtils;
import tech.garrador.fafa.util.StatusBarUtils;
import tech.garrador.fafa.util.ToastUtil;

public class FFTextPublicActivity extends FFBaseActivity {

    private static final int REQUEST_CODE = 1;//相册请求码

    /**
     * One entry per image slot, index 0 to 2 matching rlOne, rlTwo and rlThree. Each entry holds
     * the picked content URI as a string, or "" when the slot is empty; creatView fills it with ""
     * before any other code reads it.
     */
    private String[] imageUris = new String[3];

    ImageView addOne;
    ImageView addTwo;
    ImageView addThree;
    ImageView deleteOne;
    ImageView deleteTwo;
    ImageView deleteThree;
    ImageView add;

    TextView text_level;
    LinearLayout view_level;

    RelativeLayout rlOne;
    RelativeLayout rlTwo;
    RelativeLayout rlThree;

    EditText contentEditText;
    TextView surplus;

    TextView imageHint;
    LinearLayout rlInputNumber;
    /**
     * Tags fetched by creatData; this stays null until that request succeeds, which
     * showMorePickerView checks before building its dialog.
     */
    private List<FFTagModel> tags;
    /**
     * Ids of the chosen tags as strings, in the order they were ticked. showMorePickerView
     * rebuilds this list, and uploadOpnition joins it into the tagIds parameter.
     */
    private List<String> selectTags = new ArrayList<>();

    Button publicBtn;


    /**
     * The three setup steps run in order: creatView must find every view before setListener
     * attaches listeners to them, and before creatData's callbacks can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_text);
        creatView();
        creatData();
        setListener();
    }

    private void creatView() {
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);//设置状态栏的颜色
        }
        // 顶部栏高度 = 状态栏高度 + 44dp
        View statusBarView = findViewById(R.id.status_bar_view);
        int statusH = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance()) + DipUtils.dip2px(FafaApplication.getInstance(), 44);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, statusH);
        statusBarView.setLayoutParams(lp);

        contentEditText = (EditText) findViewById(R.id.opnion);

        addOne = (ImageView) findViewById(R.id.addOne);
        add = (ImageView) findViewById(R.id.add);
        addTwo = (ImageView) findViewById(R.id.addTwo);
        addThree = (ImageView) findViewById(R.id.addThree);

        deleteOne = (ImageView) findViewById(R.id.deleteOne);
        deleteTwo = (ImageView) findViewById(R.id.deleteTwo);
        deleteThree = (ImageView) findViewById(R.id.deleteThree);

        imageHint = findViewById(R.id.imageHint);
        surplus = (TextView) findViewById(R.id.surplus);

        rlOne = (RelativeLayout) findViewById(R.id.rl_one);
        rlTwo = (RelativeLayout) findViewById(R.id.rl_two);
        rlThree = (RelativeLayout) findViewById(R.id.rl_three);
        rlInputNumber = findViewById(R.id.rl_inputNumber);

        publicBtn = (Button) findViewById(R.id.public_Btn);
        view_level = (LinearLayout) findViewById(R.id.view_level);
        text_level = findViewById(R.id.text_level);

        // The slots must start as "" rather than null: getImageURl calls isEmpty() on each entry,
        // and clickPublicBtnAction compares each entry with "".
        imageUris[0] = "";
        imageUris[1] = "";
        imageUris[2] = "";
    }

    private void creatData() {
        Map<String, Object> map = getHeaders("fafa-app");
        // Fetches the tags once per screen opening. The Observer runs through the shared scheduler
        // setup and is bound to this activity's lifecycle; the three numeric arguments are passed
        // through as they stand.
        NetWorkManager.getRequestApi().getTags(map, 1, 10, 5).compose(bindToLifecycle()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Observer<Response<List<FFTagModel>>>() {

            @Override
            public void onNext(Response<List<FFTagModel>> tFafaHttpResulte) {
                if (tFafaHttpResulte.isSuccessful()) {
                    tags = tFafaHttpResulte.body();
                } else {
                    // An HTTP error status does not reach onError by itself, so it is routed there
                    // by hand and shows the same failure toast as a network error.
                    onError(new Throwable(tFafaHttpResulte.message()));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showBlackToast("获取标签列表失败！请重试");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void setListener() {
        ClickListener listener = new ClickListener();
        deleteOne.setOnClickListener(listener);
        deleteTwo.setOnClickListener(listener);
        deleteThree.setOnClickListener(listener);
        add.setOnClickListener(listener);
        publicBtn.setOnClickListener(listener);
        view_level.setOnClickListener(listener);

        LongClickListener longListener = new LongClickListener();

        addOne.setOnLongClickListener(longListener);
        addTwo.setOnLongClickListener(longListener);
        addThree.setOnLongClickListener(longListener);

        contentEditText.addTextChangedListener(new EditTextChangeWatcher());
    }

    /**
     * 添加图片
     */
    private void clickAddImageAction() {
        // If the read permission is already granted the gallery opens at once. Otherwise the user
        // first sees an explanation dialog, and only its confirm button asks for the permission.
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            //在Android M及以上 判断权限是否申请，若申请则直接访问相册
            openPhotosAction();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("需要申请读取权限")
                    .setMessage("读取权限：将要获取您的读取权限，用于访问相册")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Request code 99 is the one onRequestPermissionsResult checks to
                            // reopen the gallery once the permission is granted.
                            ActivityCompat.requestPermissions(FFTextPublicActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).setCancelable(false).show();
        }

    }

    private void openPhotosAction() {
        // The picked image comes back through onActivityResult under REQUEST_CODE.
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 发表按钮点击
     */
    private void clickPublicBtnAction( ) {

        // The checks run in order and stop at the first failure: blank text (after trimming), then
        // an empty tag list; only when both pass is anything sent.
        if (FFCommonTools.strIsEmpty(contentEditText.getText().toString().trim())) {
            ToastUtil.showBlackToast("请输入您要发送的电讯内容！");
        }else if(selectTags.size()<=0){
            ToastUtil.showBlackToast("请至少选择一个标签！");
        } else {
            // When no slot holds an image, the upload step is skipped and the post is sent with an
            // empty image URL.
            if (imageUris[0] == "" && imageUris[1] == "" && imageUris[2] == "") {
                uploadOpnition("");

            } else {
                getImageURl(imageUris);
            }
        }
    }

    /**
     * 发表观点
     */
    private void uploadOpnition(String url) {
        String text = contentEditText.getText().toString().trim();

        HashMap<String, Object> param = new HashMap<>();
        param.put("tweetContent", text);
        param.put("imageUrl", url);
        param.put("tweetTypeId", 3);
        param.put("tweetContentTypeId", 1);
        param.put("isPublic", true);
        // Joins the tag ids with commas and no trailing separator, for example ["3", "7", "9"]
        // becomes "3,7,9". A single id stays as it is.
        String tagIds = "";
        for (int i = 0; i < selectTags.size(); i++) {
            String tagId = selectTags.get(i);
            if (i == 0) {
                tagIds = tagId;
            } else {
                tagIds += "," + tagId;
            }
        }
        param.put("tagIds", tagIds);
        // The wait toast is dismissed in both the success and the error callback, so it never
        // stays on screen after the request finishes.
        ToastUtil.showWaitToast(this);
        FFHttpRequestManager.requestPostTweet(this, param, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object obj) {
                ToastUtil.dismissWaitToast(FFTextPublicActivity.this);
                new AlertDialog.Builder(FFTextPublicActivity.this)
                        .setMessage("电讯发表成功！")
                        .setPositiveButton("确定", null).show();
            }

            @Override
            public void errorBackup(String error) {
                ToastUtil.dismissWaitToast(FFTextPublicActivity.this);
                new AlertDialog.Builder(FFTextPublicActivity.this).setTitle("电讯发表失败").setMessage("错误信息：" + error).setPositiveButton("确定", null).show();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param paths 需要上传的图片列表
     */
    private void getImageURl(String[] paths) {

        // Empty slots are skipped. A URI that getRealFilePath cannot turn into a path (a null
        // result) is silently dropped, so fewer files than picked images may be uploaded.
        List<File> files = new ArrayList<>();
        for (String imageUri : paths) {
            if (!imageUri.isEmpty()) {
                String realFilePath = getRealFilePath(this, Uri.parse(imageUri));
                if (realFilePath != null) {
                    File file = new File(realFilePath);
                    files.add(file);
                }
            }
        }

        // This case is reached only when images were picked but none resolved to a file path; the
        // post is then abandoned rather than sent without images.
        if (files.isEmpty()) {
            ToastUtil.showToast("图片上传失败！请重试");
            return;
        }

        ToastUtil.showWaitToast(this);
        final String url = "https://api.upload-host.example/api/Uploads?type=5";
        Map<String, Object> header = FFHttpRequestManager.getRequesHeader();
        final OkHttpClient mOkHttpClient = FFBaseHttpRequest.getmOkHttpClient();

        // 构建文件上传表单
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (file == null) continue;
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Every file goes under the same form field "file", named after the current time as a
            // timestamp plus ".jpg", and is labelled image/jpeg whatever its real format.
            multipartBodyBuilder.addFormDataPart("file", String.valueOf(FFCommonTools.timeStrToTimeStamp(FFCommonTools.getNowTimeStr(null), null)) + ".jpg", body);
        }
        MultipartBody mBody = multipartBodyBuilder.build();

        Request request = new Request.Builder().url(url).headers(FFBaseHttpRequest.getHeaders(header)).post(mBody).build();
        // enqueue sends the request without blocking. OkHttp runs these callbacks on a background
        // thread, so every toast and the follow-up uploadOpnition call are moved onto the UI
        // thread with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                Log.e("xxk", "url：" + url + "\nerror：" + e.getMessage());

                FFTextPublicActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.dismissWaitToast(FFTextPublicActivity.this);
                        ToastUtil.showToast("图片上传失败！请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // separate close.
                    String resultStr = response.body().string();
                    Log.e("xxk", "url：" + url + "\nsuccess：" + resultStr);
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        int status = jsonObject.getInt("status");
                        // Success needs both an HTTP success code and a JSON "status" of 200. The
                        // uploaded image path is read from the "message" field, and that path
                        // becomes the imageUrl of the post.
                        if (status == 200) {
                            String imagePath = jsonObject.getString("message");

                            FFTextPublicActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.dismissWaitToast(FFTextPublicActivity.this);
                                    uploadOpnition(imagePath);
                                }
                            });
                        } else {
                            FFTextPublicActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.dismissWaitToast(FFTextPublicActivity.this);
                                    ToastUtil.showToast("图片上传失败！请重试");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        FFTextPublicActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.dismissWaitToast(FFTextPublicActivity.this);
                                ToastUtil.showToast("图片上传失败！请重试");
                            }
                        });
                    }

                } else {
                    Log.e("xxk", "url：" + url + "\nerror：" + response.toString());
                    // This branch never reads the body, so the response is closed here to release
                    // the connection.
                    response.close();
                    FFTextPublicActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.dismissWaitToast(FFTextPublicActivity.this);
                            ToastUtil.showToast("图片上传失败！请重试");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results of the gallery pick are handled; any other result just goes on
        // to the superclass.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The image goes into the first slot that is still GONE, checked in the order one,
                // two, three, so a slot freed by a delete is reused before a later one. If all
                // three slots are visible, nothing changes.
                if (rlOne.getVisibility() == View.GONE) {
                    rlOne.setVisibility(View.VISIBLE);
                    addOne.setImageURI(data.getData());
                    imageUris[0] = String.valueOf(data.getData());
                    // When slots two and three are already shown, all three are now full and the
                    // add button is hidden. Otherwise this is taken as the first image, and the
                    // hint and the rlInputNumber row are hidden instead.
                    if (rlTwo.getVisibility() == View.VISIBLE && rlThree.getVisibility() == View.VISIBLE) {
                        add.setVisibility(View.GONE); //          添加按钮消失
                    } else {
                        imageHint.setVisibility(View.GONE); //      提示文字消失
                        rlInputNumber.setVisibility(View.GONE); //    控制按钮消失
                    }

                } else if (rlTwo.getVisibility() == View.GONE) {
                    rlTwo.setVisibility(View.VISIBLE);

                    addTwo.setImageURI(data.getData());
                    imageUris[1] = String.valueOf(data.getData());
                    // Filling slot two hides the add button only if the other two slots are
                    // already shown; the hint is left as it is.
                    if (rlOne.getVisibility() == View.VISIBLE && rlThree.getVisibility() == View.VISIBLE) {
                        add.setVisibility(View.GONE); // 添加按钮消失
                    }

                } else if (rlThree.getVisibility() == View.GONE) {
                    // Slot three is filled only when one and two are already visible, so the add
                    // button is always hidden here.
                    rlThree.setVisibility(View.VISIBLE);

                    addThree.setImageURI(data.getData());
                    add.setVisibility(View.GONE);
                    imageUris[2] = String.valueOf(data.getData());

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 专用将content转化为路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // Turns an image URI into a file system path. A URI with no scheme, or with the file
        // scheme, gives its path part directly. A content URI is looked up through the
        // ContentResolver's DATA column. Any other scheme, a null URI, an empty cursor or a
        // missing column gives null.
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
        switch (requestCode) {
            case 99: // 当requestCode为99时，表示为访问相册授权
                // An empty grantResults array (the request was interrupted) is treated the same as
                // a denial.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "访问相册权限被拒绝", Toast.LENGTH_LONG).show();
                } else {
                    // Calling clickAddImageAction again finds the permission granted this time and
                    // goes straight to the gallery, so the user does not have to tap add a second
                    // time.
                    clickAddImageAction();   //权限被授予后，跳转到相册(否则首次安装无法选择图片)
                }
                break;
            default:
                break;
        }
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 200) {
            int result = grantResults[0];
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the delete icons if any of them is showing; only a back press with no
        // delete icon visible closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (deleteOne.getVisibility() == View.VISIBLE || deleteTwo.getVisibility() == View.VISIBLE || deleteThree.getVisibility() == View.VISIBLE) {
                deleteOne.setVisibility(View.GONE);
                deleteTwo.setVisibility(View.GONE);
                deleteThree.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        // Every key, back included, is reported as not handled, and super.onKeyDown is never
        // called.
        return false;
    }


    class EditTextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows how many characters are left out of 2000, for example 150 typed characters
            // gives "1850"; nothing here stops the count from going below zero.
            int length = contentEditText.getText().length();
            String num = String.valueOf(2000 - length);
            surplus.setText(num);
        }
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A single listener serves every clickable view, and the view id picks the action; ids
            // with no case do nothing.
            switch (v.getId()) {
                case R.id.deleteOne: {
                    rlOne.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                    imageUris[0] = "";
                    // Once the last remaining slot is removed, the hint and the rlInputNumber row
                    // come back, undoing what onActivityResult hid for the first image.
                    if (rlTwo.getVisibility() == View.GONE && rlThree.getVisibility() == View.GONE) {
                        imageHint.setVisibility(View.VISIBLE);
                        rlInputNumber.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case R.id.deleteTwo: {
                    rlTwo.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                    imageUris[1] = "";
                    if (rlOne.getVisibility() == View.GONE && rlThree.getVisibility() == View.GONE) {
                        imageHint.setVisibility(View.VISIBLE);
                        rlInputNumber.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case R.id.deleteThree: {
                    rlThree.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                    imageUris[2] = "";
                    if (rlTwo.getVisibility() == View.GONE && rlOne.getVisibility() == View.GONE) {
                        imageHint.setVisibility(View.VISIBLE);
                        rlInputNumber.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case R.id.add: {
                    clickAddImageAction();
                    break;
                }
                case R.id.public_Btn: {
                    clickPublicBtnAction();
                    break;
                }
                case R.id.view_level: {
                    showMorePickerView();
                    break;
                }
                default:
                    break;
            }
        }
    }

    class LongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // A long press on any of the three images shows all three delete icons at once,
            // including those on hidden slots; the back key hides them again.
            deleteOne.setVisibility(View.VISIBLE);
            deleteTwo.setVisibility(View.VISIBLE);
            deleteThree.setVisibility(View.VISIBLE);
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    private void showMorePickerView() {
        // Without a fetched tag list the picker cannot be built; creatData does not retry, so the
        // screen must be reopened to fetch again.
        if (null == tags || tags.size() <= 0) {
            ToastUtil.showBlackToast("未获取到标签内容！");
            return;
        }

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            strings.add(tags.get(i).getTagName());
        }
        // items is built in the same order as tags, so the index the dialog reports in its click
        // callback can be used directly with tags.get(i).
        final String items[] = strings.toArray(new String[]{});
        final List<String> showSelectTags = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//定义builder，设置标题
        builder.setTitle("选择谁可以看(最多选择3个)");
        //setMultiChoiceItems参1items,参2默认选中的位置null，参3点击的监听器
        final List<String> previousTags = new ArrayList<>(selectTags);
        // The dialog opens with nothing ticked, so the selection is cleared to match and a copy is
        // kept so cancelling can restore it. For example, with [3, 7] chosen earlier, cancelling
        // brings back [3, 7], while confirming keeps only what was ticked in this dialog.
        selectTags.clear();
        showSelectTags.clear();
        // Each tick adds the tag's id and name, and each untick removes them, so the two lists
        // stay in step. remove(Object) takes out the first equal entry.
        builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                if (b) {
                    FFTagModel tagModel = tags.get(i);
                    selectTags.add(String.valueOf(tagModel.getTagId()));
                    showSelectTags.add(tagModel.getTagName());
                } else {
                    FFTagModel tagModel = tags.get(i);
                    selectTags.remove(String.valueOf(tagModel.getTagId()));
                    showSelectTags.remove(tagModel.getTagName());
                }
            }
        });
        //		选完后的确定按钮，检查数量并显示已选标签
        builder.setPositiveButton("选好了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // More than three ticks do not trim the selection: they clear it entirely. For
                // example, ticking four tags and confirming leaves nothing chosen, and publishing
                // is then blocked by the tag check.
                if (selectTags.size() > 3) {
                    ToastUtil.showBlackToast("最多可以选择3个标签！");
                    selectTags.clear();
                    showSelectTags.clear();
                    text_level.setText("请选择  ");
                } else {
                    if (selectTags.size() == 0) {
                        text_level.setText("请选择  ");
                    } else {
                        // The label shows the chosen names in the List toString form, for example
                        // "[Math, Physics]  ".
                        text_level.setText(showSelectTags.toString() + "  ");
                    }
                }
            }
        });
        // Runs when the dialog is dismissed without the confirm button, such as by back or a tap
        // outside. Only selectTags is restored; text_level is not touched here.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                selectTags.clear();
                selectTags.addAll(previousTags);
            }
        });
        builder.show();
    }
}
