/*
 * Supplies BaseUseCase with the GetFavoriteIPTV call: the request is reduced to its
 * getBaseString() value, which getFavoriteIPTV on the API from APIClient receives, and the
 * returned Retrofit Call has not yet run.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.GetFavoriteIPTV;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetFavoriteChannelUseCase extends BaseUseCase<GetFavoriteIPTV.Request, GetFavoriteIPTV.Response, ResponseCallback<GetFavoriteIPTV.Response>> {
    @Override
    protected Call<GetFavoriteIPTV.Response> getResponse(GetFavoriteIPTV.Request request) {
        return APIClient.getAPI().getFavoriteIPTV(request.getBaseString());
    }
}
