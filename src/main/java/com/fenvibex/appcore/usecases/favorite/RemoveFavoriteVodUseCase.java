/*
 * Supplies BaseUseCase with the call that removes a VOD favorite by passing the whole
 * RemoveFavoriteVod.Request to removeFavoriteVod and returning the Retrofit Call this creates.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteVod;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class RemoveFavoriteVodUseCase extends BaseUseCase<RemoveFavoriteVod.Request, RemoveFavoriteVod.Response, ResponseCallback<RemoveFavoriteVod.Response>> {
    @Override
    protected Call<RemoveFavoriteVod.Response> getResponse(RemoveFavoriteVod.Request request) {
        return APIClient.getAPI().removeFavoriteVod(request);
    }
}
