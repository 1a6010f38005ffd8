package jp.co.valvilio.slide.debug

import android.os.Bundle
import androidx.activity.viewModels
import jp.co.valvilio.slide.BaseActivity
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.databinding.ActivitySlideAdEntityTestBinding

/**
 * A debug activity for manually exercising the [AdViewModel] and its ad repository
 * (deleting and refreshing ads, updating the favorite status of the first ad).
 */
class SlideAdEntityTestActivity : BaseActivity() {

    companion object {
        val TAG = "SlideAdEntityTestActivity"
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
        binding.callApiBtn.setOnClickListener {
            val repository = mAdViewModel.mSlideAdRepository
            // One refresh reloads the daily, favorite, status and engagement lists together.
            repository.refreshAds()
        }

        binding.callApiBtn.setOnLongClickListener {
            mAdViewModel.mSlideAdRepository.startAdSync()
            // Returning true consumes the long press, so the click listener's refresh does not
            // also run.
            true
        }

        // B. Button: Delete all ads, then refresh the ad lists
        binding.deleteAllAdsBtn.setOnClickListener {
            val repository = mAdViewModel.mSlideAdRepository
            // Deletion comes before the refreshes so the lists show the cleared state.
            repository.clearAds()
            repository.refreshAds()
        }

        // C. Button: Toggle Favorite Status of the first ad
        binding.toggleFavStatus.setOnClickListener {
            // Does nothing until the daily ads have emitted a non-empty list.
            firstAdId?.let { id ->
                mAdViewModel.recordAdEngagement(id, AdFilterType.NONE, "") { }
            }
        }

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
