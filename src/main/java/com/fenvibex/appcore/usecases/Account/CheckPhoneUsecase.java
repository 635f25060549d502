/*
 * Binds BaseUseCase to APIClient's checkPhone endpoint. getResponse only builds the Retrofit call,
 * and the base class runs it and calls back with success or failure.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class CheckPhoneUsecase extends BaseUseCase<CheckPhone.Request, CheckPhone.Response, ResponseCallback<CheckPhone.Response>> {

    @Override
    protected Call<CheckPhone.Response> getResponse(CheckPhone.Request request) {
        return APIClient.getAPI().checkPhone(request);
    }
}
