/*
 * Supplies BaseUseCase with the Retrofit Call for a sport sub-menu, handing the request's base
 * string to subMenuListSport on the shared APIClient API, typed SubMenuSport.Response.
 */
package com.fenvibex.appcore.usecases.sport;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.sport.SubMenuSport;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class SubMenuSportUseCase extends BaseUseCase<SubMenuSport.Request, SubMenuSport.Response, ResponseCallback<SubMenuSport.Response>> {
    @Override
    protected Call<SubMenuSport.Response> getResponse(SubMenuSport.Request request) {
        return APIClient.getAPI().subMenuListSport(request.getBaseString());
    }
}
