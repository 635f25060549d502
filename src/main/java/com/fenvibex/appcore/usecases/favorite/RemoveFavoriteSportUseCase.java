/*
 * Supplies BaseUseCase with the call that removes a sport favorite; the whole
 * RemoveFavoriteSport.Request goes to removeFavoriteSport, and the Retrofit Call is returned
 * without being executed.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class RemoveFavoriteSportUseCase extends BaseUseCase<RemoveFavoriteSport.Request, RemoveFavoriteSport.Response, ResponseCallback<RemoveFavoriteSport.Response>> {
    @Override
    protected Call<RemoveFavoriteSport.Response> getResponse(RemoveFavoriteSport.Request request) {
        return APIClient.getAPI().removeFavoriteSport(request);
    }
}
