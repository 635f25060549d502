/*
 * Supplies BaseUseCase with the FavoriteModel call: getResponse sends only the request's
 * getBaseString() value to getUniversalFavorite on the API from APIClient and returns the
 * resulting Retrofit Call.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.FavoriteModel;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class FavoriteUseCase extends BaseUseCase<FavoriteModel.Request, FavoriteModel.Response, ResponseCallback<FavoriteModel.Response>> {
    @Override
    protected Call<FavoriteModel.Response> getResponse(FavoriteModel.Request request) {
        return APIClient.getAPI().getUniversalFavorite(request.getBaseString());
    }
}
