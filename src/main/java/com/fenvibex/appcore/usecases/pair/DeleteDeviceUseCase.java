/*
 * Supplies BaseUseCase with the deleteDevice call, passing the whole DeleteDevice.Request and
 * returning the Retrofit Call it creates, which has not yet run.
 */
package com.fenvibex.appcore.usecases.pair;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.pair.DeleteDevice;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class DeleteDeviceUseCase extends BaseUseCase<DeleteDevice.Request, DeleteDevice.Response,ResponseCallback<DeleteDevice.Response>> {
    @Override
    protected Call<DeleteDevice.Response> getResponse(DeleteDevice.Request request) {
        return APIClient.getAPI().deleteDevice(request);
    }
}
