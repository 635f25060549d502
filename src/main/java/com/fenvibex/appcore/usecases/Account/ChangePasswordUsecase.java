/*
 * Binds BaseUseCase to APIClient's changePassword endpoint. getResponse only builds the Retrofit
 * call; executing it and reporting the result are left to the base class.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.ChangePassword;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class ChangePasswordUsecase extends BaseUseCase<ChangePassword.Request, ChangePassword.Response, ResponseCallback<ChangePassword.Response>> {
    @Override
    protected Call<ChangePassword.Response> getResponse(ChangePassword.Request request) {
        return APIClient.getAPI().changePassword(request);
    }
}
