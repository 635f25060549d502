/*
 * Binds BaseUseCase to APIClient's getCodeForgetPass endpoint. getResponse only builds the
 * Retrofit call, and the base class runs it on its worker executor and delivers the
 * GetCodeForgetPass.Response.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetCodeForgetPassUsecase extends BaseUseCase<GetCodeForgetPass.Request, GetCodeForgetPass.Response, ResponseCallback<GetCodeForgetPass.Response>> {
    @Override
    protected Call<GetCodeForgetPass.Response> getResponse(GetCodeForgetPass.Request request) {
        return APIClient.getAPI().getCodeForgetPass(request);
    }
}
