/*
 * Supplies BaseUseCase with the Retrofit Call for parental login, handing the request's base
 * string to getParentalLogin on the shared APIClient API, typed ParentalLogin.Response.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.ParentalLogin;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class ParentalUseCase extends BaseUseCase<ParentalLogin.Request, ParentalLogin.Response, ResponseCallback<ParentalLogin.Response>> {
    @Override
    protected Call<ParentalLogin.Response> getResponse(ParentalLogin.Request request) {
        return APIClient.getAPI().getParentalLogin(request.getBaseString());
    }
}
