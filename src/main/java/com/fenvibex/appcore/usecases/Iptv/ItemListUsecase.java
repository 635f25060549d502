/*
 * Supplies BaseUseCase with the IPTVChannel item-list call: getResponse reduces the request to its
 * getBaseString() value and passes only that string to itemListIPTV on the API from APIClient.
 */
package com.fenvibex.appcore.usecases.Iptv;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class ItemListUsecase extends BaseUseCase<IPTVChannel.Request, IPTVChannel.Response, ResponseCallback<IPTVChannel.Response>> {
    @Override
    protected Call<IPTVChannel.Response> getResponse(IPTVChannel.Request request) {
        return APIClient.getAPI().itemListIPTV(request.getBaseString());
    }
}
