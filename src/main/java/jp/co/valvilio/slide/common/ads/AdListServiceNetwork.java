/*
 * Supplies the app's ad lists by combining ads built locally from preferences and bundled images
 * with lists fetched through a Volley request queue. The constructor reads preferences, tab names
 * and the stock image array, checks Wi-Fi, and builds the stock and personal lists once. The
 * personal and stock requests hand those list fields out directly. The home, home-with-Ichiba and
 * survey requests each enqueue a Volley request inside a BaseAsyncRequest and block on a
 * RequestFuture until it answers. The three request-time fields become each request's requestKey,
 * and clearAds and refreshAds renew some of them.
 */
package jp.co.valvilio.slide.common.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.IchibaItemSpecificationRequest;
import jp.co.valvilio.api.slide.io.SlideAdListRequest;
import jp.co.valvilio.api.slide.io.SlideHomeRequest;
import jp.co.valvilio.api.slide.model.IchibaItemSpecificationModel;
import jp.co.valvilio.api.slide.model.SlideAd;
import jp.co.valvilio.api.slide.model.SlideAdListResult;
import jp.co.valvilio.api.slide.model.SlideHomeResult;
import jp.co.valvilio.api.slide.model.SlideRecommendedItem;
import jp.co.valvilio.api.slide.model.SlideRecommendedItemList;
import jp.co.valvilio.api.slide.model.SpecificationModel;
import jp.co.valvilio.api.slide.model.type.AdCategory;
import jp.co.valvilio.slide.App;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.AppPref;
import jp.co.valvilio.slide.common.LockScreenSettingsPref;
import jp.co.valvilio.slide.common.UserPref;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.tracking.LocationInfo;
import jp.co.valvilio.slide.common.tracking.LocationTracking;
import jp.co.valvilio.slide.common.util.FirebaseRemoteParameters;

public class AdListServiceNetwork extends BaseAsyncService implements AdListService {

    /* Network */
    @Inject
    public RequestQueue requestQueue;
    /**
     * 1 when Wi-Fi is connected, 0 when it is not, and 2 when no ConnectivityManager exists; the
     * last case is only set in fetchPersonalAds.
     */
    public int networkState;
    public int slideAppId, sdkVersion;
    public ConnectivityManager connectivityManager;
    /**
     * Millisecond timestamps used as request keys. Within this class, adRequestTime is only
     * assigned in the constructor, while the home and Ichiba times are renewed by clearAds and
     * refreshAds.
     */
    public long adRequestTime, homeRequestTime, ichibaRequestTime;
    public FirebaseRemoteParameters remoteParameters;

    public UserPref userPref;
    public AppPref appPref;
    public LockScreenSettingsPref lockScreenSettings;
    public TypedArray stockImages;
    /**
     * IDs read from the lock-screen settings; when there are any, setupStock uses them instead of
     * the stock images.
     */
    public ArrayList<String> personalAdIds = new ArrayList<>();
    public LocationTracking locationTracking;
    /**
     * The home requests index this array at 3, 4 and 5, so the resource must hold at least six
     * entries.
     */
    public final String[] tabNames;

    /**
     * Ad Lists
     */
    public ArrayList<Ad> personalAds = new ArrayList<>();
    public ArrayList<Ad> stockAds = new ArrayList<>();

    @Inject
    public AdListServiceNetwork(Context context) {
        networkState = 0;
        tabNames = context.getResources().getStringArray(R.array.tabs_basic_home_ichiba);
        adRequestTime = System.currentTimeMillis();
        homeRequestTime = System.currentTimeMillis();
        ichibaRequestTime = System.currentTimeMillis();
        System.currentTimeMillis();
        remoteParameters = new FirebaseRemoteParameters();

        // The TypedArray is only usable until it is recycled at the end of the constructor, so
        // setupStock must read it before then.
        stockImages = context.getResources().obtainTypedArray(R.array.stock_image_list);
        lockScreenSettings = new LockScreenSettingsPref(context);
        userPref = new UserPref(context);
        appPref = new AppPref(context);
        // The saved list may be absent, in which case personalAdIds stays empty and the stock
        // images are used.
        if (lockScreenSettings.getPersonalAdsList() != null) {
            personalAdIds.addAll(lockScreenSettings.getPersonalAdsList());
        }

        slideAppId = 158;
        sdkVersion = Build.VERSION.SDK_INT;
        locationTracking = ((App) App.getApp()).getLocationManager();

        // If the service lookup returns null, networkState keeps its initial 0.
        connectivityManager = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi != null && mWifi.isConnected()) {
                networkState = 1;
            }
        }
        appPref.prefs.getBoolean("PandaMode", true);
        remoteParameters.fetchAndNotify();
        setupStock();
        // Recycled after setupStock has read it; stockImages must not be read again after this
        // point.
        stockImages.recycle();
    }

    /**
     * With no personal IDs, makes one stock ad per stock image with the URL "personal" and leaves
     * personalAds empty. Otherwise, for each ID it makes one stock ad and one separate personal
     * ad, both with image -1. For example, five images and no IDs give five stock ads, while three
     * IDs give three stock ads and three personal ads.
     */
    private void setupStock() {
        // Both lists are rebuilt from scratch, so a second call does not duplicate entries.
        stockAds.clear();
        personalAds.clear();
        if (personalAdIds.isEmpty()) {
            for (int i = 0; i < stockImages.length(); ++i) {
                AdResourceModel adimage = AdResourceModel.create(
                        "personal", stockImages.getResourceId(i, -1), null, null);
                stockAds.add(Ad.create(adimage, null, null));
            }
        } else {
            for (int i = 0; i < personalAdIds.size(); ++i) {
                AdResourceModel adimage = AdResourceModel.create(
                        personalAdIds.get(i), -1, null, null);
                stockAds.add(Ad.create(adimage, null, null));
                personalAds.add(Ad.create(adimage, null, null));
            }
        }
    }

    /**
     * Renews the home and Ichiba request keys; the ad list key is left unchanged.
     */
    @Override
    public final void clearAds() {
        System.currentTimeMillis();
        homeRequestTime = System.currentTimeMillis();
        ichibaRequestTime = System.currentTimeMillis();
    }

    /**
     * Renews only the home request key.
     */
    @Override
    public final void refreshAds() {
        homeRequestTime = System.currentTimeMillis();
    }

    /**
     * Returns the live field rather than a copy, so callers see later changes and any edits they
     * make reach the service.
     */
    @Override
    public AsyncRequest<List<Ad>> getPersonalAdList() {
        return new BaseAsyncRequest() {
            @Override
            public List<Ad> doRequest() throws Exception {
                // The field is public and not final, so it can be replaced with null from outside;
                // an empty list is put back in that case.
                if (personalAds == null) {
                    personalAds = new ArrayList<>();
                }
                return personalAds;
            }
        };
    }

    @Override
    public AsyncRequest<List<Ad>> getStockAdList() {
        return new BaseAsyncRequest() {
            @Override
            public List<Ad> doRequest() throws Exception {
                return stockAds;
            }
        };
    }

    /**
     * Builds an ad list request for up to 100 ads carrying location, app and SDK codes, and any
     * stored cookie chain and user agent. It enqueues the request and blocks on the future. A
     * failed request surfaces as the exception thrown by future.get, which the caller must handle.
     */
    public final ArrayList<Ad> fetchPersonalAds() throws Exception {
        RequestFuture<SlideAdListResult> future = RequestFuture.newFuture();

        // Reset the location when a coordinate is missing.
        final float latitude, longitude;
        // A zero in either coordinate counts as missing and clears LocationInfo before the
        // coordinates are read; one zero is enough to trigger the reset.
        if (locationTracking.latitude == 0) {
            LocationInfo.setLocation(null);
        }
        if (locationTracking.longitude == 0) {
            LocationInfo.setLocation(null);
        }
        latitude = (float) locationTracking.getLocationInfo().getLatitude();
        longitude = (float) locationTracking.getLocationInfo().getLongitude();

        // Guest API mode switches the request to the guest category.
        final SlideAdListRequest.Builder builder = userPref.getGuestApiMode() ?
                new SlideAdListRequest.Builder(AdCategory.GUEST_FREECONTENT) :
                new SlideAdListRequest.Builder(AdCategory.FREECONTENT);

        builder.limit = 100;
        builder.version = slideAppId;
        builder.code = sdkVersion;
        builder.latitude = latitude;
        builder.longitude = longitude;

        // Cookie and user agent are only set when stored, so otherwise the builder keeps its own
        // defaults.
        String cookies = appPref.getCookieChain();
        if (cookies != null) {
            builder.cookie = cookies;
        }
        String userAgent = appPref.getUserAgent();
        if (userAgent != null) {
            builder.userAgent = userAgent;
        }

        // Recomputed on every call so the state reflects the current connection rather than the
        // one seen at construction.
        if (connectivityManager != null) {
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi != null && mWifi.isConnected()) {
                networkState = 1;
            } else {
                networkState = 0;
            }
        } else {
            networkState = 2;
        }
        builder.wifiState = networkState;
        // The value sent is taken from the PandaMode preference: 1 when it is true or unset, 0
        // when it is false.
        builder.wifiState = appPref.prefs.getBoolean("PandaMode", true) ? 1 : 0;

        final BaseRequest request = builder.build(future, future);
        request.requestKey = String.valueOf(adRequestTime);
        requestQueue.add(request);

        SlideAdListResult result = future.get();
        List<SlideAd> ads = result.getAdList();

        return convertAds(ads);
    }

    /**
     * Wraps each SlideAd in an Ad with only its second slot filled, keeping order and size. An
     * empty input gives an empty list, and a null list throws on the size call.
     */
    public static ArrayList<Ad> convertAds(final List<SlideAd> ads) {
        final ArrayList<Ad> adMobs = new ArrayList<>(ads.size());
        for (SlideAd ad : ads) {
            Ad adMob = Ad.create(null, ad, null);
            adMobs.add(adMob);
        }
        return adMobs;
    }

    /**
     * Returns three collections in this order: recommended under tab 3, favorite under tab 4, and
     * engaged under tab 5.
     */
    @Override
    public AsyncRequest<List<AdCollection>> getHomeAds() {

        return new BaseAsyncRequest() {
            @Override
            public List<AdCollection> doRequest() throws Exception {
                return fetchRecJsonCollections();
            }

            private List<AdCollection> fetchRecJsonCollections() throws Exception {

                RequestFuture<SlideHomeResult> future = RequestFuture.newFuture();

                // Fetch the latest home data.
                final SlideHomeRequest request =
                        new SlideHomeRequest(new BaseRequest.Settings(Request.Method.GET,
                                SlideConfig.get(SlideConfig.SlideUrl.URL_HOME, SlideConfig.Version.DEFAULT)),
                                future, future);
                request.setToken("");
                request.requestKey = String.valueOf(homeRequestTime);
                requestQueue.add(request);

                // Blocks until Volley delivers the home result or an error; an error propagates
                // out of doRequest.
                SlideHomeResult result = future.get();

                List<AdCollection> adCollections = new ArrayList<>();
                adCollections.add(new AdCollection(tabNames[3],
                        convertAds(result.getResults().getRecommendedAds())));
                adCollections.add(new AdCollection(tabNames[4],
                        convertAds(result.getResults().getFavoriteAds())));
                adCollections.add(new AdCollection(tabNames[5],
                        convertAds(result.getResults().getEngagedAds())));

                return adCollections;
            }

        };
    }

    /**
     * The order is engaged (tab 5), favorite (tab 4), then the personal ads (tab 3), then one
     * collection per Ichiba item list with its title and URL. For example, two Ichiba lists give
     * five collections, or four if the personal fetch fails.
     */
    @Override
    public AsyncRequest<List<AdCollection>> getHomeAdsWithIchiba() {

        return new BaseAsyncRequest() {

            @Override
            public List<AdCollection> doRequest() throws Exception {

                RequestFuture<SlideHomeResult> future = RequestFuture.newFuture();
                String homeUrl = SlideConfig.get(SlideConfig.SlideUrl.URL_HOME, SlideConfig.Version.DEFAULT);

                // Fetch the latest home data.
                final SlideHomeRequest request =
                        new SlideHomeRequest(new BaseRequest.Settings(Request.Method.GET, homeUrl),
                                future, future);
                request.setToken("");
                request.requestKey = String.valueOf(homeRequestTime);
                requestQueue.add(request);

                SlideHomeResult result = future.get();

                List<AdCollection> adCollections = new ArrayList<>();
                adCollections.add(new AdCollection(tabNames[5],
                        convertAds(result.getResults().getEngagedAds())));

                adCollections.add(new AdCollection(tabNames[4],
                        convertAds(result.getResults().getFavoriteAds())));

                List<Ad> recientAds = null;
                // A failed personal fetch is logged and skipped, so the home result still returns
                // without that collection instead of failing as a whole.
                try {
                    recientAds = fetchPersonalAds();
                    adCollections.add(new AdCollection(tabNames[3],
                            recientAds));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each recommended item becomes an Ad with only its third slot filled; empty item
                // lists still produce an empty collection.
                for (SlideRecommendedItemList itemList : result.getResults().getIchibaItems()) {
                    final List<SlideRecommendedItem> items = itemList.getItems();
                    final List<Ad> ads = new ArrayList<>(items.size());
                    for (SlideRecommendedItem item : items) {
                        ads.add(Ad.create(null, null, item));
                    }
                    adCollections.add(new AdCollection(itemList.getTitle(), itemList.getUrl(), ads));
                }
                return adCollections;
            }
        };
    }

    /**
     * Fetches the Ichiba survey list and returns it just as the result model gives it.
     */
    @Override
    public AsyncRequest<List<IchibaItemSpecificationModel>> getIchibaServey() {
        return new BaseAsyncRequest() {
            @Override
            public List<IchibaItemSpecificationModel> doRequest() throws Exception  {

                RequestFuture<SpecificationModel> future = RequestFuture.newFuture();

                // Fetch the Ichiba survey data.
                final IchibaItemSpecificationRequest request = new IchibaItemSpecificationRequest(
                        new BaseRequest.Settings(Request.Method.GET,
                                SlideConfig.get(SlideConfig.SlideUrl.URL_AD_ICHIBA_SERVEY,
                                        SlideConfig.Version.DEFAULT)),
                        future, future
                );
                request.setToken("");
                // Unlike the ad list request, this one does not take the stored cookie chain or
                // user agent; both headers are given null.
                request.headers.setHeader("Cookie", null);
                request.headers.setHeader("User-Agent", null);
                request.requestKey = String.valueOf(ichibaRequestTime);
                requestQueue.add(request);

                SpecificationModel result = future.get();

                List<IchibaItemSpecificationModel> ichibaItemsList = result.getServeyList();
                return ichibaItemsList;
            }
        };
    }
}
