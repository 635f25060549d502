/*
 * Supplies BaseUseCase with the MenuChannel call: getResponse passes only the request's
 * getBaseString() string to menuChannel on the API from APIClient and returns the Retrofit Call
 * without running it.
 */
package com.fenvibex.appcore.usecases.Iptv;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.iptv.MenuChannel;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class MenuChannelUsecase extends BaseUseCase<MenuChannel.Request, MenuChannel.Response, ResponseCallback<MenuChannel.Response>> {
    @Override
    protected Call<MenuChannel.Response> getResponse(MenuChannel.Request request) {
        return APIClient.getAPI().menuChannel(request.getBaseString());
    }
}
