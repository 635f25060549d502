/*
 * Supplies BaseUseCase with the Retrofit Call for search results, passing the request's base
 * string to APIClient's API method getSearching and typing the reply as Searching.Response.
 */
package com.fenvibex.appcore.usecases.searching;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class SearchingUseCase extends BaseUseCase<Searching.Request, Searching.Response, ResponseCallback<Searching.Response>> {

    @Override
    protected Call<Searching.Response> getResponse(Searching.Request request) {
        return APIClient.getAPI().getSearching(request.getBaseString());
    }

}
