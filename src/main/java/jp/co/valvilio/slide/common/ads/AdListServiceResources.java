/*
 * Builds an offline ad service from bundled URL and image arrays, giving each ad a random status
 * so the UI can be exercised without a server. Everything is assembled once in the constructor,
 * and the request methods return those same list objects, so later reshuffles and growth show
 * through to callers.
 */
package jp.co.valvilio.slide.common.ads;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.IchibaItemSpecificationModel;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

public class AdListServiceResources extends BaseAsyncService implements AdListService {

    /* Ad Items */
    public ArrayList<Ad> allAds = null;
    public ArrayList<Ad> itemAds = null;
    public ArrayList<Ad> unengagedAds = new ArrayList<>();
    public ArrayList<Ad> favoriteAds = new ArrayList<>();
    public ArrayList<Ad> shuffledAds = null;
    public ArrayList<AdCollection> collections = null;
    public Random random = new Random();
    public Context context;

    @Inject
    public AdListServiceResources(Context context) {
        // Indexed at 2, 5 and 6, so this array needs at least seven entries.
        String[] tabNames = context.getResources().getStringArray(R.array.tabs);

        this.context = context;

        allAds = new ArrayList<>();

        String[] urlList = context.getResources().getStringArray(R.array.ad_url_list);
        TypedArray adResources = context.getResources().obtainTypedArray(R.array.ad_image_list);

        adResources.length();

        // Pairs the URL and image at the same index and stops at the shorter array.
        for (int i = 0; i < urlList.length && i < adResources.length(); i++) {
            AdStatus status = getRandomStatus();

            // Flag the ads with some status info to help testing.
            AdResourceModel adResources1 = AdResourceModel.create(
                    urlList[i], adResources.getResourceId(i, -1), status, null);
            allAds.add(Ad.create(adResources1, null, null));
            // Engagement and favorite flags are independent coin flips, so an ad can land in both
            // lists, in either, or in neither.
            if (!status.getEngagementStatus()) {
                // allAds grows by one ad per pass, so get(i) is the ad just added.
                unengagedAds.add(allAds.get(i));
            }
            if (status.getFavoriteStatus()) {
                favoriteAds.add(allAds.get(i));
            }
        }

        // shuffledAds is copied from this already shuffled list, so later reshuffles of itemAds do
        // not change its order.
        itemAds = new ArrayList<>(allAds);
        Collections.shuffle(itemAds, new Random());
        Collections.shuffle(unengagedAds, new Random());

        shuffledAds = new ArrayList<>(itemAds);

        collections = new ArrayList<>();
        collections.add(new AdCollection(tabNames[2], unengagedAds));
        collections.add(new AdCollection(tabNames[5], favoriteAds));
        collections.add(new AdCollection(tabNames[6], shuffledAds));

        // All five item collections share the same itemAds list instance, so a shuffle of it shows
        // up in each of them.
        for (int i = 0; i < 5; i++) {
            collections.add(new AdCollection("Rakten Items #" + i, itemAds));
        }

        // Setup test data.
        for (int i = 0; i < 3; i++) {
            allAds.addAll(allAds);
            itemAds.addAll(itemAds);
            unengagedAds.addAll(unengagedAds);
            favoriteAds.addAll(favoriteAds);
            shuffledAds.addAll(shuffledAds);
        }
        adResources.recycle();
    }

    @Override
    public final void clearAds() {
    }

    /**
     * Reseeds from the generator's own next value and reshuffles itemAds in place; shuffledAds is
     * a separate copy and keeps its order.
     */
    @Override
    public final void refreshAds() {
        // Change the pseudo-random seed and reshuffle the item ads.
        random.setSeed(random.nextLong());
        Collections.shuffle(itemAds, random);
    }

    /**
     * Counts fall in 0 to 99, each flag is an independent coin flip, and the budget consumption
     * lies in [0, 1).
     */
    private AdStatus getRandomStatus() {
        int impressionCount = random.nextInt(100);
        int clickCount = random.nextInt(100);
        int engagementCount = random.nextInt(100);
        int favoriteCount = random.nextInt(100);

        boolean impressionStatus = random.nextBoolean();
        boolean clickStatus = random.nextBoolean();
        boolean engagementStatus = random.nextBoolean();
        boolean favoriteStatus = random.nextBoolean();

        float budgetConsumption = random.nextFloat();
        AdStatus status = new AutoParcel_AdStatus(impressionStatus, impressionCount, clickStatus, clickCount,
                engagementStatus, engagementCount, favoriteStatus, favoriteCount, budgetConsumption);

        return status;
    }

    /**
     * The personal and stock requests both return the unengaged list.
     */
    @Override
    public AsyncRequest<List<Ad>> getPersonalAdList() {
        return new BaseAsyncRequest() {
            @Override
            public List<Ad> doRequest() throws Exception {
                return unengagedAds;
            }
        };
    }

    @Override
    public AsyncRequest<List<Ad>> getStockAdList() {
        return new BaseAsyncRequest() {
            @Override
            public List<Ad> doRequest() throws Exception {
                return unengagedAds;
            }
        };
    }

    @Override
    public AsyncRequest<List<AdCollection>> getHomeAds() {
        return new BaseAsyncRequest() {
            @Override
            public List<AdCollection> doRequest() throws Exception {
                return collections;
            }
        };
    }

    @Override
    public AsyncRequest<List<AdCollection>> getHomeAdsWithIchiba() {
        return new BaseAsyncRequest() {
            @Override
            public List<AdCollection> doRequest() throws Exception {
                return collections;
            }
        };
    }

    @Override
    public AsyncRequest<List<IchibaItemSpecificationModel>> getIchibaServey() {
        return null;
    }
}
