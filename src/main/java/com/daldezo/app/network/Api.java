/*
 * Declares the server calls as Retrofit methods returning RxJava Observables, and each request is
 * sent when its Observable is subscribed. Annotations build each request: @Path fills route
 * segments by name, @Query appends parameters, @Body is serialized as JSON, and @Part makes
 * multipart fields. Most answers come wrapped in Data and callers read data from it, while three
 * calls return their own model instead. Routes under "me" and the other per-user calls depend on
 * the Authorization header the client adds.
 */
package com.daldezo.app.network;

import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.model.ConversationCreate;
import com.daldezo.app.model.DeviceModel;
import com.daldezo.app.model.LivingPlaceModel;
import com.daldezo.app.model.MeetFilter;
import com.daldezo.app.model.UserInfo;
import com.daldezo.app.model.blacklist.BlackList;
import com.daldezo.app.model.blacklist.Uuid;
import com.daldezo.app.model.chat.CheckConversationInfo;
import com.daldezo.app.model.checkupdate.UpdateVersionInfo;
import com.daldezo.app.model.checkupdate.VersionCode;
import com.daldezo.app.model.city.CityList;
import com.daldezo.app.model.interests.Interest;
import com.daldezo.app.model.mygift.GiftList;
import com.daldezo.app.model.mygift.GiftShop;
import com.daldezo.app.model.mygift.RequestSaleGiftId;
import com.daldezo.app.model.mygift.RequestSendGift;
import com.daldezo.app.model.myprop.PropCard;
import com.daldezo.app.model.myvip.RequestVipId;
import com.daldezo.app.model.myvip.VipGift;
import com.daldezo.app.model.myvip.VipLevel;
import com.daldezo.app.modules.common.city.model.GPS;
import com.daldezo.app.modules.common.city.model.GPSCityModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassByBatchModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassByClickModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.CreateMassResultModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassReceiverModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassRefundModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassStatusModel;
import com.daldezo.app.modules.findfriend.child.gangup.model.UpdateMassTextModel;
import com.daldezo.app.modules.findfriend.model.Friends;
import com.daldezo.app.modules.findfriend.model.VerifyFindPwd;
import com.daldezo.app.modules.findpassword.model.Password;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.home.model.Meet;
import com.daldezo.app.modules.home.model.PublicAnswers;
import com.daldezo.app.modules.home.model.Report;
import com.daldezo.app.modules.home.model.TravelMeet;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.login.model.Login;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.modules.message.favorite.model.FavoriteMeList;
import com.daldezo.app.modules.message.favorite.model.FavoriteOne;
import com.daldezo.app.modules.message.favorite.model.PayForMeRequestModel;
import com.daldezo.app.modules.message.matched.model.LikedMeList;
import com.daldezo.app.modules.message.matched.model.MatchedList;
import com.daldezo.app.modules.message.matched.model.Mute;
import com.daldezo.app.modules.message.visitor.model.Visitors;
import com.daldezo.app.modules.mine.aboutme.model.InfoOptionsModel;
import com.daldezo.app.modules.mine.address.model.AddAndUpdateAddress;
import com.daldezo.app.modules.mine.address.model.AddressBook;
import com.daldezo.app.modules.mine.album.model.MD5;
import com.daldezo.app.modules.mine.album.model.Photos;
import com.daldezo.app.modules.mine.attractions.model.AttractionsPriceModel;
import com.daldezo.app.modules.mine.attractions.model.AttractionsReportModel;
import com.daldezo.app.modules.mine.bill.model.Bills;
import com.daldezo.app.modules.mine.blacklist.model.ContactsModel;
import com.daldezo.app.modules.mine.certification.model.CertifyRealNameModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailModel;
import com.daldezo.app.modules.mine.myanswer.model.AnswerListModel;
import com.daldezo.app.modules.mine.myanswer.model.QuestionAnswerRequestModel;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionDetailModel;
import com.daldezo.app.modules.mine.myquestion.child.model.QuestionId;
import com.daldezo.app.modules.mine.myquestion.model.PutQuestionModel;
import com.daldezo.app.modules.mine.myquestion.model.QuestionsListModel;
import com.daldezo.app.modules.mine.profiledetail.model.Location;
import com.daldezo.app.modules.mine.shieldcontacts.model.UnshieldContactsList;
import com.daldezo.app.modules.recharge.model.PayItem;
import com.daldezo.app.modules.recharge.model.RechargeItems;
import com.daldezo.app.modules.recharge.model.WxPayOrder;
import com.daldezo.app.modules.register.model.NickName;
import com.daldezo.app.modules.register.model.RegisterModel;
import com.daldezo.app.modules.spreadsetting.model.ChangePPC;
import com.daldezo.app.modules.spreadsetting.model.PPC;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * REST api of the app's server (base URL and token header: NetService).
 * <pre>
 * answer   | HTTP 200, {"data": ...} (Data&lt;T&gt;; checkConversation and getAttractions* are their own envelope)
 * failure  | HTTP 4xx, {"errors": {"code", "detail", "price", "meta": {"difference", "price", "prop_name"}}} (ErrorModel)
 * user     | header "Authorization: Qxt &lt;token&gt;" names the user ("me" in the routes)
 * bodies   | JSON of the model's fields; DELETE routes with @HTTP(hasBody = true) carry one too
 * images   | postImage, certifyPhoto: raw bytes + header Content-Disposition: attachment; filename="..."
 *          | certifyCar/House/Degree, uploadRegisterInfo: multipart, file part named by the caller
 * </pre>
 */
public interface Api {

    /* ---------- sign up, sign in, password ---------- */

    @POST("sms/code")
    Observable<Data<String>> getVerificationCode(@Body VerificationCode body);

    /**
     * Checks the SMS code for sign-up. The two variants below reuse the same User body type and
     * differ in route; the find_password variant also returns a VerifyFindPwd instead of a string.
     */
    @POST("sms/verify")
    Observable<Data<String>> smsVerify(@Body User body);

    @POST("sms/verify/find_password")
    Observable<Data<VerifyFindPwd>> smsVerifyFindPwd(@Body User body);

    @POST("sms/verify/change_password")
    Observable<Data<String>> smsVerifyChangePwd(@Body User body);

    @Multipart
    @POST("users")
    Observable<Data<RegisterModel>> uploadRegisterInfo(@Part("mobile") RequestBody mobile,
                                                       @Part("code") RequestBody code,
                                                       @Part("gender") RequestBody gender,
                                                       @Part("purpose") RequestBody purpose,
                                                       @Part("want_gender") RequestBody wantGender,
                                                       @Part("age_min") RequestBody minAge,
                                                       @Part("age_max") RequestBody maxAge,
                                                       @Part("nickname") RequestBody nickName,
                                                       @Part("birthday") RequestBody birthDay,
                                                       @Part MultipartBody.Part avatar,
                                                       @Part("sexual_orientation") RequestBody sexualOrientation);

    @POST("users/nickname/check")
    Observable<Data<String>> checkNickName(@Body NickName body);

    @POST("users/login")
    Observable<Data<Login>> login(@Body User body);

    /** Token of the code check (find password) given explicitly. */
    @PUT("users/password")
    Observable<Data<UserInfo>> updatePassword(@Header("Authorization") String token, @Body Password body);

    /**
     * Uses the same route and body as the overload above but has no Authorization header of its
     * own, so it goes out with the token header the client adds for the signed-in user. Java picks
     * the overload by parameter count.
     */
    @PUT("users/password")
    Observable<Data<UserInfo>> updatePassword(@Body Password body);

    /** Sign out. */
    @DELETE("users/session")
    Observable<Data<String>> delete();

    @POST("versions/check")
    Observable<Data<UpdateVersionInfo>> checkReleaseUpdate(@Body VersionCode body);

    @POST("devices")
    Observable<Data<String>> registerDevices(@Body DeviceModel body);

    /* ---------- users, profile ---------- */

    @GET("users/{uuid}")
    Observable<Data<PersonalInfo>> getUserInfo(@Path("uuid") String uuid);

    /**
     * Sends the identical request to getUserInfo, with the same route and result type; only the
     * method name differs for callers.
     */
    @GET("users/{uuid}")
    Observable<Data<PersonalInfo>> getPersonalInfo(@Path("uuid") String uuid);

    /** One or more profile fields, e.g. {"nickname": "..."}. */
    @PUT("me")
    Observable<Data<UserInfo>> updateUserInfo(@Body HashMap<String, String> fields);

    /**
     * Location and living place each have their own route under me, unlike the generic field map
     * sent by updateUserInfo.
     */
    @PUT("me/location")
    Observable<Data<UserInfo>> updateLocation(@Body Location body);

    @PUT("me/living_place")
    Observable<Data<UserInfo>> updateLivingplace(@Body LivingPlaceModel body);

    @GET("me/info_options")
    Observable<Data<InfoOptionsModel>> getInfoOption();

    /** "available" / "busy" / "offline". */
    @GET("users/{uuid}/status")
    Observable<Data<String>> getUserStatus(@Path("uuid") String uuid);

    /** Text naming the interests shared with that user. */
    @GET("users/{uuid}/common_interests")
    Observable<Data<String>> getOtherInterests(@Path("uuid") String uuid);

    /**
     * Posts to another user's route rather than to me/interests, while the read and delete below
     * use me/interests.
     */
    @POST("users/{uuid}/interests")
    Observable<Data<String>> postInterests(@Path("uuid") String uuid, @Body Interest body);

    /**
     * Returns the interest names as a list of strings inside data.
     */
    @GET("me/interests")
    Observable<Data<List<String>>> getInterests();

    @HTTP(method = "DELETE", path = "me/interests", hasBody = true)
    Observable<Data<String>> deleteInterests(@Body Interest body);

    @GET("users/{uuid}/vip_level")
    Observable<Data<VipLevel>> getVipLevel(@Path("uuid") String uuid);

    /**
     * The body reuses the Data wrapper, so the contact list goes out inside the same envelope
     * shape that answers use.
     */
    @POST("contacts")
    Observable<Data<UnshieldContactsList>> uploadContacts(@Body Data<List<ContactsModel>> body);

    /* ---------- album ---------- */

    /** Raw image bytes; type "gallery" or "avatar"; data = image url. */
    @POST("users/{uuid}/images/{type}")
    Observable<Data<String>> postImage(@Header("Content-Disposition") String contentDisposition,
                                       @Path("type") String type,
                                       @Path("uuid") String uuid,
                                       @Body RequestBody image);

    /**
     * The page number goes in the query and uuid fills the route, so the same call reads any
     * user's album.
     */
    @GET("users/{uuid}/images")
    Observable<Data<Photos>> getAlbum(@Path("uuid") String uuid, @Query("page") int page);

    /**
     * Images are addressed by an MD5 value in the body, not by a route segment.
     */
    @HTTP(method = "DELETE", path = "images", hasBody = true)
    Observable<Data<String>> deleteImage(@Body MD5 body);

    @PUT("images/first")
    Observable<Data<String>> setFirstPhoto(@Body MD5 body);

    /**
     * setFirstPhoto and setAvatar send the same MD5 key and differ only in route.
     */
    @PUT("images/avatar")
    Observable<Data<String>> setAvatar(@Body MD5 body);

    /* ---------- meet (home) ---------- */

    @GET("meets")
    Observable<Data<List<Meet>>> meet();

    /** Browsing without an account; gender "male"/"female". */
    @GET("trials")
    Observable<Data<TravelMeet>> trials(@Query("gender") String gender);

    /** data = "matched" when both liked each other. */
    @POST("votes")
    Observable<Data<String>> vote(@Body Vote body);

    @POST("reports")
    Observable<Data<String>> report(@Body Report body);

    /**
     * Sends only a uuid, the same small body that the blacklist and favorite calls use.
     */
    @POST("privacy/invitations")
    Observable<Data<String>> invitePrivacy(@Body Uuid body);

    @GET("users/{uuid}/answers")
    Observable<Data<PublicAnswers>> getPublicAnswers(@Path("uuid") String uuid, @Query("page") int page);

    /**
     * Likes an answer, addressed by a QuestionId body rather than a route segment.
     */
    @POST("answers/likes")
    Observable<Data<String>> fabulous(@Body QuestionId body);

    /* ---------- blacklist ---------- */

    @GET("blacklists")
    Observable<Data<List<BlackList>>> getBlackLists();

    /**
     * Adds with the same Uuid body that deleteBlackLists sends; only the HTTP method separates
     * adding from removing.
     */
    @POST("blacklists")
    Observable<Data<String>> postBlackLists(@Body Uuid body);

    @HTTP(method = "DELETE", path = "blacklists", hasBody = true)
    Observable<Data<String>> deleteBlackLists(@Body Uuid body);

    /* ---------- coins ---------- */

    /** Spends coins on an action (add_encounter, view_answer, ...); data = what was bought. */
    @POST("costs")
    Observable<Data<String>> cost(@Body Cost body);

    /** Confirmation text (price) before paying. */
    @GET("costs/confirm")
    Observable<Data<String>> confirmMassPay(@Query("type") String type, @Query("receiver_count") int receiverCount);

    /**
     * All three confirm calls hit costs/confirm and differ only in the query parameters sent. Int
     * parameters are always sent, while Retrofit drops a null String query value from the URL.
     */
    @GET("costs/confirm")
    Observable<Data<String>> confirmAddFavoritePay(@Query("type") String type);

    /**
     * Builds costs/confirm?type=<type>&gift_id=<giftId>&uuid=<uuid>, with parameters appended in
     * declaration order.
     */
    @GET("costs/confirm")
    Observable<Data<String>> confirmSendGiftPay(@Query("type") String type, @Query("gift_id") int giftId, @Query("uuid") String uuid);

    @GET("bills")
    Observable<Data<Bills>> getBill(@Query("page") int page);

    @GET("recharge/cards")
    Observable<Data<RechargeItems>> getRechargeCards(@Query("platform") String platform);

    /** data = Alipay order string. */
    @POST("orders/alipay")
    Observable<Data<String>> getAliPayOrder(@Body PayItem body);

    /**
     * Unlike the Alipay call, the answer here is a structured WxPayOrder rather than one order
     * string; both calls take the same PayItem body.
     */
    @POST("orders/wxpay")
    Observable<Data<WxPayOrder>> getWxPayOrder(@Body PayItem body);

    /* ---------- find friends, filter, cities ---------- */

    @GET("friends")
    Observable<Data<Friends>> findFriend(@Query("page") int page);

    /**
     * postFilter with type "meet" writes to this same filters/meet route.
     */
    @GET("filters/meet")
    Observable<Data<MeetFilter>> getFilter();

    /**
     * The type segment selects which filter is written, though only the meet filter is read back
     * here.
     */
    @PUT("filters/{type}")
    Observable<Data<String>> postFilter(@Path("type") String type, @Body MeetFilter body);

    @GET("cities")
    Observable<Data<CityList>> getCities();

    @POST("cities/gps")
    Observable<Data<GPSCityModel>> getCityByGPS(@Body GPS body);

    /* ---------- mass messages ---------- */

    @GET("masses/template")
    Observable<Data<MassModel>> getMassTextAndPrice();

    @POST("masses/click")
    Observable<Data<CreateMassResultModel>> createMassByClick(@Body CreateMassByClickModel body);

    /**
     * Mass messages can be created by click or by batch; each way has its own body type, and both
     * return the same result model.
     */
    @POST("masses/batch")
    Observable<Data<CreateMassResultModel>> createMassByBatch(@Body CreateMassByBatchModel body);

    @GET("masses/{mass_id}/receivers")
    Observable<Data<MassReceiverModel>> getMassReceiver(@Path("mass_id") String massId, @Query("page") int page);

    @GET("masses/{mass_id}/status")
    Observable<Data<MassStatusModel>> getMassStatus(@Path("mass_id") String massId);

    /**
     * Edits the text and gets back the same result model as creating a mass message.
     */
    @PUT("masses/text")
    Observable<Data<CreateMassResultModel>> updateMassText(@Body UpdateMassTextModel body);

    @POST("masses/refund")
    Observable<Data<String>> massRefund(@Body MassRefundModel body);

    /* ---------- visitors, matches, favorites ---------- */

    @GET("visitors")
    Observable<Data<Visitors>> visitor(@Query("page") int page);

    /**
     * Each list in this group is paged by the page query, except favorite(), which returns its
     * whole list at once.
     */
    @GET("matches")
    Observable<Data<MatchedList>> matched(@Query("page") int page);

    @GET("likes/me")
    Observable<Data<LikedMeList>> likeMe(@Query("page") int page);

    @GET("favorites")
    Observable<Data<List<FavoriteOne>>> favorite();

    @GET("favorites/me")
    Observable<Data<FavoriteMeList>> favoriteMe(@Query("page") int page);

    /**
     * Uses the same Uuid body as deleteFavorite; the POST adds and the DELETE with a body removes.
     */
    @POST("favorites")
    Observable<Data<String>> addAsFavorite(@Body Uuid body);

    @HTTP(method = "DELETE", path = "favorites", hasBody = true)
    Observable<Data<String>> deleteFavorite(@Body Uuid body);

    /** Marks a matched / liked_me user as seen. */
    @POST("mutes")
    Observable<Data<String>> mutesMatched(@Body Mute body);

    /** Asks the other user to pay for seeing me (like_me / favorite_me). */
    @POST("pay_for_me")
    Observable<Data<String>> PayForMe(@Body PayForMeRequestModel body);

    /* ---------- chat ---------- */

    /** data = conversation id. */
    @POST("conversations")
    Observable<Data<String>> postConversations(@Body ConversationCreate body);

    /** {"data": {need_to_pay, price, ...}} */
    @POST("conversations/check")
    Observable<CheckConversationInfo> checkConversation(@Body Uuid body);

    /* ---------- vip, gifts, props ---------- */

    @GET("vip/gifts")
    Observable<Data<List<VipGift>>> getVipGifts();

    @POST("vip/gifts/receive")
    Observable<Data<String>> receiveVipGift(@Body RequestVipId body);

    /** type "simple" / "luxury". */
    @GET("gifts/shop")
    Observable<Data<List<GiftShop>>> getGiftShopList(@Query("type") String type);

    /** type "receive" / "send". */
    @GET("gifts/mine")
    Observable<Data<GiftList>> getMyGift(@Query("type") String type, @Query("page") int page);

    @POST("gifts/send")
    Observable<Data<String>> sendGift(@Body RequestSendGift body);

    @POST("gifts/sale")
    Observable<Data<String>> saleGift(@Body RequestSaleGiftId body);

    @GET("props")
    Observable<Data<List<PropCard>>> getMyProps();

    /* ---------- questions (mine) and answers (to me) ---------- */

    /** data = notes for the success dialog. */
    @POST("questions")
    Observable<Data<List<String>>> putQuestion(@Body PutQuestionModel body);

    /** type "answered" / "no_answer". */
    @GET("questions")
    Observable<Data<QuestionsListModel>> getQuestionsList(@Query("type") String type, @Query("page") int page);

    /**
     * question_id is an int here and fills the route by name; getAnswerDetail uses the same id
     * type for answers/{question_id}.
     */
    @GET("questions/{question_id}")
    Observable<Data<QuestionDetailModel>> getQuestionDetail(@Path("question_id") int questionId);

    /**
     * Confirm and appeal both send only the question id in a body.
     */
    @POST("questions/confirm")
    Observable<Data<String>> confirmAnswer(@Body QuestionId body);

    @POST("questions/appeal")
    Observable<Data<String>> toAppeal(@Body QuestionId body);

    /** type "answered" / "no_answer". */
    @GET("answers")
    Observable<Data<AnswerListModel>> getAnswerList(@Query("type") String type, @Query("page") int page);

    @GET("answers/{question_id}")
    Observable<Data<AnswerDetailModel>> getAnswerDetail(@Path("question_id") int questionId);

    /** Answers a question put to me; price = coins others pay to view it (0 unless is_open). */
    @POST("answers")
    Observable<Data<String>> answerQuestion(@Body QuestionAnswerRequestModel body);

    /* ---------- attraction boost ---------- */

    /** {"data": {"price"}} (the model is its own envelope). */
    @GET("attractions/price")
    Observable<AttractionsPriceModel> getAttractionsPrice();

    /** {"data": {"finished", "score", "remaining_time"}} */
    @GET("attractions/report")
    Observable<AttractionsReportModel> getAttractionsReports();

    /* ---------- addresses ---------- */

    @GET("addresses")
    Observable<Data<AddressBook>> getAddress();

    @POST("addresses")
    Observable<Data<String>> addAddress(@Body AddAndUpdateAddress body);

    /**
     * Add and update share one body type and one route and differ only in POST versus PUT; the
     * route carries no id, unlike delete and default below.
     */
    @PUT("addresses")
    Observable<Data<String>> updateAddress(@Body AddAndUpdateAddress body);

    @DELETE("addresses/{id}")
    Observable<Data<String>> deleteAddress(@Path("id") int id);

    /**
     * Marks an address as default by the id in the route; this PUT has no body.
     */
    @PUT("addresses/{id}/default")
    Observable<Data<String>> defaultAddress(@Path("id") int id);

    /* ---------- certifications ---------- */

    @POST("certifications/real_name")
    Observable<Data<String>> certifyRealName(@Body CertifyRealNameModel body);

    /** Raw image bytes. */
    @POST("certifications/photo")
    Observable<Data<String>> certifyPhoto(@Header("Content-Disposition") String contentDisposition, @Body RequestBody image);

    /**
     * Multipart like uploadRegisterInfo: the text field is named in its annotation, and the image
     * part brings its own name chosen by the caller.
     */
    @Multipart
    @POST("certifications/car")
    Observable<Data<String>> certifyCar(@Part("model") RequestBody model, @Part MultipartBody.Part image);

    /** mortgage "no" / "have". */
    @Multipart
    @POST("certifications/house")
    Observable<Data<String>> certifyHouse(@Part("mortgage") RequestBody mortgage, @Part MultipartBody.Part image);

    @Multipart
    @POST("certifications/degree")
    Observable<Data<String>> certifyDegree(@Part("school") RequestBody school, @Part MultipartBody.Part image);

    /* ---------- self promotion (ppc) ---------- */

    @GET("ppc")
    Observable<Data<PPC>> getPpc();

    /**
     * POST and PUT send the same ChangePPC body to the same route; only the HTTP method tells them
     * apart.
     */
    @POST("ppc")
    Observable<Data<String>> openPPCFirst(@Body ChangePPC body);

    @PUT("ppc")
    Observable<Data<String>> updatePPC(@Body ChangePPC body);

    /**
     * Closes promotion with a DELETE that carries no body, unlike the deletes above that carry
     * one.
     */
    @DELETE("ppc")
    Observable<Data<String>> closePPC();
}
