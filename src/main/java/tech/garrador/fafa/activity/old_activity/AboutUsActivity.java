/*
 * Shows the about screen with the installed version name and rows for update check, log upload,
 * risk notice, contact and privacy policy. The update check sends a request whose JSON reply comes
 * back to the handler under GETVERSIONINFO_SUCCESS; it is parsed into VersionInfo and its version
 * code is compared with the local one. A newer remote code opens FFVersionUpdateActivity,
 * otherwise a latest-version note is shown. Log upload asks for confirmation, shows a wait toast,
 * and reports the callback's message in a dialog posted to the UI thread.
 */
package tech.garrador.fafa.activity.old_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

import tech.garrador.fafa.R;
import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.ff_home.FFVersionUpdateActivity;
import tech.garrador.fafa.entity.VersionInfo;
import tech.garrador.fafa.ffcommon.FFThreadUtily;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffdbmanager.FFLogDBManager;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.network.HttpAccessor;
import tech.garrador.fafa.util.Utility;

/**
 * 关于我们
 * 
 */
public class AboutUsActivity extends BaseActivity {

	/**
	 * Kept so the inner click listener can use the activity as the Intent context.
	 */
	private Activity activity = this;

	/**
	 * Filled by parseVersionInfo from each version response.
	 */
	private VersionInfo versionInfo = null;
	/** 版本号 */
	private String fafaVersionName;

	/** 版本号 ，用于手机端判断是否需要更新版本*/
	private int fafaVersionCode;
	// 控件
	private TextView versionName, checkResult;

	private ImageView ivRightArrow;

	/** 版本更新 */
	private RelativeLayout updateVersion;
	/** 异常上传 */
	private LinearLayout uploadLogs;
	/**  联系我们 */
	private LinearLayout contactUs;
	private LinearLayout ristTip, webHome, ysAgreement;

	/**
	 * Passed with the request as its message code and matched in the handler to route the reply.
	 */
	private final int GETVERSIONINFO_SUCCESS = 2;
	private final int DOWNLOAD_BEGIN = 3;
	private final int DOWNLOAD_UPDATE = 4;
	private final int DOWNLOAD_SUCCESS = 5;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_activity);
		setCommonTitle(R.string.activity_about_us_from_me_main);
		// initVersionInfo must run before initViewDate, which reads fafaVersionName, and initView
		// before setListener, which uses the found views.
		initVersionInfo();
		initView();
		initViewDate();
		setListener();
	}

	// 初始化版本信息
	private void initVersionInfo() {
		// If the package lookup fails, the name stays null and the code stays 0. The screen then
		// shows the app name, and any remote version code above 0 counts as newer.
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			fafaVersionName = pi.versionName;
			fafaVersionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 初始化View
	private void initView() {
		versionName = (TextView) findViewById(R.id.fafa_version);

		checkResult = (TextView) findViewById(R.id.check_result);
		ivRightArrow = (ImageView) findViewById(R.id.iv_right);

		updateVersion = (RelativeLayout) findViewById(R.id.version_btn);
		uploadLogs = (LinearLayout) findViewById(R.id.upload_logs_btn);
		contactUs = (LinearLayout) findViewById(R.id.speak_to_me_btn);


		ristTip = (LinearLayout) findViewById(R.id.risk_tip_btn);
		webHome = (LinearLayout) findViewById(R.id.web_home_btn);
		ysAgreement = (LinearLayout) findViewById(R.id.ys_agreement_btn);
	}

	// 初始化View数据
	private void initViewDate() {
		// Overwrites the field with the version label prefixed to the raw name, so the field no
		// longer holds the bare version string after this.
		if (!TextUtils.isEmpty(fafaVersionName)) {
			fafaVersionName = getResources().getString(R.string.version)
					+ fafaVersionName;
			versionName.setText(fafaVersionName);
		} else {
			versionName.setText(getResources().getString(R.string.app_name));
		}
	}

	/** 各个按钮的监听 */
	private void setListener() {
		ClickListener listener = new ClickListener();
		updateVersion.setOnClickListener(listener);
		uploadLogs.setOnClickListener(listener);
		contactUs.setOnClickListener(listener);

		ristTip.setOnClickListener(listener);
		webHome.setOnClickListener(listener);
		ysAgreement.setOnClickListener(listener);
	}

	/** 各个按钮的点击事件 */
	private class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Shared by the cases that only need a target class; the privacy case builds its own
			// Intent so it can carry the url extra.
			Intent intent = new Intent();
			switch (view.getId()) {
			case R.id.risk_tip_btn:
				intent.setClass(activity, RiskTipActivity.class);
				startActivity(intent);
				break;
			case R.id.version_btn:
				AboutUsActivity.this.getVersionInfo();
				break;
			case R.id.upload_logs_btn:
				AboutUsActivity.this.clickUploadDebugLogs();
				break;
			case R.id.speak_to_me_btn:
				intent.setClass(activity, SpeakActivity.class);
				startActivity(intent);
				break;
			case R.id.ys_agreement_btn: {
				intent = new Intent(AboutUsActivity.this, WebViewActivity.class);
				intent.putExtra("url", "https://www.appservice.example/m/#/privacy-policy");
				startActivity(intent);
			}
			default:
				break;
			}
		}
	}

	public void getVersionInfo() {
		// The channel id and "latest" are handed to Utility.getUrl with the base address to form
		// the request address.
		String url = Utility.getUrl("https://api.appservice.example/app/v2/Versions",
				new String[] { String.valueOf(FafaApplication.getInstance().getChannelId()), "latest" });
		new HttpAccessor(this).excuteGetObjectRequest(url, handler, GETVERSIONINFO_SUCCESS);
	}

	private void parseVersionInfo(String jsonStr) {
		Gson gson = new Gson();
		versionInfo = gson.fromJson(jsonStr, VersionInfo.class);
		// Example: local code 25 and remote 25 shows the latest-version text and hides the arrow;
		// remote 26 shows the arrow and opens the update screen.
		int versionCode = versionInfo.getVersionCode();
		// 如果当前本地版本号大于或等于远端的版本号，则不提示升级
		if (fafaVersionCode >= versionCode) {
			checkResult.setVisibility(View.VISIBLE);
			checkResult.setText(getResources().getString(
					R.string.activity_about_us_from_me_version_update_latest_version));
			ivRightArrow.setVisibility(View.INVISIBLE);
		}else{
			checkResult.setVisibility(View.INVISIBLE);
			ivRightArrow.setVisibility(View.VISIBLE);
			Intent intent=new Intent(this,FFVersionUpdateActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Only the positive button starts the upload; the negative button just closes the dialog.
	 */
	private void clickUploadDebugLogs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("异常上报");
		builder.setMessage("为了提升产品体验，帮助开发人员定位问题，是否要将您本地的日志上传？");
		builder.setPositiveButton("上传", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				uploadDebugLogs();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void uploadDebugLogs() {
		// The wait toast is dismissed in both the success and the error callback, so it closes
		// whichever way the upload ends.
		FFTostTools.showWaitToast(this);
		FFLogDBManager.getInstance().uplodDBFile(new FFHttpRequestManager.BackUpCallBack() {
			@Override
			public void successfulBackup(Object successObj) {
				FFTostTools.dismissWaitToast(AboutUsActivity.this);
				// The success payload is cast to String and shown as it is.
				String message = (String) successObj;
				showResult(message);
			}

			@Override
			public void errorBackup(String error) {
				FFTostTools.dismissWaitToast(AboutUsActivity.this);
				showResult(error);
			}
		});
	}

	private void showResult(final String message) {
		// Building the dialog inside runOnUiThread lets it show correctly whichever thread the
		// upload callback arrives on.
		FFThreadUtily.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(AboutUsActivity.this);
				builder.setTitle("");
				builder.setMessage(message);
				builder.setPositiveButton("确定", null);
				builder.show();
			}
		});
	}

	/**
	 * Created as a field initializer while the activity is built on the main thread, so its
	 * messages are handled on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GETVERSIONINFO_SUCCESS:
				Object object = msg.obj;
				if (object != null) {
					// The version reply arrives as a JSONObject and is turned back into a string
					// for Gson; a null payload leaves the screen unchanged.
					JSONObject jsonObject = (JSONObject) object;
					AboutUsActivity.this.parseVersionInfo(jsonObject.toString());
				}
				break;
			case DOWNLOAD_UPDATE: {
				if (msg.what >= 100) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				int increment = (Integer) msg.obj;
				progressDialog.setProgress(increment);
			}
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
