/*
 * Observer that passes each emitted list to the fragment's adapter, as the favorite list for type
 * 0 and as the history list otherwise. A null value throws NullPointerException.
 */
package unnamed

import androidx.lifecycle.Observer
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryFragment

class FavoriteHistoryObserver(val fragment: PointHistoryFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<Nothing>?
        if (type == 0) {
            fragment.mAdapter.setFavoriteList(list!!)
            return
        }
        fragment.mAdapter.setHistoryList(list!!)
        return
    }
}
