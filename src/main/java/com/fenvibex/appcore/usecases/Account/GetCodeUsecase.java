/*
 * Binds BaseUseCase to APIClient's getCode endpoint. getResponse only builds the Retrofit call,
 * and the base class runs it and calls back with success or failure.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetCodeUsecase extends BaseUseCase<GetCode.Request, GetCode.Response, ResponseCallback<GetCode.Response>> {
    @Override
    protected Call<GetCode.Response> getResponse(GetCode.Request request) {
        return APIClient.getAPI().getCode(request);
    }
}
