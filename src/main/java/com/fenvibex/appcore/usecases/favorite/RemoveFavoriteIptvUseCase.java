/*
 * Supplies BaseUseCase with the call that removes an IPTV favorite; the whole
 * RemoveFavoriteIptv.Request goes to removeFavoriteIptv, in the same way the matching add use case
 * sends its request.
 */
package com.fenvibex.appcore.usecases.favorite;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class RemoveFavoriteIptvUseCase extends BaseUseCase<RemoveFavoriteIptv.Request, RemoveFavoriteIptv.Response, ResponseCallback<RemoveFavoriteIptv.Response>> {
    @Override
    protected Call<RemoveFavoriteIptv.Response> getResponse(RemoveFavoriteIptv.Request request) {
        return APIClient.getAPI().removeFavoriteIptv(request);
    }
}
