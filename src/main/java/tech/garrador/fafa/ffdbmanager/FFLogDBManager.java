/*
 * Keeps a rolling debug log of network results and session events in SQLite, and can mail it to
 * the developers. createDataBase must run first, because it stores the helper and opens the shared
 * writable handle that every other method reuses or reopens. recordNewWorkNotes maps a status code
 * to a description, snapshots the current token and userSig values, and writes one row through
 * insertOneData, which trims the table after each insert. uplodDBFile sends the database file, the
 * log files and a login/device summary as one email on a background thread.
 */
package tech.garrador.fafa.ffdbmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFDeviceTools;
import tech.garrador.fafa.ffcommon.FFFileTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffcommonmodel.FFLogModel;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.fflog.FFLogManager;
import tech.garrador.fafa.fflog.FFXLog;

public class FFLogDBManager {

    /**
     * Set only by createDataBase. While it is null, the reopen branches below cannot recover a
     * closed handle.
     */
    private FFLogDBHelper databaseHelper;
    /**
     * Shared writable handle. Each access path reopens it if it is null or closed.
     */
    private SQLiteDatabase mSqliteDatabase;

    private static FFLogDBManager mInstance;

    /**
     * Same double-checked pattern as the helper. The field is not volatile, so visibility across
     * threads relies on the synchronized block.
     */
    public static FFLogDBManager getInstance() {
        if(mInstance == null) {
            synchronized (FFLogDBManager.class) {
                if(mInstance == null){
                    mInstance = new FFLogDBManager();
                }
            }
        }
        return mInstance;
    }

    private FFLogDBManager() {
    }

    // create database
    public void createDataBase(Context context) {

        // Obtaining the helper does not touch the disk. getWritableDatabase below creates the file
        // and runs onCreate on first use.
        databaseHelper = FFLogDBHelper.getInstance(context);

        if (mSqliteDatabase == null) {
            synchronized (FFLogDBManager.class) {
                if (mSqliteDatabase == null) {
                    mSqliteDatabase = databaseHelper.getWritableDatabase();
                }
            }
        }

        // Every call of createDataBase logs code "888" (app opened) as a row with an empty URL and
        // no header or parameters.
        getInstance().recordNewWorkNotes("888","",null,null,"");



    }

    // insert one data
    public long insertOneData(FFLogModel model){

        // Returns the row id from SQLiteDatabase.insert, which is -1 on an insert error, or 0 when
        // no database handle could be obtained.
        long resultInt;

        // Reopens the handle if something closed it. If createDataBase has not run, databaseHelper
        // is null and the method falls through to the 0 result.
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            if (databaseHelper != null) {
                mSqliteDatabase = databaseHelper.getWritableDatabase();
            }
        }

        ContentValues values = new ContentValues();

        values.put("time", model.getTime());
        values.put("state", model.getState());
        values.put("code", model.getCode());
        values.put("stateDes", model.getStateDes());
        values.put("url", model.getUrl());
        values.put("header", model.getHeader());
        values.put("parameters", model.getParameters());
        values.put("result", model.getResult());
        values.put("message", model.getMessage());
        values.put("token", model.getToken());
        values.put("expiresIn", model.getExpiresIn());
        values.put("loginTime", model.getLoginTime());
        values.put("userSig", model.getUserSig());
        values.put("userSigExpiresIn", model.getUserSigExpiresIn());
        values.put("userSigLoginTime", model.getUserSigLoginTime());

        FFCommonTools.customLog("插入了一条数据：FFLogModel");

        if (mSqliteDatabase != null) {
            resultInt = mSqliteDatabase.insert("ff_debug_network", null, values);
        } else {
            resultInt = 0;
        }

        // Trims after every insert, so the table holds at most 1000 rows once this returns.
        deleteData();

        return resultInt;
    }

    /**
     * Keeps only the 1000 highest ids. For example, with ids 1..1001 the subquery selects 1001
     * down to 2, so only id 1 is deleted. With 1000 rows or fewer nothing is removed.
     */
    public void deleteData(){

        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            if (databaseHelper != null) {
                mSqliteDatabase = databaseHelper.getWritableDatabase();
            }
        }

        if (mSqliteDatabase != null) {
            mSqliteDatabase.execSQL("delete from ff_debug_network where id not in (select id from ff_debug_network order by id desc limit 1000)");
        }

    }

    /**
     * Unlike the other reopen paths, databaseHelper is dereferenced without a null check, so
     * createDataBase must already have run.
     */
    private String getDBFilePath(){
        if (mSqliteDatabase == null || !mSqliteDatabase.isOpen()) {
            mSqliteDatabase = databaseHelper.getWritableDatabase();
        }
        return mSqliteDatabase.getPath();
    }

    // 记录新的操作日志
    public void  recordNewWorkNotes(String errmsg_code_str, String url_str, Map<String, Object> header_map, Map<String, Object> parameter_map, String resultStr){

        // Only "200" is marked normal. Every other code, including the session events 888 and
        // 601–6062, is stored with the abnormal state. An unlisted code keeps an empty
        // description.
        String stateStr = "异常";
        String stateDesStr = "";

        // errmsg_code_str must be non-null, because equals is called on it directly.
        if (errmsg_code_str.equals("200")){
            stateStr = "正常";
        }else if (errmsg_code_str.equals("505")){
            stateDesStr = "网络访问错误(未能访问服务器)";
        }else if (errmsg_code_str.equals("504")){
            stateDesStr = "网络访问失败(到达服务器但访问失败)";
        }else if (errmsg_code_str.equals("503")){
            stateDesStr = "网络访问成功，但出现异常";
        }else if (errmsg_code_str.equals("401")){
            stateDesStr = "token无效";
        }else if (errmsg_code_str.equals("888")){
            stateDesStr = "初始化打开APP";
            // Session-event codes are also written to the file logger, while the network error
            // codes only go to the database.
            FFXLog.w("初始化打开APP");
        }else if (errmsg_code_str.equals("601")){
            stateDesStr = "登录操作";
            FFXLog.w("登录操作");
        }else if (errmsg_code_str.equals("602")){
            stateDesStr = "主动退出登录";
            FFXLog.w("主动退出登录");
        }else if (errmsg_code_str.equals("603")){
            stateDesStr = "被顶掉线";
            FFXLog.w("被顶掉线");
        }else if (errmsg_code_str.equals("604")){
            stateDesStr = "注销账号";
            FFXLog.w("注销账号");
        }else if (errmsg_code_str.equals("6051")){
            stateDesStr = "获取userSig失败，清除登录状态";
            FFXLog.w("获取userSig失败，清除登录状态");
        }else if (errmsg_code_str.equals("6052")){
            stateDesStr = "登录聊天失败，清除登录状态";
            FFXLog.w("登录聊天失败，清除登录状态");
        }else if (errmsg_code_str.equals("6053")){
            stateDesStr = "获取个人信息失败，清除登录状态";
            FFXLog.w("获取个人信息失败，清除登录状态");
        }else if (errmsg_code_str.equals("6054")){
            stateDesStr = "刷新token失败，清除登录状态";
            FFXLog.w("刷新token失败，清除登录状态");
        }else if (errmsg_code_str.equals("6061")){
            stateDesStr = "debug替换token，未登录聊天";
            FFXLog.w("debug替换token，未登录聊天");
        }else if (errmsg_code_str.equals("6062")){
            stateDesStr = "debug替换token，登录聊天";
            FFXLog.w("debug替换token，登录聊天");
        }

        // Token and userSig values are read at the moment of logging, so each row records the
        // credentials that were in force when the event happened.
        String token_str = FFLoginManager.getInstance().getAccessToken();
        String expiresIn_str = FFLoginManager.getInstance().getExpiresIn();
        String loginTime_str = FFLoginManager.getInstance().getLoginTime();
        String userSig_str = FFFileTools.getStringFromSharedPreferences("kUsersig");
        String userSigExpiresIn_str = FFFileTools.getStringFromSharedPreferences("kUsersigExpiresIn");
        String userSigLoginTime_str = FFFileTools.getStringFromSharedPreferences("kUsersigLoginTime");

        FFLogModel ffLogModel = new FFLogModel();
        ffLogModel.setTime(FFCommonTools.getNowTimeStr(""));
        ffLogModel.setState(stateStr);
        ffLogModel.setCode(errmsg_code_str);
        ffLogModel.setStateDes(stateDesStr);
        ffLogModel.setUrl(url_str);
        // A null map is stored as an empty string. A non-null map is stored via its toString form.
        ffLogModel.setHeader(header_map == null ? "" : header_map.toString());
        ffLogModel.setParameters(parameter_map == null ? "" : parameter_map.toString());
        ffLogModel.setResult(resultStr);
        ffLogModel.setMessage("");
        ffLogModel.setToken(token_str);
        ffLogModel.setExpiresIn(expiresIn_str);
        ffLogModel.setLoginTime(loginTime_str);
        ffLogModel.setUserSig(userSig_str);
        ffLogModel.setUserSigExpiresIn(userSigExpiresIn_str);
        ffLogModel.setUserSigLoginTime(userSigLoginTime_str);

        // The returned row id is discarded, so a failed insert goes unnoticed by callers.
        insertOneData(ffLogModel);

    }

    // 获取当前登录信息及设备信息
    private String  getNowInfo(){

        // Builds the plain-text email body: login state and credentials first, then device and app
        // details, each line ended with CRLF.
        String isLoginStr = FFLoginManager.getInstance().mIsLogin() ? "是" : "否";

        StringBuffer tempStr = new StringBuffer();
        tempStr.append("当前是否已登录：").append(isLoginStr).append("\r\n");
        // getUser_root() must return a non-null user, or building the body throws and the upload
        // reports an error.
        tempStr.append("当前登录手机号：").append(FFLoginManager.getInstance().getUser_root().getPhone()).append("\r\n");
        tempStr.append("当前登录昵称：").append(FFLoginManager.getInstance().getUser_root().getNickName()).append("\r\n");
        tempStr.append("当前token：").append(FFLoginManager.getInstance().getAccessToken()).append("\r\n");
        tempStr.append("当前refreshToken：").append(FFLoginManager.getInstance().getRefreshToken()).append("\r\n");
        tempStr.append("当前token过期时间：").append(FFLoginManager.getInstance().getExpiresIn()).append("\r\n");
        tempStr.append("当前token获取时间：").append(FFLoginManager.getInstance().getLoginTime()).append("\r\n");
        tempStr.append("当前userSig：").append(FFFileTools.getStringFromSharedPreferences("kUsersig")).append("\r\n");
        tempStr.append("当前userSig过期时间：").append(FFFileTools.getStringFromSharedPreferences("kUsersigExpiresIn")).append("\r\n");
        tempStr.append("当前userSig获取时间：").append(FFFileTools.getStringFromSharedPreferences("kUsersigLoginTime")).append("\r\n");

        // The extra newline inserts a blank line between the login section and the device section.
        tempStr.append("\n").append("获取设备手机制造商：").append(FFDeviceTools.getDeviceManufacturer()).append("\r\n");
        tempStr.append("获取设备AndroidID：").append(FFDeviceTools.getDeviceAndroidID()).append("\r\n");
        tempStr.append("获取设备型号：").append(FFDeviceTools.getDeviceModel()).append("\r\n");
        tempStr.append("获取设备系统版本号：").append(FFDeviceTools.getDeviceName()).append("\r\n");
        tempStr.append("获取设备系统版本码：").append(FFDeviceTools.getDeviceCode()).append("\r\n");
        tempStr.append("获取APP版本号 AppVersionName：").append(FFDeviceTools.getAPPVersionName()).append("\r\n");
        tempStr.append("获取APP版本码 AppVersionCode：").append(FFDeviceTools.getAPPVersionCode()).append("\r\n");

        return tempStr.toString();
    }

    //通过邮件上传数据库及日志文件
    public void uplodDBFile(FFHttpRequestManager.BackUpCallBack backUpCallBack){

        // Network work runs on a new thread, so both callbacks fire on that background thread, not
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendMail();

                } catch (Exception e1) {
                    e1.printStackTrace();
                    if (backUpCallBack != null) {
                        backUpCallBack.errorBackup("上传出错了："+e1.getMessage());
                    }
                    // Returning here keeps the success callback from firing after an error has
                    // already been reported.
                    return;
                }
                if (backUpCallBack != null) {
                    backUpCallBack.successfulBackup("上传成功！感谢您的支持");
                }
            }
        }).start();
    }

    private void sendMail() throws Exception {

        // SMTP with authentication over implicit SSL on port 465.
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", "smtp.mxhichina.com"); //阿里云邮箱
        props.setProperty("mail.smtp.auth", "true"); //启用身份验证

        // 使用SSL
        props.setProperty("mail.smtp.port", "465"); //阿里云邮箱
        props.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        // With fallback off, a failed SSL connection raises an error instead of retrying over a
        // plain socket.
        props.setProperty("mail.smtp.socketFactory.fallback", "false");
        props.setProperty("mail.smtp.socketFactory.port", "465");


        // 创建会话
        Session session = Session.getDefaultInstance(props);

        // 创建邮件，并发送
        MimeMessage message = createMimeMessage(session, "log-report@mail.example", "log-report@mail.example");
        // 获取邮件传输对象
        Transport transport = session.getTransport();
        // The finally block closes the transport even when connect or sendMessage throws, and the
        // exception still reaches uplodDBFile's handler.
        try {
            // 使用邮箱账号和密码链接邮箱
            transport.connect("log-report@mail.example", "YOUR_SMTP_PASSWORD");
            // 发送邮件,并发送给所有收件人
            transport.sendMessage(message, message.getAllRecipients());
        } finally {
            transport.close();
        }
    }


    /**
     * Builds a mixed multipart message. Each of the three files is attached only if it exists on
     * disk, and the text body is always added last, so the message has between one and four parts.
     */
    public MimeMessage createMimeMessage(Session session, String sendMail, String receiveMail) throws Exception {

        // 1. 创建一封邮件
        MimeMultipart multipart = new MimeMultipart("mixed");

        //本地数据库文件
        String dbfilePath = getDBFilePath();
        // getDBFilePath may reopen the database handle here as a side effect of reading its path.
        if (new File(dbfilePath).exists()) {
            //作为附件添加
            MimeBodyPart attachment1 = new MimeBodyPart();
            FileDataSource fds1 = new FileDataSource(dbfilePath);
            attachment1.setDataHandler(new DataHandler(fds1));
            attachment1.setFileName(fds1.getName());
            multipart.addBodyPart(attachment1);
        }

        //本地保存日志文件
        String logFilePath = FFLogManager.getInstance().getLogFilePath();
        if (new File(logFilePath).exists()) {
            //作为附件添加
            MimeBodyPart attachment2 = new MimeBodyPart();
            FileDataSource fds2 = new FileDataSource(logFilePath);
            attachment2.setDataHandler(new DataHandler(fds2));
            attachment2.setFileName(fds2.getName());
            multipart.addBodyPart(attachment2);
        }

        //本地copy日志文件
        String copyLogPath = FFLogManager.getInstance().getCopyLogFilePath();
        if (new File(copyLogPath).exists()) {
            //作为附件添加
            MimeBodyPart attachment2 = new MimeBodyPart();
            FileDataSource fds2 = new FileDataSource(copyLogPath);
            attachment2.setDataHandler(new DataHandler(fds2));
            attachment2.setFileName(fds2.getName());
            multipart.addBodyPart(attachment2);
        }


        //文本信息
        //创建邮件正文，用于存放文本
        MimeBodyPart attachment3 = new MimeBodyPart();
        // getNowInfo runs now, so the body reflects the login state at send time rather than at
        // logging time.
        attachment3.setContent(getNowInfo(), "text/plain;charset=UTF-8");
        multipart.addBodyPart(attachment3);


        // 2. From: 发件人
        MimeMessage message = new MimeMessage(session);
        // 其中 InternetAddress 的三个参数分别为: 邮箱, 显示的昵称(只用于显示, 没有特别的要求), 昵称的字符集编码
        message.setFrom(new InternetAddress(sendMail, "发发学堂", "UTF-8"));

        // 3. To: 收件人
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(receiveMail, "亲爱的开发者", "UTF-8"));

        // 4. Subject: 邮件主题
        message.setSubject("[发发学堂-Android]异常日志上报", "UTF-8");

        // 5. Content: 邮件正文
        message.setContent(multipart);

        // 6. 设置发件时间
        message.setSentDate(new Date());

        // 7. 保存设置
        message.saveChanges();

        return message;
    }





}
