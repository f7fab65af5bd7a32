/*
 * Declares a Retrofit interface whose generated implementation turns each method call into one
 * request. The @GET path is resolved against the client's base URL, and each argument becomes a
 * URL-encoded query parameter named by its @Query value, not by the Java parameter name. For
 * example, fetchMyPhotos("42") requests api/fetchMyPhotos?userId=42. Returning rx.Observable
 * requires an RxJava call adapter on the Retrofit instance; the request runs when the Observable
 * is subscribed to. A null String argument drops that parameter from the URL, while the one int
 * parameter is always sent.
 */
package com.ralravo.picthink.business.biz;

import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.B2cH5UrlBean;
import com.ralravo.picthink.business.biz.bean.BalanceOfPayMentsBean;
import com.ralravo.picthink.business.biz.bean.BannerBean;
import com.ralravo.picthink.business.biz.bean.BillBoardBean;
import com.ralravo.picthink.business.biz.bean.FollowCountSexBean;
import com.ralravo.picthink.business.biz.bean.LatestVersionBean;
import com.ralravo.picthink.business.biz.bean.SignBean;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.biz.bean.StarHomeBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.biz.bean.FillInviteCodeBean;
import com.ralravo.picthink.business.biz.bean.InviteDetailBean;
import com.ralravo.picthink.business.biz.bean.InviteFriend;
import com.ralravo.picthink.business.biz.bean.ReChargeBean;
import com.ralravo.picthink.business.biz.bean.WeixinPayBean;
import com.ralravo.picthink.business.biz.bean.CollectionBean;
import com.ralravo.picthink.business.biz.bean.CommentBean;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.biz.bean.CommentSonBean;
import com.ralravo.picthink.business.biz.bean.InfoDetailBean;
import com.ralravo.picthink.business.biz.bean.JubaoBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.SauceBean;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.business.biz.bean.SupportRankListBean;
import com.ralravo.picthink.business.biz.bean.VoteDetailBean;
import com.ralravo.picthink.business.biz.bean.AttentionUserBean;
import com.ralravo.picthink.business.biz.bean.BillboardStarBean;
import com.ralravo.picthink.business.biz.bean.FindListBean;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.LiveBean;
import com.ralravo.picthink.business.biz.bean.RecommendListBean;
import com.ralravo.picthink.business.biz.bean.SearchBean;
import com.ralravo.picthink.business.biz.bean.StarGroupBean;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.biz.bean.SystemMessageListBean;
import com.ralravo.picthink.business.biz.bean.UserHomeBean;
import com.ralravo.picthink.frame.http.Result;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's HTTP API. Every request is a GET under api/ with its arguments as query parameters;
 * each reply is a Result whose data is the type given here.
 */
public interface UserService {

    /**
     * The op argument is sent as given; the reply's data is decoded into one UserBean.
     */
    @GET("api/fetchUserInfo")
    Observable<Result<UserBean>> fetchUserInfo(@Query("op") String op);

    /**
     * Takes no arguments, so every call sends the same URL; getFindBanner below decodes the same
     * list element type from a different path.
     */
    @GET("api/fetchRecommend")
    Observable<Result<List<BannerBean>>> getHomeBanner();

    @GET("api/fetchHotList")
    Observable<Result<List<BannerBean>>> getFindBanner();

    /**
     * The path is api/fetchNewList while the decoded type is B2cH5UrlBean; callers use the Java
     * method name.
     */
    @GET("api/fetchNewList")
    Observable<Result<B2cH5UrlBean>> getB2cH5Url();

    /**
     * Result<Object> gives callers the data untyped, so they must inspect its shape themselves;
     * the same holds for every Object-typed method in this interface.
     */
    @GET("api/fetchTopList")
    Observable<Result<Object>> fetchTopList();

    @GET("api/fetchRankList")
    Observable<Result<Object>> fetchRankList();

    @GET("api/fetchFeaturedList")
    Observable<Result<Object>> fetchFeaturedList();

    @GET("api/fetchTagList")
    Observable<Result<Object>> fetchTagList();

    @GET("api/fetchCategoryList")
    Observable<Result<Object>> fetchCategoryList();

    @GET("api/fetchNoticeList")
    Observable<Result<Object>> fetchNoticeList();

    /**
     * The data is a boxed Integer; unboxing it into an int throws NullPointerException if it is
     * null.
     */
    @GET("api/fetchInfoLevel")
    Observable<Result<Integer>> fetchInfoLevel();

    @GET("api/fetchSettingList")
    Observable<Result<Object>> fetchSettingList();

    @GET("api/fetchHistoryList")
    Observable<Result<Object>> fetchHistoryList();

    /**
     * Requests api/fetchCollectionList but decodes the data as LatestVersionBean.
     */
    @GET("api/fetchCollectionList")
    Observable<Result<LatestVersionBean>> getLatestVersion();

    @GET("api/fetchMyPhotos")
    Observable<Result<Object>> fetchMyPhotos(@Query("userId") String userId);

    @GET("api/fetchMyAlbums")
    Observable<Result<Object>> fetchMyAlbums(@Query("userId") String userId);

    @GET("api/fetchMyFavorites")
    Observable<Result<Object>> fetchMyFavorites();

    /**
     * content travels in the query string, so its full text becomes part of the URL.
     */
    @GET("api/submitRequest")
    Observable<Result<Object>> submitRequest(@Query("userId") String userId, @Query("content") String content);

    @GET("api/uploadRecord")
    Observable<Result<Object>> uploadRecord(@Query("title") String title, @Query("albumId") String albumId, @Query("photoId") String photoId, @Query("userId") String userId, @Query("content") String content);

    @GET("api/blockUser")
    Observable<Result<Object>> blockUser(@Query("userId") String userId, @Query("targetId") String targetId);

    /**
     * type goes out as op and pageNo as content. For example, ("7", "in", "2") requests
     * api/sendMessage?userId=7&op=in&content=2, and the data is read as a list of
     * BalanceOfPayMentsBean.
     */
    @GET("api/sendMessage")
    Observable<Result<List<BalanceOfPayMentsBean>>> getBalanceOfPayments(@Query("userId") String userId, @Query("op") String type, @Query("content") String pageNo);

    @GET("api/unblockUser")
    Observable<Result<Object>> unblockUser(@Query("userId") String userId, @Query("targetId") String targetId);

    @GET("api/searchAlbums")
    Observable<Result<Object>> searchAlbums(@Query("userId") String userId, @Query("keyword") String keyword, @Query("category") String category, @Query("sortBy") String sortBy);

    @GET("api/searchPhotos")
    Observable<Result<Object>> searchPhotos(@Query("userId") String userId, @Query("keyword") String keyword, @Query("category") String category, @Query("sortBy") String sortBy);

    /**
     * pageNo is sent as targetId on api/cancelFollow, and the data is read as a list of StarBean.
     */
    @GET("api/cancelFollow")
    Observable<Result<List<StarBean>>> getStarList(@Query("userId") String userId, @Query("targetId") String pageNo);

    /**
     * Both ids go out under their own names; the data is one AttentionBean, as in attentionUser.
     */
    @GET("api/followUser")
    Observable<Result<AttentionBean>> followUser(@Query("userId") String userId, @Query("targetId") String targetId);

    /**
     * pageNo is sent as photoId on api/likePhoto, and the data is again a list of StarBean.
     */
    @GET("api/likePhoto")
    Observable<Result<List<StarBean>>> getMyFollowStars(@Query("userId") String userId, @Query("photoId") String pageNo);

    /**
     * starId is sent as photoId to api/unlikePhoto. clockOut below has the same shape against
     * api/collectPhoto, and both decode a SignBean.
     */
    @GET("api/unlikePhoto")
    Observable<Result<SignBean>> clockIn(@Query("userId") String userId, @Query("photoId") String starId);

    @GET("api/collectPhoto")
    Observable<Result<SignBean>> clockOut(@Query("userId") String userId, @Query("photoId") String starId);

    /**
     * starId is sent as content to api/reportContent; the data is a BillBoardBean.
     */
    @GET("api/reportContent")
    Observable<Result<BillBoardBean>> billboard(@Query("userId") String userId, @Query("content") String starId);

    /**
     * starId is sent as collectionId to api/deleteCollection; the data is a StarHomeBean.
     */
    @GET("api/deleteCollection")
    Observable<Result<StarHomeBean>> getHomeStarDetails(@Query("userId") String userId, @Query("collectionId") String starId);

    @GET("api/fetchTopicList")
    Observable<Result<Object>> fetchTopicList();

    @GET("api/fetchMyDrafts")
    Observable<Result<Object>> fetchMyDrafts(@Query("userId") String userId);

    @GET("api/fetchMyNotifications")
    Observable<Result<Object>> fetchMyNotifications(@Query("userId") String userId, @Query("targetId") String targetId);

    @GET("api/fetchPhotoDetail")
    Observable<Result<Object>> fetchPhotoDetail(@Query("photoId") String photoId, @Query("token") String token);

    /**
     * fetchAlbumComments, fetchPhotoComments and fetchTagPhotos share the viewerId and next
     * parameters; a null next is left out of the URL.
     */
    @GET("api/fetchAlbumComments")
    Observable<Result<Object>> fetchAlbumComments(@Query("albumId") String albumId, @Query("viewerId") String viewerId, @Query("next") String next);

    @GET("api/fetchPhotoComments")
    Observable<Result<Object>> fetchPhotoComments(@Query("photoId") String photoId, @Query("viewerId") String viewerId, @Query("next") String next);

    @GET("api/fetchTagPhotos")
    Observable<Result<Object>> fetchTagPhotos(@Query("tagId") String tagId, @Query("viewerId") String viewerId, @Query("next") String next);

    /**
     * deviceId goes out as userId, userId as viewerId and advertId as next against
     * api/fetchUserAlbums. findBannerClick below maps its arguments the same way against
     * api/fetchUserFavorites.
     */
    @GET("api/fetchUserAlbums")
    Observable<Result<Object>> homeBannerClick(@Query("userId") String deviceId, @Query("viewerId") String userId, @Query("next") String advertId);

    @GET("api/fetchUserFavorites")
    Observable<Result<Object>> findBannerClick(@Query("userId") String deviceId, @Query("viewerId") String userId, @Query("next") String advertId);

    @GET("api/addComment")
    Observable<Result<Object>> addComment(@Query("userId") String userId, @Query("objectId") String objectId, @Query("content") String content);

    @GET("api/fetchMyCoins")
    Observable<Result<Object>> fetchMyCoins(@Query("viewerId") String viewerId);

    @GET("api/fetchAlbumDetail")
    Observable<Result<Object>> fetchAlbumDetail(@Query("viewerId") String viewerId, @Query("first") String first, @Query("category") String category, @Query("sortBy") String sortBy);

    /**
     * Unlike the neighbouring search and album calls, the reply is typed, as a list of
     * StarHomeBean.
     */
    @GET("api/fetchRanking")
    Observable<Result<List<StarHomeBean>>> fetchRanking(@Query("viewerId") String viewerId, @Query("category") String category, @Query("sortBy") String sortBy, @Query("timeFrame") String timeFrame);

    @GET("api/fetchBanners")
    Observable<Result<Object>> fetchBanners();

    @GET("api/fetchCategoryPhotos")
    Observable<Result<Object>> fetchCategoryPhotos(@Query("token") String token);

    @GET("api/fetchTagDetail")
    Observable<Result<Object>> fetchTagDetail(@Query("token") String token);

    @GET("api/rateUser")
    Observable<Result<Object>> rateUser(@Query("userId") String userId, @Query("rateUserId") String rateUserId);

    @GET("api/fetchMyRecords")
    Observable<Result<Object>> fetchMyRecords(@Query("userId") String userId);

    @GET("api/fetchFollowCountBySex")
    Observable<Result<FollowCountSexBean>> fetchFollowCountBySex(@Query("userId") String userId);

    /**
     * All six values are sent under their own names; any that are null are omitted, so the server
     * sees only the ones given.
     */
    @GET("api/fetchSearchResults")
    Observable<Result<List<SearchBean>>> fetchSearchResults(@Query("viewerId") String viewerId, @Query("searchWord") String searchWord, @Query("category") String category, @Query("type") String type, @Query("resultType") String resultType, @Query("next") String next);

    @GET("api/fetchRecentPhotos")
    Observable<Result<Object>> fetchRecentPhotos(@Query("userId") String userId, @Query("album") String album, @Query("cameraBrand") String cameraBrand, @Query("cameraModel") String cameraModel);

    @GET("api/getRechargeList")
    Observable<Result<List<ReChargeBean>>> getRechargeList(@Query("userId") String userId);

    @GET("api/weixinPay")
    Observable<Result<WeixinPayBean>> weixinPay(@Query("userId") String userId, @Query("rechargeId") String rechargeId);

    @GET("api/weixinPayResult")
    Observable<Result<Object>> weixinPayResult(@Query("userId") String userId, @Query("orderId") String orderId);

    @GET("api/getInviteDetail")
    Observable<Result<InviteDetailBean>> getInviteDetail();

    @GET("api/fillInviteCode")
    Observable<Result<FillInviteCodeBean>> fillInviteCode(@Query("code") String code, @Query("deviceId") String deviceId);

    /**
     * The only int parameter, so it is always written and cannot be dropped by passing null; for
     * example, pageNo 1 gives api/getInviteRecordList?pageNo=1.
     */
    @GET("api/getInviteRecordList")
    Observable<Result<List<InviteFriend>>> getInviteRecordList(@Query("pageNo") int pageNo);

    /**
     * phone and code are carried in the query string of a GET.
     */
    @GET("api/login")
    Observable<Result<UserBean>> login(@Query("phone") String phone, @Query("code") String code);

    @GET("api/loadInfoDetail")
    Observable<Result<InfoDetailBean>> loadInfoDetail(@Query("infoId") String infoId, @Query("deviceId") String deviceId);

    @GET("api/loadDetail")
    Observable<Result<VoteDetailBean>> loadDetail(@Query("voteId") String voteId, @Query("deviceId") String deviceId);

    @GET("api/loadJubaoReasons")
    Observable<Result<List<JubaoBean>>> loadJubaoReasons(@Query("type") String type);

    @GET("api/reportJubao")
    Observable<Result<Object>> reportJubao(@Query("type") String type, @Query("targetId") String targetId, @Query("reasonId") String reasonId, @Query("reason") String reason);

    /**
     * pageNo is a String here, unlike getInviteRecordList, so callers pass text such as "1".
     */
    @GET("api/loadComments")
    Observable<Result<List<CommentParentBean>>> loadComments(@Query("infoId") String infoId, @Query("pageNo") String pageNo);

    /**
     * The reply decodes into CommentBean, which exposes only a long id; postSupportComment has the
     * same parameters and reply type.
     */
    @GET("api/sendComment")
    Observable<Result<CommentBean>> sendComment(@Query("infoId") String infoId, @Query("parentId") String parentId, @Query("content") String content, @Query("deviceId") String deviceId);

    /**
     * likeComment, likeInformation, likeSupportComment, likeSupport and likeVote all decode their
     * data into LikeBean.
     */
    @GET("api/likeComment")
    Observable<Result<LikeBean>> likeComment(@Query("commentId") String commentId, @Query("deviceId") String deviceId);

    @GET("api/deleteComment")
    Observable<Result<Object>> deleteComment(@Query("commentId") String commentId);

    @GET("api/getSonCommentList")
    Observable<Result<List<CommentSonBean>>> getSonCommentList(@Query("commentId") String commentId, @Query("pageNo") String pageNo);

    @GET("api/likeInformation")
    Observable<Result<LikeBean>> likeInformation(@Query("infoId") String infoId, @Query("deviceId") String deviceId);

    /**
     * Unlike likeInformation, this sends no deviceId; the data is a CollectionBean.
     */
    @GET("api/collectInformation")
    Observable<Result<CollectionBean>> collectInformation(@Query("infoId") String infoId);

    /**
     * optionIds is one String, so several ids must be joined into a single value by the caller.
     */
    @GET("api/submitVote")
    Observable<Result<VoteDetailBean>> submitVote(@Query("voteId") String voteId, @Query("optionIds") String optionIds);

    @GET("api/getInfoGiftRankList")
    Observable<Result<List<SupportRankListBean>>> getInfoGiftRankList(@Query("infoId") String infoId, @Query("pageNo") String pageNo);

    @GET("api/getGiftRankList")
    Observable<Result<List<SupportRankListBean>>> getGiftRankList(@Query("anchorId") String anchorId, @Query("pageNo") String pageNo);

    @GET("api/getSupportDetail")
    Observable<Result<SupportDetailBean>> getSupportDetail(@Query("supportId") String supportId, @Query("deviceId") String deviceId);

    @GET("api/getSupportCommentList")
    Observable<Result<List<CommentParentBean>>> getSupportCommentList(@Query("supportId") String supportId, @Query("pageNo") String pageNo);

    @GET("api/postSupportComment")
    Observable<Result<CommentBean>> postSupportComment(@Query("supportId") String supportId, @Query("parentId") String parentId, @Query("content") String content, @Query("deviceId") String deviceId);

    @GET("api/likeSupportComment")
    Observable<Result<LikeBean>> likeSupportComment(@Query("commentId") String commentId, @Query("deviceId") String deviceId);

    @GET("api/deleteSupportComment")
    Observable<Result<Object>> deleteSupportComment(@Query("commentId") String commentId);

    @GET("api/getSupportRankList")
    Observable<Result<List<SupportRankListBean>>> getSupportRankList(@Query("supportId") String supportId, @Query("pageNo") String pageNo);

    @GET("api/likeSupport")
    Observable<Result<LikeBean>> likeSupport(@Query("supportId") String supportId, @Query("deviceId") String deviceId);

    @GET("api/collectSupport")
    Observable<Result<CollectionBean>> collectSupport(@Query("supportId") String supportId);

    @GET("api/getSauceList")
    Observable<Result<List<SauceBean>>> getSauceList();

    /**
     * The data is a boxed Integer, with the same unboxing rule as fetchInfoLevel.
     */
    @GET("api/supportSauce")
    Observable<Result<Integer>> supportSauce(@Query("supportId") String supportId, @Query("sauceId") String sauceId);

    /**
     * The data holds the week and month entries of BillboardStarBean.
     */
    @GET("api/fetchRankingFirst")
    Observable<Result<BillboardStarBean>> fetchRankingFirst();

    @GET("api/fetchFindList")
    Observable<Result<FindListBean>> fetchFindList();

    @GET("api/fetchRecommendList")
    Observable<Result<RecommendListBean>> fetchRecommendList(@Query("pageNo") String pageNo, @Query("starId") String starId, @Query("type") String type, @Query("from") String from);

    @GET("api/likeVote")
    Observable<Result<LikeBean>> likeVote(@Query("id") String id, @Query("deviceId") String deviceId);

    @GET("api/getLiveList")
    Observable<Result<List<LiveBean>>> getLiveList(@Query("pageNo") String pageNo);

    @GET("api/getImGroupList")
    Observable<Result<List<StarGroupBean>>> getImGroupList(@Query("starId") String starId);

    @GET("api/getSystemMessageList")
    Observable<Result<List<SystemMessageListBean>>> getSystemMessageList();

    @GET("api/getSystemMessageDetail")
    Observable<Result<SystemMessageListBean>> getSystemMessageDetail(@Query("id") String id);

    @GET("api/getInfoList")
    Observable<Result<List<InfoListBean>>> getInfoList(@Query("type") String type, @Query("pageNo") String pageNo);

    @GET("api/setInformationTop")
    Observable<Result<Object>> setInformationTop(@Query("infoId") String infoId);

    @GET("api/deleteInformation")
    Observable<Result<Object>> deleteInformation(@Query("infoId") String infoId);

    @GET("api/getSupportList")
    Observable<Result<List<SupportListBean>>> getSupportList(@Query("pageNo") String pageNo);

    @GET("api/getSupportJoinList")
    Observable<Result<List<SupportListBean>>> getSupportJoinList(@Query("pageNo") String pageNo);

    @GET("api/setSupportTop")
    Observable<Result<Object>> setSupportTop(@Query("supportId") String supportId);

    @GET("api/deleteSupport")
    Observable<Result<Object>> deleteSupport(@Query("supportId") String supportId);

    @GET("api/getCollectionList")
    Observable<Result<List<InfoListBean>>> getCollectionList(@Query("pageNo") String pageNo, @Query("type") String type);

    @GET("api/getSupportCollection")
    Observable<Result<List<SupportListBean>>> getSupportCollection(@Query("pageNo") String pageNo);

    @GET("api/requestFollowStationmaster")
    Observable<Result<List<AttentionUserBean>>> requestFollowStationmaster(@Query("pageNo") String pageNo);

    @GET("api/requestFollowUser")
    Observable<Result<List<AttentionUserBean>>> requestFollowUser(@Query("pageNo") String pageNo);

    @GET("api/getFansList")
    Observable<Result<List<AttentionUserBean>>> getFansList(@Query("pageNo") String pageNo);

    @GET("api/attentionUser")
    Observable<Result<AttentionBean>> attentionUser(@Query("targetId") String targetId);

    /**
     * Both values travel as query parameters; a null one is dropped from the URL.
     */
    @GET("api/updateUserInfo")
    Observable<Result<UserBean>> updateUserInfo(@Query("nickname") String nickname, @Query("personalitySign") String personalitySign);

    @GET("api/bindPhone")
    Observable<Result<UserBean>> bindPhone(@Query("phoneNumber") String phoneNumber);

    /**
     * realName and idCard are sent in the URL query string.
     */
    @GET("api/applyIdentification")
    Observable<Result<Object>> applyIdentification(@Query("type") String type, @Query("realName") String realName, @Query("idCard") String idCard, @Query("reason") String reason);

    /**
     * Requests api/fetchUserPhotos and decodes the data as UserHomeBean.
     */
    @GET("api/fetchUserPhotos")
    Observable<Result<UserHomeBean>> getHomePageInfo(@Query("userId") String userId, @Query("targetId") String targetId);

    @GET("api/getSupportSquareList")
    Observable<Result<List<SupportListBean>>> getSupportSquareList(@Query("pageNo") String pageNo);

    /**
     * The image value is put in the query string, so its whole content becomes part of the URL;
     * the data is a String.
     */
    @GET("api/uploadImage")
    Observable<Result<String>> uploadImage(@Query("image") String image);

    /**
     * Each of the six arguments becomes its own query parameter; the data is one InfoListBean.
     */
    @GET("api/publishInformation")
    Observable<Result<InfoListBean>> publishInformation(@Query("id") String id, @Query("type") String type, @Query("title") String title, @Query("content") String content, @Query("coverImage") String coverImage, @Query("starId") String starId);

    /**
     * targetMoney and days are Strings, sent as given with no number check in this interface.
     */
    @GET("api/publishSupport")
    Observable<Result<SupportListBean>> publishSupport(@Query("id") String id, @Query("title") String title, @Query("content") String content, @Query("coverImage") String coverImage, @Query("targetMoney") String targetMoney, @Query("days") String days, @Query("starId") String starId);
}
