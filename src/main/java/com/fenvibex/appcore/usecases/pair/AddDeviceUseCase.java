/*
 * Supplies BaseUseCase with the addDevice call, passing the whole AddDevice.Request and returning
 * the Retrofit Call it creates.
 */
package com.fenvibex.appcore.usecases.pair;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class AddDeviceUseCase extends BaseUseCase<AddDevice.Request, AddDevice.Response, ResponseCallback<AddDevice.Response>> {

    @Override
    protected Call<AddDevice.Response> getResponse(AddDevice.Request request) {
       return APIClient.getAPI().addDevice(request);
    }

}
