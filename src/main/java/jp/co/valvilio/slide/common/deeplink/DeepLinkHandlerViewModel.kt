package jp.co.valvilio.slide.common.deeplink

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeepLinkHandlerViewModel : ViewModel() {

    /**
     * Map of activity name [String] to [Class]s that are whitelisted to deep link into
     */
    private val whitelistedActivitiesData: MutableLiveData<MutableMap<String, Class<Activity>>> =
        MutableLiveData(mutableMapOf())

    /**
     * Public LiveData to observe whitelisted activities
     */
    val deepLinkWhitelistedActivities = whitelistedActivitiesData as LiveData<MutableMap<String, Class<Activity>>>

    /**
     * Set the list of whitelisted activities that deep links are allowed to access
     */
    @Suppress("UNCHECKED_CAST")
    fun setDeepLinkWhitelistedActivities(whitelistedActivities: List<String>) {
        val classMap: MutableMap<String, Class<Activity>> = mutableMapOf()

        // Names that fail to load are skipped and left out of the map.
        whitelistedActivities.forEach { activity ->
            try {
                // The cast is unchecked, so any loadable class name passes this line.
                val activityClass = Class.forName(activity) as Class<Activity>
                // Keyed by simple name, so classes sharing a simple name across packages keep only
                // the last one.
                classMap[activityClass.simpleName] = activityClass
            } catch (e: Exception) {
                val message = "Couldn't Add Activity [$activity] to Deep Link Whitelisted Activities."
                Log.w(TAG, message, e)
            }
        }

        // The existing map is changed in place and posted again, so observers are notified.
        whitelistedActivitiesData.value?.run {
            clear()
            putAll(classMap)
            whitelistedActivitiesData.postValue(this)
        }
    }

    companion object {
        val TAG = "DeepLinkHandlerViewModel"
    }
}
