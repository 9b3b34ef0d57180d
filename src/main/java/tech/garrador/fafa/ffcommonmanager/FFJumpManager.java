/*
 * Sends the user to the right screen for a tapped item, a live room, a course, a column or a
 * private chat. Some paths start an Activity straight away. Others first make an HTTP or IM
 * request, and the callback decides where to go. The Theme entry point reads a page ID and a
 * comma-separated condition string; the first condition entry is parsed as the numeric ID for
 * column and live-room lookups. Live-room paths load room data, check access through its product,
 * then branch on class status: 1 opens the reserve screen, 2 the live room, 3 the live room in
 * replay mode. Course paths load the lesson first and load the room only for a live lesson whose
 * status is not 4.
 */
package tech.garrador.fafa.ffcommonmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.List;

import tech.garrador.fafa.activity.ff_camp.FFCamTryActivity;
import tech.garrador.fafa.activity.ff_camp.FFCampHomeActivityTwo;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomActivity;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomModelV2;
import tech.garrador.fafa.activity.ff_live.FFReserveActivity;
import tech.garrador.fafa.activity.old_activity.ParentProductGroupsListActivity;
import tech.garrador.fafa.activity.old_activity.ProductActivity;
import tech.garrador.fafa.activity.old_activity.ProductGroupsActivity;
import tech.garrador.fafa.activity.old_activity.WebViewActivity;
import tech.garrador.fafa.entity.Column;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.Theme;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommon.FFTostTools;
import tech.garrador.fafa.ffhttp.FFHttpRequestManager;
import tech.garrador.fafa.util.ToastUtil;
import tech.garrador.fafa.util.Utility;

/**
 * Holds no state: every helper is static and takes the hosting activity (the chat helper takes
 * none), so calls can come from any screen in any order.
 */
public class FFJumpManager {

    /// 根据跳转的页面ID，动态跳转页面
    /// FF1300 旧的课程列表页面
    /// FF1400 直播课程列表页面
    /// FF1401 根据ID加载专栏详情页
    /// FF1402 根据ID加载专栏详情页
    /// FF1500 中专专栏列表
    /// FF1301 根据ID加载直播间
    /// FF1701 跳转模拟体检页面
    /// FF0300 在线老师页面
    /// FF0700 商品分类
    /// 含有 http 的跳转h5页面
    public static void jumpNextActivityWithMovePageID(AppCompatActivity activity, Theme model) {
        // Only the activity is null-checked. The model must be non-null because getNeedLogin is
        // called on it right away.
        if(activity == null) {
            return;
        }
        //判断是否需要登录，需要登录而没有登录就不跳转直接返回
        if (model.getNeedLogin() && !Utility.isLogin(activity)) {
            return;
        }

        // movePageID must be non-null because equals is called on it below. alias becomes the
        // screen title for the check-up page and for web pages.
        String movePageID = model.getMovePageID();
        String alias = model.getExpressTextName();
        String condition = model.getMoveCondition();
        // Starts empty, so a null or empty condition makes every length check below fail. FF1401
        // and FF1402 then show a toast and FF1301 keeps the default room. For example, "12,abc"
        // splits to ["12","abc"] and only "12" is ever read.
        String[] conditionList = {};
        // Only the split is guarded. The Integer.parseInt calls in the branches below are outside
        // this try block.
        try {
            if (condition != null && !condition.isEmpty()) {
                conditionList = condition.split(",");
            }
        } catch (Exception e) {
            Log.e("xxk",e.toString());
        }
        // Room used by FF1301 when no condition entry is supplied.
        int defaultRoomId = 1;

        // IDs are compared exactly and in order. FF1300, FF1400, FF1500, FF0300 and FF0700 match
        // but do nothing, so they never reach the http fallback at the end.
        if (movePageID.equals("FF1300")) {
            //旧的课程列表页面
        } else if (movePageID.equals("FF1400")) {
            //直播课程列表页面
        }else if (movePageID.equals("FF1401")) {
            //加载指定专栏详情页
            if (conditionList != null && conditionList.length > 0) {
                // The first entry must be a plain decimal integer. Integer.parseInt throws
                // NumberFormatException otherwise, and nothing here catches it.
                int sub = Integer.parseInt(conditionList[0]);
                // jumpColumnDetail only starts an asynchronous request, so this method returns
                // before any screen opens.
                jumpColumnDetail(activity, sub);
            } else {
                // No column ID was supplied, so a toast is shown and no request is made.
                ToastUtil.showToast("获取专栏ID失败");
                return;
            }
        } else if (movePageID.equals("FF1402")) {
            //加载指定专栏详情页
            if (conditionList != null && conditionList.length > 0) {
                // Same parsing as FF1401: the first entry must be a plain decimal integer, and a
                // value like "12a" throws out of this method.
                int groupId = Integer.parseInt(conditionList[0]);
                jumpColumnDetail(activity, groupId);
            } else {
                ToastUtil.showToast("获取专栏ID失败");
                return;
            }
        } else if (movePageID.equals("FF1500")) {
            //中专专栏列表页面
        } else if (movePageID.equals("FF1301")) {
            //某个直播间
            int subCid = defaultRoomId;
            if (conditionList != null && conditionList.length > 0) {
                // A condition of "57" opens room 57. With no condition, subCid stays at the
                // default 1.
                subCid = Integer.parseInt(conditionList[0]);
            }
            // The login check inside this call always runs, even when the Theme did not ask for
            // login. A logged-out user therefore never reaches a room through this branch.
            liveRoomListJumpToLiveRoomDetail(activity, subCid);
        } else if (movePageID.equals("FF1701")) {
            //跳转体检页
            Intent intent = new Intent(activity, FFCamTryActivity.class);
            // The check-up page gets only the title. No condition value is passed to it.
            intent.putExtra("extra_title", alias);
            activity.startActivity(intent);
        } else if (movePageID.equals("FF0300")) {
            //在线老师页面
        } else if (movePageID.equals("FF0700")) {
            //商品分类
        } else {
            //其他的跳转外联h5页面
            if (movePageID.contains("http")) {
                // Any unmatched ID that contains "http" anywhere is passed unchanged as the URL.
                // An unmatched ID without it, such as "FF9999", does nothing.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", movePageID);
                intent.putExtra("extra_title", alias);
                activity.startActivity(intent);
            }
        }

    }

    /// 跳转到专栏详情页面
    public static void jumpColumnDetail(AppCompatActivity activity, Integer productGroupId){
        //加载页面
        ToastUtil.showWaitToast(activity);
        // The wait toast is shown before the request and dismissed first in both callbacks, so it
        // never outlives the request. The destination depends on the response, not on the ID
        // passed in.
        FFHttpRequestManager.requestGetColumnDetail(activity, productGroupId, new FFHttpRequestManager.BackUpCallBack() {
            @Override
            public void successfulBackup(Object reqeustData) {
                ToastUtil.dismissWaitToast(activity);
                // The cast assumes the request manager delivers a Column for this request.
                // isCampGroup is tested before isHasChild, so a camp group that also has children
                // still opens the camp home page.
                Column returnData = (Column) reqeustData;
                if(returnData.isCampGroup()){
                    //新的课程列表页面
                    Intent intent = new Intent(activity, FFCampHomeActivityTwo.class);
                    // The whole Column is put in the extra, which putExtra accepts only for a
                    // Serializable or Parcelable object.
                    intent.putExtra("extra_restrictions", returnData);
                    activity.startActivity(intent);
                }else if(returnData.isHasChild()){
                    //某个专栏组页面
                    Intent intent = new Intent(activity, ParentProductGroupsListActivity.class);
                    // Both the group-list and single-column pages get the product group ID read
                    // back from the response, not the requested ID.
                    intent.putExtra("extra_id", returnData.getProductGroupId());
                    activity.startActivity(intent);
                }else {
                    //某个专栏页面
                    Intent intent = new Intent(activity, ProductGroupsActivity.class);
                    intent.putExtra("extra_id", returnData.getProductGroupId());
                    activity.startActivity(intent);
                }

            }

            @Override
            public void errorBackup(String errorStr) {
                ToastUtil.dismissWaitToast(activity);
                ToastUtil.showToast(errorStr);
            }
        });
    }

    /**
     * 私聊
     * @param toUserID 私聊对象
     */
    public static void jumpToIMConversationActivity(final String toUserID){
        //首先获取用户当前的IM账号
        List<String> userIDList = new ArrayList<>();
        // Looks up a one-element list to confirm the target has an IM account before opening any
        // chat. There is no activity parameter, so all errors are reported through toasts.
        userIDList.add(toUserID);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> fullUsers) {
                // An empty result means the ID has no IM user. The conversation ID is the user ID
                // with a "c2c_" prefix, so user 1001 maps to "c2c_1001".
                if(fullUsers.size() > 0){
                    //当前对象是有效用户
                    V2TIMManager.getInstance().getConversationManager().getConversation("c2c_" + toUserID, new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation conversation) {
                            // chatId carries the bare user ID, not the prefixed conversation ID.
                            // Draft text and its timestamp come from the fetched conversation, so
                            // an unsent draft is restored. isTopChat is always false here.
                            Bundle param = new Bundle();
                            param.putInt("chatType", conversation.getType());
                            param.putString("chatId", toUserID);
                            param.putString("chatName", conversation.getShowName());
                            param.putString("draftText", conversation.getDraftText());
                            param.putLong("draftTime", conversation.getDraftTimestamp());
                            param.putBoolean("isTopChat",false);
                            // The chat screen is started by its registered name through TUICore,
                            // so this class needs no compile-time reference to it.
                            TUICore.startActivity("TUIC2CChatActivity",param);
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            //获取会话失败
                            ToastUtil.showBlackToast("获取当前会话失败：" + FFCommonTools.safeString(errMsg));
                        }
                    });

                }else {
                    //当前对象无效
                    ToastUtil.showBlackToast("未获取到IM用户！");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                //获取IM用户失败
                ToastUtil.showBlackToast("获取用户IM信息失败：" + FFCommonTools.safeString(errMsg));
            }
        });
    }

    //================================== 跳转到直播间（协议调起的跳转）======================================


    /**
     * 点击直播课程列表进入直播详情
     *
     * @param room_id 拟调起的直播间
     */
    public static void liveRoomListJumpToLiveRoomDetail(AppCompatActivity activity, int room_id) {
        //判断是否已经登录
        if (!Utility.isLogin(activity)) {
            //未登录
            return;
        }
        //加载等待
        ToastUtil.showWaitToast(activity);
        //发起请求
        FFHttpRequestManager.requestGetLiveRoomDetail(activity, room_id, new FFHttpRequestManager.BackUpCallBack() {
            // The login check above returns before the wait toast is shown, so a logged-out call
            // shows nothing at all.
            @Override
            public void successfulBackup(Object reqeustData) {
                ToastUtil.dismissWaitToast(activity);
                // The cast assumes the room-detail request delivers FFLiveRoomModelV2. Routing
                // continues synchronously in the success callback after the wait toast is gone.
                FFLiveRoomModelV2 returnData = (FFLiveRoomModelV2) reqeustData;
                //初步判断返回数据是否有效
                dealLiveChatRoomData(activity,returnData);
            }

            @Override
            public void errorBackup(String errorStr) {
                ToastUtil.dismissWaitToast(activity);
                ToastUtil.showToast(errorStr);
            }
        });
    }

    /**
     * 处理并跳转直播详情
     *
     * @param liveRoomModelV2 直播room数据
     */
    private static void dealLiveChatRoomData(AppCompatActivity activity, FFLiveRoomModelV2 liveRoomModelV2) {
        // A present product means the response carries access data, and isLearnable alone decides
        // entry. Without a product, a non-empty FLV URL is taken as a free room.
        // getPullStreamUrlFLV must return non-null since isEmpty is called on it.
        if (liveRoomModelV2.getProduct() != null) {
            //含有权限的直播间数据
            if (liveRoomModelV2.getProduct().isLearnable()) {
                //有权限进入直播间
                jumpLiveChatRoom(activity, liveRoomModelV2);
            } else {
                //没有权限
                FFTostTools.showBlackToast("您还没有购买本节课~");
            }
        } else {
            //不含有权限的直播间数据，需要判断是否免费
            if (!liveRoomModelV2.getPullStreamUrlFLV().isEmpty()) {
                //有地址，拟定为免费课程
                jumpFreeLiveRoom(activity, liveRoomModelV2);
            } else {
                //没有地址，未能获取直播间数据
                FFTostTools.showBlackToast("今天没有直播哦~");
            }
        }
    }


    /**
     * 根据返回数据进入直播间 或者 回放
     *
     * @param liveRoomModelV2 根据返回数据进行跳转
     */
    private static void jumpLiveChatRoom(AppCompatActivity activity, FFLiveRoomModelV2 liveRoomModelV2) {
        //判断是否是直播状态
        int classStatus = liveRoomModelV2.getProduct().getClassStatus();
        //当前该展示课堂页面
        if (classStatus == 2) {
            //直播课程，判断是否有地址，没有地址不能跳转直播间
            if (liveRoomModelV2.getPullStreamUrlFLV().isEmpty()) {
                //如果是已购
                if (liveRoomModelV2.getProduct().isBought()) {
                    // Default message, kept when either time is empty or when DateFormat throws.
                    // The catch covers any exception from the formatting, so the dialog still
                    // shows with whichever text was set.
                    String titleStr = "获取播放地址出错了，请确认课程时间，或者稍后重试";
                    try {
                        if (!FFCommonTools.strIsEmpty(liveRoomModelV2.getProduct().getStartTime()) &&
                                !FFCommonTools.strIsEmpty(liveRoomModelV2.getProduct().getEndTime())) {
                            // Times are read as "yyyy-MM-dd HH:mm:ss". The start is shown with
                            // date and minutes, the end with only hour and minute, so the message
                            // reads as one day followed by a time range.
                            titleStr = "获取直播信息异常，当前课程开课时间："
                                    + FFCommonTools.DateFormat(liveRoomModelV2.getProduct().getStartTime(),
                                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                                    + "-" + FFCommonTools.DateFormat(liveRoomModelV2.getProduct().getEndTime(),
                                    "yyyy-MM-dd HH:mm:ss", "HH:mm")
                                    + "，请检查课程是否已结束，或者稍后重试";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Empty title, and the OK button has a null listener, so tapping it only
                    // closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage(titleStr)
                            .setPositiveButton("确定", null)
                            .show();
                } else {
                    // A live class with no stream URL that the user has not bought gets only this
                    // toast, no dialog.
                    FFTostTools.showBlackToast("您还没有购买本节课~");
                }
            } else {
                //有播放地址就进入直播间
                Intent intent = new Intent(activity, FFLiveRoomActivity.class);
                // The live room is reached only when the FLV URL is non-empty. liveStates 1 marks
                // live play, and the replay branch below sends 2 to the same activity.
                intent.putExtra("pullStreamUrlFLV", liveRoomModelV2.getPullStreamUrlFLV());
                intent.putExtra("groupID", liveRoomModelV2.getGroupId());
                intent.putExtra("roomID", liveRoomModelV2.getRoomId());
                //以下参数用 product 里面的
                intent.putExtra("roomCourseName", liveRoomModelV2.getProduct().getTitle());
                intent.putExtra("roomCourseID", liveRoomModelV2.getProduct().getProductId());
                intent.putExtra("roomColumnID", liveRoomModelV2.getProduct().getProductGroupId());
                intent.putExtra("roomTeacherName", liveRoomModelV2.getProduct().getLectureNickname());
                //讲师id
                intent.putExtra("roomLectureId", liveRoomModelV2.getProduct().getLectureId());
                intent.putExtra("isPointSignIn", liveRoomModelV2.getProduct().isPointSignIn());
                intent.putExtra("hasHomework", liveRoomModelV2.getProduct().isHasHomework());
                intent.putExtra("homeworkDone", liveRoomModelV2.getProduct().isHomeworkDone());
                intent.putExtra("startTime", liveRoomModelV2.getProduct().getStartTime());
                intent.putExtra("endTime", liveRoomModelV2.getProduct().getEndTime());
                // The viewer count comes from the room model's virtual count, not from the
                // product.
                intent.putExtra("roomUserCount", liveRoomModelV2.getVirtualUserCnt());
                intent.putExtra("liveStates", 1);
                activity.startActivity(intent);
            }
        } else if (classStatus == 3) {
            //课程已经开始，进入直播间的回放页面
            Intent intent = new Intent(activity, FFLiveRoomActivity.class);
            // Status 3 opens the same activity as live play without checking the stream URL. Only
            // liveStates 2 tells the screen to act as replay.
            intent.putExtra("pullStreamUrlFLV", liveRoomModelV2.getPullStreamUrlFLV());
            intent.putExtra("groupID", liveRoomModelV2.getGroupId());
            intent.putExtra("roomID", liveRoomModelV2.getRoomId());
            //以下参数用 product 里面的
            intent.putExtra("roomCourseName", liveRoomModelV2.getProduct().getTitle());
            intent.putExtra("roomCourseID", liveRoomModelV2.getProduct().getProductId());
            intent.putExtra("roomColumnID", liveRoomModelV2.getProduct().getProductGroupId());
            intent.putExtra("roomTeacherName", liveRoomModelV2.getProduct().getLectureNickname());
            //讲师id
            intent.putExtra("roomLectureId", liveRoomModelV2.getProduct().getLectureId());
            intent.putExtra("isPointSignIn", liveRoomModelV2.getProduct().isPointSignIn());
            intent.putExtra("hasHomework", liveRoomModelV2.getProduct().isHasHomework());
            intent.putExtra("homeworkDone", liveRoomModelV2.getProduct().isHomeworkDone());
            intent.putExtra("startTime", liveRoomModelV2.getProduct().getStartTime());
            intent.putExtra("endTime", liveRoomModelV2.getProduct().getEndTime());
            intent.putExtra("roomUserCount", liveRoomModelV2.getVirtualUserCnt());
            intent.putExtra("liveStates", 2);
            activity.startActivity(intent);
        } else if (classStatus == 4) {
            // In this list path an ended class stops at a toast. The course path opens the product
            // page instead when the lesson has a link.
            FFTostTools.showBlackToast("今日直播已结束~");
        } else if (classStatus == 1) {
            //进入预约页面
            Intent intent = new Intent(activity, FFReserveActivity.class);
            // The reserve screen reads different keys from the live room: courseID and columnID
            // instead of roomCourseID and roomColumnID, and serverStartTime and serverEndTime for
            // the times. It also gets the status and booking data.
            intent.putExtra("pullStreamUrlFLV", liveRoomModelV2.getPullStreamUrlFLV());
            intent.putExtra("groupID", liveRoomModelV2.getGroupId());
            intent.putExtra("roomID", liveRoomModelV2.getRoomId());
            //以下参数用 product 里面的
            intent.putExtra("courseID", liveRoomModelV2.getProduct().getProductId());
            intent.putExtra("columnID", liveRoomModelV2.getProduct().getProductGroupId());
            intent.putExtra("roomCourseName", liveRoomModelV2.getProduct().getTitle());
            intent.putExtra("roomTeacherName", liveRoomModelV2.getProduct().getLectureNickname());
            //讲师id
            intent.putExtra("roomLectureId", liveRoomModelV2.getProduct().getLectureId());
            intent.putExtra("isPointSignIn", liveRoomModelV2.getProduct().isPointSignIn());
            intent.putExtra("hasHomework", liveRoomModelV2.getProduct().isHasHomework());
            intent.putExtra("homeworkDone", liveRoomModelV2.getProduct().isHomeworkDone());
            intent.putExtra("imageURL", liveRoomModelV2.getProduct().getImage());

            intent.putExtra("serverStartTime", liveRoomModelV2.getProduct().getStartTime());
            intent.putExtra("serverEndTime", liveRoomModelV2.getProduct().getEndTime());
            intent.putExtra("appointmentCount", liveRoomModelV2.getProduct().getAppointmentCount());
            intent.putExtra("hasAppointment", liveRoomModelV2.getProduct().isHasAppointment());

            intent.putExtra("classStatus", classStatus);
            intent.putExtra("roomUserCount", liveRoomModelV2.getVirtualUserCnt());

            // The course path sets the same jumpType 1, so both entry paths hand the reserve
            // screen identical extras.
            intent.putExtra("jumpType", 1);

            activity.startActivity(intent);
        } else {
            // Any status outside 1 to 4, such as 0 or 5, ends here with no navigation.
            FFTostTools.showBlackToast("当前课程出现异常，请联系助教反馈");
        }

    }

//================================== 跳转到直播间（本地的跳转）======================================


    /**
     * 根据课程详情进入直播间 或者 回放
     *
     * @param room_id 课程ID
     */
    public static void courseListJumpToLiveRoomDetail(AppCompatActivity activity, int room_id) {
        //判断是否已经登录
        if (!Utility.isLogin(activity)) {
            //未登录
            return;
        }

        //加载等待
        ToastUtil.showWaitToast(activity);
        //发起请求
        FFHttpRequestManager.requestGetCourseDetail(activity, room_id, new FFHttpRequestManager.BackUpCallBack() {
            // Two requests may run here: the lesson is fetched first and, for a live lesson not
            // yet ended, the room second. Each request has its own wait toast and error toast.
            @Override
            public void successfulBackup(Object reqeustData) {
                ToastUtil.dismissWaitToast(activity);
                ToastUtil.dismissWaitToast(activity);
                // The cast assumes a Lesson. productTypeId 1 takes the live path, and any other
                // type is routed only by whether its link is empty.
                Lesson returnData = (Lesson) reqeustData;
                //初步判断返回数据是否有效
                if (returnData.getProductTypeId() == 1) {
                    //处理直播间
                    if (returnData.getClassStatus() == 4) {
                        //已结束获取已结束直播间的地址
                        if (returnData.getLink().isEmpty()) {
                            //没有地址
                            FFTostTools.showBlackToast("回放上传中~");
                        } else {
                            //有回放地址，进入课程详情页
                            Intent intent = new Intent(activity, ProductActivity.class);
                            // An ended live lesson with a link opens the product page by the
                            // lesson's product ID, and no room request is made.
                            intent.putExtra("extra_id", returnData.getProductId());
                            activity.startActivity(intent);
                        }
                    } else {
                        //继续获取直播房间的数据
                        ToastUtil.showWaitToast(activity);
                        //发起请求
                        FFHttpRequestManager.requestGetLiveRoomDetail(activity, returnData.getRoomId(), new FFHttpRequestManager.BackUpCallBack() {
                            @Override
                            public void successfulBackup(Object reqeustData) {
                                // The lesson from the first response is captured by this inner
                                // callback and passed on, so a room whose status turns out to be 4
                                // can still fall back to the lesson's link.
                                ToastUtil.dismissWaitToast(activity);
                                FFLiveRoomModelV2 liveRoomModelV2 = (FFLiveRoomModelV2) reqeustData;
                                //初步判断返回数据是否有效
                                dealLiveChatRoomData_course(activity, liveRoomModelV2, returnData);
                            }

                            @Override
                            public void errorBackup(String errorStr) {
                                ToastUtil.dismissWaitToast(activity);
                                ToastUtil.showToast(errorStr);
                            }
                        });
                    }
                } else {
                    //判断是否有地址，有地址就是有权限
                    if (returnData.getLink().isEmpty()) {
                        //没有地址
                        FFTostTools.showBlackToast("回放上传中~");
                    } else {
                        //有回放地址，进入课程详情页
                        Intent intent = new Intent(activity, ProductActivity.class);
                        // For a non-live lesson, a non-empty link is taken as access and the
                        // product page opens.
                        intent.putExtra("extra_id", returnData.getProductId());
                        activity.startActivity(intent);
                    }
                }

            }

            @Override
            public void errorBackup(String errorStr) {
                ToastUtil.dismissWaitToast(activity);
                ToastUtil.showToast(errorStr);
            }
        });
    }

    /**
     * 处理并跳转直播详情
     *
     * @param liveRoomModelV2  直播room数据
     */
    private static void dealLiveChatRoomData_course(AppCompatActivity activity, FFLiveRoomModelV2 liveRoomModelV2, Lesson lesson) {
        // Same access rules as dealLiveChatRoomData, but the lesson is forwarded for the ended
        // case. The free-room path ignores the lesson.
        if (liveRoomModelV2.getProduct() != null) {
            //含有权限的直播间数据
            if (liveRoomModelV2.getProduct().isLearnable()) {
                //有权限进入直播间
                jumpLiveChatRoom_course(activity, liveRoomModelV2, lesson);
            } else {
                //没有权限
                FFTostTools.showBlackToast("您还没有购买本节课~");
            }
        } else {
            //不含有权限的直播间数据，需要判断是否免费
            if (!liveRoomModelV2.getPullStreamUrlFLV().isEmpty()) {
                //有地址，拟定为免费课程
                jumpFreeLiveRoom(activity, liveRoomModelV2);

            } else {
                //没有地址，未能获取直播间数据
                FFTostTools.showBlackToast("今天没有直播哦~");
            }
        }
    }


    /**
     * 根据返回数据进入直播间 或者 回放
     *
     * @param liveRoomModelV2 根据返回数据进行跳转
     */
    private static void jumpLiveChatRoom_course(AppCompatActivity activity, FFLiveRoomModelV2 liveRoomModelV2, Lesson lesson) {
        //判断是否是直播状态
        int classStatus = liveRoomModelV2.getProduct().getClassStatus();
        // The status is read from the room's product, not from the lesson. It can therefore differ
        // from the lesson status checked before the room request, for example when the class ends
        // between the two requests.
        if(classStatus == 2) {
            //直播课程，判断是否有地址，没有地址不能跳转直播间
            if(liveRoomModelV2.getPullStreamUrlFLV().isEmpty()) {
                //如果是已购
                if (liveRoomModelV2.getProduct().isBought()) {
                    String titleStr = "获取播放地址出错了，请确认课程时间，或者稍后重试";
                    try {
                        if (!FFCommonTools.strIsEmpty(liveRoomModelV2.getProduct().getStartTime()) &&
                                !FFCommonTools.strIsEmpty(liveRoomModelV2.getProduct().getEndTime())) {
                            titleStr = "获取直播信息异常，当前课程开课时间："
                                    + FFCommonTools.DateFormat(liveRoomModelV2.getProduct().getStartTime(),
                                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                                    + "-" + FFCommonTools.DateFormat(liveRoomModelV2.getProduct().getEndTime(),
                                    "yyyy-MM-dd HH:mm:ss", "HH:mm")
                                    + "，请检查课程是否已结束，或者稍后重试";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage(titleStr)
                            .setPositiveButton("确定", null)
                            .show();
                } else {
                    FFTostTools.showBlackToast("您还没有购买本节课~");
                }
            } else {
                //有播放地址就进入直播间
                Intent intent = new Intent(activity, FFLiveRoomActivity.class);
                intent.putExtra("pullStreamUrlFLV", liveRoomModelV2.getPullStreamUrlFLV());
                intent.putExtra("groupID", liveRoomModelV2.getGroupId());
                intent.putExtra("roomID", liveRoomModelV2.getRoomId());
                //以下参数用 product 里面的
                intent.putExtra("roomCourseName", liveRoomModelV2.getProduct().getTitle());
                intent.putExtra("roomCourseID", liveRoomModelV2.getProduct().getProductId());
                intent.putExtra("roomColumnID", liveRoomModelV2.getProduct().getProductGroupId());
                intent.putExtra("roomTeacherName", liveRoomModelV2.getProduct().getLectureNickname());
                //讲师id
                intent.putExtra("roomLectureId", liveRoomModelV2.getProduct().getLectureId());
                intent.putExtra("isPointSignIn", liveRoomModelV2.getProduct().isPointSignIn());
                intent.putExtra("hasHomework", liveRoomModelV2.getProduct().isHasHomework());
                intent.putExtra("homeworkDone", liveRoomModelV2.getProduct().isHomeworkDone());
                intent.putExtra("startTime", liveRoomModelV2.getProduct().getStartTime());
                intent.putExtra("endTime", liveRoomModelV2.getProduct().getEndTime());
                intent.putExtra("roomUserCount", liveRoomModelV2.getVirtualUserCnt());
                // Extras and keys match the list path exactly, so FFLiveRoomActivity sees no
                // difference between the two entry paths.
                intent.putExtra("liveStates", 1);
                activity.startActivity(intent);
            }
        } else if (classStatus == 3) {
            //课程已经开始，进入直播间的回放页面
            Intent intent = new Intent(activity, FFLiveRoomActivity.class);
            intent.putExtra("pullStreamUrlFLV",liveRoomModelV2.getPullStreamUrlFLV());
            intent.putExtra("groupID", liveRoomModelV2.getGroupId());
            intent.putExtra("roomID", liveRoomModelV2.getRoomId());
            //以下参数用 product 里面的
            intent.putExtra("roomCourseName",liveRoomModelV2.getProduct().getTitle());
            intent.putExtra("roomCourseID",liveRoomModelV2.getProduct().getProductId());
            intent.putExtra("roomColumnID",liveRoomModelV2.getProduct().getProductGroupId());
            intent.putExtra("roomTeacherName", liveRoomModelV2.getProduct().getLectureNickname());
            //讲师id
            intent.putExtra("roomLectureId",liveRoomModelV2.getProduct().getLectureId());
            intent.putExtra("isPointSignIn",liveRoomModelV2.getProduct().isPointSignIn());
            intent.putExtra("hasHomework",liveRoomModelV2.getProduct().isHasHomework());
            intent.putExtra("homeworkDone",liveRoomModelV2.getProduct().isHomeworkDone());
            intent.putExtra("startTime", liveRoomModelV2.getProduct().getStartTime());
            intent.putExtra("endTime", liveRoomModelV2.getProduct().getEndTime());
            intent.putExtra("roomUserCount", liveRoomModelV2.getVirtualUserCnt());
            intent.putExtra("liveStates", 2);
            // The replay here is the same as the list path: liveStates 2 and no stream URL check.
            activity.startActivity(intent);
        } else if (classStatus == 4) {
            // Uses the link and product ID from the first (lesson) response, since the room model
            // carries neither.
            if(lesson.getLink().isEmpty()) {
                //没有地址
                FFTostTools.showBlackToast("回放上传中~");
            }
            else {
                //有回放地址，进入课程详情页
                Intent intent = new Intent(activity, ProductActivity.class);
                intent.putExtra("extra_id", lesson.getProductId());
                activity.startActivity(intent);
            }
        } else if (classStatus == 1) {
            //进入预约页面
            Intent intent = new Intent(activity, FFReserveActivity.class);
            intent.putExtra("pullStreamUrlFLV",liveRoomModelV2.getPullStreamUrlFLV());
            intent.putExtra("groupID", liveRoomModelV2.getGroupId());
            intent.putExtra("roomID", liveRoomModelV2.getRoomId());
            //以下参数用 product 里面的
            intent.putExtra("courseID",liveRoomModelV2.getProduct().getProductId());
            intent.putExtra("columnID",liveRoomModelV2.getProduct().getProductGroupId());
            intent.putExtra("roomCourseName",liveRoomModelV2.getProduct().getTitle());
            intent.putExtra("roomTeacherName",liveRoomModelV2.getProduct().getLectureNickname());
            //讲师id
            intent.putExtra("roomLectureId",liveRoomModelV2.getProduct().getLectureId());
            intent.putExtra("isPointSignIn",liveRoomModelV2.getProduct().isPointSignIn());
            intent.putExtra("hasHomework",liveRoomModelV2.getProduct().isHasHomework());
            intent.putExtra("homeworkDone",liveRoomModelV2.getProduct().isHomeworkDone());
            intent.putExtra("imageURL", liveRoomModelV2.getProduct().getImage());
            intent.putExtra("serverStartTime",liveRoomModelV2.getProduct().getStartTime());
            intent.putExtra("serverEndTime",liveRoomModelV2.getProduct().getEndTime());
            intent.putExtra("appointmentCount",liveRoomModelV2.getProduct().getAppointmentCount());
            intent.putExtra("hasAppointment",liveRoomModelV2.getProduct().isHasAppointment());
            intent.putExtra("classStatus", classStatus);
            intent.putExtra("roomUserCount", liveRoomModelV2.getVirtualUserCnt());
            // jumpType and classStatus are set the same way as in the list path's reserve branch.
            intent.putExtra("jumpType", 1);

            activity.startActivity(intent);
        } else {
            // Unknown statuses show the same toast as the list path.
            FFTostTools.showBlackToast("当前课程出现异常，请联系助教反馈");
        }
    }

    /// 无 product 的免费直播间，仅用直播间自身数据进入
    private static void jumpFreeLiveRoom(AppCompatActivity activity, FFLiveRoomModelV2 liveRoomModelV2) {
        // Sets only room-level extras, with no course, teacher, time or homework keys, because
        // there is no product to read them from. liveStates 1 marks it as live play.
        Intent intent = new Intent(activity, FFLiveRoomActivity.class);
        intent.putExtra("pullStreamUrlFLV", liveRoomModelV2.getPullStreamUrlFLV());
        intent.putExtra("groupID", liveRoomModelV2.getGroupId());
        intent.putExtra("roomID", liveRoomModelV2.getRoomId());
        intent.putExtra("roomUserCount", liveRoomModelV2.getVirtualUserCnt());
        intent.putExtra("liveStates", 1);
        activity.startActivity(intent);
    }

}
