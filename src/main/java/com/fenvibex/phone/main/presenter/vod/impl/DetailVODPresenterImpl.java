/*
 * Drives the VOD detail screen. Each public method checks that a view is attached, shows loading,
 * and hands its request to a dedicated use case whose callback maps the reply onto DetailVODView
 * calls. Nine use cases are built in the constructor, one per operation, and stopUseCase stops all
 * of them, so a new operation needs a field, a constructor line and a stop line. Replies carry a
 * string result in which "1" marks success, while push-command replies use an error code where "0"
 * marks success. Every callback checks the view again before touching it.
 */
package com.fenvibex.phone.main.presenter.vod.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.favorite.AddFavoriteVod;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteVod;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.models.vod.DetailVOD;
import com.fenvibex.appcore.models.vod.FollowVOD;
import com.fenvibex.appcore.models.vod.ParentalLogin;
import com.fenvibex.appcore.models.vod.RelatedVOD;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.favorite.AddFavoriteVodUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteVodUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.usecases.vod.AddFollowVODUseCase;
import com.fenvibex.appcore.usecases.vod.BookmarkUseCase;
import com.fenvibex.appcore.usecases.vod.DetailVODUseCase;
import com.fenvibex.appcore.usecases.vod.ParentalUseCase;
import com.fenvibex.appcore.usecases.vod.RelatedUseCase;
import com.fenvibex.appcore.usecases.vod.RemoveFollowUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.vod.DetailVODPresenter;
import com.fenvibex.phone.main.view.vod.DetailVODView;

public class DetailVODPresenterImpl extends BasePresenterImpl<DetailVODView> implements DetailVODPresenter {

    /**
     * One use case per operation. Each is created in the constructor and reused for every call of
     * its method.
     */
    private DetailVODUseCase detailVODUseCase;
    private RelatedUseCase relatedUseCase;
    private AddFavoriteVodUseCase addFavoriteVodUsecase;
    private RemoveFavoriteVodUseCase removeFavoriteVodUsecase;
    private PushCommandUseCase pushCommandUseCase;
    private ParentalUseCase parentalUseCase;
    private BookmarkUseCase bookmarkUseCase;
    private RemoveFollowUseCase removeFollowUseCase;
    private AddFollowVODUseCase addFollowVODUseCase;

    public DetailVODPresenterImpl(DetailVODView view) {
        super(view);
        detailVODUseCase = new DetailVODUseCase();
        relatedUseCase = new RelatedUseCase();
        addFavoriteVodUsecase = new AddFavoriteVodUseCase();
        removeFavoriteVodUsecase = new RemoveFavoriteVodUseCase();
        pushCommandUseCase = new PushCommandUseCase();
        parentalUseCase = new ParentalUseCase();
        bookmarkUseCase = new BookmarkUseCase();
        removeFollowUseCase = new RemoveFollowUseCase();
        addFollowVODUseCase = new AddFollowVODUseCase();
    }

    /**
     * Stops each of the nine use cases. A new use case field has to be stopped here as well.
     */
    @Override
    protected void stopUseCase() {
        detailVODUseCase.stop();
        relatedUseCase.stop();
        addFavoriteVodUsecase.stop();
        removeFavoriteVodUsecase.stop();
        pushCommandUseCase.stop();
        parentalUseCase.stop();
        bookmarkUseCase.stop();
        removeFollowUseCase.stop();
        addFollowVODUseCase.stop();
    }

    public void getDetailVOD(DetailVOD.Request request){
        // Returns before showing loading when no view is attached, so no request is sent and no
        // callback follows.
        if (getView() == null)
            return;
        getView().showLoading();

        detailVODUseCase.call(request, new ResponseCallback<DetailVOD.Response>() {
            @Override
            public void onSuccess(DetailVOD.Response response) {
                // Rechecked because the reply comes after the request, and the view can be null by
                // then.
                if (getView() == null)
                    return;

                // Loading is hidden before the result is read, so it clears on every branch,
                // including an empty item list.
                getView().hideLoading();
                if (response.getContent().getResult().equals("1")){
                    // Only the first item is shown. A "1" result with an empty list shows nothing
                    // and raises no error.
                    if (response.getContent().getItem().size() > 0){
                        getView().showDetailVOD(response.getContent().getItem().get(0));
                    }
                }
                else{
                    // Any result other than "1", for example "0", is reported as SERVER_ERROR.
                    getView().showError(Error.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    /**
     * Same flow as getDetailVOD, but the whole item list goes to showRelatedVOD.
     */
    public void relatedVOD(RelatedVOD.Request request){
        if (getView() == null)
            return;
        getView().showLoading();

        relatedUseCase.call(request, new ResponseCallback<RelatedVOD.Response>() {
            @Override
            public void onSuccess(RelatedVOD.Response response) {
                if (getView() == null)
                    return;

                getView().hideLoading();

                if (response.getContent().getResult().equals("1")){
                    // An empty list under result "1" calls nothing, so showRelatedVOD only ever
                    // receives a non-empty list.
                    if (response.getContent().getItem().size() > 0){
                        getView().showRelatedVOD(response.getContent().getItem());
                    }
                }
                else{
                    getView().showError(Error.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    public void addFavoriteVOD(AddFavoriteVod.Request request){
        if (getView() == null)
            return;
        getView().showLoading();

        addFavoriteVodUsecase.call(request, new ResponseCallback<AddFavoriteVod.Response>() {
            @Override
            public void onSuccess(AddFavoriteVod.Response response) {
                if (getView() == null)
                    return;
                // Loading is hidden first, then the result string picks the view callback.
                getView().hideLoading();

                // "0" goes to dataAddFavoriteFail, "1" to dataAddFavoriteSuccess and "3" to
                // dataAddFavoriteExit. Any other value, such as "2", matches no case, so the view
                // only sees loading hidden.
                switch (response.getContent().getResult()){
                    case "0":
                        getView().dataAddFavoriteFail(response);
                        break;

                    case "1":
                        getView().dataAddFavoriteSuccess(response);
                        break;

                    case "3":
                        getView().dataAddFavoriteExit(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    public void removeFavoriteVOD(RemoveFavoriteVod.Request request){
        if (getView() == null)
            return;
        getView().showLoading();

        removeFavoriteVodUsecase.call(request, new ResponseCallback<RemoveFavoriteVod.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteVod.Response response) {
                if (getView() == null)
                    return;
                getView().hideLoading();

                // Only "0" and "1" have cases here. Any other result leaves the view with nothing
                // beyond the hidden loading indicator.
                switch (response.getContent().getResult()){
                    case "0":
                        getView().dataRemoveFavoriteFail(response);
                        break;

                    case "1":
                        getView().dataRemoveFavoriteSuccess(response);
                        break;

                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    /**
     * Sends a push command built by the caller. Unlike the other calls, its reply is judged by
     * errCode rather than a result field.
     */
    @Override
    public void playVOD(PushCommand.Request request) {
        if (getView() == null)
            return;
        getView().showLoading();

        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response response) {
                if (getView() == null)
                    return;
                getView().hideLoading();

                // Code "0" is treated as success and shows nothing further. Any other code, say
                // "5", shows the reply's errMessage under the title "ERROR".
                switch (response.getErrCode()){
                    case "0":
                        break;

                    default:
                        getView().showError("ERROR", response.getErrMessage());
                }

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }


        });
    }

    /**
     * The outcome reaches the view as showParentalSuccess or showParentalFailed, and showError is
     * used only when the request itself fails.
     */
    @Override
    public void checkParental(ParentalLogin.Request request) {
        if (getView() == null)
            return;
        getView().showLoading();

        parentalUseCase.call(request, new ResponseCallback<ParentalLogin.Response>() {
            @Override
            public void onSuccess(ParentalLogin.Response response) {
                if (getView() == null)
                    return;
                getView().hideLoading();

                // Every value other than "1", including an unexpected one, goes to
                // showParentalFailed rather than to showError.
                if (response.getContent().getResult().equals("1"))
                    getView().showParentalSuccess();
                else
                    getView().showParentalFailed();

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    /**
     * Every path that still has a view ends in either showBookmarkAlert or playFilmWithNoBookMark.
     */
    @Override
    public void getBookmark(Bookmark.Request request) {
        if (getView() == null)
            return;
        getView().showLoading();

        bookmarkUseCase.call(request, new ResponseCallback<Bookmark.Response>() {
            @Override
            public void onSuccess(Bookmark.Response response) {
                if (getView() == null)
                    return;

                // On result "1", the first item's time string is parsed as a long, so "125000"
                // reaches showBookmarkAlert as 125000L. Any other result plays without a bookmark.
                if (response.getContent().getResult().equals("1")){
                    getView().showBookmarkAlert(Long.parseLong(response.getContent().getItem().get(0).getTimeBookmark()));
                }
                else getView().playFilmWithNoBookMark();

                // Loading is hidden only after the view has been told to alert or play.
                getView().hideLoading();

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                // A failed lookup shows no error. It falls back to playing without a bookmark, the
                // same as a non-"1" result.
                e.printStackTrace();
                getView().playFilmWithNoBookMark();
                getView().hideLoading();
            }
        });
    }

    @Override
    public void addFollow(FollowVOD.AddFollow.Request request) {
        if (getView() == null)
            return;
        getView().showLoading();

        addFollowVODUseCase.call(request, new ResponseCallback<FollowVOD.AddFollow.Response>() {
            @Override
            public void onSuccess(FollowVOD.AddFollow.Response response) {
                if (getView() == null)
                    return;

                // Result "1" calls addFollowSuccess and anything else is reported as SERVER_ERROR.
                // Loading is hidden afterwards in both cases.
                if (response.getContent().getResult().equals("1"))
                    getView().addFollowSuccess();
                else
                    getView().showError(Error.SERVER_ERROR);
                getView().hideLoading();

            }

            // On failure loading is hidden and the error shown; the view gets no follow callback.
            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void removeFollow(FollowVOD.RemoveFollow.Request request) {
        if (getView() == null)
            return;
        getView().showLoading();
        removeFollowUseCase.call(request, new ResponseCallback<FollowVOD.RemoveFollow.Response>() {
            @Override
            public void onSuccess(FollowVOD.RemoveFollow.Response response) {
                if (getView() == null)
                    return;

                // Mirrors addFollow: "1" calls removeFollowSuccess and any other result shows
                // SERVER_ERROR.
                if (response.getContent().getResult().equals("1"))
                    getView().removeFollowSuccess();
                else
                    getView().showError(Error.SERVER_ERROR);
                getView().hideLoading();
            }

            // As in addFollow, a failed request clears loading and shows the error.
            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }
}
