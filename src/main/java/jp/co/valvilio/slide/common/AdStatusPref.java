/*
 * Keeps ad status in a private SharedPreferences file: a set of viewed PR ad ids tied to a logging
 * date, and a map from item key to the yyyyMMdd stamp of the day it was last engaged. Both
 * collections are read from JSON once in the constructor and written back as JSON after each
 * change. setUserBasedAdEngagedToday records an engagement and then calls scheduleRefresh. At most
 * once per day, scheduleRefresh subscribes AdStatusPruneTask, which drops each engagement not
 * stamped today and saves the map again.
 */
package jp.co.valvilio.slide.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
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
    public static final Locale japanLocale = Locale.JAPAN;
    /**
     * One day in milliseconds, 86,400,000.
     */
    public static final Long oneDayMillis = TimeUnit.DAYS.toMillis(1);
    /**
     * Gson needs these TypeTokens because generic type arguments are erased at runtime.
     */
    public static final Type viewedPrAdsType = new TypeToken<HashSet<Long>>(){}.getType();
    public static final Type userBasedAdsEngagementsType = new TypeToken<Map<String, String>>(){}.getType();
    public static AdStatusPref instance;

    public final SharedPreferences prefs;

    /**
     * Starts two days back, a gap of 172,800,000 ms against a one-day limit of 86,400,000, so the
     * constructor's own scheduleRefresh call always schedules a prune.
     */
    public Long lastRefreshMillis = System.currentTimeMillis() - (oneDayMillis * 2);
    public final HashSet<Long> viewedPrAds;
    public final Map<String, String> userBasedAdsEngagements;
    /**
     * Subscription of the most recently scheduled prune, kept so that a newer prune can dispose
     * it.
     */
    public ConsumerSingleObserver pendingRefresh;

    public AdStatusPref(Context prefsContext) {
        prefs = prefsContext.getSharedPreferences("jp.co.valvilio.slide.ad_status", Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        // A missing key falls back to empty JSON, giving an empty set or map; both collections are
        // then changed in place and never replaced.
        viewedPrAds = gson.fromJson(prefs.getString("viewedPrAds", "[]"), viewedPrAdsType);
        userBasedAdsEngagements = gson.fromJson(prefs.getString("userBasedAdsEngagements", "{}"), userBasedAdsEngagementsType);

        scheduleRefresh();
    }

    /**
     * A call within a day leaves any pending prune in place. Otherwise the pending prune is
     * disposed and pruning is attempted at most once per 24 hours.
     */
    public final void scheduleRefresh() {
        final Long now = System.currentTimeMillis();
        final Long millisSinceRefresh = now - lastRefreshMillis;

        // Example: a last refresh at 09:00 and a call at 20:00 the same day are 11 hours apart, so
        // the method returns; exactly 24 hours also returns, and anything beyond that schedules.
        if (millisSinceRefresh <= oneDayMillis) {
            return;
        }

        if (this.pendingRefresh != null && !this.pendingRefresh.isDisposed()) {
            DisposableHelper.dispose(pendingRefresh);
        }

        // The stamp is updated before subscribing, so calls made while this prune is still pending
        // fall inside the one-day window and return early.
        lastRefreshMillis = now;
        // The Boolean carries no data; the Single exists only so that AdStatusPruneTask.accept is
        // delivered on the scheduler given to SingleObserveOn.
        final Single<Boolean> asyncTask = Single.just(true);
        final Scheduler scheduler = Schedulers.a();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        final Single<Boolean> observedTask = RxJavaPlugins.onAssembly(new SingleObserveOn<>(asyncTask, scheduler));
        final Consumer<Boolean> asyncResultCallback = new AdStatusPruneTask(this);

        this.pendingRefresh = (ConsumerSingleObserver) observedTask.subscribe(asyncResultCallback, Functions.e);
    }

    /**
     * Keys are gathered first and removed in a second loop, because removing entries while
     * iterating entrySet with for-each fails with ConcurrentModificationException on fail-fast
     * maps. The lock is the same one setUserBasedAdEngagedToday takes.
     */
    public static void pruneStaleEngagements(AdStatusPref pref) {
        final HashSet<String> expiredKeys = new HashSet<>();
        final String today = pref.getCurrentDateStamp();

        synchronized (pref.userBasedAdsEngagements) {
            // Expiration logic. It's just "last engaged date != now".
            for (Map.Entry<String, String> engagement : pref.userBasedAdsEngagements.entrySet()) {
                final String itemKey = engagement.getKey();
                final String engagementTimestamp = engagement.getValue();

                // An entry stamped on the previous day differs from today's stamp and is removed;
                // one stamped today stays. A null stamp is removed as well.
                if (!today.equals(engagementTimestamp)) {
                    expiredKeys.add(itemKey);
                }
            }

            for (String expiredKey : expiredKeys) {
                pref.userBasedAdsEngagements.remove(expiredKey);
            }

            // Saves even when nothing was removed.
            pref.saveUserBasedAdsEngagements();
        }
    }

    public final void saveUserBasedAdsEngagements() {
        // apply() writes the file asynchronously, unlike the commit() used in getViewedPrAdList.
        final String userBasedAdsJson = new Gson().toJson(this.userBasedAdsEngagements, userBasedAdsEngagementsType);
        prefs.edit()
                .putString("userBasedAdsEngagements", userBasedAdsJson)
                .apply();
    }

    private String getLoggingDate() {
        // Falls back to today's stamp when no date is stored, so the first check after install
        // counts as the current day and does not reset the list.
        return prefs.getString("date", getCurrentDateStamp());
    }

    private String getCurrentDateStamp() {
        return new SimpleDateFormat("yyyyMMdd", japanLocale).format(new Date());
    }

    private HashSet<Long> getViewedPrAdList() {
        String today = getCurrentDateStamp();
        String loggingDate = getLoggingDate();
        // On a new day the set is emptied in place, and the empty list plus today's stamp are
        // written synchronously with commit().
        if (!today.equals(loggingDate)) {
            viewedPrAds.clear();

            Gson gson = new Gson();
            String viewedPrAdsJson = gson.toJson(viewedPrAds, viewedPrAdsType);

            prefs.edit()
                    .putString("viewedPrAds", viewedPrAdsJson)
                    .putString("date", getCurrentDateStamp())
                    .commit();
        }

        return viewedPrAds;
    }

    public void setUserBasedAdEngagedToday(String itemKey) {
        // A null key is ignored and does not trigger a refresh.
        if (itemKey == null) {
            return;
        }

        final String todayStamp = getCurrentDateStamp();
        // The put and the save run under the same lock as pruneStaleEngagements, so a prune cannot
        // iterate the map halfway through an update.
        synchronized (this.userBasedAdsEngagements) {
            this.userBasedAdsEngagements.put(itemKey, todayStamp);
            saveUserBasedAdsEngagements();
        }

        // Every engagement may start the daily prune, but only once a full day has passed since
        // the last one.
        scheduleRefresh();
    }

    /**
     * Consumer that ignores its Boolean and prunes the AdStatusPref it was built with.
     */
    public static class AdStatusPruneTask implements Consumer<Boolean> {
        private final AdStatusPref adStatusPref;

        private AdStatusPruneTask(AdStatusPref adStatusPref) {
            this.adStatusPref = adStatusPref;
        }

        @Override
        public void accept(Boolean isReady) {
            pruneStaleEngagements(adStatusPref);
        }
    }
}
