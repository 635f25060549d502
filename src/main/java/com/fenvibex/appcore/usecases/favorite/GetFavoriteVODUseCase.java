/*
 * Supplies BaseUseCase with the GetFavoriteVOD call: getResponse passes only the request's
 * getBaseString() value to getFavoriteVOD on the API from APIClient and returns the unexecuted
 * Retrofit Call.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.GetFavoriteVOD;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetFavoriteVODUseCase extends BaseUseCase<GetFavoriteVOD.Request, GetFavoriteVOD.Response, ResponseCallback<GetFavoriteVOD.Response>> {
    @Override
    protected Call<GetFavoriteVOD.Response> getResponse(GetFavoriteVOD.Request request) {
        return APIClient.getAPI().getFavoriteVOD(request.getBaseString());
    }
}
