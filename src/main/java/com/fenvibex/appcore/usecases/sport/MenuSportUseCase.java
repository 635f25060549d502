/*
 * Supplies BaseUseCase with the Retrofit Call for the sport menu, passing the request's base
 * string to menuListSport on the shared APIClient API, typed MenuSport.Response.
 */
package com.fenvibex.appcore.usecases.sport;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.sport.MenuSport;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class MenuSportUseCase extends BaseUseCase<MenuSport.Request, MenuSport.Response, ResponseCallback<MenuSport.Response>> {
    @Override
    protected Call<MenuSport.Response> getResponse(MenuSport.Request request) {
        return APIClient.getAPI().menuListSport(request.getBaseString());
    }
}
