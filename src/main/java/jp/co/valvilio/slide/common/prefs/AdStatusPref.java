/*
 * Keeps ad status for the install in a private SharedPreferences file: a set of PR ad ids viewed
 * today, and a map from ad key to the yyyyMMdd stamp of the day it was engaged with. Both are
 * loaded from JSON in the constructor and written back as JSON after each change. scheduleRefresh
 * starts a prune only when more than a day has passed since its last pass. pruneEngagements runs
 * on an RxJava io thread and drops every engagement not stamped today. Reads and writes of the
 * engagement map are synchronized on the map itself.
 */
package jp.co.valvilio.slide.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdStatusPref {

    public static final Locale locale = Locale.JAPAN;

    public static final Long dayMillis = TimeUnit.DAYS.toMillis(1);

    public static AdStatusPref instance;
    public final SharedPreferences prefs;
    // Set of PR ad item ids already viewed
    public final HashSet<Long> viewedPrAds;
    public ConsumerSingleObserver<Boolean> refreshObserver;
    /**
     * Starting two days back lets the constructor's first scheduleRefresh pass the gate, since two
     * days exceeds dayMillis.
     */
    public Long lastRefreshTime = System.currentTimeMillis() - dayMillis * 2;
    public static final Type viewedPrAdsType = new TypeToken<HashSet<Long>>() {
    }.getType();
    // Ad key mapped to the date stamp of the day the user engaged with it
    public final Map<String, String> userBasedAdEngagements;
    public static final Type engagementsType = new TypeToken<Map<String, String>>() {
    }.getType();

    public AdStatusPref(Context context) {
        prefs = context.getSharedPreferences("jp.co.valvilio.slide.ad_status", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        viewedPrAds = gson
                .fromJson(prefs.getString("viewedPrAds", "[]"), viewedPrAdsType);
        userBasedAdEngagements = gson
                .fromJson(prefs.getString("userBasedAdsEngagements", "{}"),
                        engagementsType);

        scheduleRefresh();
    }

    private String getCurrentDateStamp() {
        // The formatter uses the device's default time zone, so "today" follows the device clock;
        // the ninth of a month yields a stamp ending in "09".
        return new SimpleDateFormat("yyyyMMdd", locale).format(new Date());
    }

    private String getLoggingDate() {
        // With no stored "date", today's stamp comes back, so the first getViewedPrAdList call
        // sees no change of day and keeps the loaded set.
        return prefs.getString("date", getCurrentDateStamp());
    }

    private HashSet<Long> getViewedPrAdList() {
        // On a new day the set is emptied and saved with the new date; commit writes synchronously
        // before the set is returned.
        if (!getCurrentDateStamp().equals(getLoggingDate())) {
            viewedPrAds.clear();
            Gson gson = new Gson();
            prefs.edit()
                    .putString("viewedPrAds", gson.toJson(viewedPrAds, viewedPrAdsType))
                    .putString("date", getCurrentDateStamp())
                    .commit();
        }
        return viewedPrAds;
    }

    public final void scheduleRefresh() {
        Long currentTime = System.currentTimeMillis();
        // A call 23 hours after the last pass returns here and does nothing, because 23 hours is
        // under dayMillis.
        if (currentTime - lastRefreshTime <= dayMillis) {
            return;
        }
        // Any prune still pending is disposed once the gate has passed.
        if (refreshObserver != null && !refreshObserver.isDisposed()) {
            DisposableHelper.dispose(refreshObserver);
        }
        lastRefreshTime = currentTime;
        // Prune stale engagements off the calling thread
        Single<Boolean> single = RxJavaPlugins.onAssembly(new SingleJust<Boolean>(Boolean.TRUE));
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        Single<Boolean> observedSingle = RxJavaPlugins.onAssembly(new SingleObserveOn<Boolean>(single, scheduler));
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        ObjectHelper.requireNonNull(onError, "onError is null");
        ConsumerSingleObserver<Boolean> observer =
                new ConsumerSingleObserver<>(aBoolean -> pruneEngagements(this), onError);
        observedSingle.subscribe(observer);
        // The observer is kept so that the next pass can dispose a prune that is still pending.
        refreshObserver = observer;
    }

    public static void pruneEngagements(AdStatusPref pref) {
        // Keys are gathered first and removed after the loop, because removing from the map while
        // iterating its entrySet would throw ConcurrentModificationException.
        HashSet<String> keysToRemove = new HashSet<>();
        String currentDate = pref.getCurrentDateStamp();
        synchronized (pref.userBasedAdEngagements) {
            for (Map.Entry<String, String> entry : pref.userBasedAdEngagements.entrySet()) {
                String entryDate = entry.getValue();
                String entryKey = entry.getKey();
                // Any value other than today's stamp, null included, marks the key for removal.
                if (!currentDate.equals(entryDate)) {
                    keysToRemove.add(entryKey);
                }
            }
            for (String key : keysToRemove) {
                pref.userBasedAdEngagements.remove(key);
            }
            pref.prefs.edit().putString("userBasedAdsEngagements", new Gson()
                    .toJson(pref.userBasedAdEngagements, engagementsType)).apply();
        }
    }

    public void setUserBasedAdEngagedToday(String userBasedAdEngagementScheduler) {
        // A null key is ignored, so nothing is stored or saved.
        if (userBasedAdEngagementScheduler == null) {
            return;
        }
        String currentDateStamp = getCurrentDateStamp();
        synchronized (userBasedAdEngagements) {
            // Engaging again with the same key overwrites its stamp with today's, so each key
            // keeps one entry.
            userBasedAdEngagements.put(userBasedAdEngagementScheduler, currentDateStamp);
            prefs.edit()
                    .putString("userBasedAdsEngagements",
                            new Gson().toJson(userBasedAdEngagements, engagementsType))
                    .apply();
        }
        // Each engagement may start a prune, but only once more than a day has passed since the
        // last one.
        scheduleRefresh();
    }
}
