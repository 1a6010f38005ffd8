/*
 * Builds a deferred postal-code address lookup. Its execute() puts the string given to
 * searchAddress() into a zipCode query parameter of the versioned search-address URL, queues the
 * request on the outer service's Volley queue and blocks until the result or an error comes back.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideResourceSearchAddressRequest;
import jp.co.valvilio.api.slide.model.SlideResourcesSearchAddressResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

/**
 * public final AsyncRequest<SlideResourcesSearchAddressResult> searchAddress(String string)
 */
class AccountServiceNetwork$12
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;
    public final String address;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        String postalCode = this.address;
        RequestFuture future = RequestFuture.newFuture();
        SlideResourceSearchAddressRequest.Builder builder = new SlideResourceSearchAddressRequest.Builder(postalCode);
        BaseRequest.Settings settings = new BaseRequest.Settings(0,
                SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_RESOURCES_SEARCH_ADDRESS, SlideConfig.Version.DEFAULT));
        settings.setGetParam("zipCode", builder.zipCode);
        SlideResourceSearchAddressRequest request = new SlideResourceSearchAddressRequest(settings, future, future);
        // Most requests in this class set an empty token, but this one takes its token from the
        // builder made from the stored string.
        request.setToken(builder.token);
        networkService.requestQueue.add(request);
        return (SlideResourcesSearchAddressResult)future.get();
    }

    public AccountServiceNetwork$12(AccountServiceNetwork network, String string) {
        network.super();
        this.network = network;
        this.address = string;
    }
}
