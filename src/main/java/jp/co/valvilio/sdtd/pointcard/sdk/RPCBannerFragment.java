package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerEntry;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.network.RPCConnectivityFactory;
import jp.co.valvilio.sdtd.pointcard.sdk.network.RPCConnectivityManager;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.RPCBannerAdapter;

/**
 * Fragment to display the promotional banner
 */

public class RPCBannerFragment extends Fragment
        implements RPCConnectivityManager.ConnectivityChangeListener,
        Response.Listener<BannerResponse> {

    /**
     * Starting index of the viewpager
     */
    public static final int START_INDEX = 0;

    /**
     * Handler to schedule events
     */
    public Handler handler = new Handler();

    /**
     * ViewPager to display the banners
     */
    public ViewPager viewPager;

    /**
     * Adapter for the banner fragment
     */
    public RPCBannerAdapter bannerAdapter;

    /**
     * Network connectivity manager for the banner
     */
    public RPCConnectivityManager connectivityManager;

    /**
     * Last scheduled banner retrieval
     */
    public Request bannerRequest;

    /**
     * References the original height of the banner for proper measurements
     */
    public float bannerHeight;

    /**
     * Handles automatic banner scrolling
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The index wraps with modulo: with 5 pages and page 4 current, the next page is 0.
            final int numBanners = bannerAdapter.getCount();
            final int nextBanner = viewPager.getCurrentItem() + 1;
            // Also hard-coded as 7000 in onStart and in the page-change listener. Change all three
            // together.
            final int BANNER_SHOW_INTERVAL = 7000;

            if (numBanners > 0) {
                viewPager.setCurrentItem(nextBanner % numBanners);
            }

            // Reschedules itself even with no banners. The loop only ends through removeCallbacks
            // in onStop or the page-change listener.
            viewPager.postDelayed(this, BANNER_SHOW_INTERVAL);
        }
    };

    /**
     * Set the height of the holding view
     */
    private void setBannerHeight() {
        // Does nothing before the view exists. bannerHeight must already be set in onCreateView.
        View currentView = getView();
        if (currentView != null) {
            ViewGroup.LayoutParams params = currentView.getLayoutParams();
            params.height = Math.round(bannerHeight);
            currentView.setLayoutParams(params);
        }
    }

    /**
     * Also the error path, called with null. Any failure replaces the banners with an empty list.
     */
    @Override
    public final void onResponse(BannerResponse response) {
        final List<BannerEntry> bannersToUse;

        // Check if the response is empty
        if (response == null) {
            bannersToUse = new ArrayList<>();
        } else {
            // Otherwise, filter the banners
            final Map<String, BannerEntry> banners = response.getBanners();
            final Map<String, List<String>> partners = response.getPartners();

            // Check if banner response is empty
            if (banners == null || partners == null) {
                bannersToUse = new ArrayList<>();
            } else {
                final List<String> partnerBannerIds = partners.get(RPCManager.INSTANCE.getAppID());

                // Check if the current partner does not have valid banners
                if (partnerBannerIds == null) {
                    bannersToUse = new ArrayList<>();
                } else {
                    bannersToUse = new ArrayList<>();

                    // Traverse through each banner of the current partner
                    for (String id : partnerBannerIds) {
                        // Banners keep the order of the partner's id list. An id listed twice adds
                        // the banner twice.
                        BannerEntry banner = banners.get(id);

                        // Ensure that this banner has an image
                        if (banner == null || TextUtils.isEmpty(banner.getImage())) {
                            continue;
                        }

                        boolean isValid = false;
                        String startStr = banner.getStartTime();
                        String endStr = banner.getEndTime();

                        // Get the ISO times and current time
                        DateFormat dateFormat =
                                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.JAPAN);
                        try {
                            // The current time
                            long currTime = System.currentTimeMillis();

                            // Evaluate the start and end times; a missing time means no limit
                            isValid = (TextUtils.isEmpty(startStr) ||
                                    Objects.requireNonNull(dateFormat.parse(startStr)).getTime() <=
                                            currTime) &&
                                    (TextUtils.isEmpty(endStr) ||
                                            Objects.requireNonNull(dateFormat.parse(endStr)).getTime() >=
                                                    currTime);
                        } catch (ParseException e) { /* does nothing and assume not valid */ }

                        // isValid is still false after a ParseException, so unparsable banners are
                        // skipped.
                        if (!isValid) {
                            continue;
                        }

                        // Add this to the list of banners to use
                        bannersToUse.add(banner);

                    }
                }
            }
        }

        // Finally, redraw the view
        bannerAdapter.setBannerList(bannersToUse);
        viewPager.setAdapter(bannerAdapter);
        // The page listener treats index 0 as a leading page, so display starts at index 1. false
        // skips the scroll animation.
        viewPager.setCurrentItem(START_INDEX + 1, false);
    }

    @Override
    public final void onConnectivityChanged(boolean isOnline) {
        // Check if a fragment transaction is currently scheduled
        // (e.g. we called onStop() between fragment changes)
        if (handler == null) {
            // handler is null after onStop, so connectivity events after that are dropped.
            return;
        }

        // Posted to the main thread. Banners are reloaded only when the connection comes back,
        // never when it drops.
        handler.post(() -> {
            if (isOnline) {
                loadBanners();
            }
        });
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate a viewpager and set up input listeners
        viewPager = (ViewPager) inflater.inflate(R.layout.rpcsdk_fragment_banner, container, false);
        bannerAdapter = new RPCBannerAdapter(RPCManager.INSTANCE.getImageLoader());

        // Handle clicks on banners
        bannerAdapter.setOnItemClickListener(new RPCBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String uriStr) {
                // Track the event
                RPCManager.INSTANCE.getTracker(getContext()).trackPromotion();

                // Open the banner link in a browser
                if (!URLUtil.isValidUrl(uriStr)) {
                    // The click is tracked before this check, so invalid URLs are still counted.
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr))
                        .addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    // Failures such as no activity to handle the link are swallowed.
                    startActivity(intent);
                } catch (Exception e) { /* Ignore this error */ }
            }
        });

        // Update the view
        viewPager.setAdapter(bannerAdapter);
        // Keeps two pages on each side in memory.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Reset the handler for the autoscroll with every state change
                viewPager.removeCallbacks(autoScrollRunnable);

                // Exit if the page is currently scrolling
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }

                // Get the index of the last banner page
                final int lastBannerIdx = bannerAdapter.getCount() - 1;

                // Get the current selected banner
                final int currentItem = viewPager.getCurrentItem();

                // Check the currently selected page index
                if (currentItem == START_INDEX) {
                    // Jump from the leading page to the last displayed banner
                    viewPager.setCurrentItem(lastBannerIdx - 1, false);
                } else if (currentItem == lastBannerIdx) {
                    // Otherwise, set the viewpager to the displayed banner
                    viewPager.setCurrentItem(START_INDEX + 1, false);
                }

                // Schedule an auto-scroll for this view
                viewPager.postDelayed(autoScrollRunnable, 7000);
            }
        });

        // Set the original height of the fragment
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The height scales with screen width: 1080 px gives 253.125, rounded to 253 in
        // setBannerHeight.
        bannerHeight = metrics.widthPixels * 0.234375f;

        return viewPager;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Set up the handler
        if (handler == null) {
            // Recreated here because onStop sets it to null.
            handler = new Handler();
        }

        // Set up the connectivity listener
        if (connectivityManager == null) {
            connectivityManager = RPCConnectivityFactory.createManager();
            connectivityManager.startMonitoring(getContext(), this);
        }

        // Set the proper height of this view
        setBannerHeight();

        // Finally, initialize the banner view to scroll seven seconds from now
        viewPager.postDelayed(autoScrollRunnable, 7000);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Stop listening for network connectivity events
        if (connectivityManager != null) {
            connectivityManager.stopMonitoring(getContext());
            connectivityManager = null;
        }

        // Remove any scheduled handler events
        if (handler != null) {
            // Clears every pending post, including a queued loadBanners.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Cancel any current banner retrieval
        RPCManager.INSTANCE.cancelRequests(RPCBannerFragment.class.getSimpleName());

        // Remove any callbacks from the view
        viewPager.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Retrieves the banner information from the SDK
     */
    public final void loadBanners() {
        // Check if the sdk is currently refreshing the token
        // If so, queue this process for later
        if (RPCManager.INSTANCE.isRefreshingToken()) {
            // Runs again from the start once the token refresh finishes.
            RPCManager.INSTANCE.addRetryFunc(() -> loadBanners(), "fetchBannerInfo");
            return;
        }

        // Otherwise, get the banner info from the SDK server
        bannerRequest = RPCManager.INSTANCE.createRequest(this,
                error -> onResponse(null));
        bannerRequest.setTag(RPCBannerFragment.class.getSimpleName());
        RPCManager.INSTANCE.addRequest(bannerRequest);
    }


}
