package jp.co.valvilio.slide.debug

import android.os.Bundle
import androidx.activity.viewModels
import jp.co.valvilio.slide.BaseActivity
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.databinding.ActivitySlideAdEntityTestBinding
import unnamed.DebugClickListener

/**
 * A debug activity for manually exercising the [AdViewModel] and its ad repository
 * (deleting and refreshing ads, updating the favorite status of the first ad).
 */
class SlideAdEntityTestActivity : BaseActivity() {

    companion object {
        val TAG = "SlideAdEntityTestActivity"

        /** Delete all ads, then refresh the ad lists (DebugClickListener type 0). */
        @JvmStatic
        fun clearAdRepository(activity: SlideAdEntityTestActivity) {
            val repository = activity.mAdViewModel.mSlideAdRepository
            // Deletion comes before the refreshes so the lists show the cleared state.
            repository.clearAds()
            repository.refreshAds()
        }

        /** Refresh the ad lists (DebugClickListener type 1). */
        @JvmStatic
        fun runPartialAdSequence(activity: SlideAdEntityTestActivity) {
            val repository = activity.mAdViewModel.mSlideAdRepository
            // One refresh reloads the daily, favorite, status and engagement lists together.
            repository.refreshAds()
        }

        /** Toggle the favorite status of the first ad (DebugClickListener's other types). */
        @JvmStatic
        fun toggleFavoriteStatus(activity: SlideAdEntityTestActivity) {
            // Does nothing until the daily ads have emitted a non-empty list.
            activity.firstAdId?.let { id ->
                activity.mAdViewModel.recordAdEngagement(id, AdFilterType.NONE, "") { }
            }
        }
    }

    /** Binding to access views */
    lateinit var binding: ActivitySlideAdEntityTestBinding

    /** ViewModel to test */
    private val mAdViewModel: AdViewModel by viewModels()

    /** Id of the first ad, used by the toggle favorite button */
    var firstAdId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Initialize ViewBinding
        binding = ActivitySlideAdEntityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 2. Set Listeners

        // A. Button: Refresh the ad lists; a long press calls the ads API
        binding.callApiBtn.setOnClickListener(DebugClickListener(this, 1))

        binding.callApiBtn.setOnLongClickListener {
            mAdViewModel.mSlideAdRepository.startAdSync()
            // Returning true consumes the long press, so the click listener's refresh does not
            // also run.
            true
        }

        // B. Button: Delete all ads, then refresh the ad lists
        binding.deleteAllAdsBtn.setOnClickListener(DebugClickListener(this, 0))

        // C. Button: Toggle Favorite Status of the first ad
        binding.toggleFavStatus.setOnClickListener(DebugClickListener(this, 2))

        // Observe the daily ads and show their state in the debug UI
        mAdViewModel.dailyAds.observe(this) { dailyAdsUiModel ->
            val rawList: List<SlideAdModel> = dailyAdsUiModel ?: emptyList()
            // A null data list counts as empty, giving a count of 0.
            val totalAdCount = rawList.size

            // Update firstAdId with the newly available list
            firstAdId = rawList.firstOrNull()?.adId

            // Empty counts as cleared only when not loading and no error, so an empty list during
            // a load shows the loading text instead.
            // The live list carries no loading or error state, only the ads stored so far.
            if (totalAdCount == 0) {
                binding.apiResultText.text = "AdsRepository (Source of Truth): Cleared, List is empty."
            } else {
                binding.apiResultText.text = "AdsRepository (Source of Truth): ${totalAdCount} ads loaded."
            }
        }
    }
}
