/*
 * Binds BaseUseCase to APIClient's checkCode endpoint. getResponse only builds the Retrofit call,
 * and the base class runs it and calls back with success or failure.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class CheckCodeUsecase extends BaseUseCase<CheckCode.Request, CheckCode.Response, ResponseCallback<CheckCode.Response>> {

    @Override
    protected Call<CheckCode.Response> getResponse(CheckCode.Request request) {
        return APIClient.getAPI().checkCode(request);
    }
}
