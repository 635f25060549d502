/*
 * Supplies BaseUseCase with the Retrofit Call for the watching list, passing the request's base
 * string to getWatching on the shared APIClient API, typed WatchingModel.Response.
 */
package com.fenvibex.appcore.usecases.watching;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.watching.WatchingModel;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class WatchingUseCase extends BaseUseCase<WatchingModel.Request, WatchingModel.Response, ResponseCallback<WatchingModel.Response>> {
    @Override
    protected Call<WatchingModel.Response> getResponse(WatchingModel.Request request) {
        return APIClient.getAPI().getWatching(request.getBaseString());
    }
}
