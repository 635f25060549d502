/*
 * Supplies BaseUseCase with the GetFavoriteSport call: the request is reduced to its
 * getBaseString() value, which getFavoriteSport on the API from APIClient receives, and the
 * returned Retrofit Call has not yet run.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.GetFavoriteSport;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetFavoriteSportUseCase extends BaseUseCase<GetFavoriteSport.Request, GetFavoriteSport.Response, ResponseCallback<GetFavoriteSport.Response>> {
    @Override
    protected Call<GetFavoriteSport.Response> getResponse(GetFavoriteSport.Request request) {
        return APIClient.getAPI().getFavoriteSport(request.getBaseString());
    }
}
