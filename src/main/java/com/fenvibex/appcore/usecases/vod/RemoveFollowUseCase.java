/*
 * Supplies BaseUseCase with the Retrofit Call that removes a VOD follow, typed to the nested
 * FollowVOD.RemoveFollow request and response.
 */
package com.fenvibex.appcore.usecases.vod;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.vod.FollowVOD;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class RemoveFollowUseCase extends BaseUseCase<FollowVOD.RemoveFollow.Request, FollowVOD.RemoveFollow.Response
        , ResponseCallback<FollowVOD.RemoveFollow.Response>> {
    @Override
    protected Call<FollowVOD.RemoveFollow.Response> getResponse(FollowVOD.RemoveFollow.Request request) {
        // Mirrors AddFollowVODUseCase: the whole request object is passed to removeFollowVOD, not
        // its base string.
        return APIClient.getAPI().removeFollowVOD(request);
    }
}
