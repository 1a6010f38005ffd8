/*
 * Implements AccountService over an injected Volley RequestQueue. The PIN request and PIN check
 * are handed to NetworkUtils.executeWithCallbacks, each as a Callable paired with success and
 * error adapters, and that call's FutureTask is returned. The other calls return a fresh request
 * object holding this service and its arguments; nothing is sent until its execute() runs, which
 * uses requestQueue and, for the cached status, loginService and lastRefreshTime.
 * invalidateCache() only moves lastRefreshTime, which changes the cache key of later cached status
 * requests.
 */
package jp.co.valvilio.slide.common.account;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.util.concurrent.FutureTask;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideResourceInterestsResult;
import jp.co.valvilio.api.slide.model.SlideResourcesSearchAddressResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountMeResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountStatusDataResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsResetResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountUpdateResult;
import jp.co.valvilio.api.slide.model.type.Language;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.util.NetworkUtils;
import jp.co.valvilio.slide.onboarding.PinCallback;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity$onClickListeners$1$verifyOnClick$1$2;

public class AccountServiceNetwork extends BaseAsyncService implements AccountService {

    /**
     * Field injection fills this after the constructor returns, so it is still null inside the
     * constructor. Each request object reads it only when executed.
     */
    @Inject
    public RequestQueue requestQueue;

    /**
     * Read only by the request from getAccountStatusWithCache(), which takes the user id from it.
     */
    @Inject
    public LoginService loginService;

    // Used as cache key of the cached account status; renewed by invalidateCache()
    public long lastRefreshTime = System.currentTimeMillis();

    /**
     * The context is accepted for injection but neither stored nor used.
     */
    @Inject
    public AccountServiceNetwork(Context context) {
    }

    @Override
    public final FutureTask requestPin(final String phoneNumber, final boolean call,
                                       final PinCallback callback, final ErrorListener listener) {
        // The three objects share nothing but this service. The Callable does the network work,
        // while the two adapters only forward to the callback and the listener, each tolerating
        // null.
        return NetworkUtils.executeWithCallbacks(new AccountServiceNetwork$7(this, phoneNumber, call),
                new AccountServiceNetwork$8(callback), new AccountServiceNetwork$9(listener));
    }

    @Override
    public final FutureTask verifyPin(final String pinCode,
                                      final PinVerificationActivity$onClickListeners$1$verifyOnClick$1$2 listener,
                                      final PinVerificationActivity errorListener) {
        return NetworkUtils.executeWithCallbacks(new AccountServiceNetwork$4(this, pinCode),
                new AccountServiceNetwork$5(listener), new AccountServiceNetwork$6(errorListener));
    }

    @Override
    public final AsyncRequest<SlideResourcesSearchAddressResult> searchAddress(final String zipcode) {
        return new AccountServiceNetwork$12(this, zipcode);
    }

    @Override
    public final AsyncRequest<SlideResourceInterestsResult> getResourceInterests(final Language language) {
        return new AccountServiceNetwork$13(this, language);
    }

    /**
     * Returns a new object on each call. No request goes out until execute() is called on it, and
     * each execution sends a fresh request.
     */
    @Override
    public AsyncRequest<SlideUserAccountStatusDataResult> getAccountStatus() {
        return new AccountServiceNetwork$10(this);
    }

    @Override
    public AsyncRequest<SlideUserAccountStatusDataResult> getAccountStatusWithCache() {
        return new AccountServiceNetwork$11(this);
    }

    @Override
    public AsyncRequest<SlideUserAccountMeResult> getUserProfile() {
        return new AccountServiceNetwork$3(this);
    }

    @Override
    public final AsyncRequest<SlideUserAccountUpdateResult> updateAccount(final SlideUserAccountModel model) {
        return new AccountServiceNetwork$2(this, model);
    }

    @Override
    public final AsyncRequest<SlideUserAccountTermsResult> updateTerms(final SlideUserAccountTermsModel model) {
        return new AccountServiceNetwork$14(this, model);
    }

    /**
     * For example, if the cached status request last ran with key "5000" and this is called at
     * time 9000, the next execution uses key "9000". A call within the same millisecond as the
     * previous value leaves the key unchanged.
     */
    @Override
    public final void invalidateCache() {
        this.lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public final AsyncRequest<SlideUserAccountTermsResetResult> resetTerms() {
        return new AccountServiceNetwork$15(this);
    }
}
