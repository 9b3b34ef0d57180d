package tech.garrador.fafa.ffhttp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.activity.ff_camp.FFCampVideoModel;
import tech.garrador.fafa.activity.ff_product.FFProductLevelModel;
import tech.garrador.fafa.entity.Lesson;
import tech.garrador.fafa.entity.LessonCampCourse;
import tech.garrador.fafa.entity.StudyRecordsResponse;
import tech.garrador.fafa.entity.VidPlayAuth;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;

/**
 * 自定义HttpRequest管理的类
 *
 */
public class FFHttpRequestManager {

    /**
     * Every URL appends a path that begins with "/", so apiHost must not end with a slash. It is
     * read on each call, so changing it affects only requests made afterwards.
     */
    public static String apiHost = "https://api.service.example";

    /**
     * Loads one product by id. Delivers a Lesson, or an error message, to backUpCallBack through
     * getActivityRunOnUiThread.
     */
    public static void requestGetCourseDetail(final AppCompatActivity activity, int objectId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/product";
        Map<String, Object> params = new HashMap<>();
        params.put("productId",objectId);
        Map<String, Object> requesHeader = getRequesHeader();
        // When logged out, Authorization is replaced with an empty string. Map.put overwrites, so
        // any value getRequesHeader set for that key is not sent.
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }

        // Transport or server failures arrive at errorBackup below and are forwarded unchanged.
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // A missing "data" key throws JSONException. The catch below reports that
                    // exception's message through errorBackup.
                    String result = jsonObject.getString("data");
                    final Lesson data = FFGsonTools.buildGson().fromJson(result, Lesson.class);
                    // The lecturer nickname comes from the local teacher table, keyed by
                    // lectureId. It is filled in on the response thread before the hop to the
                    // activity, so the callback receives a complete Lesson.
                    data.setLectureNickName(FFTeacherDBManager.getInstance().getOneDataFromDB(data.getLectureId()).getNickName());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            // A null backUpCallBack does not stop the request; the result is
                            // simply dropped.
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    // The stack trace is printed and then the same exception's message is passed
                    // on. The caller sees only e.getMessage(), never the exception itself.
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                // The helper's successfulBackup only serves as the slot that runs
                                // on the activity. The outer callback's errorBackup is therefore
                                // called from inside this successfulBackup, and the helper's own
                                // errorBackup is never used here.
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Fetches play data for one video of a lesson and delivers it as a VidPlayAuth.
     */
    public static void requestGetPlayAuth(final AppCompatActivity activity, int lessonId, int videoId, final BackUpCallBack backUpCallBack) {
        // Both ids are path segments, lessonId first and videoId second.
        final String url = apiHost + "/product/video/playVideos/"+lessonId+"/"+videoId;  //带 vid
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    final VidPlayAuth data = FFGsonTools.buildGson().fromJson(result, VidPlayAuth.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Fetches play data addressed by videoId and parses it into the same VidPlayAuth type as
     * requestGetPlayAuth.
     */
    public static void requestGetPlayURLAdress(final AppCompatActivity activity, int lessonId, int videoId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/video/playAddress/"+videoId;
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // As in the other GET calls, a missing "data" key is reported through
                    // errorBackup.
                    String result = jsonObject.getString("data");
                    final VidPlayAuth data = FFGsonTools.buildGson().fromJson(result, VidPlayAuth.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Fetches one page of study records. page and pageSize go out as pageNumber and pageSize.
     */
    public static void requestGetStudyHistoryList(final AppCompatActivity activity, int objectId, int page, int pageSize, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/studyRecordList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", pageSize);
        // objectId is put into params only when it is positive. With 0 or a negative value the key
        // is left out entirely.
        if (objectId > 0) params.put("objectId", objectId);
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // The list is nested under data.rows. If either level is missing,
                    // JSONException sends the call to errorBackup.
                    String result = jsonObject.getJSONObject("data").getString("rows");
                    // The TypeToken keeps the element type at runtime, which List.class alone
                    // would lose. Gson then builds StudyRecordsResponse objects instead of generic
                    // maps.
                    final List<StudyRecordsResponse> studyHistoryResponseList = FFGsonTools.buildGson().fromJson(result, new TypeToken<List<StudyRecordsResponse>>() {}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(studyHistoryResponseList);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Reports a study session for a lesson. On success the callback receives a fixed String
     * instead of parsed data.
     */
    public static void requestPostStudyHistory(final AppCompatActivity activity, int lessonId, int duration, long startTime , long endTime , final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/studyRecord";
        Map<String, Object> params = new HashMap<>();
        // The lesson id is sent under objectId, the same key requestGetStudyHistoryList uses to
        // filter.
        params.put("objectId", lessonId);
        params.put("studyDuration", duration);
        // Timestamps are sent only when positive, so 0 means "not given". For example, startTime 0
        // and endTime 5000 send objectId, studyDuration and endTimestamp=5000, with no
        // startTimestamp.
        if (startTime > 0) params.put("startTimestamp", startTime);
        if (endTime > 0) params.put("endTimestamp", endTime);

        // This POST passes the headers exactly as getRequesHeader returns them. Unlike the GET
        // requests in this class, it does not blank Authorization when logged out.
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            // The response body is not read. Any success produces this fixed
                            // message.
                            backUpCallBack.successfulBackup("添加成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Creates an appointment for a product. Success delivers a fixed message String.
     */
    public static void requestPostSubCourse(final AppCompatActivity activity, int lessonId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/productAppointment";
        Map<String, Object> params = new HashMap<>();
        // The id goes out under productId, even though the parameter is named lessonId.
        params.put("productId", lessonId);
        FFBaseHttpRequest.basePostRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.successfulBackup("预约成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }

            @Override
            public void errorBackup(final String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Cancels an appointment. Success delivers a fixed message String.
     */
    public static void requestDeleteSubCourse(final AppCompatActivity activity, int lessonId , final BackUpCallBack backUpCallBack) {
        // This is the same path as requestPostSubCourse with the same params. Creating and
        // cancelling an appointment differ only in the HTTP method.
        String url = apiHost + "/product/products/productAppointment";
        Map<String, Object> params = new HashMap<>();
        params.put("productId", lessonId);
        FFBaseHttpRequest.baseDeleteRequest(url, getRequesHeader(), params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.successfulBackup("取消预约成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Takes no parameters and sends an empty params map. It delivers a List of
     * FFProductLevelModel.
     */
    public static void requestGetProductLevels(final AppCompatActivity activity, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/productLevels";
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    // A TypeToken is needed here for the same reason as in the study record list:
                    // without it the elements would not be FFProductLevelModel.
                    final List<FFProductLevelModel> data = FFGsonTools.buildGson().fromJson(result, new TypeToken<List<FFProductLevelModel>>(){}.getType());
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Loads a camp course group and delivers a LessonCampCourse.
     */
    public static void requestGetCampColumnDetail(final AppCompatActivity activity, int objectId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/campCourse";
        Map<String, Object> params = new HashMap<>();
        // objectId is sent as productGroupId.
        params.put("productGroupId",objectId);
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    final LessonCampCourse data = FFGsonTools.buildGson().fromJson(result, LessonCampCourse.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Queries the survey status of a camp group and delivers an FFCampVideoModel.
     */
    public static void requestGetCampVideoHasHomework(final AppCompatActivity activity, int resId, final BackUpCallBack backUpCallBack) {
        String url = apiHost + "/product/products/admissionSurveyStatus";
        Map<String, Object> params = new HashMap<>();
        // resId is sent as productGroupId, the same key requestGetCampColumnDetail uses.
        params.put("productGroupId",resId);
        Map<String, Object> requesHeader = getRequesHeader();
        if (!FFLoginManager.getInstance().mIsLogin()){
            requesHeader.put("Authorization", "");
        }
        FFBaseHttpRequest.baseGetRequest(url, requesHeader, params, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String result = jsonObject.getString("data");
                    final FFCampVideoModel data = FFGsonTools.buildGson().fromJson(result, FFCampVideoModel.class);
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.successfulBackup(data);
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null){
                                backUpCallBack.errorBackup(e.getMessage());
                            }
                        }

                        @Override
                        public void errorBackup(String errorMessage) {}
                    });
                }
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null){
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMessage) {}
                });
            }
        });
    }

    /**
     * Call sites use the raw type, so T is never checked. The value handed to successfulBackup
     * depends on the request: Lesson, VidPlayAuth, a List of StudyRecordsResponse or
     * FFProductLevelModel, LessonCampCourse, FFCampVideoModel, or a fixed message String for the
     * POST and DELETE calls. The receiver must cast to match the request it made.
     */
    public interface BackUpCallBack<T>{
        void successfulBackup(T data);
        void  errorBackup(String errorMsg);
    }
}
