/*
 * Supplies BaseUseCase with the Retrofit Call for a list of sport items, handing the request's
 * base string to listItemSport on the shared APIClient API, typed ItemListSport.Response.
 */
package com.fenvibex.appcore.usecases.sport;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.usecases.BaseUseCase;

import retrofit2.Call;

public class ItemListSportUseCase extends BaseUseCase<ItemListSport.Request, ItemListSport.Response, ResponseCallback<ItemListSport.Response>> {
    @Override
    protected Call<ItemListSport.Response> getResponse(ItemListSport.Request request) {
        return APIClient.getAPI().listItemSport(request.getBaseString());
    }
}
