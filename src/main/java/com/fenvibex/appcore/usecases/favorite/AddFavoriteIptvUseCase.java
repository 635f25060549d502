/*
 * Supplies BaseUseCase with the call that adds an IPTV favorite; unlike the listing use cases, it
 * hands the whole AddFavoriteIptv.Request object to addFavoriteIptv rather than a derived string.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class AddFavoriteIptvUseCase extends BaseUseCase<AddFavoriteIptv.Request, AddFavoriteIptv.Response, ResponseCallback<AddFavoriteIptv.Response>> {
    @Override
    protected Call<AddFavoriteIptv.Response> getResponse(AddFavoriteIptv.Request request) {
        return APIClient.getAPI().addFavoriteIptv(request);
    }
}
