/*
 * Supplies BaseUseCase with the getListDevice call; unlike the favorite listings, this listing
 * passes the whole ListDevice.Request object rather than its getBaseString() value.
 */
package com.fenvibex.appcore.usecases.pair;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetListDeviceUseCase extends BaseUseCase<ListDevice.Request, ListDevice.Response, ResponseCallback<ListDevice.Response>>{
    @Override
    protected Call<ListDevice.Response> getResponse(ListDevice.Request request) {
        return APIClient.getAPI().getListDevice(request);
    }
}
