/*
 * Builds an in-memory ad list at construction, either from the user's saved personal ad URLs or
 * from a bundled stock image array. The constructor loads personalAdsList from lock screen
 * preferences and asks the app config holder for an asynchronous refresh. It then calls
 * setupStock, which picks its branch from personalAdsList and reads stockImages before that array
 * is recycled. The request queue arrives by field injection after the constructor returns.
 */
package jp.co.valvilio.slide.common.ads.data;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.ads.model.Ad;
import jp.co.valvilio.slide.common.ads.model.AdResourceModel;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref;
import jp.co.valvilio.slide.common.user.data.UserPref;

/**
 * Network-based ad list service
 */
public class AdListServiceNetwork extends BaseAsyncService implements AdListService {

    /**
     * Read only by setupStock during construction, and recycled at the end of the constructor, so
     * it cannot be read afterwards.
     */
    public final TypedArray stockImages;

    public final ArrayList<Ad> ads = new ArrayList<>();
    public final ArrayList<Ad> cachedAds = new ArrayList<>();
    public final ArrayList<String> personalAdsList = new ArrayList<>();

    /**
     * Assigned by member injection after the constructor runs, so it is still null while the
     * constructor executes.
     */
    @Inject RequestQueue requestQueue;

    @Inject
    public AdListServiceNetwork(
            final Context context, AppConfigHolder appConfigHolder
    ) {

        context.getResources().getStringArray(R.array.tabs_basic_home_ichiba);

        System.currentTimeMillis();

        System.currentTimeMillis() ;

        System.currentTimeMillis() ;
        System.currentTimeMillis() ;

        stockImages = context.getResources().obtainTypedArray(R.array.stock_image_list);

        LockScreenSettingsPref lockScreenSettingsPref = new LockScreenSettingsPref(context);
        UserPref userPref = new UserPref(context);
        AppPref appPref = new AppPref(context);
        // A null list from preferences leaves personalAdsList empty, which sends setupStock to the
        // stock image branch.
        if (lockScreenSettingsPref.getPersonalAdsList() != null) {
            personalAdsList.addAll(lockScreenSettingsPref.getPersonalAdsList());
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) SlideApp.instance.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        appConfigHolder.refreshAsync(3600L, null);

        // Must run before the recycle below, since it reads stockImages, and after personalAdsList
        // is filled, since that list picks the branch.
        setupStock();

        stockImages.recycle();
    }

    private void setupStock() {
        ads.clear();
        cachedAds.clear();

        if (personalAdsList.isEmpty()) {
            // No personal ads: fall back to the stock images
            for (int i = 0; i < stockImages.length(); i++) {
                // Entries that are not resources yield -1, the same drawable value the personal
                // branch passes.
                int drawableResId = stockImages.getResourceId(i, -1);
                AdResourceModel model = AdResourceModel.Companion.create("personal", drawableResId, -1, null, null);
                ads.add(Ad.Companion.create(model, null, null));
            }
        } else {
            // Example: two saved URLs give two ads and two cachedAds, built as separate Ad objects
            // from the same model; the stock branch leaves cachedAds empty.
            for (int j = 0; j < personalAdsList.size(); j++) {
                String personalUrl = personalAdsList.get(j);
                AdResourceModel model = AdResourceModel.Companion.create(personalUrl, -1, -1, null, null);
                ads.add(Ad.Companion.create(model, null, null));
                cachedAds.add(Ad.Companion.create(model, null, null));
            }
        }
    }

    @Override
    public void refresh() {
        long startTime = System.currentTimeMillis() ;
    }

    @Override
    public void reset() {
        long startTime = System.currentTimeMillis() ;
        startTime = System.currentTimeMillis() ;

        startTime = System.currentTimeMillis() ;
    }
}
