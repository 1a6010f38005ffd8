/*
 * Runs the PIN request for a phone number as a Callable handed to
 * NetworkUtils.executeWithCallbacks. Its call() validates the number and sends a JSON body with
 * the number and the call flag to the versioned verify-request URL. It then blocks on the Volley
 * future, and failures are rethrown after NetworkUtils.convertException.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.Callable;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideUserAccountVerifyRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyResult;
import jp.co.valvilio.slide.common.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * public final FutureTask requestPin(String string, boolean bl, PinCallback pinCallback, ErrorListener errorListener)
 */
class AccountServiceNetwork$7
implements Callable {
    public final AccountServiceNetwork network;
    public final String phoneNumber;
    /**
     * The flag is a primitive, so it can never be null when it is boxed for the Builder below.
     */
    public final boolean call;

    @Override
    public final Object call() throws Exception {
        RequestFuture future = RequestFuture.newFuture();
        String phoneNumber = this.phoneNumber;
        Boolean call = this.call;
        SlideUserAccountVerifyRequest.Builder builder = new SlideUserAccountVerifyRequest.Builder(phoneNumber, call);
        // A null phone number ends call() with IllegalArgumentException, so no request is queued.
        // An empty string passes this check.
        if (phoneNumber == null) {
            throw new IllegalArgumentException("Required parameter 'phoneNumber' not set");
        }
        String url = SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_VERIFY_REQUEST, SlideConfig.Version.DEFAULT);
        BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
        JSONObject body;
        try {
            body = new JSONObject();
            body.put("phoneNumber", builder.phoneNumber);
            body.put("call", builder.call);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        SlideUserAccountVerifyRequest request = new SlideUserAccountVerifyRequest(settings, body.toString(), future, future);
        request.setToken("");
        this.network.requestQueue.add(request);
        try {
            return (SlideUserAccountVerifyResult)future.get();
        }
        catch (Exception e) {
            // InterruptedException and the ExecutionException wrapping a Volley error both go
            // through convertException. Its return value is what the caller of call() sees thrown.
            throw NetworkUtils.convertException(e);
        }
    }

    public AccountServiceNetwork$7(AccountServiceNetwork network, String string, boolean bl) {
        this.network = network;
        this.phoneNumber = string;
        this.call = bl;
    }
}
