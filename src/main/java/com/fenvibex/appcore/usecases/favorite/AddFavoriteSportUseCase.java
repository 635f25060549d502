/*
 * Supplies BaseUseCase with the call that adds a sport favorite.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class AddFavoriteSportUseCase extends BaseUseCase<AddFavoriteSport.Request, AddFavoriteSport.Response, ResponseCallback<AddFavoriteSport.Response>> {

    @Override
    protected Call<AddFavoriteSport.Response> getResponse(AddFavoriteSport.Request request) {
        // The full request object goes to the API as is; this only creates the Retrofit Call, and
        // no network traffic happens until that Call is executed or enqueued.
        return APIClient.getAPI().addFavoriteSport(request);
    }
}
