/*
 * Binds BaseUseCase to APIClient's register endpoint. getResponse only builds the Retrofit call,
 * and the base class runs it and calls back with success or failure.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.Register;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class RegisterUsecase extends BaseUseCase<Register.Request, Register.Response, ResponseCallback<Register.Response>> {
    @Override
    protected Call<Register.Response> getResponse(Register.Request request) {
        return APIClient.getAPI().register(request);
    }
}
