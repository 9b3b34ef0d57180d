/*
 * Static helpers shared across the app: formatting numbers and dates, including Chinese money and
 * volume units; validating phone, email, ID card and name input; building request URLs and the
 * Authorization header; checking network and login state; and downloading files. Most methods are
 * independent and keep no state. The exceptions are the two isFastClick overloads, which share the
 * static lastClickTime, and isLogin/canPay, which may start the login screen for result. getHeader
 * and VolleyClientUtil take their bearer token from getAuthorization, which reads FFLoginManager
 * at call time. downloadStore reports progress and outcome to a caller's Handler through message
 * codes.
 */
package tech.garrador.fafa.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.garrador.fafa.activity.FafaApplication;
import tech.garrador.fafa.activity.old_activity.LoginMainActivity;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

public class Utility {

	/**
	 * Time in milliseconds of the last isFastClick call of either overload; it starts at 0, so the
	 * first call is not reported as fast.
	 */
	private static long lastClickTime;

	/**
	 * Compares calendar year, month and day in the device's default time zone and ignores the time
	 * of day, so two instants on either side of local midnight count as different days.
	 */
	public static boolean isSameDate(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
				&& cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
		return sameDay;
	}

	/**
	 * Null or empty text yields 0.0; any other text must parse as a double, or Double.valueOf
	 * throws NumberFormatException.
	 */
	public static Double doubleIsEmpty(String str) {
		Double d;
		if (!TextUtils.isEmpty(str)) {
			d = Double.valueOf(str);
		} else {
			d = 0.0;
		}
		return d;
	}

	/**
	 * Returns the input unchanged unless it is null or empty, in which case a dash placeholder is
	 * returned.
	 */
	public static String stringIsEmpty(String str) {
		String string;
		if (!TextUtils.isEmpty(str)) {
			string = str;
		} else {
			string = "——";
		}
		return string;
	}

	/**
	 * Rewrites a compact 14-digit timestamp (year through seconds) as month-day
	 * hour:minute:second, dropping the year, and returns null when the input does not parse. Both
	 * formatters use the default time zone, so the fields are not shifted.
	 */
	public static String formatTime(String time) {
		SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat newFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
		String formatTime = null;
		try {
			formatTime = newFormat.format(oldFormat.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatTime;
	}

	/**
	 * Always two decimals and no grouping separators, rounded with DecimalFormat's default
	 * HALF_EVEN mode; for example 1234.5 becomes "1234.50".
	 */
	public static String formatPrice(double d) {
		return new DecimalFormat("###0.00").format(d);
	}

	/**
	 * Picks the unit from the decimal order of magnitude. For 123456, floor(log10) is 5, so the
	 * value is divided by 10^4 and shown as "12.35万"; values of 10^8 and above use 亿. Zero gives
	 * log10 = -Infinity and a negative value gives NaN; both cast to ints below 4 and fall through
	 * to the plain whole-number branch.
	 */
	public static String getAmountFormat(Double d) {
		double exponent = Math.log10(d);
		int expo = (int) Math.floor(exponent);
		if (expo >= 8) {
			return new DecimalFormat("#0.00").format((double) d / (int) Math.pow(10, 8)) + "亿";
		} else if (expo >= 4) {
			return new DecimalFormat("#0.00").format((double) d / (int) Math.pow(10, 4)) + "万";
		} else {
			return new DecimalFormat("#0").format(d);
		}
	}

	/**
	 * Same magnitude test as getAmountFormat, but for lots (手). Values of 10^8 and up keep two
	 * decimals, while the 10^4 range is rounded to a whole 万 count, e.g. 56789 → "6万手".
	 */
	public static String getVolFormat(float d) {
		double exponent = Math.log10(d);
		int expo = (int) Math.floor(exponent);
		if (expo >= 8) {
			return new DecimalFormat("#0.00").format(d / (int) Math.pow(10, 8)) + "亿手";
		} else if (expo >= 4) {
			return new DecimalFormat("#0").format(d / (int) Math.pow(10, 4)) + "万手";
		} else {
			return new DecimalFormat("#0").format(d) + "手";
		}
	}

	/**
	 * Returns only the unit that getVolFormat would append for the same value, so the number and
	 * unit can be shown separately.
	 */
	public static String getVolUnit(float d) {
		double exponent = Math.log10(d);
		int expo = (int) Math.floor(exponent);
		if (expo >= 8) {
			return "亿手";
		} else if (expo >= 4) {
			return "万手";
		} else {
			return "手";
		}
	}

	/**
	 * Falls back to "0" if the package manager cannot find this app's own package.
	 */
	public static String getVersionName(Context context) {
		String versionName;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "0";
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Works on the digit string directly and truncates rather than rounds. With 9+ characters it
	 * drops the last six and inserts a point two from the end ("123456789" → "123" → "1.23亿").
	 * With 5 to 8 characters it drops two ("12345" → "1.23万"). Shorter strings just get 元. The
	 * input must be non-null.
	 */
	public static String formatNumber (String str) {
		String string;
		if (9<=str.length()) {
			str = str.substring(0, str.length() - 6);
			str = str.substring(0, str.length() - 2) + "."
				+ str.substring(str.length() - 2);
			string = str + "亿";
		} else if (9>str.length() && 5<=str.length()) {
			str = str.substring(0, str.length() - 2);
			str = str.substring(0, str.length() - 2) + "."
				+ str.substring(str.length() - 2);
			string = str + "万";
		} else {
			string = str + "元";
		}
		return string;
	}

	/**显示提示信息
	 * @param msg
	 * @param context
     */
	public static void showMsg(String msg, Context context) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(msg);
		dialog.setTitle("提示");
		dialog.setPositiveButton("OK", null);
		dialog.create().show();
	}

	/**获取唯一识别码
	 * @param context
	 * @return 不是空就正确
	 */
	public static String getUUID(Context context) {
		// An empty, null or literal "null" device ID short-circuits to an empty string.
		String data = Utility.getUniqueId(context);

		if (Utility.isEmpty(data)) {
			return "";
		}

		// Month and day are read in UTC, so near midnight the token can carry a different day than
		// the local calendar. The month (1–12) is always a single unpadded hex digit, 1 to c; the
		// day is padded to two hex digits, e.g. 5 → "05", 31 → "1f".
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		int mh = cal.get(Calendar.MONTH) + 1;
		int dd = cal.get(Calendar.DATE);
		String month = Integer.toHexString(mh);
		String dateNumber = Integer.toHexString(dd);
		if (dateNumber.length() == 1)
			dateNumber = "0" + dateNumber;
		String dataLength = Integer.toHexString(data.length());
		if (dataLength.length() == 1)
			dataLength = "0" + dataLength;

		char[] chars = (month + dateNumber + data).toCharArray();

		// Checksum: the hex value of every character of month+day+ID is summed and only the last
		// two hex digits are kept, with a sum below 16 staying one digit. Example with month 3,
		// day 5, ID "ab": 3+0+5+10+11 = 29 = "1d", giving "1d"+"3"+"05"+"ab"+"02". A non-hex
		// character in the ID makes parseInt throw NumberFormatException.
		int temp = 0;
		for (char acs : chars)
			temp += Integer.parseInt(String.valueOf(acs), 16);
		String sumDataHex = Integer.toHexString(temp);
		if (sumDataHex.length() > 2)
			sumDataHex = sumDataHex.substring(sumDataHex.length() - 2);
		sumDataHex = sumDataHex + month + dateNumber + data + dataLength;

		// getBytes uses the platform default charset, which is UTF-8 on Android; NO_WRAP keeps the
		// Base64 output on one line.
		return Base64.encodeToString(sumDataHex.getBytes(), Base64.NO_WRAP);
	}

	/**得到手机唯一id
	 * @param context
	 * @return
     */
	public static String getUniqueId(Context context) {
		// Returns Settings.Secure.ANDROID_ID, which may be null; getUUID handles that through
		// isEmpty.
		return android.provider.Settings.Secure.getString(
				context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	/**判断字符串是否为空
	 * @param string
	 * @return
     */
	public static boolean isEmpty(String string) {
		// Also treats the four-character text "null" as empty.
		return TextUtils.isEmpty(string) || string.equals("null")
				|| string == null;
	}

	/**
	 * Decodes the body as UTF-8 JSON and shows a toast only when errorCode is "0005". Any other
	 * code, a missing field or malformed JSON is caught and nothing is shown.
	 */
	public static void toast(byte[] responseBody, Context context) {
		try {
			String jsonDoc = new String(responseBody, StandardCharsets.UTF_8);
			JSONObject jb = new JSONObject(jsonDoc);
			if ("0005".equals(jb.getString("errorCode"))) {
				ToastUtil.showToast(context, jb.getString("errorMsg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passing -1 for padding or horizontalSpacing means none; otherwise they are dimension
	 * resource IDs. Example: a 1080 px screen with padding 20, spacing 10 and 3 columns gives
	 * (1080 − 40 − 20) / 3 = 340, and integer division drops any remainder.
	 */
	public static int getItemWidth(Context context, int padding,
			int horizontalSpacing, int numColumns) {
		int pd = padding == -1 ? 0 : context.getResources()
				.getDimensionPixelSize(padding);
		int hs = horizontalSpacing == -1 ? 0 : context.getResources()
				.getDimensionPixelSize(horizontalSpacing);
		return (WindowSizeUtil.getWidth(context) - pd * 2 - hs
				* (numColumns - 1))
				/ numColumns;
	}

	/**
	 * Arrays.asList returns a fixed-size list backed by the array, so add/remove throw. split
	 * drops trailing empty pieces, and an empty input yields one empty string.
	 */
	public static List<String> getList(String imgStr) {

		return Arrays.asList(imgStr.split(","));
	}

	/**
	 * 获取系统SDK版本号，解析失败时返回0
	 * */
	public static int getSDKVersionNumber() {
		int sdkVersion;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}

	/**
	 * Truncates to two decimals of 万 rather than rounding: 123456 → "12" + "." + "34" + "万", and
	 * 10000 → "1.00万".
	 */
	public static String formartCount(int likeCount) {
		if (likeCount > 9999) {
			String temp = String.valueOf(likeCount);
			return temp.substring(0, temp.length() - 4) + "."
					+ temp.substring(temp.length() - 4, temp.length() - 2)
					+ "万";
		} else {
			return String.valueOf(likeCount);
		}
	}

	/**
	 * 网络检查，如果未登录跳转到登录页面登录
	 *
	 */
	public static boolean isLogin(Activity activity) {
		// The network is checked first: with no connection a toast is shown and false is returned
		// without opening the login screen. When logged out, LoginMainActivity is started for
		// result with request code 1003 and extra_type 2, and false is returned at once, not after
		// login finishes.
		if (!isInternetAvailable(activity)) {
			ToastUtil.showToast(activity, "网络连接不上，请检查网络连接");
			return false;
		}
		if (FafaApplication.isLoggedIn()) {
			return true;
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginMainActivity.class);
			intent.putExtra("extra_type", 2);
			activity.startActivityForResult(intent, 1003);
			return false;
		}

	}

	/**
	 * 判断字符串是否是邮箱
	 *
	 */
	public static boolean isEmail(String email) {
		Pattern pattern = Pattern
				.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * url转码utf8
	 *
	 */
	public static String urlEnodeUTF8(String str) {
		// URLEncoder uses form encoding, so spaces become "+"; on failure the original string is
		// returned unencoded.
		String result = str;
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断应用是否处于后台
	 *
	 */
	public static boolean isBackground(Context context) {
		// True only when this app's own process is found with an importance other than
		// IMPORTANCE_FOREGROUND; if the process is not in the list, false is returned.
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				Log.i(context.getPackageName(), "此appimportace ="
						+ appProcess.importance + ",context.getClass().getName()="
						+ context.getClass().getName());
				if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.i(context.getPackageName(), "处于后台"
							+ appProcess.processName);
					return true;
				} else {
					Log.i(context.getPackageName(), "处于前台"
							+ appProcess.processName);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 得到url
	 *
	 */
	public static String getUrl(String url, String[] queryParameter) {
		// Appends each non-null element as a path segment without escaping: ("/api", {"a", null,
		// "b"}) → "/api/a/b". A null or empty array returns the URL unchanged.
		if (queryParameter != null && queryParameter.length != 0) {
			StringBuffer queryStringBuffer = new StringBuffer();
			for (String string : queryParameter) {
				if (string != null) {
					queryStringBuffer.append("/");
					queryStringBuffer.append(string);
				}
			}
			url = url + queryStringBuffer.toString();
		}

		return url;
	}

	/**
	 * Builds "?k=v&k2=v2" in HashMap iteration order, which is unspecified. Keys and values are
	 * not URL-encoded, and a null value appears as "null". The map itself must be non-null.
	 */
	public static String getUrl(String url, HashMap<String, String> queryParameter) {
		if (queryParameter.size() != 0) {
			StringBuffer queryStringBuffer = null;
			for (String key : queryParameter.keySet()) {
				String string = queryParameter.get(key);
				if (queryStringBuffer == null) {
					queryStringBuffer = new StringBuffer();
					queryStringBuffer.append("?");
				}else {
					queryStringBuffer.append("&");
				}
				queryStringBuffer.append(key);
				queryStringBuffer.append("=");
				queryStringBuffer.append(string);
			}
			url = url + queryStringBuffer.toString();
		}
		return url;
	}

	/**
	 * Same as the String-map getUrl, but each value is appended through String.valueOf.
	 */
	public static String getUrlObject(String url, HashMap<String, Object> queryParameter) {
		if (queryParameter.size() != 0) {
			StringBuffer queryStringBuffer = null;
			for (String key : queryParameter.keySet()) {
				Object string = queryParameter.get(key);
				if (queryStringBuffer == null) {
					queryStringBuffer = new StringBuffer();
					queryStringBuffer.append("?");
				}else {
					queryStringBuffer.append("&");
				}
				queryStringBuffer.append(key);
				queryStringBuffer.append("=");
				queryStringBuffer.append(string);
			}
			url = url + queryStringBuffer.toString();
		}
		return url;
	}

	/**
	 * 更新请求头的IfNoneMatch值
	 * @param context 上下文
	 * @param newKey 当前requestheader
	 */
	public static void UpdateRequestHeader(Context context, String newKey) {
		// Hands the new key and the private "RequestHeader" preferences file to the shared request
		// header object.
		FafaApplication.requestHeader.updateIfNoneMatch(newKey,
				context.getSharedPreferences("RequestHeader",
						Context.MODE_PRIVATE));
	}

	/**
	 * Returns an empty map when context is null; getAuthorization does not read the context.
	 */
	public static HashMap<String, String> getHeader(Context context) {
		HashMap<String, String> headerMap = new HashMap<>();
		try {
			if (context != null) {
				headerMap.put("Authorization", getAuthorization(context));
				headerMap.put("X-User-Agent", "fafa-app(customer)");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return headerMap;
	}

	/**
	 * The logged-in token is preferred, and an empty one falls back to the tourist token. When the
	 * debug flag is set, newAccessToken replaces both. The result is always prefixed with "Bearer
	 * ".
	 */
	public static String getAuthorization(Context context) throws UnsupportedEncodingException {
		String accessToken = "";
		if(!FFCommonTools.strIsEmpty(FFLoginManager.getInstance().getAccessToken())) {
			accessToken = FFLoginManager.getInstance().getAccessToken();
		}else {
			accessToken = FFLoginManager.getInstance().getAccessToken_tourist();
		}
		if(FFLoginManager.getInstance().isDebugAccessToken)
			return "Bearer " + FFLoginManager.getInstance().newAccessToken;
		else
			return "Bearer " + accessToken;
	}

	/**
	 * Any exception while reaching the connectivity service is reported as no connection.
	 */
	public static boolean isInternetAvailable(Context context) {
		ConnectivityManager manager;
		NetworkInfo info;
		try {
			manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = manager.getActiveNetworkInfo();
			return info != null
					&& info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The result depends only on FafaApplication.enable; context is not read.
	 */
	public static boolean checkEnable(Context context) {
		if (FafaApplication.enable) {
			return true;
		}
		return false;
	}

	/**
	 * A new SimpleDateFormat per call means no formatter state is shared between threads; it uses
	 * the default locale and time zone.
	 */
	public static String formatDate(String format, Date date){
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	/**
	 * Returns null when the text does not match the pattern; the ParseException is swallowed.
	 */
	public static Date parseDate(String format, String date){
		Date result = null;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		try {
			result = formatter.parse(date);
		} catch (ParseException e) {
		}
		return result;
	}

	/**判断手机号是否有效
	 * @param telNo
	 * @return
     */
	public static boolean isPhoneNO(String telNo){
		String telRegex = "^[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3-9的数字，"\\d{9}"代表后面是9个数字
		return telNo.matches(telRegex);
	}

	/**判断字符串是否为可以转换为Long或Int的数字
	 * @param str
	 * @return
     */
	public static boolean isNumeric(String str) {
		// Checks only that every character is a digit (Character.isDigit also accepts non-ASCII
		// digits). No sign is allowed, length is not limited, and an empty string returns true.
		for (int i = str.length(); --i >= 0; ) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**System 中返回的SystemVersionCode 对应的SystemVersionName
	 * */
	public static String getMiniOsVersionName(int osVersionInt) {
		String miniOsVersionName = "";

		switch (osVersionInt) {
			case Build.VERSION_CODES.M:
				miniOsVersionName = "6.0";
				break;
			case Build.VERSION_CODES.LOLLIPOP_MR1:
				miniOsVersionName = "5.1";
				break;
			case Build.VERSION_CODES.LOLLIPOP:
				miniOsVersionName = "5.0";
				break;
			case Build.VERSION_CODES.KITKAT:
				miniOsVersionName = "4.4";
				break;
			case Build.VERSION_CODES.JELLY_BEAN_MR2:
				miniOsVersionName = "4.3";
				break;
			case Build.VERSION_CODES.JELLY_BEAN_MR1:
				miniOsVersionName = "4.2";
				break;
		}

		// 若未识别到，返回默认值 4.2
		if (miniOsVersionName.isEmpty()) {
			miniOsVersionName = "4.2";
		}

		return miniOsVersionName;
	}

	/**
	 * On Android Q and above the base is FFFileTools.getRootPath(); otherwise it is external
	 * storage. Parts are joined by plain concatenation, so path should start and end with a
	 * separator: "/pics/" + "a.jpg" gives <root>/pics/a.jpg. Missing directories are created
	 * first.
	 */
	public static String getFilePath(String path, String picName, Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			path = FFFileTools.getRootPath() + path;
		}else {
			path = Environment.getExternalStorageDirectory() + path;
		}
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
		return path + picName;
	}

	/**下载文件到指定路径
	 * @param url
	 * @param savePath
	 * @param handler
     */
	public static void downloadStore(String url,	final String savePath, final Handler handler) {
		url = urlEnodeUTF8(url);
		// Undoes the encoding of spaces, ":", "/", "?", "&" and "=", so the scheme, path and query
		// separators survive while other characters stay escaped.
		url=url.replaceAll("\\+","%20");
		url=url.replaceAll("%3A",":");
		url=url.replaceAll("%2F","/");
		url=url.replaceAll("%3F","?");
		url=url.replaceAll("%26","&");
		url=url.replaceAll("%3D","=");
		RequestParams params = new RequestParams(
				url);
		// xUtils writes the downloaded body to savePath; handler may be null, in which case
		// nothing is reported.
		params.setSaveFilePath(savePath);
		x.http().get(params, new Callback.ProgressCallback<File>() {

			@Override
			public void onSuccess(File result) {
				if (handler != null) {
					// what=4 means finished; an error sends what=10.
					handler.sendEmptyMessage(4);
				}
			}

			@Override
			public void onStarted() {
			}

			@Override
			public void onWaiting() {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("tag", String.valueOf(ex.getMessage()));
				if (handler != null) {
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				if (handler != null) {
					// Progress arrives as what=3, with "total" and "current" byte counts, both
					// cast to int, in the data Bundle.
					Message message = Message.obtain();
					Bundle data = new Bundle();
					data.putInt("total", (int) total);
					data.putInt("current", (int) current);
					message.setData(data);
					message.what = 3;
					handler.sendMessage(message);
				}
			}
		});
	}

	/**
	 * 获取进程名字
	 *
	 * @param pid 进程ID
	 * @return
     */
	public static String getProcessName(int pid) {
		// Reads the first line of /proc/<pid>/cmdline. trim() strips characters up to U+0020,
		// which includes the NUL separators cmdline uses. Any failure returns null, and the reader
		// is closed in finally.
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid
					+ "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}

	/**确认身份证号码是否正确
	 * @param idCard
	 * @return
     */
	public static boolean checkIsIdCard(String idCard) {
		// Matches the 18-character layout: a non-zero first digit, five digits, a year starting
		// 18, 19, 20 or 3x, month 01–12, a day group, three digits and a final digit or X/x. Only
		// the shape is tested.
		String regex = "^[1-9]\\d{5}(18|19|20|(3\\d))\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
		return idCard.matches(regex);
	}

	/**确认姓名是否正确
	 * @param name
	 * @return
     */
	public static boolean checkIsLegalName(String name) {
		// A name is either all CJK ideographs in U+4E00–U+9FA5, or two such runs joined by exactly
		// one middle dot, · or •. So "张三" passes, while "张·" or a name with two dots fails.
		if (name.contains("·") || name.contains("•")) {
			if (name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$")) {
				return true;
			}
		} else {
			if (name.matches("^[\\u4e00-\\u9fa5]+$")) {
				return true;
			}
		}
		return false;
	}

	public static boolean canPay(Activity context) {
		// Delegates to isLogin, so a logged-out user is sent to the login screen as a side effect.
		if (Utility.isLogin(context)) {
			return true;
		}
		return false;
	}

	/**
	 *判断是否在1秒左右快速点击
	 */
	public static boolean isFastClick() {
		// Less than 1000 ms since the previous call counts as fast. lastClickTime is updated on
		// every call, fast or not, so continuous rapid taps keep being rejected.
		long time = System.currentTimeMillis();
		boolean isFastClick = false;   if ( time - lastClickTime < 1000)
		{
			isFastClick = true;
		}
		lastClickTime = time;
		return  isFastClick;
	}

	/**
	 *判断是否在指定毫秒数左右快速点击
	 */
	public static boolean isFastClick(int delayClick) {
		// Same as isFastClick() with a caller-given threshold in milliseconds. Both overloads
		// share lastClickTime, so a call to one affects the next call to the other.
		long time = System.currentTimeMillis();
		boolean isFastClick = false;   if ( time - lastClickTime < delayClick)
		{
			isFastClick = true;
		}
		lastClickTime = time;
		return  isFastClick;
	}
}
