/*
 * Supplies BaseUseCase with the Retrofit Call for one sport item's detail, passing the request's
 * base string to itemDetailSport on the shared APIClient API and typing the result
 * DetailItemSport.Response.
 */
package com.fenvibex.appcore.usecases.sport;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.sport.DetailItemSport;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class DetailSportUseCase extends BaseUseCase<DetailItemSport.Request, DetailItemSport.Response, ResponseCallback<DetailItemSport.Response>> {
    @Override
    protected Call<DetailItemSport.Response> getResponse(DetailItemSport.Request request) {
        return APIClient.getAPI().itemDetailSport(request.getBaseString());
    }
}
