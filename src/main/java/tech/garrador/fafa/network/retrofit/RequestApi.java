/*
 * Declares the Retrofit endpoints the app calls; Retrofit builds the implementation, and each
 * method maps to one HTTP request. Most methods return an RxJava Observable of a Retrofit
 * Response, so callers get the status code and headers along with the converted body. Nothing is
 * sent until that Observable is subscribed. Most calls take a header map that Retrofit adds to the
 * request as headers. A few methods take an absolute @Url instead of a relative path. The one
 * Call-based method, downloadFile, streams its raw body.
 */
package tech.garrador.fafa.network.retrofit;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import tech.garrador.fafa.entity.Achievement;
import tech.garrador.fafa.entity.AchievementList;
import tech.garrador.fafa.entity.AppInfo;
import tech.garrador.fafa.entity.Bookmark;
import tech.garrador.fafa.entity.CampCourse;
import tech.garrador.fafa.entity.CampCourseGroup;
import tech.garrador.fafa.entity.CampHomework;
import tech.garrador.fafa.entity.CampNote;
import tech.garrador.fafa.entity.CampNoteContent;
import tech.garrador.fafa.entity.Cert;
import tech.garrador.fafa.entity.Chapters;
import tech.garrador.fafa.entity.Comments;
import tech.garrador.fafa.entity.CommodityGroups;
import tech.garrador.fafa.entity.Coupons;
import tech.garrador.fafa.entity.Degrees;
import tech.garrador.fafa.entity.FacoinsCharge;
import tech.garrador.fafa.entity.HomeWorkQuestion;
import tech.garrador.fafa.entity.HomeworkQuestionsPost;
import tech.garrador.fafa.entity.LiveChatRoomProducts;
import tech.garrador.fafa.entity.LiveLecRoom;
import tech.garrador.fafa.entity.LiveTextMessage;
import tech.garrador.fafa.entity.MixPayment;
import tech.garrador.fafa.entity.NoBodyEntity;
import tech.garrador.fafa.entity.Notice;
import tech.garrador.fafa.entity.Order;
import tech.garrador.fafa.entity.PostComment;
import tech.garrador.fafa.entity.PostFile;
import tech.garrador.fafa.entity.ProductGroupTraces;
import tech.garrador.fafa.entity.SearchQuick;
import tech.garrador.fafa.entity.ShareUrl;
import tech.garrador.fafa.entity.ShengangOrder;
import tech.garrador.fafa.entity.Store;
import tech.garrador.fafa.entity.TextLive;
import tech.garrador.fafa.entity.Tweet;
import tech.garrador.fafa.entity.User;
import tech.garrador.fafa.entity.UserLevelTypes;
import tech.garrador.fafa.entity.UserLevels;
import tech.garrador.fafa.entity.UserPatch;
import tech.garrador.fafa.entity.UserPostPhone;
import tech.garrador.fafa.entity.WxAccessToken;
import tech.garrador.fafa.entity.WxUserInfo;
import tech.garrador.fafa.model.FFCouponModel;
import tech.garrador.fafa.model.FFTagModel;
import tech.garrador.fafa.view.ff_live.FFLiveOnSaleModel;

/**
 * The resource API behind NetWorkManager. Paths are relative to NetWorkManager.BASE_URL; the
 * header maps carry X-User-Agent and Authorization (BaseActivity.getHeaders).
 */
public interface RequestApi {

    // ---- app, users, sign-up ----

    @GET("fafa/v2/AppInfo")
    Observable<Response<AppInfo>> getAppInfo(@HeaderMap Map<String, Object> headers);

    @POST("fafa/v2/SMSServers")
    Observable<Response<NoBodyEntity>> postSms(@Body Map<String, Object> data);

    /**
     * This call also has no header map. The server answers with the created User.
     */
    @POST("fafa/v2/Users")
    Observable<Response<User>> postUserPhone(@Body UserPostPhone userPostPhone);

    @PATCH("fafa/v2/Users/password")
    Observable<Response<NoBodyEntity>> patchUserInfo(@Body UserPatch userPatch);

    /**
     * The header map is typed with String values here; the other methods use Object values, which
     * Retrofit writes out with toString.
     */
    @PATCH("fafa/v2/Users/phone")
    Observable<Response<NoBodyEntity>> patchUserPhoneInfo(@HeaderMap Map<String, String> headers, @Body UserPostPhone userPostPhone);

    /**
     * PATCH on the bare Users path. The password and phone changes use their own subpaths.
     */
    @PATCH("fafa/v2/Users")
    Observable<Response<NoBodyEntity>> patchUserSexAndBirth(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> params);

    @GET
    Observable<Response<WxAccessToken>> getWxAccessToken(@Url String url);

    @GET
    Observable<Response<WxUserInfo>> getWxUserInfo(@Url String url);

    @GET("fafa/v2/NotificationSettings")
    Observable<Response<Notice>> getNotificationSettings(@HeaderMap Map<String, Object> headers);

    @POST("fafa/v2/NotificationSettings")
    Observable<Response<Notice>> postNotificationSettings(@HeaderMap Map<String, Object> headers, @Body Notice notice);

    /**
     * The int id is written into the {id} segment of the path.
     */
    @GET("fafa/v2/ShareUrls/{id}")
    Observable<Response<ShareUrl>> getShareUrls(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null name sends only count.
     */
    @GET("fafa/v2/Search/quick")
    Observable<Response<List<SearchQuick>>> getSearchQuick(@HeaderMap Map<String, Object> headers, @Query("name") String name, @Query("count") int count);

    @GET("fafa/v2/Tags")
    Observable<Response<List<FFTagModel>>> getTags(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("tagType") int tagType);

    /**
     * The part carries its own multipart headers. The path has no v2 segment, and the call passes
     * no header map.
     */
    @Multipart
    @POST("fafa/Uploads")
    Observable<Response<PostFile>> postFile(@Query("type") int type, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    // ---- comments, bookmarks, tweets, micro videos ----

    @GET("fafa/v2/Comments")
    Observable<Response<List<Comments>>> getComments(@HeaderMap Map<String, Object> headers, @Query("objectId") int objectId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("productType") int productType);

    /**
     * The posted comment comes back as the saved Comments entity.
     */
    @POST("fafa/v2/Comments")
    Observable<Response<Comments>> sendComment(@HeaderMap Map<String, Object> headers, @Body PostComment comment);

    @POST("fafa/v2/Bookmarks")
    Observable<Response<Bookmark>> postBookmark(@HeaderMap Map<String, Object> headers, @Body Bookmark bookmark);

    /**
     * The bookmark to delete is chosen by the two query parameters, not by a body or path id.
     */
    @DELETE("fafa/v2/Bookmarks")
    Observable<Response<Bookmark>> deleteBookmark(@HeaderMap Map<String, Object> headers, @Query("productType") int productType, @Query("productId") int productId);

    @GET("fafa/v2/Tweets")
    Observable<Response<List<Tweet>>> getTweets(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> filter, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Liking posts the map as the body. The path has no v2 segment.
     */
    @POST("fafa/LikeTweets")
    Observable<Response<NoBodyEntity>> postLikeTweet(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> likeTweet);

    @HTTP(method = "DELETE", path = "fafa/LikeTweets", hasBody = true)
    Observable<Response<NoBodyEntity>> deleteLikeTweet(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> likeTweet);

    /**
     * Retrofit reads each parameter from its annotation, so putting the body before the headers
     * changes nothing.
     */
    @POST("fafa/v2/MicroVideoRecords")
    Observable<Response<NoBodyEntity>> postMicroVideoRecodes(@Body Map<String, Object> body, @HeaderMap Map<String, Object> headers);

    // ---- live and text live ----

    @GET("fafa/v2/LiveChatRooms")
    Observable<Response<List<LiveChatRoomProducts>>> getLiveChatRoomProducts(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> filter);

    @GET("fafa/v2/LiveChatRooms/{id}")
    Observable<Response<LiveChatRoomProducts>> getLiveChatRoomInfo(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    @GET("fafa/v2/Lectures/{lectureId}/LiveRoom")
    Observable<Response<LiveLecRoom>> getLiveRoomByLectureId(@HeaderMap Map<String, Object> headers, @Path("lectureId") int lectureId);

    /**
     * This call has no header map. The password goes as a query parameter, and the answer is the
     * nested RoomBean type.
     */
    @GET("fafa/v2/LiveRooms/{roomId}/judgePassword")
    Observable<Response<LiveLecRoom.RoomBean>> judgePassword(@Path("roomId") int roomId, @Query("password") String password);

    @GET("fafa/v2/TextLives")
    Observable<Response<List<TextLive>>> getTextLives(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> filter, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * This uses the same paging and filter pattern as getTextLives, but against the message
     * history path.
     */
    @GET("fafa/v2/TextLiveMessages")
    Observable<Response<List<LiveTextMessage>>> getTextLivesHistroy(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> filter, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * All three filters are required ints, so each request sends every one of them.
     */
    @GET("fafa/v2/OnSaleObjects")
    Observable<Response<List<FFLiveOnSaleModel>>> getOnSaleObjects(@HeaderMap Map<String, Object> headers, @Query("objectType") int objectType, @Query("objectId") int objectId, @Query("status") int status);

    // ---- products, camps, exams, achievements ----

    @GET("fafa/v2/ProductTraces")
    Observable<Response<List<ProductGroupTraces>>> getProductGroupsTraces(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("productGroupsId") int productGroupsId);

    @GET("fafa/v2/ProductTraces/{id}")
    Observable<Response<ProductGroupTraces>> getProductGroupsTrace(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    @GET("fafa/v2/CampCourses/{id}")
    Observable<Response<CampCourse>> getCampCourseInfo(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    /**
     * type is a String query parameter here, while most other filters in this interface are ints.
     */
    @GET("fafa/v2/CampCourses/{id}/CourseGroups")
    Observable<Response<CampCourseGroup>> getCampCourseGroups(@HeaderMap Map<String, Object> headers, @Path("id") int id, @Query("type") String type);

    @GET("fafa/v2/CampNotes")
    Observable<Response<List<CampNote>>> getCampNotes(@HeaderMap Map<String, Object> headers, @Query("courseId") int courseId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The path variable is named id, but the Java argument is a chapter id. The note goes as the
     * body.
     */
    @POST("fafa/v2/Chapters/{id}/Notes")
    Observable<Response<CampNote>> postCampNote(@HeaderMap Map<String, Object> headers, @Path("id") int chapterId, @Body CampNoteContent note);

    @GET("fafa/v2/Chapters/{id}")
    Observable<Response<Chapters>> getChaptersInfo(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    @GET("fafa/v2/Chapters/{id}/Achievement")
    Observable<Response<Achievement>> getChapterAchievement(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    @POST("fafa/v2/Chapters/{id}/Achievement")
    Observable<Response<Achievement>> postChapterAchievement(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    @GET("fafa/v2/Achievements")
    Observable<Response<List<AchievementList>>> getAchievements(@HeaderMap Map<String, Object> headers);

    @GET("fafa/v2/Degrees")
    Observable<Response<List<Degrees>>> getDegrees(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The boolean is written into the query as true or false.
     */
    @GET("fafa/v2/Products/{id}/HomeworkQuestions")
    Observable<Response<List<CampHomework>>> getCampHomeworkQuestions(@HeaderMap Map<String, Object> headers, @Path("id") int productId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("withOptions") boolean withOptions);

    /**
     * The whole answer list is sent as one body, and the server replies with a list of the
     * questions.
     */
    @POST("fafa/v2/Products/{id}/HomeworkQuestions")
    Observable<Response<List<CampHomework>>> postCampHomeWork(@HeaderMap Map<String, Object> headers, @Path("id") int productId, @Body List<HomeworkQuestionsPost> answers);

    @GET("fafa/v2/Products/{id}/AdmissionQuestions")
    Observable<Response<List<HomeWorkQuestion>>> getAdmissionQuestions(@HeaderMap Map<String, Object> headers, @Path("id") int productId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * This is the same GET and POST pair on one path as the homework questions, but for
     * AdmissionQuestions.
     */
    @POST("fafa/v2/Products/{id}/AdmissionQuestions")
    Observable<Response<List<HomeWorkQuestion>>> postAdmissionQuestions(@HeaderMap Map<String, Object> headers, @Path("id") int productId, @Body List<HomeworkQuestionsPost> answers);

    @GET("fafa/v2/Camps/{id}/ExamQuestions")
    Observable<Response<List<CampHomework>>> getExamQuestions(@HeaderMap Map<String, Object> headers, @Path("id") int campId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("withOptions") boolean withOptions);

    /**
     * The id is a camp id here, unlike the product ids of the homework and admission calls.
     */
    @POST("fafa/v2/Camps/{id}/ExamQuestions")
    Observable<Response<List<CampHomework>>> postExam(@HeaderMap Map<String, Object> headers, @Path("id") int campId, @Body List<HomeworkQuestionsPost> answers);

    @GET("fafa/v2/Camps/{id}/GraduationCertificate")
    Observable<Response<Cert>> getGraduationCertificate(@HeaderMap Map<String, Object> headers, @Path("id") int campId);

    // ---- commodities (advisor boxes) ----

    @GET("fafa/v2/Commodities")
    Observable<Response<List<Store>>> getAdsivorCommondities(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("belongGroupId") int belongGroupId);

    @GET("fafa/v2/Commodities/{id}")
    Observable<Response<Store>> getAdsivorCommondityById(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    @GET("fafa/v2/CommodityGroups")
    Observable<Response<List<CommodityGroups>>> getCommodityGroups(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("catalogsType") int catalogsType);

    /**
     * This overload differs from the one above only in its last argument's type. Passing a boolean
     * picks the bought filter, and an int picks catalogsType.
     */
    @GET("fafa/v2/CommodityGroups")
    Observable<Response<List<CommodityGroups>>> getCommodityGroups(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("bought") boolean bought);

    @GET("fafa/v2/CommodityGroups/{id}")
    Observable<Response<CommodityGroups>> getCommodityGroupsById(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    // ---- orders, payments, coupons, VIP ----

    @GET("fafa/v2/Orders")
    Observable<Response<List<Order>>> getOrders(@HeaderMap Map<String, Object> headers, @Query("type") String type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Unlike the other id lookups, the order id is a String.
     */
    @GET("fafa/v2/Orders/{id}")
    Observable<Response<Order>> getOrderById(@HeaderMap Map<String, Object> headers, @Path("id") String orderId);

    @POST("fafa/v2/Orders")
    Observable<Response<Order>> postOrders(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> order);

    /** The body is a PatchOrders or a map with the same fields. */
    @PATCH("fafa/v2/Orders")
    Observable<Response<NoBodyEntity>> patchOrders(@HeaderMap Map<String, Object> headers, @Body Object patch);

    /**
     * The request goes to the absolute url with no header map, and the same ShengangOrder type
     * serves as both body and answer.
     */
    @POST
    Observable<Response<ShengangOrder>> postShengangOrder(@Url String url, @Body ShengangOrder order);

    @POST("fafa/v2/FacoinsCharges")
    Observable<Response<FacoinsCharge>> postFacionCharges(@HeaderMap Map<String, Object> headers, @Body Map<String, Object> charge);

    /**
     * The query comes entirely from params, so its keys and values decide what the server prices.
     */
    @GET("fafa/v2/MixPayments/price")
    Observable<Response<MixPayment>> getMixPaymentPrice(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

    @GET("fafa/v2/Coupons")
    Observable<Response<List<Coupons>>> getCoupons(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * The path takes the coupon template's id, not a coupon's id.
     */
    @GET("fafa/v2/CouponTemplates/{id}")
    Observable<Response<FFCouponModel>> getCouponDetail(@HeaderMap Map<String, Object> headers, @Path("id") int templateId);

    @GET("fafa/v2/UserLevelTypes")
    Observable<Response<List<UserLevelTypes>>> getUserLevelTypes(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("fafa/v2/UserLevelTypes/{id}")
    Observable<Response<UserLevelTypes>> getUserLevelTypesById(@HeaderMap Map<String, Object> headers, @Path("id") int id);

    /**
     * levelTypeId narrows the list to one level type, as fetched by the UserLevelTypes calls.
     */
    @GET("fafa/v2/UserLevels")
    Observable<Response<List<UserLevels>>> getUserLevels(@HeaderMap Map<String, Object> headers, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("levelTypeId") int levelTypeId);
}
