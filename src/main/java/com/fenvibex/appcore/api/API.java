/*
 * Retrofit service interface listing the backend calls for account, pairing, sport, VOD, IPTV,
 * search, watching, favorites and bookmarks. Each method returns an unexecuted Call that the
 * caller must execute or enqueue. POST methods send their Request object as the body through
 * whatever converter the Retrofit instance uses. GET methods append one caller-built string to an
 * APIList path through the {string} placeholder. Relative paths resolve against the Retrofit base
 * URL, while the pairing paths are absolute and the two push methods take the whole URL at call
 * time.
 */
package com.fenvibex.appcore.api;

import com.fenvibex.appcore.models.account.ChangeForgotPassword;
import com.fenvibex.appcore.models.account.ChangePassword;
import com.fenvibex.appcore.models.account.ChangeUserName;
import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.models.account.Register;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.AddFavoriteVod;
import com.fenvibex.appcore.models.favorite.FavoriteModel;
import com.fenvibex.appcore.models.favorite.GetFavoriteIPTV;
import com.fenvibex.appcore.models.favorite.GetFavoriteSport;
import com.fenvibex.appcore.models.favorite.GetFavoriteVOD;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteVod;
import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.models.iptv.MenuChannel;
import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.models.pair.CheckBoxRefresh;
import com.fenvibex.appcore.models.pair.DeleteDevice;
import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.pair.PushCommandGetInfo;
import com.fenvibex.appcore.models.search.AutoComplete;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.models.settings.SettingServiceFPT;
import com.fenvibex.appcore.models.sport.DetailItemSport;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.models.sport.MenuSport;
import com.fenvibex.appcore.models.sport.SubMenuSport;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.models.vod.DetailVOD;
import com.fenvibex.appcore.models.vod.FollowVOD;
import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.models.vod.ParentalLogin;
import com.fenvibex.appcore.models.vod.RelatedVOD;
import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.models.watching.WatchingModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Paths come from APIList constants because annotation values must be compile-time constants.
 */
public interface API {

    //--------- ACCOUNT -----------
    @POST(APIList.API_ACCOUNT_LOGIN)
    Call<SignIn.Response> signIn(@Body SignIn.Request body);

    @POST(APIList.API_ACCOUNT_REGISTER)
    Call<Register.Response> register(@Body Register.Request body);

    @POST(APIList.API_ACCOUNT_GETCODE)
    Call<GetCode.Response> getCode(@Body GetCode.Request body);

    @POST(APIList.API_ACCOUNT_CHECKCODE)
    Call<CheckCode.Response> checkCode(@Body CheckCode.Request body);

    @POST(APIList.API_ACCOUNT_CHECK_VALID)
    Call<CheckValid.Response> checkValid(@Body CheckValid.Request body);

    @POST(APIList.API_ACCOUNT_CHECK_PHONE)
    Call<CheckPhone.Response> checkPhone(@Body CheckPhone.Request body);

    @POST(APIList.API_ACCOUNT_GETCODE_FORGET_PASS)
    Call<GetCodeForgetPass.Response> getCodeForgetPass(@Body GetCodeForgetPass.Request body);

    @POST(APIList.API_ACCOUNT_CHANGE_GORGOT_PASS)
    Call<ChangeForgotPassword.Response> changeForgotPass(@Body ChangeForgotPassword.Request body);

    @POST(APIList.API_ACCOUNT_CHANGE_USERNAME)
    Call<ChangeUserName.Response> changeUserName(@Body ChangeUserName.Request body);

    @POST(APIList.API_ACCOUNT_CHANGE_PASS)
    Call<ChangePassword.Response> changePassword(@Body ChangePassword.Request body);

    /**
     * getListUser posts to the forgotusername path.
     */
    @POST(APIList.API_ACCOUNT_GET_LIST_USER)
    Call<GetListUser.Response> getListUser(@Body GetListUser.Request body);

    @POST(APIList.API_ACCOUNT_GETCODE_ANOTHER_DEVICE)
    Call<GetCodeAnotherDevice.Response> getCodeAnotherDevice(@Body GetCodeAnotherDevice.Request body);

    /**
     * The url argument fills {string} and is URL-encoded by Retrofit, so a slash in it is sent as
     * %2F instead of starting a new segment; because API_SETTINGS_SERVICE has no trailing slash,
     * the value is glued straight onto v1.
     */
    @GET(APIList.API_SETTINGS_SERVICE + "{string}")
    Call<SettingServiceFPT.Response> getImageAndroid(@Path("string") String url);

    //--------- PAIR ----------
    @POST(APIList.API_GET_LIST_DEVICE)
    Call<ListDevice.Response> getListDevice(@Body ListDevice.Request body);

    /**
     * The path constants for this and the other three pairing calls are absolute http URLs, so
     * Retrofit sends them to that host and ignores the base URL.
     */
    @POST(APIList.API_ADD_BOX_TO_MOBILE)
    Call<AddDevice.Response> addDevice(@Body AddDevice.Request body);

    @POST(APIList.API_DELETE_BOX_TO_MOBILE)
    Call<DeleteDevice.Response> deleteDevice(@Body DeleteDevice.Request body);

    @POST(APIList.API_CHECK_BOX_REFRESH)
    Call<CheckBoxRefresh.Response> getCheckBoxRefresh(@Body CheckBoxRefresh.Request body);

    @POST
    Call<PushCommand.Response> pushCommand(@Url String url, @Body PushCommand.Request body);

    /**
     * Same dynamic-URL pattern as pushCommand, differing only in request and response types.
     */
    @POST
    Call<PushCommandGetInfo.Response> pushCommandGetInfo(@Url String url,
                                                         @Body PushCommandGetInfo.Request body);

    //--------- SPORT -----------
    @GET(APIList.API_SPORT_MENU + "{string}")
    Call<MenuSport.Response> menuListSport(@Path("string") String url);

    /**
     * The sport list, sub-list and detail constants end in a slash, so the value here becomes its
     * own path segment after v1/.
     */
    @GET(APIList.API_SPORT_ITEM_LIST + "{string}")
    Call<SubMenuSport.Response> subMenuListSport(@Path("string") String url);

    @GET(APIList.API_SPORT_ITEM_LIST_BY_SUB + "{string}")
    Call<ItemListSport.Response> listItemSport(@Path("string") String url);

    @GET(APIList.API_SPORT_ITEM_DETAIL + "{string}")
    Call<DetailItemSport.Response> itemDetailSport(@Path("string") String url);

    /**
     * Unlike the other sport GETs, API_GET_FAVORITE_SPORT has no trailing slash, so the value is
     * appended directly after v1.
     */
    @GET(APIList.API_GET_FAVORITE_SPORT + "{string}")
    Call<GetFavoriteSport.Response> getFavoriteSport(@Path("string") String url);

    /**
     * Add and remove favorite calls post a body instead of using a path value.
     */
    @POST(APIList.API_ADD_FAVORITE_SPORT)
    Call<AddFavoriteSport.Response> addFavoriteSport(@Body AddFavoriteSport.Request body);

    @POST(APIList.API_REMOVE_FAVORITE_SPORT)
    Call<RemoveFavoriteSport.Response> removeFavoriteSport(@Body RemoveFavoriteSport.Request body);

    //--------- VOD -----------
    @GET(APIList.API_VOD_MENU + "{string}")
    Call<MenuVOD.Response> menuVOD(@Path("string") String url);

    /**
     * Like every VOD GET here, the path constant lacks a trailing slash, so the caller's string
     * must supply whatever follows v1.
     */
    @GET(APIList.API_VOD_ITEM_LIST + "{string}")
    Call<VODMovieItem.Response> itemListVOD(@Path("string") String url);

    @GET(APIList.API_VOD_ITEM_DETAIL + "{string}")
    Call<DetailVOD.Response> itemDetailVOD(@Path("string") String url);

    @GET(APIList.API_VOD_ITEM_RELATED + "{string}")
    Call<RelatedVOD.Response> itemRelatedVOD(@Path("string") String url);

    @GET(APIList.API_GET_FAVORITE_VOD + "{string}")
    Call<GetFavoriteVOD.Response> getFavoriteVOD(@Path("string") String url);

    @POST(APIList.API_ADD_FAVORITE_VOD)
    Call<AddFavoriteVod.Response> addFavoriteVod(@Body AddFavoriteVod.Request body);

    @POST(APIList.API_REMOVE_FAVORITE_VOD)
    Call<RemoveFavoriteVod.Response> removeFavoriteVod(@Body RemoveFavoriteVod.Request body);

    /**
     * Follow uses nested AddFollow and RemoveFollow types inside FollowVOD, each with its own
     * Request and Response.
     */
    @POST(APIList.API_VOD_ADDFOLLOW)
    Call<FollowVOD.AddFollow.Response> addFollowVOD(@Body FollowVOD.AddFollow.Request body);

    @POST(APIList.API_VOD_REMOVEFOLLOW)
    Call<FollowVOD.RemoveFollow.Response> removeFollowVOD(@Body FollowVOD.RemoveFollow.Request body);

    /**
     * Parental login is a GET whose whole input travels in the encoded path value.
     */
    @GET(APIList.PARENTAL_LOGIN + "{string}")
    Call<ParentalLogin.Response> getParentalLogin(@Path("string") String url);

    //--------- IPTV -----------
    @GET(APIList.API_IPTV_MENU_CHANNEL + "{string}")
    Call<MenuChannel.Response> menuChannel(@Path("string") String url);

    @GET(APIList.API_IPTV_ITEM_LIST + "{string}")
    Call<IPTVChannel.Response> itemListIPTV(@Path("string") String url);

    @GET(APIList.API_GET_FAVORITE_IPTV + "{string}")
    Call<GetFavoriteIPTV.Response> getFavoriteIPTV(@Path("string") String url);

    @POST(APIList.API_ADD_FAVORITE_IPTV)
    Call<AddFavoriteIptv.Response> addFavoriteIptv(@Body AddFavoriteIptv.Request body);

    @POST(APIList.API_REMOVE_FAVORITE_IPTV)
    Call<RemoveFavoriteIptv.Response> removeFavoriteIptv(@Body RemoveFavoriteIptv.Request body);

    //--------- UNIVERSAL -----------
    @GET(APIList.API_AUTO_COMPLETE + "{string}")
    Call<AutoComplete.Response> getAutocomplete(@Path("string") String url);

    /**
     * Search points at the v2 path while autocomplete stays on v1.
     */
    @GET(APIList.API_SEARCHING + "{string}")
    Call<Searching.Response> getSearching(@Path("string") String url);

    //--------- WATCHING -----------
    @GET(APIList.API_WATCHING + "{string}")
    Call<WatchingModel.Response> getWatching(@Path("string") String url);

    //--------- UNIVERSAL FAVORITE -----------
    @GET(APIList.API_UNIVERSAL_FAVORITE + "{string}")
    Call<FavoriteModel.Response> getUniversalFavorite(@Path("string") String url);

    //--------- GET TIME BOOKMARK -----------
    @GET(APIList.API_VOD_GET_BOOKMARK + "{string}")
    Call<Bookmark.Response> getTimeBookmark(@Path("string") String url);
}
