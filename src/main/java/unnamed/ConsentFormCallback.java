/*
 * Single callback object for three outcomes of a consent flow: an info-update failure, a form load
 * success and a form load failure. Each method passes the stored manager and listener, plus the
 * form or error it received, to its own static method on the manager's class. One instance can
 * therefore be registered for all three listener types.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final com.applovin.impl.privacy.cmp.a consentManager;
    public final com.applovin.impl.privacy.cmp.a.a_2 listener;

    public ConsentFormCallback(com.applovin.impl.privacy.cmp.a consentManager, com.applovin.impl.privacy.cmp.a.a_2 listener) {
        this.consentManager = consentManager;
        this.listener = listener;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.a(this.consentManager, this.listener, formError);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        com.applovin.impl.privacy.cmp.a.e(this.consentManager, this.listener, consentForm);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.h(this.consentManager, this.listener, formError);
    }
}
