package tech.garrador.fafa.ffhttp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.SurveyItems;
import tech.garrador.fafa.ffcommon.FFCallBackInterface$mCallBackObject;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;

public class FFHttpRequestManager {
    /**
     * Each request builds its URL from this field at call time. Changing it affects only requests
     * made afterwards, not ones already in flight.
     */
    public static String apiHost = "https://api.backend.example";

    public static void requestPutBindWX(AppCompatActivity activity, String openId, BackUpCallBack backUpCallBack){
        String bind_wx_url = apiHost+ "/user/userInfo/bindAppUnionId";
        //设置请求头
        Map<String,Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> videoCodeParamMap = new HashMap<>();
        // The openId argument is sent under the key "unionId", which is the name this endpoint
        // reads.
        videoCodeParamMap.put("unionId",openId);
        //发请求
        FFBaseHttpRequest.basePutRequest(bind_wx_url, headerMap, videoCodeParamMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                // Every outcome, success or error, is delivered through the helper's
                // successfulBackup. Its errorBackup has no body, so nothing reaches the caller
                // through that branch.
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        // The callback may be null, so a caller can fire the request without
                        // listening for the result.
                        if (backUpCallBack != null) {
                            // The response body is ignored. On success the caller always receives
                            // this fixed message, not server data.
                            backUpCallBack.successfulBackup("绑定微信成功！");
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            // The server or transport error text is passed through unchanged.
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


    // ***************************************课程合同相关接口*******************************************************
    public static void requestPostCheckTrueName(AppCompatActivity activity,String idNo, String name, BackUpCallBack backUpCallBack){
        String post_check_true_name_url = apiHost+"/user/contract/certification";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        // The keys "idCardNo" and "realName" are what this endpoint reads. They differ from the
        // face endpoint's keys for the same values.
        paramMap.put("idCardNo",idNo);
        paramMap.put("realName",name);

        FFBaseHttpRequest.basePostRequest(post_check_true_name_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("实名认证成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    //获取人脸识别的认证地址
    public static void requestPostFaceRecognitionURL(AppCompatActivity activity,String idNo, String name, BackUpCallBack backUpCallBack){
        String post_face_recognition_url = apiHost+ "/user/contract/face";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        // The face endpoint expects "idno" and "name", while the certification endpoint takes the
        // same two values under "idCardNo" and "realName". The key names are per endpoint.
        paramMap.put("idno",idNo);
        paramMap.put("name",name);

        FFBaseHttpRequest.basePostRequest(post_face_recognition_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // The "data" object is handed to the caller as a raw JSONObject, not parsed
                    // into an entity. If "data" is missing or not an object, getJSONObject throws
                    // and the message goes to errorBackup.
                    JSONObject salesAdvisorJson = responseJson.getJSONObject("data");
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(salesAdvisorJson);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
                    });
                } catch (JSONException e) {
                    // A parse failure is reported to the caller with the exception message, on the
                    // same UI-thread path as a network error.
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    public static void requestPostSignSendVerificationCode(AppCompatActivity activity,String orderId, BackUpCallBack backUpCallBack){
        String post_get_sign_url = apiHost+ "/user/contract/sms";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        Map<String,Object> paramMap = new HashMap<>();

        // The parameter map is sent empty, so the body carries no fields from the arguments.
        FFBaseHttpRequest.basePostRequest(post_get_sign_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools. getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("发送短信验证码成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });

            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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


    public static void requestPostContractSign(AppCompatActivity activity,String orderId,String signData,
                                               String code,BackUpCallBack backUpCallBack){
        String post_contract_url = apiHost+ "/order/sign/sign";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        Map<String,Object> paramMap = new HashMap<>();
        // The signature goes to the server under the key "autograph", alongside the order id and
        // the SMS code from the verification step.
        paramMap.put("orderId",orderId);
        paramMap.put("autograph",signData);
        paramMap.put("code",code);
        FFBaseHttpRequest.basePostRequest(post_contract_url, headerMap, paramMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            // As with the other action calls, success is signalled by a fixed
                            // string, and the response content is not forwarded.
                            backUpCallBack.successfulBackup("签署成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    public static void requestGetUserRiskAssessment(AppCompatActivity activity,int surveyId, int pageNumber, int pageSize,
                                                    FFHttpRequestManager.BackUpCallBack backUpCallBack){
        String get_risk_assessment_url = apiHost+ "/user/userInfo/riskAssessment";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> videoCodeParamMap = new HashMap<>();
        // This endpoint takes its paging keys as "page" and "size", while the homework and teacher
        // endpoints use "pageNumber" and "pageSize". The names are per endpoint and must not be
        // unified.
        videoCodeParamMap.put("surveyId",surveyId);
        videoCodeParamMap.put("page",pageNumber);
        videoCodeParamMap.put("size",pageSize);
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_risk_assessment_url, headerMap, videoCodeParamMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // Android's org.json getString coerces a JSON array to its text, for example
                    // [{"id":1}], which Gson then parses into the typed list. A missing "data" key
                    // throws JSONException and is reported through errorBackup. A JSON null
                    // becomes the text "null", which Gson turns into a null list rather than an
                    // empty one.
                    String dataString = responseJson.getString("data");
                    List<SurveyItems> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<SurveyItems>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON failure is sent through the same UI-thread hop as a network failure,
                    // so the caller sees a single errorBackup in either case.
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    public static void requestPostUserRiskAssessment(AppCompatActivity activity,List<Map<String, Object>> questions, BackUpCallBack backUpCallBack){
        // The path is the same as the GET in requestGetUserRiskAssessment. Only the HTTP method
        // tells the server to submit answers instead of listing questions.
        String post_risk_assessment_url = apiHost+ "/user/userInfo/riskAssessment";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        String payStr = FFGsonTools.buildGson().toJson(questions);
        // Sent as UTF-8 JSON so that Chinese text in the answers keeps its encoding.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                payStr);

        FFBaseHttpRequest.basePostCustomBodyRequest(post_risk_assessment_url, headerMap, requestBody, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
                        if (backUpCallBack != null) {
                            // The submit result is reported as a fixed message. The caller gets no
                            // scored data back from here.
                            backUpCallBack.successfulBackup("提交成功！");
                        }
                    }
                    @Override
                    public void errorBackup(String errorMsg) {
                    }
                });
            }

            @Override
            public void errorBackup(String errorMsg) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    //get获取作业列表
    public static void requestGetHomeworkQuestions(AppCompatActivity activity,boolean isFollow,int productId,
                                                   int pageNumber, int pageSize, BackUpCallBack backUpCallBack){
        String get_homework_question_url = apiHost+ "/product/products/homeworkQuestions";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> videoCodeParamMap = new HashMap<>();
        videoCodeParamMap.put("productId",productId);
        videoCodeParamMap.put("pageNumber",pageNumber);
        videoCodeParamMap.put("pageSize",pageSize);
        // The follow key is added only when isFollow is true. For false, the key is omitted rather
        // than sent as false.
        if (isFollow) {
            videoCodeParamMap.put("follow",isFollow);
        }
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_homework_question_url, headerMap, videoCodeParamMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // The GET response wraps the list in a paged object, so the items are read
                    // from data.rows. The POST to the same path reads data directly. Keep the two
                    // paths distinct if the response shape changes.
                    String dataString = responseJson.getJSONObject("data").getString("rows");
                    List<HomeWorkQuestion> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<HomeWorkQuestion>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            // The parsed list is captured before the UI hop, so parsing runs off
                            // the helper's callback and only delivery happens through it.
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    //post 发布作业
    public static void requestPostHomeworkQuestions(AppCompatActivity activity,List<Map<String, Object>> questions, BackUpCallBack backUpCallBack){
        String post_homework_question_url = apiHost+ "/product/products/homeworkQuestions";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();

        // 设置请求参数
        String payStr = FFGsonTools.buildGson().toJson(questions);
        // Same JSON array body as the risk assessment submit. Each map in questions becomes one
        // element of the array, in list order.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                payStr);

        FFBaseHttpRequest.basePostCustomBodyRequest(post_homework_question_url, headerMap, requestBody, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    // The data field of this POST response is parsed as the list itself, not as
                    // data.rows like the GET to the same path.
                    String dataString = responseJson.getString("data");
                    List<HomeWorkQuestion> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<HomeWorkQuestion>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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

    // ***************************************老师相关接口*******************************************************
    /**
     * @param isFollow 是否是关注下面的
     * @param pageSize 每页的大小
     */
    public static void requestGetTeacherList(AppCompatActivity activity,String search, boolean isFollow, boolean isRecommend,
                                             int pageNumber, int pageSize, BackUpCallBack backUpCallBack){
        String get_teacher_list_url = apiHost+ "/teacher/teacher/Lectures";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> videoCodeParamMap = new HashMap<>();
        // search is put even when null or empty. What the request layer does with a null value is
        // decided by FFBaseHttpRequest.
        videoCodeParamMap.put("search",search);
        // As in the homework list, follow is sent only when true, and recommend below follows the
        // same rule.
        if (isFollow) {
            videoCodeParamMap.put("follow",isFollow);
        } else {
            // When isFollow is false, the Authorization entry from getRequesHeader is overwritten
            // with an empty string, so the list request goes out with a blank token. When isFollow
            // is true, the header is left as built.
            headerMap.put("Authorization", "");
        }
        if (isRecommend) {
            videoCodeParamMap.put("recommend",isRecommend);
        }
        videoCodeParamMap.put("pageNumber",pageNumber);
        videoCodeParamMap.put("pageSize",pageSize);
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_teacher_list_url, headerMap, videoCodeParamMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    List<Lecture> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<Lecture>>(){}.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(finalList);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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
     * Unlike the other methods, this one takes no activity and does not hop through
     * getActivityRunOnUiThread. The callback runs on whatever thread FFBaseHttpRequest delivers
     * on, so callers must not touch views directly from it. It also sends no search, follow or
     * recommend keys.
     */
    public static void requestGetTeacherListForDB(int pageNumber, int pageSize, BackUpCallBack backUpCallBack){
        String get_teacher_list_url = apiHost+ "/teacher/teacher/Lectures";
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        //设置请求参数
        Map<String,Object> videoCodeParamMap = new HashMap<>();
        // This is the unfiltered page of the same list endpoint that requestGetTeacherList calls.
        videoCodeParamMap.put("pageNumber",pageNumber);
        videoCodeParamMap.put("pageSize",pageSize);
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_teacher_list_url, headerMap, videoCodeParamMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    List<Lecture> finalList = FFGsonTools.buildGson().fromJson(dataString,
                            new TypeToken<List<Lecture>>(){}.getType());
                    // The callback is invoked directly, without a UI-thread hop, on the success,
                    // parse-failure and request-failure paths alike.
                    if (backUpCallBack != null) {
                        backUpCallBack.successfulBackup(finalList);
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

    public static void requestGetTeacherDetail(AppCompatActivity activity,int lectureId,BackUpCallBack backUpCallBack){
        String get_teacher_detail_url = apiHost+ "/teacher/teacher/GetLecture";
        //设置请求参数
        Map<String,Object> teacherDetailParamMap = new HashMap<>();
        teacherDetailParamMap.put("lectureId",lectureId);
        //设置请求头
        Map<String, Object> headerMap = getRequesHeader();
        // Only a caller who is not logged in gets the Authorization header blanked. Logged-in
        // users keep the header as getRequesHeader built it.
        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }
        //发请求
        FFBaseHttpRequest.baseGetRequest(get_teacher_detail_url, headerMap, teacherDetailParamMap, new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject responseJson) {
                try {
                    String dataString = responseJson.getString("data");
                    // The detail endpoint returns one object, so it is parsed as a single Lecture
                    // rather than a list.
                    Lecture lecture = FFGsonTools.buildGson().fromJson(dataString, Lecture.class);

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(lecture);
                            }
                        }
                        @Override
                        public void errorBackup(String errorMsg) {
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                        @Override
                        public void successfulBackup(Object o) {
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
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface$mCallBackObject() {
                    @Override
                    public void successfulBackup(Object o) {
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
     * Callback shared by every request in this class. It is used raw, so the type of the success
     * payload depends on the method. The bind, certification, SMS, signing and submit calls pass a
     * fixed message String. The face call passes the "data" JSONObject, the list calls pass a List
     * of the parsed entity, and the teacher detail call passes a single Lecture. Callers must cast
     * to match the method they called.
     */
    public interface BackUpCallBack<T> {
        void successfulBackup(T t);
        void errorBackup(String errorMsg);
    }
}
