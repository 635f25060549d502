/*
 * Supplies BaseUseCase with the Retrofit Call for a VOD bookmark time, passing the request's base
 * string to getTimeBookmark on the shared APIClient API, typed Bookmark.Response.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class BookmarkUseCase extends BaseUseCase<Bookmark.Request, Bookmark.Response, ResponseCallback<Bookmark.Response>> {

    @Override
    protected Call<Bookmark.Response> getResponse(Bookmark.Request request) {
        return APIClient.getAPI().getTimeBookmark(request.getBaseString());
    }
}
