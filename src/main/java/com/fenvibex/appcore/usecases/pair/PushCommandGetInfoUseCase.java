/*
 * Supplies BaseUseCase with the pushCommandGetInfo call, which takes the whole request plus a
 * value from the shared Information singleton.
 */
package com.fenvibex.appcore.usecases.pair;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.pair.PushCommandGetInfo;
import com.fenvibex.appcore.usecases.BaseUseCase;
import com.fenvibex.appcore.utils.Information;

import retrofit2.Call;

public class PushCommandGetInfoUseCase extends BaseUseCase<PushCommandGetInfo.Request, PushCommandGetInfo.Response,
        ResponseCallback<PushCommandGetInfo.Response>> {
    @Override
    protected Call<PushCommandGetInfo.Response> getResponse(PushCommandGetInfo.Request request) {
        // getUrl_box() is read each time a Call is built, so it must already hold the intended
        // value; changing it later has no effect on a Call that has already been created.
        return APIClient.getAPI().pushCommandGetInfo(Information.getInstance().getUrl_box(),request);
    }
}
