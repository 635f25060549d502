/*
 * Supplies BaseUseCase with the Retrofit Call for VOD item detail, passing the request's base
 * string to itemDetailVOD on the shared APIClient API, typed DetailVOD.Response.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.DetailVOD;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class DetailVODUseCase extends BaseUseCase<DetailVOD.Request, DetailVOD.Response, ResponseCallback<DetailVOD.Response>> {
    @Override
    protected Call<DetailVOD.Response> getResponse(DetailVOD.Request request) {
        return APIClient.getAPI().itemDetailVOD(request.getBaseString());
    }
}
