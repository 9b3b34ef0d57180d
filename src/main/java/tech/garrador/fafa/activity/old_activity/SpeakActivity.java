/*
 * Lets the user write feedback of up to 200 characters, attach up to three gallery images and
 * submit them, or open the dialer with a support number. Each picked image fills the first hidden
 * of three slots and stores its URI string in imageUris, and long-pressing a thumbnail shows
 * delete buttons that clear a slot. On submit, image sizes are checked, then a background thread
 * uploads each image in turn and joins the returned names into printScreen, after which
 * uploadFeedBack posts a JSON body through the shared Volley queue. The commit button is disabled
 * and a waiting dialog shown while a submit runs, and they are restored when it ends without
 * success.
 */
package tech.garrador.fafa.activity.old_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.util.HttpOperateUtil;
import tech.garrador.fafa.util.Utility;
import tech.garrador.fafa.util.WaitingDialogControll;

public class SpeakActivity extends BaseActivity {
    /**
     * Slot i holds the URI string of the image shown in rlOne, rlTwo or rlThree, or "" when that
     * slot is empty.
     */
    private String[] imageUris = new String[3];// 三张截图的地址
    /**
     * Comma-separated names returned by the upload endpoint. Each submit empties it, getImageURl
     * builds it up and uploadFeedBack sends it as the "printScreen" field.
     */
    private String printScreen = "";// 截图名称
    ImageView add;
    ImageView addOne;
    ImageView addThree;
    ImageView addTwo;
    TextView commit;
    EditText cont;
    ImageView deleteOne;
    ImageView deleteThree;
    ImageView deleteTwo;
    TextView imageHint;
    EditText qq;
    LinearLayout rlInputNumber;
    RelativeLayout rlOne;
    RelativeLayout rlThree;
    RelativeLayout rlTwo;
    TextView surplus;
    TextView tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speak);
        setCommonTitle(R.string.my_speak);
        initView();
        setListener();
    }

    private void initView() {
        qq = findViewById(R.id.qq);
        cont = findViewById(R.id.cont);
        addOne = findViewById(R.id.add_one);
        add = findViewById(R.id.add);
        addTwo = findViewById(R.id.add_two);
        addThree = findViewById(R.id.add_three);
        deleteOne = findViewById(R.id.delete_one);
        deleteTwo = findViewById(R.id.delete_two);
        deleteThree = findViewById(R.id.delete_three);
        imageHint = findViewById(R.id.image_hint);
        surplus = findViewById(R.id.surplus);
        tel = findViewById(R.id.tel);
        commit = findViewById(R.id.commit);
        rlOne = findViewById(R.id.rl_one);
        rlTwo = findViewById(R.id.rl_two);
        rlThree = findViewById(R.id.rl_three);
        rlInputNumber = findViewById(R.id.rl_input_number);
        // Blank strings mark empty slots, so checkImageSize and the isEmpty test in getImageURl
        // never see null.
        imageUris[0] = "";
        imageUris[1] = "";
        imageUris[2] = "";
    }

    private void setListener() {
        // One listener serves all the clickable views and dispatches on the view id.
        ClickListener listener = new ClickListener();
        commit.setOnClickListener(listener);
        tel.setOnClickListener(listener);
        deleteOne.setOnClickListener(listener);
        deleteTwo.setOnClickListener(listener);
        deleteThree.setOnClickListener(listener);
        add.setOnClickListener(listener);
        // Only a long press on a thumbnail shows the delete buttons. A short tap on a thumbnail
        // has no listener here.
        LongClickListener longClickListener = new LongClickListener();
        addOne.setOnLongClickListener(longClickListener);
        addTwo.setOnLongClickListener(longClickListener);
        addThree.setOnLongClickListener(longClickListener);
        cont.addTextChangedListener(new EditTextChangeWatcher());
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
            // Shows how many characters remain from a limit of 200, so typing 15 characters shows
            // 185. It reads the field itself rather than s.
            int i = SpeakActivity.this.cont.getText().length();
            SpeakActivity.this.surplus.setText(String.valueOf(200 - i));
        }
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add:
                    // The picked image comes back in onActivityResult, which handles only request
                    // code 1.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    SpeakActivity.this.startActivityForResult(intent, 1);
                    break;
                case R.id.commit:
                    // When the check fails, this branch does nothing more: the button stays
                    // clickable and no dialog is shown.
                    if (Utility.isInternetAvailable(SpeakActivity.this)) {
                        // Disabled so a second tap cannot start a parallel submit. Each path that
                        // ends without success turns it back on.
                        commit.setClickable(false);
                        WaitingDialogControll.showWaitingDialog(SpeakActivity.this);
                        // Names from an earlier submit whose sending failed are dropped: the
                        // images shown now are uploaded again.
                        printScreen = "";
                        // 判断有无截图并上传
                        if (imageUris[0] == "" && imageUris[1] == "" && imageUris[2] == "") {
                            uploadFeedBack();
                        } else {
                            // checkImageSize returns true for an empty slot, so only filled slots
                            // are really tested. One image that is too large or cannot be read
                            // stops the whole submit.
                            if (checkImageSize(imageUris[0]) && checkImageSize(imageUris[1])
                                    && checkImageSize(imageUris[2])) {
                                // Runs off the main thread because HttpOperateUtil.uploadFile
                                // returns the reply content directly, so each upload waits for its
                                // reply.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getImageURl(imageUris);// 获取截图名称并上传反馈
                                    }
                                }).start();
                            } else {
                                Toast.makeText(SpeakActivity.this,
                                        "单张图片大小不能超过3M，请重新选择图片!", Toast.LENGTH_SHORT).show();
                                commit.setClickable(true);
                                WaitingDialogControll.dismissWaitingDialog();
                            }
                        }
                    }
                    break;
                case R.id.delete_one:
                    // Hiding the slot frees it for the next pick, since onActivityResult fills the
                    // first GONE slot. The add button comes back because at least one slot is now
                    // free.
                    rlOne.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                    imageUris[0] = "";
                    // The hint and number row come back only once all three slots are empty.
                    if (rlTwo.getVisibility() == View.GONE
                            && rlThree.getVisibility() == View.GONE) {
                        imageHint.setVisibility(View.VISIBLE);
                        rlInputNumber.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.delete_two:
                    rlTwo.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                    imageUris[1] = "";
                    if (rlOne.getVisibility() == View.GONE
                            && rlThree.getVisibility() == View.GONE) {
                        imageHint.setVisibility(View.VISIBLE);
                        rlInputNumber.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.delete_three:
                    rlThree.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                    imageUris[2] = "";
                    if (rlTwo.getVisibility() == View.GONE
                            && rlOne.getVisibility() == View.GONE) {
                        imageHint.setVisibility(View.VISIBLE);
                        rlInputNumber.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tel:
                    // On API 23 and above, CALL_PHONE is asked for at run time with request code
                    // 200, and doNext dials once it is granted. If it is denied, nothing happens.
                    if (Utility.getSDKVersionNumber() >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(SpeakActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SpeakActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 200);
                        } else {
                            telPhone();
                        }
                    } else {
                        telPhone();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the main thread, called either straight from the click or through getImageURl after
     * the uploads. It needs text or at least one uploaded image name, and text made only of spaces
     * counts as empty because it is trimmed.
     */
    private void uploadFeedBack() {
        final String content = cont.getText().toString().trim();
        if (content.equals("") && printScreen.equals("")) {
            Toast.makeText(SpeakActivity.this, "请输入反馈内容或添加截图！", Toast.LENGTH_SHORT).show();
            commit.setClickable(true);
            WaitingDialogControll.dismissWaitingDialog();
        } else {
            final String contact = qq.getText().toString().trim();
            // The value from Utility.getUUID is sent under the "IMEINumber" key.
            final String uuid = Utility.getUUID(this.getApplicationContext());
            HashMap map = new HashMap();
            map.put("contactWay", contact);
            map.put("feedbackContent", content);
            map.put("printScreen", printScreen);
            map.put("IMEINumber", uuid);
            JSONObject jsonObject = new JSONObject(map);
            String url = "https://api.service.example/app/Feedbacks";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // The dialog cannot be cancelled, so its only way out is the button,
                            // which closes the activity.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SpeakActivity.this);
                            builder.setCancelable(false).setInverseBackgroundForced(false);
                            builder.setTitle("提交成功！")
                                    .setMessage("您的宝贵意见已收下，我们会尽快优化，敬请期待更好的发发！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).create().show();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The server's reply body reaches Utility.toast only when a response arrived.
                    // A timeout or lost connection just re-enables the button and closes the
                    // dialog.
                    if (error.networkResponse != null) {
                        byte[] htmlB = error.networkResponse.data;
                        Utility.toast(htmlB, SpeakActivity.this);
                    }
                    commit.setClickable(true);
                    WaitingDialogControll.dismissWaitingDialog();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    // If getAuthorization throws, neither header is added and the request goes out
                    // with an empty header map.
                    Map<String, String> headers = new HashMap<>();
                    try {
                        String authStr = Utility.getAuthorization(SpeakActivity.this);
                        headers.put("Authorization", authStr);
                        headers.put("User-Agent", "fafa-app");
                    } catch (UnsupportedEncodingException ignored) {
                        ignored.printStackTrace();
                    }
                    return headers;
                }
            };
            // A 30-second timeout with zero retries means a POST that times out is not sent again,
            // and the 1.0 backoff multiplier has no effect.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
            FafaApplication.getVolleyQueue().add(jsonObjectRequest);
        }
    }

    // 获取试图中的图片，上传并将获取到的截屏名称放到printscreen里
    private void getImageURl(String[] imageUris) {
        String imgName;
        String imgUrl = "";
        // Slots are taken in order 0, 1, 2, and empty ones are skipped. For example, if slots 0
        // and 2 return the names "a" and "b", printScreen becomes "a,b".
        for (String imageUri : imageUris) {
            imgUrl = imageUri;
            if (!imgUrl.isEmpty()) {
                Uri uri = Uri.parse(imgUrl);
                String realFilePath = getRealFilePath(this, uri);
                // An image whose URI cannot be turned into a file path is skipped without any
                // message.
                if (realFilePath != null) {
                    String url = "https://api.service.example/app/Uploads?type=6";

                    String content = HttpOperateUtil.uploadFile(this,
                            url, realFilePath);
                    try {
                        JSONObject jsonObj = new JSONObject(content);
                        // The name is read from the "message" field of the upload reply, and an
                        // empty name adds nothing.
                        imgName = jsonObj.getString("message");
                        if (!imgName.isEmpty()) {
                            if (printScreen.isEmpty()) {
                                printScreen = printScreen + imgName;
                            } else {
                                printScreen = printScreen + "," + imgName;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The button and dialog are restored on the main thread, but the loop
                        // still goes on to the next slot.
                        runOnUiThread(() -> {
                            commit.setClickable(true);
                            WaitingDialogControll.dismissWaitingDialog();
                        });
                    }

                }
            }
        }
        // Runs once every slot has been handled, even if one upload's reply failed to parse, so
        // the feedback is still sent with whatever names were collected. It runs on the main
        // thread, as it touches the views and may show a toast.
        runOnUiThread(this::uploadFeedBack);
    }

    // 检查图片大小的方法
    private Boolean checkImageSize(String imageUri) {
        // An empty slot passes, so the submit code can check all three slots without testing each
        // one first.
        if (imageUri.equals("")) {
            return true;
        }
        Uri uri = Uri.parse(imageUri);
        InputStream fis;
        try {
            fis = getContentResolver().openInputStream(uri);
            // The size comes from available() on the opened stream and is compared with 3145728
            // bytes, which is 3 × 1024 × 1024, the 3M named in the toast. Any exception, including
            // one from a null stream, returns false.
            int fileSize = fis.available();
            if (fileSize > 3145728) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fills the first hidden slot in the order one, two, three. For example, with slots one
        // and three showing and two hidden, the image goes into slot two and the add button hides.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {// gallery
            if (rlOne.getVisibility() == View.GONE) {
                rlOne.setVisibility(View.VISIBLE);
                addOne.setImageURI(data.getData());
                imageUris[0] = String.valueOf(data.getData());
                // If slots two and three are already showing, the hint and number row are already
                // hidden, so only the add button changes.
                if (rlTwo.getVisibility() == View.VISIBLE
                        && rlThree.getVisibility() == View.VISIBLE) {
                    add.setVisibility(View.GONE);
                } else {
                    imageHint.setVisibility(View.GONE);
                    rlInputNumber.setVisibility(View.GONE);
                }
            } else if (rlTwo.getVisibility() == View.GONE) {
                rlTwo.setVisibility(View.VISIBLE);
                addTwo.setImageURI(data.getData());
                imageUris[1] = String.valueOf(data.getData());
                if (rlOne.getVisibility() == View.VISIBLE
                        && rlThree.getVisibility() == View.VISIBLE) {
                    add.setVisibility(View.GONE);
                }
            } else if (rlThree.getVisibility() == View.GONE) {
                rlThree.setVisibility(View.VISIBLE);
                addThree.setImageURI(data.getData());
                add.setVisibility(View.GONE);
                imageUris[2] = String.valueOf(data.getData());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns the path of a file URI or a URI with no scheme, and for a content URI the DATA
     * column read through the resolver. It returns null for a null URI, any other scheme, no row
     * or no such column.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {

        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                    null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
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

    class LongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            deleteOne.setVisibility(View.VISIBLE);
            deleteTwo.setVisibility(View.VISIBLE);
            deleteThree.setVisibility(View.VISIBLE);
            // Returning false reports the long press as not consumed.
            return false;
        }
    }

    private void telPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Dials only for request code 200 when the first result is granted. An empty result array is
     * ignored.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                telPhone();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press while delete buttons are showing only hides them, and a later press
        // closes the screen. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (deleteOne.getVisibility() == View.VISIBLE || deleteTwo.getVisibility() == View.VISIBLE || deleteThree.getVisibility() == View.VISIBLE) {
                deleteOne.setVisibility(View.GONE);
                deleteTwo.setVisibility(View.GONE);
                deleteThree.setVisibility(View.GONE);
            } else {
                this.finish();
            }
        }

        return false;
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
