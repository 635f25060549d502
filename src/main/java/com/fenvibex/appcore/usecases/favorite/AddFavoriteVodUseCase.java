/*
 * Supplies BaseUseCase with the call that adds a VOD favorite by passing the whole
 * AddFavoriteVod.Request to addFavoriteVod and returning the Retrofit Call that this creates.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.AddFavoriteVod;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class AddFavoriteVodUseCase extends BaseUseCase<AddFavoriteVod.Request, AddFavoriteVod.Response, ResponseCallback<AddFavoriteVod.Response>> {

    @Override
    protected Call<AddFavoriteVod.Response> getResponse(AddFavoriteVod.Request request) {
        return APIClient.getAPI().addFavoriteVod(request);
    }
}
