/*
 * Binds BaseUseCase to APIClient's changeUserName endpoint. getResponse only builds the Retrofit
 * call; executing it and reporting the result are left to the base class.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.ChangeUserName;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class ChangeUserNameUsecase extends BaseUseCase<ChangeUserName.Request, ChangeUserName.Response, ResponseCallback<ChangeUserName.Response>> {
    @Override
    protected Call<ChangeUserName.Response> getResponse(ChangeUserName.Request request) {
        return APIClient.getAPI().changeUserName(request);
    }
}
