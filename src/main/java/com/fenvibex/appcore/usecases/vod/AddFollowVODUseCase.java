/*
 * Supplies BaseUseCase with the Retrofit Call that adds a follow for a VOD item, typed to the
 * nested FollowVOD.AddFollow request and response.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.FollowVOD;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class AddFollowVODUseCase extends BaseUseCase<FollowVOD.AddFollow.Request, FollowVOD.AddFollow.Response
        , ResponseCallback<FollowVOD.AddFollow.Response>> {
    @Override
    protected Call<FollowVOD.AddFollow.Response> getResponse(FollowVOD.AddFollow.Request request) {
        // Unlike the string-based use cases, the whole request object goes to addFollowVOD rather
        // than its base string.
        return APIClient.getAPI().addFollowVOD(request);
    }
}
