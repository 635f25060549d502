/*
 * Supplies BaseUseCase with the Retrofit Call for VOD items related to one item, passing the
 * request's base string to itemRelatedVOD on the shared APIClient API.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.RelatedVOD;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class RelatedUseCase extends BaseUseCase<RelatedVOD.Request, RelatedVOD.Response, ResponseCallback<RelatedVOD.Response>> {
    @Override
    protected Call<RelatedVOD.Response> getResponse(RelatedVOD.Request request) {
        return APIClient.getAPI().itemRelatedVOD(request.getBaseString());
    }
}
