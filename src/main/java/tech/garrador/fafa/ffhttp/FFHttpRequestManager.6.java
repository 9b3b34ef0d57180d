package tech.garrador.fafa.ffhttp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.activity.ff_camp.FFCampVideoModel;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomMessageModelV2;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomModelV2;
import tech.garrador.fafa.activity.ff_live.FFLiveRoomUserLevelModelV2;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.MicroVideo;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;

public class FFHttpRequestManager {

    /**
     * Every request URL is built from this value when the method runs. Reassigning it affects
     * requests started afterwards, not ones already sent.
     */
    public static String apiHost = "https://api.sample-host.example";

    /**
     * Result interface handed to callers. Every method here takes the raw type, so
     * successfulBackup receives whatever that method passes: a model, a list or a fixed message
     * string. The caller must cast to match the method it called.
     */
    public interface BackUpCallBack<T> {
        void successfulBackup(T data);

        void errorBackup(String errorMsg);
    }

    /**
     * Fetches the exam status for a product group. dbNumber is sent as productGroupId. The result
     * is an FFCampVideoModel delivered through the activity, and network errors are forwarded as
     * the caller's errorBackup with the message unchanged.
     */
    public static void requestGetCampVideoHasExam(final AppCompatActivity activity, int dbNumber, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/examStatus";
        Map<String, Object> params = new HashMap<>();
        params.put("productGroupId", dbNumber);
        Map<String, Object> headers = getRequesHeader();
        // When logged out, the Authorization entry from getRequesHeader is overwritten with an
        // empty string rather than removed, so the key stays in the map.
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        // The outer callback comes from FFBaseHttpRequest. Every outcome, success or failure, is
        // re-posted through getActivityRunOnUiThread with this activity before the caller sees it.
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            FFCampVideoModel ffCampVideoModel = null;
                            // A missing "data" key throws JSONException, which is reported to the
                            // caller's errorBackup with its message.
                            String dataStr = backUpObject.getString("data");
                            // Unlike the room and product detail requests, a null model is passed
                            // to the caller unchanged.
                            ffCampVideoModel = FFGsonTools.buildGson().fromJson(dataStr, FFCampVideoModel.class);
                            final FFCampVideoModel finalFfCampVideoModel = ffCampVideoModel;
                            // The outcome is always routed through the wrapper's successfulBackup.
                            // Its errorBackup is left empty, so errors below are also sent through
                            // successfulBackup and only then forwarded to the caller's
                            // errorBackup.
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(finalFfCampVideoModel);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            // The exception variable is effectively final, which lets the
                            // anonymous class below read its message.
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.errorBackup(e.getMessage());
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Fetches one page of live rooms. pageNumber and pageSize are sent as given, with no range
     * check here.
     */
    public static void requestGetLiveRoomsList(final AppCompatActivity activity, int pageNumber, int pageSize, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/LiveChatRoom/LiveChatRooms";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            List<FFLiveRoomModelV2> dataArray = null;
                            // The list sits under data.rows. A missing data object or rows key
                            // throws JSONException, which ends in errorBackup instead of an empty
                            // list.
                            String dataStr = backUpObject.getJSONObject("data").getString("rows");
                            // The TypeToken keeps the element type, so Gson builds
                            // FFLiveRoomModelV2 objects rather than generic maps.
                            Type type = new TypeToken<List<FFLiveRoomModelV2>>() {
                            }.getType();
                            dataArray = FFGsonTools.buildGson().fromJson(dataStr, type);
                            final List<FFLiveRoomModelV2> finalDataArray = dataArray;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(finalDataArray);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.errorBackup(e.getMessage());
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Fetches a single live room by roomId. On success the caller always gets a model, never null.
     */
    public static void requestGetLiveRoomDetail(final AppCompatActivity activity, int roomId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/LiveChatRoom/LiveChatRoom";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            FFLiveRoomModelV2 liveRoomModel = null;
                            String dataStr = backUpObject.getString("data");
                            liveRoomModel = FFGsonTools.buildGson().fromJson(dataStr, FFLiveRoomModelV2.class);
                            final FFLiveRoomModelV2 finalFfLiveRoomModel = liveRoomModel;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        // A null model is swapped for an empty FFLiveRoomModelV2,
                                        // so the caller does not need a null check on success.
                                        backUpCallBack.successfulBackup(finalFfLiveRoomModel == null ? new FFLiveRoomModelV2() : finalFfLiveRoomModel);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.errorBackup(e.getMessage());
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Fetches the product currently offered in a room. The reply is parsed as the product model
     * nested in FFLiveRoomMessageModelV2.
     */
    public static void requestGetLiveRoomOnSaleProduct(final AppCompatActivity activity, int roomId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/liveRoomManager/getProduct";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2 childModel = null;
                            String dataStr = backUpObject.getString("data");
                            childModel = FFGsonTools.buildGson().fromJson(dataStr, FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2.class);
                            final FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2 finalChildModel = childModel;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        // A null model is swapped for an empty product model, so
                                        // the caller does not need a null check on success.
                                        backUpCallBack.successfulBackup(finalChildModel == null ? new FFLiveRoomMessageModelV2.FFLiveRoomMessageProductModelV2() : finalChildModel);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.errorBackup(e.getMessage());
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Unlike the other requests, this one takes no activity. Success and error reach the caller
     * directly from FFBaseHttpRequest's callbacks, not through getActivityRunOnUiThread, so they
     * run on whatever thread FFBaseHttpRequest delivers on.
     */
    public static void requestGetLiveRoomUserLevel(int roomId, int userId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/live/liveRoomManager/getGroupMemberNameCard";
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // A userId of zero or less leaves the parameter out, and only roomId is sent.
        if (userId > 0){
            params.put("userId", userId);
        }
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            FFLiveRoomUserLevelModelV2 userLevelModel = null;
                            String dataStr = backUpObject.getString("data");
                            userLevelModel = FFGsonTools.buildGson().fromJson(dataStr, FFLiveRoomUserLevelModelV2.class);
                            // If Gson yields no model, a fresh one with consumption level 88 is
                            // used instead, so success never hands the caller null.
                            if (userLevelModel == null) {
                                userLevelModel = new FFLiveRoomUserLevelModelV2();
                                userLevelModel.setConsumptionLevel(88);
                            }
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(userLevelModel);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (backUpCallBack != null) {
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }
                });
    }

    /**
     * Fetches one page of short videos, optionally filtered by lecturer. Each returned video is
     * enriched with lecturer data from the local teacher database before delivery.
     */
    public static void requestGetShortVideosList(final AppCompatActivity activity, int lectureId, int pageNumber, int pageSize, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/microVideoList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // A lectureId of zero or less sends no lecturer filter. A positive one is sent as a single
        // value under the plural key lectureIds.
        if (lectureId > 0){
            params.put("lectureIds", lectureId);
        }
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            List<MicroVideo> dataArray = null;
                            // The list sits under data.rows, as in the live room list. A missing
                            // key ends in errorBackup.
                            String dataStr = backUpObject.getJSONObject("data").getString("rows");
                            Type type = new TypeToken<List<MicroVideo>>() {
                            }.getType();
                            dataArray = FFGsonTools.buildGson().fromJson(dataStr, type);
                            final List<MicroVideo> finalDataArray = dataArray;
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    // Each video in finalDataArray is updated in place with the
                                    // lecturer nickname and avatar from FFTeacherDBManager, keyed
                                    // by publisherId. Because these are the same objects the
                                    // caller receives, the list it gets already carries these
                                    // fields. This lookup runs inside the getActivityRunOnUiThread
                                    // callback, not in the network callback.
                                    List<MicroVideo> mData = new ArrayList<>();
                                    for (int i = 0; i < finalDataArray.size(); i++) {
                                        MicroVideo microVideo = finalDataArray.get(i);
                                        Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(microVideo.getPublisherId());
                                        microVideo.setLectureNickName(lecture.getNickName());
                                        microVideo.setLectureAvatar(lecture.getAvatar());
                                        mData.add(microVideo);
                                    }
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(finalDataArray);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.errorBackup(e.getMessage());
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Fetches one short video by id and enriches it with lecturer data from the local teacher
     * database before delivery.
     */
    public static void requestGetShortVideoDetail(final AppCompatActivity activity, int id, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/microVideoInfo";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> headers = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            headers.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        try {
                            MicroVideo jsonDataModel = null;
                            String dataStr = backUpObject.getString("data");
                            jsonDataModel = FFGsonTools.buildGson().fromJson(dataStr, MicroVideo.class);
                            final MicroVideo microVideo = jsonDataModel;
                            {
                                Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(microVideo.getPublisherId());
                                microVideo.setLectureNickName(lecture.getNickName());
                                microVideo.setLectureAvatar(lecture.getAvatar());
                            }
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.successfulBackup(microVideo);
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                                @Override
                                public void successfulBackup(Object object) {
                                    if (backUpCallBack != null) {
                                        backUpCallBack.errorBackup(e.getMessage());
                                    }
                                }

                                @Override
                                public void errorBackup(String errorMsg) {

                                }
                            });
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Posts a comment on a short video. videoId is sent as objectId and the text as content.
     */
    public static void requestPostShortVideosComment(final AppCompatActivity activity, int videoId, String comment, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/comment";
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", videoId);
        params.put("content", comment);
        // There is no login check here, unlike the GET requests, so the headers from
        // getRequesHeader go out unchanged.
        Map<String, Object> headers = getRequesHeader();
        FFBaseHttpRequest.basePostRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        // The response body is not read. The caller gets a fixed message string on
                        // any success reply.
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.successfulBackup("评论成功！");
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Likes a short video. Like the comment request, it sends headers without a login check, and
     * success delivers a fixed message string without reading the response.
     */
    public static void requestPostShortVideoLike(final AppCompatActivity activity, int videoId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/like";
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        Map<String, Object> headers = getRequesHeader();
        FFBaseHttpRequest.basePostRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.successfulBackup("点赞成功！");
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

    /**
     * Removes a like. It uses the same URL and id parameter as requestPostShortVideoLike; only the
     * HTTP method, DELETE here, differs.
     */
    public static void requestDeleteShortVideoLike(final AppCompatActivity activity, int videoId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/microvideo/microVideo/like";
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        Map<String, Object> headers = getRequesHeader();
        FFBaseHttpRequest.baseDeleteRequest(url, headers, params,
                new FFBaseHttpRequest.BackUpCallBack() {
                    @Override
                    public void successfulBackup(JSONObject backUpObject) {
                        // The response body is not read. The caller gets a fixed message string on
                        // any success reply.
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.successfulBackup("取消点赞成功！");
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }

                    @Override
                    public void errorBackup(String errorMsg) {
                        FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                            @Override
                            public void successfulBackup(Object object) {
                                if (backUpCallBack != null) {
                                    backUpCallBack.errorBackup(errorMsg);
                                }
                            }

                            @Override
                            public void errorBackup(String errorMsg) {

                            }
                        });
                    }
                });
    }

}
