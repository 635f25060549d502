/*
 * Supplies BaseUseCase with the Retrofit Call for autocomplete: getResponse passes the request's
 * base string to the shared API interface from APIClient, typed to AutoComplete.Response.
 */
package com.fenvibex.appcore.usecases.searching;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.search.AutoComplete;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class AutoCompleteUseCase extends BaseUseCase<AutoComplete.Request, AutoComplete.Response, ResponseCallback<AutoComplete.Response>> {
    @Override
    protected Call<AutoComplete.Response> getResponse(AutoComplete.Request request) {
        // Only builds the Call; Retrofit sends nothing until it is executed or enqueued.
        return APIClient.getAPI().getAutocomplete(request.getBaseString());
    }
}
