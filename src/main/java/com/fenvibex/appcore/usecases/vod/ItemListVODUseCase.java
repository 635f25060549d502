/*
 * Supplies BaseUseCase with the Retrofit Call for a VOD item list, handing the request's base
 * string to itemListVOD on the shared APIClient API, typed VODMovieItem.Response.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class ItemListVODUseCase extends BaseUseCase<VODMovieItem.Request, VODMovieItem.Response, ResponseCallback<VODMovieItem.Response>> {
    @Override
    protected Call<VODMovieItem.Response> getResponse(VODMovieItem.Request request) {
        return APIClient.getAPI().itemListVOD(request.getBaseString());
    }
}
