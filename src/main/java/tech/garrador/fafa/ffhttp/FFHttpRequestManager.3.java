package tech.garrador.fafa.ffhttp;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import tech.garrador.fafa.entity.Article;
import tech.garrador.fafa.entity.Lecture;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.ffcommon.FFCallBackInterface;
import tech.garrador.fafa.ffcommon.FFCommonTools;
import tech.garrador.fafa.ffcommonmanager.FFLoginManager;
import tech.garrador.fafa.ffdbmanager.FFTeacherDBManager;

/**
 * Builds each API call as a URL, a header map and a body map, and sends it through
 * FFBaseHttpRequest. It then turns the JSON reply into a model object or a message for the caller.
 * Every result and error reaches the caller through FFCommonTools.getActivityRunOnUiThread with
 * the activity passed in.
 */
public class FFHttpRequestManager {

    /**
     * 网络请求回调
     */

    public interface BackUpCallBack<T> {
        /**
         * The payload type varies by request. Follow, like and bookmark calls (except unliking)
         * pass a fixed Chinese message. Unliking passes the server's data text. The list calls
         * pass a List, and the detail calls pass one Article or Tweet. Methods take the raw type,
         * so the caller must cast to match.
         */
        void successfulBackup(T result);

        /**
         * Receives either the message FFBaseHttpRequest reports for a failed request, or the
         * JSONException message when a successful response could not be read.
         */
        void errorBackup(String errorMsg);
    }


    /**
     * Every URL is built from this value at call time, so changing it affects only requests
     * started afterwards.
     */
    public static String apiHost = "https://api.sample-app.example";

    /**
     * 讲师中心相关
     */
    //关注讲师
    public static void requestPostFollowTeacher(AppCompatActivity activity, int lectureId, BackUpCallBack backUpCallBack) {
        // Follow and unfollow share this URL and the same lectureId body. Only the verb differs:
        // POST here and DELETE in requestDeleteFollowTeacher.
        String url = apiHost + "/teacher/teacher/Follows";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("lectureId",lectureId);

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                // The caller's callback runs from inside this wrapper's successfulBackup, so
                // FFCommonTools must call that method for the caller to hear anything. The
                // wrapper's errorBackup is left empty in every request here.
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            // Success reports a fixed message without reading the response body,
                            // so any reply FFBaseHttpRequest treats as success counts as followed.
                            backUpCallBack.successfulBackup("关注成功！");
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        // The write calls use getRequesHeader as is. Unlike the read calls, they do not blank
        // Authorization for guests.
        FFBaseHttpRequest.basePostRequest(url,getRequesHeader(),bodyData,backUpCallBack1);
    }

    //取关讲师
    public static void requestDeleteFollowTeacher(AppCompatActivity activity, int lectureId, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/teacher/teacher/Follows";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("lectureId",lectureId);

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("取消关注成功！");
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseDeleteRequest(url,getRequesHeader(),bodyData,backUpCallBack1);
    }

    //获取首页的消息记录的讲师信息
    public static void requestGetHomeIMTeacherList(AppCompatActivity activity, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/teacher/teacher/GetPrivateLecture";

        // The request takes no parameters, so an empty body map is passed.
        Map<String,Object> bodyData = new HashMap<>();

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            // Overwrites whatever getRequesHeader put under Authorization, so a guest request
            // carries an empty value instead. This relies on getRequesHeader returning a map that
            // accepts put. The logged-in path sends its headers unchanged.
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // Here data is the array itself, read as text and parsed by Gson into Lecture
                    // objects. A missing data key goes to errorBackup.
                    String data = jsonObject.getString("data");

                    Gson gson = FFGsonTools.buildGson();

                    List<Lecture> dataArray = gson.fromJson(data, new TypeToken<List<Lecture>>() {
                    }.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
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
                        public void successfulBackup(Object result) {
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,backUpCallBack1);
    }

    //获取讲师的文章列表
    public static void requestGetArticlesList(AppCompatActivity activity, String search, boolean isBookmark, boolean onTop, int timeRange, int lectureId,
                                              int pageNumber,int pageSize,
                                              BackUpCallBack backUpCallBack) {
        String url = apiHost + "/article/article/articles";

        Map<String,Object> bodyData = new HashMap<>();
        // search is always put, even when null or empty. pageNumber and pageSize are sent as
        // given, with no range check.
        bodyData.put("search", search);
        // Each filter is added only when set. A false boolean, or a zero or negative timeRange or
        // lectureId, leaves the key out of the request entirely rather than sending false or 0.
        if (isBookmark) {
            bodyData.put("isBookmark",isBookmark);
        }
        if (onTop) {
            bodyData.put("onTop",onTop);
        }
        if (timeRange > 0) {
            bodyData.put("timeRange",timeRange);
        }
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }
        bodyData.put("pageNumber",pageNumber);
        bodyData.put("pageSize",pageSize);

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // The list sits one level down, under data.rows. If data is missing or is not
                    // an object, or rows is absent, the JSONException sends the caller to
                    // errorBackup with its message.
                    String data = jsonObject.getJSONObject("data").getString("rows");

                    Gson gson = FFGsonTools.buildGson();

                    List<Article> dataArray = gson.fromJson(data, new TypeToken<List<Article>>() {
                    }.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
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
                        public void successfulBackup(Object result) {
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,backUpCallBack1);
    }

    //获取讲师的文章详情
    public static void requestGetArticleDetail(AppCompatActivity activity,int articleId, BackUpCallBack backUpCallBack) {
        // The id goes into the path, not the body. For example, articleId 42 gives apiHost +
        // "/article/article/articles/42", and the body map stays empty.
        String url = apiHost + "/article/article/articles/" + articleId;

        Map<String,Object> bodyData = new HashMap<>();

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");

                    Gson gson = FFGsonTools.buildGson();

                    Article article = gson.fromJson(data, Article.class);

                    // The nickname and avatar are not taken from the response. They are filled
                    // from the local teacher table, looked up by the article's lectureId, so they
                    // show only what that table holds for the lecturer.
                    Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(article.getLectureId());
                    article.setLectureNickname(lecture.getNickName());
                    article.setLectureAvatar(lecture.getAvatar());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(article);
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
                        public void successfulBackup(Object result) {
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,backUpCallBack1);
    }

    //讲师文章点赞
    public static void requestPostArticleLike(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/article/article/like";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        // lectureId is optional: zero or negative leaves it out, and only articleId is sent.
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.basePostRequest(url,getRequesHeader(),bodyData,backUpCallBack1);
    }

    //讲师文章取消点赞
    public static void requestDeleteArticleLike(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        // Like and unlike share this URL and body. Only the verb differs: POST in
        // requestPostArticleLike and DELETE here.
        String url = apiHost + "/article/article/like";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // Unlike the follow, like and bookmark calls, this one hands the caller the
                    // server's data field as a string. A response without data therefore goes to
                    // errorBackup even when the request itself succeeded.
                    String data = jsonObject.getString("data");

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(data);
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
                        public void successfulBackup(Object result) {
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseDeleteRequest(url,getRequesHeader(),bodyData,backUpCallBack1);
    }

    //讲师文章收藏
    public static void requestPostArticleCollection(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        // Bookmarking and unbookmarking share this URL and body. POST adds the bookmark, and
        // DELETE in requestDeleteArticleCollection removes it.
        String url = apiHost + "/article/article/bookmark";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("收藏成功！");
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.basePostRequest(url,getRequesHeader(),bodyData,backUpCallBack1);
    }

    //讲师文章取消收藏
    public static void requestDeleteArticleCollection(AppCompatActivity activity, int articleId, int lectureId, BackUpCallBack backUpCallBack) {
        String url = apiHost + "/article/article/bookmark";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("articleId", articleId);
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {

            @Override
            public void successfulBackup(JSONObject jsonObject) {
                FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                    @Override
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.successfulBackup("取消收藏成功！");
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseDeleteRequest(url,getRequesHeader(),bodyData,backUpCallBack1);
    }

    //获取讲师的推文列表
    public static void requestGetTweetsList(AppCompatActivity activity, String search, int contentTypeId,int lectureId, boolean notQbz,
                                              int pageNumber,int pageSize,
                                              BackUpCallBack backUpCallBack) {
        String url = apiHost + "/article/tweet/tweets";

        Map<String,Object> bodyData = new HashMap<>();
        bodyData.put("search", search);
        // contentTypeId and lectureId go in only when positive, and notQbz only when true.
        // Otherwise the key is absent from the request.
        if (contentTypeId > 0) {
            bodyData.put("contentTypeId",contentTypeId);
        }
        if (lectureId > 0) {
            bodyData.put("lectureId",lectureId);
        }
        if (notQbz) {
            bodyData.put("notQbz",notQbz);
        }
        bodyData.put("pageNumber",pageNumber);
        bodyData.put("pageSize",pageSize);

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    // Same layout as the article list: the rows live under data.rows, and a
                    // missing level goes to errorBackup.
                    String data = jsonObject.getJSONObject("data").getString("rows");

                    Gson gson = FFGsonTools.buildGson();

                    List<Tweet> dataArray = gson.fromJson(data, new TypeToken<List<Tweet>>() {
                    }.getType());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(dataArray);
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
                        public void successfulBackup(Object result) {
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,backUpCallBack1);
    }

    //获取讲师的推文详情
    public static void requestGetTweetDetail(AppCompatActivity activity,int tweetId, BackUpCallBack backUpCallBack) {
        // The tweet id goes into the path. For example, 7 gives apiHost +
        // "/article/tweet/tweets/7", sent with an empty body.
        String url = apiHost + "/article/tweet/tweets/" + tweetId;

        Map<String,Object> bodyData = new HashMap<>();

        Map<String,Object> headerMap = getRequesHeader();

        if (!FFLoginManager.getInstance().mIsLogin()) {
            headerMap.put("Authorization", "");
        }

        FFBaseHttpRequest.BackUpCallBack backUpCallBack1 = new FFBaseHttpRequest.BackUpCallBack() {
            @Override
            public void successfulBackup(JSONObject jsonObject) {
                try {
                    String data = jsonObject.getString("data");

                    Gson gson = FFGsonTools.buildGson();

                    Tweet tweet = gson.fromJson(data, Tweet.class);

                    // As with the article detail, the nickname and avatar come from the local
                    // teacher table by the tweet's lectureId, not from the response body.
                    Lecture lecture = FFTeacherDBManager.getInstance().getOneDataFromDB(tweet.getLectureId());
                    tweet.setLectureNickName(lecture.getNickName());
                    tweet.setLectureAvatar(lecture.getAvatar());

                    FFCommonTools.getActivityRunOnUiThread(activity, new FFCallBackInterface.mCallBackObject() {
                        @Override
                        public void successfulBackup(Object result) {
                            if (backUpCallBack != null) {
                                backUpCallBack.successfulBackup(tweet);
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
                        public void successfulBackup(Object result) {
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
                    public void successfulBackup(Object result) {
                        if (backUpCallBack != null) {
                            backUpCallBack.errorBackup(errorMsg);
                        }
                    }

                    @Override
                    public void errorBackup(String errorMsg) {

                    }
                });
            }
        };

        FFBaseHttpRequest.baseGetRequest(url,headerMap,bodyData,backUpCallBack1);
    }

}
