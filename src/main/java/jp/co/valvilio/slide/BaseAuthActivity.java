/*
 * An activity that handles the results of Easy ID lookups: it acts as both the success and the
 * error listener and sets the Firebase Analytics user ID from the outcome. The Firebase instance
 * is obtained in onCreate, so these callbacks must arrive after creation.
 */
package jp.co.valvilio.slide;

import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import jp.co.valvilio.api.ichiba.model.IchibaEasyId;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.service.id.IdService;

import timber.log.Timber;

public class BaseAuthActivity extends Hilt_BaseAuthActivity implements ResponseListener, ErrorListener {

    public FirebaseAnalytics firebaseAnalytics2;

    @Inject
    public IdService idService;

    @Inject
    public UserPref userPref2;

    @Inject
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics2 = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public final void onErrorResponse(final Exception error) {
        Timber.tag(BaseAuthActivity.class.getSimpleName());
        Timber.i("Easy ID: Failed");
        // A failed lookup clears the Firebase user ID, so later events carry no user ID.
        firebaseAnalytics2.setUserId(null);
    }

    @Override
    public final void onResponse(final Object responseObject) {
        // The cast throws ClassCastException if the response is anything other than an
        // IchibaEasyId.
        IchibaEasyId easyId = IchibaEasyId.class.cast(responseObject);
        Timber.tag(BaseAuthActivity.class.getSimpleName());
        Timber.i("Easy ID: %s", easyId.getEasyId());
        firebaseAnalytics2.setUserId(easyId.getEasyId());
    }
}
