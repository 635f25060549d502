/*
 * Binds BaseUseCase to APIClient's changeForgotPass endpoint. getResponse only builds the Retrofit
 * call, and the base class runs it on its worker executor and delivers the
 * ChangeForgotPassword.Response.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.ChangeForgotPassword;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class ChangeForgotPasswordUsecase extends BaseUseCase<ChangeForgotPassword.Request, ChangeForgotPassword.Response, ResponseCallback<ChangeForgotPassword.Response>> {
    @Override
    protected Call<ChangeForgotPassword.Response> getResponse(ChangeForgotPassword.Request request) {
        return APIClient.getAPI().changeForgotPass(request);
    }
}
