/*
 * Routes the dismissal of a user messaging platform consent form to the static handler f on class
 * a. The handler receives the provider, parameters and callback captured at construction, plus the
 * form error exactly as delivered, null or not.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final com.applovin.impl.privacy.cmp.a provider;
    public final com.applovin.impl.k0 parameters;
    public final com.applovin.impl.privacy.cmp.a.a_2 callback;

    public ConsentDismissListener(com.applovin.impl.privacy.cmp.a provider, com.applovin.impl.k0 parameters, com.applovin.impl.privacy.cmp.a.a_2 callback) {
        this.provider = provider;
        this.parameters = parameters;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        // Arguments reach f in the order parameters, callback, provider, error, which differs from
        // the constructor order; keep that order when editing.
        com.applovin.impl.privacy.cmp.a.f(this.parameters, this.callback, this.provider, formError);
    }
}
