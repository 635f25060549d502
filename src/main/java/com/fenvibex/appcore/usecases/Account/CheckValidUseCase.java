/*
 * Binds BaseUseCase to APIClient's checkValid endpoint. getResponse only builds the Retrofit call,
 * and the base class runs it and calls back with success or failure.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class CheckValidUseCase extends BaseUseCase<CheckValid.Request, CheckValid.Response, ResponseCallback<CheckValid.Response>> {

    @Override
    protected Call<CheckValid.Response> getResponse(CheckValid.Request request) {
        return APIClient.getAPI().checkValid(request);
    }
}
