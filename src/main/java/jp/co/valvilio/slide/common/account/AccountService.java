package jp.co.valvilio.slide.common.account;

import java.util.concurrent.FutureTask;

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
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.onboarding.PinCallback;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity$onClickListeners$1$verifyOnClick$1$2;

/**
 * Declares account API calls.
 */
public interface AccountService {

    /**
     * Sends a request to provide a pin.
     *
     * @param phoneNumber   The target phone number.
     * @param resend        flag to resend sms.
     * @param callback      The callback when request is complete or error is returned.
     * @param errorListener The error listener.
     * @return The cancelable controller for canceling the task.
     */
    FutureTask requestPin(final String phoneNumber
        , final boolean resend
        , final PinCallback callback, final ErrorListener errorListener);

    /**
     * Verify the pin token.
     *
     * @param phoneGrantToken The token string to verify.
     * @param onClickListeners The callback of the verify click action.
     * @param pinVerificationActivity Pin verification activity reference.
     * @return task execution class to handle cancellation of asynctask.
     */
    FutureTask verifyPin(String phoneGrantToken
        , PinVerificationActivity$onClickListeners$1$verifyOnClick$1$2 onClickListeners
        , PinVerificationActivity pinVerificationActivity);

    /**
     * The calls from here on return an AsyncRequest, not the FutureTask that requestPin and
     * verifyPin hand back for cancellation.
     */
    AsyncRequest<SlideResourcesSearchAddressResult> searchAddress(String rawQuery);

    AsyncRequest<SlideResourceInterestsResult> getResourceInterests(Language language);

    /**
     * This may answer from a cache, unlike getAccountStatus below. invalidateCache is the only way
     * this interface offers to drop cached data.
     */
    AsyncRequest<SlideUserAccountStatusDataResult> getAccountStatusWithCache();

    AsyncRequest<SlideUserAccountStatusDataResult> getAccountStatus();

    AsyncRequest<SlideUserAccountTermsResult> updateTerms(
            final SlideUserAccountTermsModel termsModel);

    AsyncRequest<SlideUserAccountMeResult> getUserProfile();

    AsyncRequest<SlideUserAccountTermsResetResult> resetTerms();

    AsyncRequest<SlideUserAccountUpdateResult> updateAccount(SlideUserAccountModel accountModel);

    /**
     * This is the only cache-control operation declared here. Use it when earlier account results
     * must no longer be reused.
     */
    void invalidateCache();
}
