/*
 * Supplies BaseUseCase with the Retrofit Call for the VOD menu, passing the request's base string
 * to menuVOD on the shared APIClient API, typed MenuVOD.Response.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class MenuVODUseCase extends BaseUseCase<MenuVOD.Request, MenuVOD.Response, ResponseCallback<MenuVOD.Response>> {
    @Override
    protected Call<MenuVOD.Response> getResponse(MenuVOD.Request request) {
        return APIClient.getAPI().menuVOD(request.getBaseString());
    }
}
