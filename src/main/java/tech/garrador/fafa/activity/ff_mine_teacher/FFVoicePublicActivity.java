/*
 * Lets the user attach a recorded voice clip, a title and up to three tags, then publish them as a
 * post in two network steps. Recording happens in FFVoiceRecordActivity, which returns the clip's
 * path and its length in seconds through onActivityResult. Those two fields drive the layout
 * toggle, the preview playback and the final upload. Tags are fetched once at creation into tags,
 * and the picker dialog fills selectTags with tag ids. Publishing first uploads the file with
 * OkHttp and reads a link id from the reply. Only then does it post the text, tags and duration
 * with that id.
 */
package tech.garrador.fafa.activity.ff_mine_teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import tech.garrador.fafa.activity.ff_mine_teacher.ff_audiorecord.FileUtil;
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

public class FFVoicePublicActivity extends FFBaseActivity {
    /**
     * Clip length in seconds as returned by the recorder. It is reset to 0 whenever a new
     * recording starts, and it is sent as the post's duration.
     */
    private int fileTime;
    /**
     * Local path of the current clip. An empty or null value means there is no clip: the record
     * prompt is shown, and preview and publishing are blocked.
     */
    private String filePath;
    @BindView(R.id.edittext)
    EditText editText;//内容
    @BindView(R.id.layout_voice_isNoNull)
    LinearLayout view_noRecord;
    @BindView(R.id.layout_voice_isHasNull)
    LinearLayout view_hasRecord;
    @BindView(R.id.text_record_state)
    AppCompatTextView text_play_state;//试听状态
    @BindView(R.id.text_record_time)
    AppCompatTextView text_play_time;

    @BindView(R.id.layout_voice_checkLevel)
    LinearLayout view_level;//访问权限
    @BindView(R.id.text_voice_level)
    AppCompatTextView text_level;
    /**
     * Tag options from the server. This stays null until the request in creatData succeeds, and
     * the picker refuses to open while it is null or empty.
     */
    private List<FFTagModel> tags;
    /**
     * Ids of the chosen tags as strings, in the order they were checked. They are joined with
     * commas when the post is sent.
     */
    private List<String> selectTags = new ArrayList<>();

    /**
     * Preview player. It is replaced on every new preview and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_activity_public_voice);
        creatView();
        creatData();
    }

    private void creatView() {
        ButterKnife.bind(this);
        // The root view is not fitted to system windows and the status bar is translucent, so
        // content draws under the bar; the spacer view below is sized to make room for it.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        //设置状态栏深色字体，不支持时使用半透明底色
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        View view_state = findViewById(R.id.view_state);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(FafaApplication.getInstance());
        int dip2px = DipUtils.dip2px(FafaApplication.getInstance(), 44);
        // The spacer height is the status bar height plus 44dp converted to pixels. It covers the
        // bar and a 44dp strip beneath it.
        view_state.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + dip2px));
    }

    private void creatData() {
        //获取标签列表
        Map<String, Object> hearders = getHeaders("fafa-app");
        // The request is bound to the activity lifecycle and runs on the schedulers that
        // SchedulerProvider applies. An HTTP error status is routed to onError, so both kinds of
        // failure show the same toast.
        NetWorkManager.getRequestApi().getTags(hearders, 1, 10, 5)
                .compose(bindToLifecycle())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<Response<List<FFTagModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Response<List<FFTagModel>> response) {
                        if (!response.isSuccessful()) {
                            onError(new Throwable(response.message()));
                        } else {
                            // The body may be null; showMorePickerView checks for that before
                            // using it.
                            tags = response.body();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showBlackToast("获取标签列表失败！请重试");
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void reloadViews() {
        //时间处理
        int hour = fileTime / 3600;
        int minute = fileTime / 60 % 60;
        int second = fileTime % 60;
        String time = String.format("%02d:%02d:%02d", hour, minute, second);
        text_play_time.setText("  " + time);

        // Exactly one of the two layouts is visible: the record prompt when there is no path, and
        // the playback panel otherwise.
        if (FFCommonTools.strIsEmpty(filePath)) {
            view_noRecord.setVisibility(View.VISIBLE);
            view_hasRecord.setVisibility(View.GONE);
        } else {
            File file = new File(filePath);
            view_noRecord.setVisibility(View.GONE);
            view_hasRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife wires each listed id to this handler through the binding class. Any id added
     * here also needs a case below.
     */
    @OnClick({R.id.layout_voice_isNoNull, R.id.layout_voice_checkLevel, R.id.btn_voice_publicTry, R.id.btn_voice_reRecord, R.id.btn_voice_publicComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            //录制声音
            case R.id.layout_voice_isNoNull:
                jumpToRecordActivity();
                break;
            //选择标签
            case R.id.layout_voice_checkLevel:
                showMorePickerView();
                break;
            //试听
            case R.id.btn_voice_publicTry:
                clickVoiceTryAction();
                break;
            //重新录制
            case R.id.btn_voice_reRecord:
                clickVoiceReRecordAction();
                break;
            //完成
            case R.id.btn_voice_publicComplete:
                clickPublicAction();
                break;
        }
    }

    //完成
    private void clickPublicAction() {
        // The checks run in the order path, title, tags. The first failure shows a toast and
        // stops, so nothing is uploaded until all three pass.
        if (FFCommonTools.strIsEmpty(filePath)) {
            ToastUtil.showBlackToast("未获取到音频文件！请重新录入");
            return;
        }
        File file = new File(filePath);
        if (FFCommonTools.strIsEmpty(editText.getText().toString().trim())) {
            ToastUtil.showBlackToast("请输入电讯标题！");
            return;
        }
        if (selectTags.size() <= 0) {
            ToastUtil.showBlackToast("请至少选择一个标签！");
            return;
        }

        //先上传音频
        postVoiceFile(file);
    }

    //试听
    private void clickVoiceTryAction() {
        if (FFCommonTools.strIsEmpty(filePath)) {
            ToastUtil.showBlackToast("未获取到音频文件！请重新录入");
            return;
        }
        File file = new File(filePath);

        // The preview button toggles. A tap while playing stops playback and resets the label;
        // otherwise a fresh player is made from the path.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            text_play_state.setText("试听");
        } else {
            Uri uri = Uri.parse(filePath);
            if (mMediaPlayer != null) {
                // The old player is released before it is replaced, so it does not keep holding
                // playback resources.
                mMediaPlayer.release();
            }
            // MediaPlayer.create returns a player that is already prepared, or null when the file
            // cannot be opened; the next check reports the null case.
            mMediaPlayer = MediaPlayer.create(this, uri);
            if (mMediaPlayer == null) {
                ToastUtil.showBlackToast("播放失败！");
                return;
            }
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    text_play_state.setText("停止");
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    text_play_state.setText("试听");
                    return false;
                }
            });
            // Both completion and error return the label to the preview text, so the next tap
            // starts playback again.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    text_play_state.setText("试听");
                }
            });
        }
    }
    //重新录制
    private void clickVoiceReRecordAction() {
        // Only the positive button starts a new recording. Because of setCancelable(false), the
        // dialog cannot be dismissed with back or by tapping outside it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle("是否要重新录制？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jumpToRecordActivity();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create().show();

    }

    /**
     * Stops any preview and clears the path and time before leaving. If the recorder then returns
     * no data, the screen shows the empty record prompt.
     */
    private void jumpToRecordActivity() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            text_play_state.setText("试听");
        }
        fileTime = 0;
        filePath = "";
        reloadViews();

        Intent intent = new Intent(FFVoicePublicActivity.this, FFVoiceRecordActivity.class);
        // 8888 is the request code that onActivityResult checks before accepting the recorder's
        // reply.
        startActivityForResult(intent, 8888);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8888) {
            // The result code is not checked: any reply that carries data replaces the clip. A
            // null intent leaves the cleared state set by jumpToRecordActivity.
            if (data != null) {
                String filePath = data.getStringExtra("filePath");
                // A missing fileTime extra gives 0, which is shown as "00:00:00".
                int fileTime = data.getIntExtra("fileTime", 0);

                this.filePath = filePath;
                this.fileTime = fileTime;

                reloadViews();
            }
        }
    }

    /**
     * 上传音频文件，成功之后获取linkid
     */
    private void postVoiceFile(File voice) {
        List<File> voiceFiles = new ArrayList<>();
        voiceFiles.add(voice);

        // The wait toast shown here is dismissed in every outcome below, each time on the UI
        // thread.
        ToastUtil.showWaitToast(FFVoicePublicActivity.this);
        final String url = "https://api.upload-host.example/app/Uploads?type=4";
        final Map header = FFHttpRequestManager.getRequesHeader();
        OkHttpClient okHttpClient = FFBaseHttpRequest.getmOkHttpClient();
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each file becomes a form part named "file", with a name built from the current
        // timestamp.
        for (int index = 0; index < voiceFiles.size(); index++) {
            File file = voiceFiles.get(index);
            if (file != null) {
                RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                String fileName = String.valueOf(FFCommonTools.timeStrToTimeStamp(FFCommonTools.getNowTimeStr(null), null)) + ".jpg";
                builder.addFormDataPart("file", fileName, imgBody);
            }
        }
        RequestBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(FFBaseHttpRequest.getHeaders(header)).post(formBody);
        Request request = requestBuilder.build();
        // enqueue runs the request off the main thread. Each callback below therefore switches
        // back with runOnUiThread before touching toasts or views.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("xxk", "url：" + url + "\nerror：" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                        ToastUtil.showToast("文件上传失败！请重试");
                    }
                });

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // A reply counts as a success only when the HTTP status is 2xx and the JSON status
                // field equals 200. In that case the message field holds the link id.
                if (response.isSuccessful()) {
                    final String message;
                    try {
                        message = response.body().string();
                    } catch (IOException e) {
                        Log.e("xxk", "url：" + url + "\nerror：" + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                                ToastUtil.showToast("文件上传失败！请重试");
                            }
                        });
                        return;
                    }
                    Log.e("xxk", "url：" + url + "\nsuccess：" + message);
                    try {
                        final JSONObject jsonObject = new JSONObject(message);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            final String linkId = jsonObject.getString("message");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                                    // The text post starts only after the upload returns a link
                                    // id, so a failed upload never creates a post.
                                    uploadOpnition(linkId);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                                    ToastUtil.showToast("文件上传失败！请重试");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                                ToastUtil.showToast("文件上传失败！请重试");
                            }
                        });
                    }
                } else {
                    Log.e("xxk", "url：" + url + "\nerror：" + response.toString());
                    // Closes the response on this path, where its body is never read.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                            ToastUtil.showToast("文件上传失败！请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * 发表电讯
     */
    private void uploadOpnition(String linkid){
        // The title is read again at send time; clickPublicAction has already checked that it is
        // not blank.
        String content = editText.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        params.put("tweetContent",content);
        params.put("linkId",linkid);
        params.put("tweetTypeId",3);
        params.put("tweetContentTypeId",2);
        params.put("duration",fileTime);
        params.put("isPublic",true);
        String tagstr = "";
        // Joins the ids with commas and no trailing separator. For example, ["4", "7"] becomes
        // "4,7".
        for (int i = 0; i < selectTags.size(); i++) {
            String tag = selectTags.get(i);
            if (i == 0) {
                tagstr = tag;
            } else {
                tagstr += "," + tag;
            }
        }
        params.put("tagIds",tagstr);

        ToastUtil.showWaitToast(FFVoicePublicActivity.this);
        // Both outcomes dismiss the wait toast and report the result in a dialog. The screen stays
        // open after a success.
        FFHttpRequestManager.requestPostTweet(this, params, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object message) {
                ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(FFVoicePublicActivity.this);
                builder.setMessage("电讯发表成功！")
                        .setPositiveButton("确定", null).show();
            }
            @Override
            public void errorBackup(String errorMessage) {
                ToastUtil.dismissWaitToast(FFVoicePublicActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(FFVoicePublicActivity.this);
                builder.setTitle("电讯发表失败").setMessage("错误信息：" + errorMessage).setPositiveButton("确定", null).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clip file is deleted when the screen is destroyed, whether or not it was published.
        FileUtil.deleteFile(filePath);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void showMorePickerView() {
        // Dialog item i maps to tags.get(i), because the names list is built in the same order.
        if (tags != null && tags.size() > 0) {
            final List<String> optionsTagNames = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                optionsTagNames.add(tags.get(i).getTagName());
            }

            final CharSequence[] items = optionsTagNames.toArray(new CharSequence[]{});
            final List<String> showSelectTags = new ArrayList<>();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择谁可以看(最多选择3个)");

            // Opening the picker drops earlier choices, and no item starts checked, so each visit
            // begins empty.
            selectTags.clear();
            showSelectTags.clear();

            builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // Checking an item adds its tag id and name. Unchecking removes the first
                    // equal entry from each list.
                    if (isChecked) {
                        FFTagModel tagModel = tags.get(which);
                        selectTags.add(String.valueOf(tagModel.getTagId()));
                        showSelectTags.add(tagModel.getTagName());
                    } else {
                        FFTagModel tagModel = tags.get(which);
                        selectTags.remove(String.valueOf(tagModel.getTagId()));
                        showSelectTags.remove(tagModel.getTagName());
                    }
                }
            });

            builder.setPositiveButton("选好了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Picking more than three tags clears every choice instead of keeping three.
                    // Both an over-limit pick and zero picks reset the label to the prompt.
                    if (selectTags.size() > 3) {
                        ToastUtil.showBlackToast("最多可以选择3个标签！");

                        selectTags.clear();
                        showSelectTags.clear();
                        text_level.setText("请选择  ");
                    } else {
                        if (selectTags.size() == 0) {
                            text_level.setText("请选择  ");
                        } else {
                            // The label shows the names in List.toString form, for example "[A,
                            // B]".
                            text_level.setText(showSelectTags.toString() + "  ");
                        }
                    }
                }
            });

            builder.show();
        } else {
            ToastUtil.showBlackToast("未获取到标签内容！");
        }
    }
}
