/*
 * Binds BaseUseCase to APIClient's getListUser endpoint. getResponse only builds the Retrofit
 * call, and the base class runs it and calls back with success or failure.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class GetListUserUsecase extends BaseUseCase<GetListUser.Request, GetListUser.Response, ResponseCallback<GetListUser.Response>> {
    @Override
    protected Call<GetListUser.Response> getResponse(GetListUser.Request request) {
        return APIClient.getAPI().getListUser(request);
    }
}
