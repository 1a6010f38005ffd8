/*
 * Builds a fixed set of demo ads from bundled URL and image arrays, gives each a random AdStatus,
 * and groups them into named collections. The constructor sorts ads into unengaged and favorite
 * lists by status, makes shuffled and mixed copies, builds three tab collections plus five that
 * share shuffledAds, then doubles every list three times. refresh reshuffles shuffledAds in place
 * with a reseeded generator, and reset changes nothing.
 */
package jp.co.valvilio.slide.common.ads.data;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.inject.Inject;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ads.model.Ad;
import jp.co.valvilio.slide.common.ads.model.AdCollection;
import jp.co.valvilio.slide.common.ads.model.AdResourceModel;
import jp.co.valvilio.slide.common.ads.model.AdStatus;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

/**
 * resources-based ad list service
 */
public class AdListServiceResources extends BaseAsyncService implements AdListService {

    public final Context context;

    public final ArrayList<Ad> unengagedAds = new ArrayList<>();
    public final ArrayList<Ad> favoriteAds = new ArrayList<>();
    public ArrayList<Ad> ads = null;
    public ArrayList<Ad> mixedAds = null;
    public ArrayList<Ad> shuffledAds = null;
    public ArrayList<AdCollection> collections = null;

    /**
     * Shared by getRandomStatus and refresh; refresh reseeds it from its own next value, so each
     * refresh continues one random sequence.
     */
    public final Random random = new Random();

    @Inject
    public AdListServiceResources(Context appContext) {
        String[] tabs = appContext.getResources().getStringArray(R.array.tabs);

        this.context = appContext;
        this.ads = new ArrayList<>();

        String[] adUrlArray = appContext.getResources().getStringArray(R.array.ad_url_list);
        TypedArray adImageArray = appContext.getResources().obtainTypedArray(R.array.ad_image_list);
        int smallerArrayMinLength = adImageArray.length();

        // Stops at the shorter of the two arrays: for example, 10 URLs and 8 images give 8 ads,
        // and the extra URLs are dropped.
        for (int i = 0; i < adUrlArray.length && i < adImageArray.length(); i++) {
            AdStatus divideChance = getRandomStatus();

            AdResourceModel model = AdResourceModel.Companion.create(adUrlArray[i],
                    adImageArray.getResourceId(i, -1), -1, divideChance, null);
            ads.add(Ad.Companion.create(model, null, null));

            if (!divideChance.getEngagementStatus()) {
                // ads.get(i) is the ad just added, since ads holds exactly i+1 items at this
                // point.
                unengagedAds.add(ads.get(i));
            }
            if (divideChance.getFavoriteStatus()) {
                favoriteAds.add(ads.get(i));
            }
        }

        // Shuffled copy of all ads
        shuffledAds = new ArrayList<>(ads);

        Collections.shuffle(shuffledAds, new Random());

        Collections.shuffle(unengagedAds, new Random());

        // tabs must have at least seven entries, since indexes 2, 5 and 6 are read.
        AdCollection collectionOne = new AdCollection(tabs[2], unengagedAds);
        AdCollection collectionTwo = new AdCollection(tabs[5], favoriteAds);
        mixedAds = new ArrayList<>(shuffledAds);

        AdCollection collectionThree = new AdCollection(tabs[6], mixedAds);

        collections = new ArrayList<>();
        collections.add(collectionOne);
        collections.add(collectionTwo);
        collections.add(collectionThree);

        int superListCount = 5;
        for (int k = 0; k < superListCount; k++) {
            String stringCount = String.valueOf(k);
            // All five collections are given the same shuffledAds list object.
            AdCollection tempCollection = new AdCollection("Rakten Items #" + stringCount, shuffledAds);
            collections.add(tempCollection);
        }

        // Each pass doubles every list
        int inflateCount = 3;
        for (int c = 0; c < inflateCount; c++) {
            // Adding a list to itself doubles it, so 8 ads become 16, 32 and then 64 after three
            // passes, with the copies repeating the same Ad objects.
            ads.addAll(ads);
            shuffledAds.addAll(shuffledAds);
            unengagedAds.addAll(unengagedAds);
            favoriteAds.addAll(favoriteAds);
            mixedAds.addAll(mixedAds);
        }

        // Recycled only after the loop, the one place that reads image resource IDs from it.
        adImageArray.recycle();
    }

    // Builds an AdStatus from random values
    private AdStatus getRandomStatus() {
        int randomValueOne = random.nextInt(100);
        int randomValueTwo = random.nextInt(100);
        int randomValueThree = random.nextInt(100);
        int randomValueFour = random.nextInt(100);
        boolean randomFivthOne = random.nextBoolean();
        boolean randomFivthTwo = random.nextBoolean();
        boolean randomFivthThree = random.nextBoolean();
        boolean randomFivthFour = random.nextBoolean();
        float defaultCtr = random.nextFloat();

        // Each of the four flag and value pairs is random: each flag is a coin flip, each value
        // falls from 0 to 99, and the final float lies in [0, 1).
        return AdStatus.Companion.create(randomFivthOne, randomValueOne, randomFivthTwo, randomValueTwo,
                randomFivthThree, randomValueThree, randomFivthFour, randomValueFour,
                defaultCtr);
    }

    @Override
    public void reset() {
    }

    @Override
    public void refresh() {
        // Reseed and reshuffle the shuffled list
        random.setSeed(random.nextLong());
        // Only shuffledAds is reordered; mixedAds was copied from it earlier and keeps its own
        // order.
        java.util.Collections.shuffle(shuffledAds, random);
    }
}
