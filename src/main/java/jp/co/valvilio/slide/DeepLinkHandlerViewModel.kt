package jp.co.valvilio.slide

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeepLinkHandlerViewModel : ViewModel() {

    private val whitelistedActivities: MutableLiveData<MutableMap<String, Class<Activity>>> =
        MutableLiveData(mutableMapOf())

    /**
     * Populates the activity class list using a list of class names
     * and build a list of simple class names for them.
     */
    fun setDeepLinkWhitelistedActivities(newList: List<String>) {
        val list = mutableMapOf<String, Class<Activity>>()
        newList.forEach {
            try {
                val activityClass = Class.forName(it) as Class<Activity>
                list[activityClass.simpleName] = activityClass
            } catch (e: Exception) {
                // This might be a code error, but does not necessarily mean something is wrong -
                // e.g. the server has a deep link option that the old app version does not support.
                Log.w(TAG, "Couldn't Add Activity [$it] to Deep Link Whitelisted Activities.", e)
            }
        }

        whitelistedActivities.value
            ?.apply {
                clear()
                putAll(list)
            }
            ?.let { whitelistedActivities.postValue(it) }
    }

    @Suppress("unused")
    fun getDeepLinkWhitelistedActivities(): LiveData<MutableMap<String, Class<Activity>>> =
        whitelistedActivities

    companion object {
        val TAG: String = "DeepLinkHandlerViewModel"
    }
}
