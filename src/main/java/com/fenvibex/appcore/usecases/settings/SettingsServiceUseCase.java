/*
 * Supplies BaseUseCase with the Retrofit Call for SettingServiceFPT data by passing the request's
 * base string to getImageAndroid on the shared APIClient API, typed to SettingServiceFPT.Response.
 */
package com.fenvibex.appcore.usecases.settings;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.settings.SettingServiceFPT;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class SettingsServiceUseCase extends BaseUseCase<SettingServiceFPT.Request, SettingServiceFPT.Response, ResponseCallback<SettingServiceFPT.Response>> {
    @Override
    protected Call<SettingServiceFPT.Response> getResponse(SettingServiceFPT.Request request) {
        return APIClient.getAPI().getImageAndroid(request.getBaseString());
    }
}
