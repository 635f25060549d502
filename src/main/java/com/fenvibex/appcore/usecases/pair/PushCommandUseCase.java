/*
 * Supplies BaseUseCase with the pushCommand call, which takes the whole PushCommand.Request
 * together with getUrl_box() from the shared Information singleton.
 */
package com.fenvibex.appcore.usecases.pair;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.usecases.BaseUseCase;
import com.fenvibex.appcore.utils.Information;

import retrofit2.Call;

public class PushCommandUseCase extends BaseUseCase<PushCommand.Request, PushCommand.Response,
        ResponseCallback<PushCommand.Response>> {
    @Override
    protected Call<PushCommand.Response> getResponse(PushCommand.Request request) {
        // The singleton value is read when getResponse runs, not when the use case is constructed,
        // so each new Call sees whatever value Information holds at that moment.
        return APIClient.getAPI().pushCommand(Information.getInstance().getUrl_box(),request);
    }
}
