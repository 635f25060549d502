/*
 * Binds BaseUseCase to APIClient's getCodeAnotherDevice endpoint. getResponse only builds the
 * Retrofit call, and the base class runs it on its worker executor and delivers the
 * GetCodeAnotherDevice.Response.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetCodeAnotherDeviceUsecase extends BaseUseCase<GetCodeAnotherDevice.Request, GetCodeAnotherDevice.Response, ResponseCallback<GetCodeAnotherDevice.Response>> {
    @Override
    protected Call<GetCodeAnotherDevice.Response> getResponse(GetCodeAnotherDevice.Request request) {
        return APIClient.getAPI().getCodeAnotherDevice(request);
    }
}
