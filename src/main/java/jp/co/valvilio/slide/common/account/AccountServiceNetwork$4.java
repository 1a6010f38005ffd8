/*
 * Runs the PIN check as a Callable handed to NetworkUtils.executeWithCallbacks. Its call()
 * validates the PIN code, builds a JSON body with the code and a fixed platform value, queues the
 * request on the outer service's Volley queue and blocks for the result. Failures from that wait
 * go through NetworkUtils.convertException before being rethrown.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.Callable;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideUserAccountVerifyPinCheckRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyPinCheckResult;
import jp.co.valvilio.slide.common.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * public final FutureTask verifyPin(String string, PinVerificationActivity$onClickListeners$1$verifyOnClick$1$2 listener, PinVerificationActivity errorListener)
 */
class AccountServiceNetwork$4
implements Callable {
    public final AccountServiceNetwork network;
    public final String pinCode;

    @Override
    public final Object call() throws Exception {
        RequestFuture future = RequestFuture.newFuture();
        String pinCode = this.pinCode;
        SlideUserAccountVerifyPinCheckRequest.Builder builder = new SlideUserAccountVerifyPinCheckRequest.Builder(pinCode);
        // A null code ends call() with IllegalArgumentException before any request is queued.
        if (pinCode == null) {
            throw new IllegalArgumentException("Required parameter 'pinCode' not set");
        }
        String url = SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_VERIFY_PINCHECK, SlideConfig.Version.DEFAULT);
        BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
        JSONObject body;
        try {
            body = new JSONObject();
            body.put("pinCode", builder.pinCode);
            // platform is sent as the fixed number 0 on every call.
            body.put("platform", 0);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        SlideUserAccountVerifyPinCheckRequest request = new SlideUserAccountVerifyPinCheckRequest(settings, body.toString(), future,
                future);
        request.setToken("");
        this.network.requestQueue.add(request);
        try {
            return (SlideUserAccountVerifyPinCheckResult)future.get();
        }
        catch (Exception e) {
            // Any exception from the wait is rethrown as whatever NetworkUtils.convertException
            // returns. This includes InterruptedException and the ExecutionException carrying a
            // Volley error.
            throw NetworkUtils.convertException(e);
        }
    }

    public AccountServiceNetwork$4(AccountServiceNetwork accountServiceNetwork, String string) {
        this.network = accountServiceNetwork;
        this.pinCode = string;
    }
}
