package jp.co.valvilio.slide.feature.lockscreen

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import com.airbnb.lottie.model.LottieCompositionCache
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenAdRequestState
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenAdType
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import timber.log.Timber

@AndroidEntryPoint
class LockScreenKotlinActivity :
    BaseActivity(),
    ErrorListener,
    ResponseListener {

    /**
     * Whether the view model listeners have already been set
     */
    var isLoadingAds = false

    /**
     * Ad model list
     */
    var models: List<SlideAdModel>? = null

    /**
     * Listener for the ad image loaded by Picasso
     */
    internal class PicassoLoadCallback(
        private val activity: LockScreenKotlinActivity,
    ) : Callback {

        override fun onSuccess() {
            activity.showViewInLayouts(R.id.ad_container)
        }

        override fun onError(e: Exception?) {
            // The error drawable set on the request is not shown, since the whole container is
            // hidden.
            activity.hideViewInLayouts(R.id.ad_container)
        }
    }

    /**
     * Runs once the ad container has been measured
     */
    internal class AfterMeasuredLayoutListener(
        private val mainAdContainer: View,
        private val activity: LockScreenKotlinActivity,
    ) : OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Layout passes before measuring report height 0, so the listener waits and then
            // removes itself, so indicators are set up only once.
            if (mainAdContainer.height > 0) {
                mainAdContainer.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                activity.setupIndicators()
            }
        }
    }

    /**
     * Runs once the Runa web view has been measured
     */
    private class RunaAfterMeasuredListener(
        private val runaWebView: RunaWebView,
        private val activity: LockScreenKotlinActivity,
    ) : OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Same rule as the ad container listener: act once, after the first pass with a
            // non-zero height.
            if (runaWebView.height > 0) {
                runaWebView.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                activity.setupIndicators()
            }
        }
    }

    /**
     * Web view showing the Runa ad content
     */
    var runaWebView: RunaWebView? = null

    lateinit var binding: ActivityLockScreenRefactorBinding

    /**
     * Requests the lock screen ads and sets the view model listeners once
     */
    fun loadAds() {
        lockScreenDebugViewModel.onAdsRequested()
        mAdViewModel.requestAds(AdFilterType.LOCKSCREEN)
        // Ads are requested on every call, but the listeners are registered only on the first call
        // so they are never attached twice.
        if (!isLoadingAds) {
            setViewModelListeners()
            isLoadingAds = true
        }
    }

    fun bindAd(mAdList: List<SlideAdModel>) {
        // Cleared here and set to true only when a Runa web view is loaded.
        adsEnabled = false
        // Any Runa web view is released before binding.
        releaseWebView(false)
        LottieCompositionCache.getInstance().clear()
        // Throws if the list is empty, so callers must pass at least one ad; only the first entry
        // is bound.
        val mAd = mAdList[0]
        lockScreenDebugViewModel.onAdLoaded(mAd)
        lockScreenDebugViewModel.onAdImageUrlLoaded(mAd.adImageSet.hdpi)
        val adType = mAd.adDetail.adType
        val title = mAd.adDetail.fillerTitle
        Picasso
            .get()
            .load(mAd.adImageSet.hdpi)
            .transform(mBlur)
            .into(binding.blurBackground)

        // Hidden first so a coupon left from an earlier ad does not stay visible for other types.
        hideViewInLayouts(R.id.ad_coupon)
        if (adType === AdType.COUPON_ADVANCE) {
            showViewInLayouts(R.id.ad_coupon)
            hideViewInLayouts(R.id.title_text)
            hideViewInLayouts(R.id.title_icon)
            binding.adImage.setImageDrawable(null)
            showViewInLayouts(R.id.ad_container)
            val templateData =
                mAd.adDetail.templateData as? TemplateData.Coupon
            val coupon = templateData?.let(SlideAdCouponModel.Companion::fromTemplateData)
                ?: SlideAdCouponModel()
            binding.adCoupon.setContent {
                LoadAdUiComposable(ad = mAd, coupon = coupon)
            }
            val target = binding.adContainer
            val viewTreeObserver = target.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(AfterMeasuredLayoutListener(target, this))
            animateTransition(false)
            lockScreenDebugViewModel.onAdRequestStateChanged(LockScreenAdRequestState.Displayed)
        } else {
            val target = Picasso.get().load(mAd.adImageSet.hdpi)
                .placeholder(R.drawable.ad_transparent_placeholder)
                .error(R.drawable.ad_null)
            target.into(binding.adImage, PicassoLoadCallback(this))
            hideViewInLayouts(R.id.title_text)
            hideViewInLayouts(R.id.title_icon)
            if (title != null && title.isNotEmpty()) {
                val filteredTitle = if (title.contains("[PR]")) {
                    // Only the marker is removed, so "[PR] Sale" becomes " Sale" with its leading
                    // space.
                    title.replace("[PR]", "")
                } else {
                    title
                }
                binding.titleText.text = filteredTitle
                showViewInLayouts(R.id.title_text)

                if (mAd.adDetail.adType === AdType.CPC_EXTRA_RPP) {
                    // always show the icon for this ad type
                    showViewInLayouts(R.id.title_icon)
                } else {
                    val landingUrl = mAd.adDetail.landingPageUrl
                    // Other ad types get the icon only when the landing URL contains "rpp";
                    // neither case applies without a title.
                    if (landingUrl?.contains("rpp") == true) {
                        showViewInLayouts(R.id.title_icon)
                    }
                }
            }
        }
        // Incentive text wins over the coupon text when both apply.
        if (mAd.adDetail.incentive.occur) {
            binding.swipeText
                .text = getString(R.string.ls_point_text, mAd.adDetail.incentive.pointUnit)
        } else if (mAd.adDetail.adType === AdType.COUPON_ADVANCE) {
            binding.swipeText
                .text = getString(R.string.ls_get_coupon_text)
        } else {
            binding.swipeText
                .text = getString(R.string.ls_swipe_open_text)
        }
        // The impression is tracked only when the ad id changes, so rebinding the same ad does not
        // count again.
        if (lastAdId != mAd.adId) {
            lastAdId = mAd.adId
            mAdTrackingService.trackImpression("LOCKSCREEN", 0, mAd, ScreenType.LOCKSCREEN, false)
        }
        val analyticsBundle = analyticsBundle
        analyticsBundle.putString("content_type", "lockscreen")
        // Joins id and URL, e.g. 123 and a null URL give "123_null".
        analyticsBundle.putString(
            "item_id",
            mAd.adId.toString() + "_" + mAd.adDetail.landingPageUrl,
        )
        setupIndicators()
    }

    var adsEnabled = false

    fun loadRunaWebView(content: SlideAdModel?) {
        // Only one web view is ever created: a call with content while one exists does nothing,
        // and null content goes to the fallback ad.
        if (content != null && runaWebView == null) {
            Timber.a("[Runa] Request RUNA content")
            adsEnabled = true
            binding.adImage.setImageResource(R.drawable.ad_sps_placeholder_lock_screen)
            val view = RunaWebView(this, runaContent = content)
            // Stays hidden until the load event reports true; false switches to the fallback ad.
            view.visibility = View.INVISIBLE
            view.loadAdContent(
                0,
                content.adDetail.landingPageUrl.toString()
            )

            view.viewTreeObserver
                .addOnGlobalLayoutListener(
                    RunaAfterMeasuredListener(
                        view,
                        this
                    )
                )

            view
                .adLoadEvent
                .observe(this) { loaded: Boolean ->
                    if (loaded) {
                        view.visibility = View.VISIBLE
                    } else {
                        loadFallbackAd()
                    }
                }

            lockScreenDebugViewModel.onRunaWebViewCreated(view)
            runaWebView = view
            hideViewInLayouts(R.id.ad_coupon)
            hideViewInLayouts(R.id.title_text)
            hideViewInLayouts(R.id.title_icon)
            showViewInLayouts(R.id.ad_container)
            animateTransition(false)
            binding.runaContainer
                .addView(runaWebView)

            setupIndicators()
        } else if (content == null) {
            loadFallbackAd()
        }
    }

    var lastAdId = 0L

    fun loadFallbackAd() {
        lockScreenDebugViewModel.onFallbackRequested()
        Timber.a("[Runa] load fail over ads")
        lockScreenDebugViewModel.onAdRequestStateChanged(LockScreenAdRequestState.Fallback)
        lockScreenDebugViewModel.onAdTypeDetermineTemplateChanged(LockScreenAdType.SPS)
        // A null type covers a null list, an empty list and a first ad without a type; each of
        // these closes the activity.
        when (models?.firstOrNull()?.adDetail?.adType) {
            null -> {
                finish()
            }

            AdType.IMPRESSION_SPS -> {
                // The fallback ad replaces the whole list, so a later fallback checks the fallback
                // ad's own type; with no fallback the activity finishes.
                models = models?.firstOrNull()?.fallback?.let { listOf(it) } ?: return finish()
                bindAd(models as List<SlideAdModel>)
            }

            else -> {
                // Any other type rebinds the same list.
                bindAd(models ?: return finish())
            }
        }
    }

    val analyticsBundle = Bundle()

    fun trackQuickLaunch(url: String, componentName: String) {
        val landingPageUrl = url
        val fakeAd = SlideAdModel(
            4000000000L,
            detail = SlideAdDetailModel(
                landingPageUrl = landingPageUrl
            )
        )
        // The click is tracked against a model carrying only the id and landing URL.
        mAdTrackingService.trackClick(
            "LOCKSCREEN",
            0,
            fakeAd,
            ScreenType.LOCKSCREEN,
        )
        val bundle = Bundle().apply {
            putString("content_type", "quick_launch")
            putString("item_id", componentName)
        }
        logNamedEvent(bundle, url)
    }

    /**
     * Tracks a quick launch and logs the named event for the given tracker URL
     */
    fun trackQuickLaunchWithEvent(url: String, componentName: String, trackerUrl: String) {
        val landingPageUrl = url
        val fakeAd = SlideAdModel(
            id = 4100000000L,
            detail = SlideAdDetailModel(
                landingPageUrl = landingPageUrl
            )
        )
        mAdTrackingService.trackClick(
            "LOCKSCREEN",
            0,
            fakeAd,
            ScreenType.LOCKSCREEN,
        )
        val bundle = Bundle().apply {
            putString("content_type", "quick_launch")
            putString("item_id", componentName)
        }
        // The click uses url while the event uses trackerUrl.
        logNamedEvent(bundle, trackerUrl)
    }

    /**
     * Hides the view and marks it gone in every constraint set of the motion layout
     */
    fun hideViewInLayouts(id: Int) {
        findViewById<View?>(id)?.visibility = View.GONE
        // A direct visibility change would not last through a state change, so the value is also
        // written for each of these five states; a state left out keeps its old visibility.
        binding.motionLayout?.m(R.id.start)?.p(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.m(R.id.open_ad)?.p(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.m(R.id.unlock)?.p(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.m(R.id.edit_mode)?.p(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.m(R.id.prepare_ad)?.p(id)
            ?.propertySet?.visibility = View.GONE
    }

    /**
     * Shows the view and marks it visible in every constraint set of the motion layout
     */
    fun showViewInLayouts(id: Int) {
        findViewById<View?>(id)?.visibility = View.VISIBLE
        binding.motionLayout?.m(R.id.start)?.p(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.m(R.id.open_ad)?.p(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.m(R.id.unlock)?.p(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.m(R.id.edit_mode)?.p(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.m(R.id.prepare_ad)?.p(id)
            ?.propertySet?.visibility = View.VISIBLE
    }
}
