/*
 * Supplies BaseUseCase with the CheckBoxRefresh call: getResponse hands the whole request object
 * to getCheckBoxRefresh on the API from APIClient and returns that Retrofit Call unexecuted.
 */
package com.fenvibex.appcore.usecases.pair;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.pair.CheckBoxRefresh;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class CheckBoxRefreshUseCase extends BaseUseCase<CheckBoxRefresh.Request, CheckBoxRefresh.Response,
        ResponseCallback<CheckBoxRefresh.Response>> {
    @Override
    protected Call<CheckBoxRefresh.Response> getResponse(CheckBoxRefresh.Request request) {
        return APIClient.getAPI().getCheckBoxRefresh(request);
    }
}
