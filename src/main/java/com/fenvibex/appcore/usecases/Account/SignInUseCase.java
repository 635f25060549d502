/*
 * Binds BaseUseCase to APIClient's signIn endpoint. getResponse only builds the Retrofit call, and
 * the base class runs it and calls back with the outcome.
 */
package com.fenvibex.appcore.usecases.Account;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class SignInUseCase extends BaseUseCase<SignIn.Request, SignIn.Response, ResponseCallback<SignIn.Response>> {

    @Override
    protected Call<SignIn.Response> getResponse(SignIn.Request request) {
        return APIClient.getAPI().signIn(request);
    }
}
