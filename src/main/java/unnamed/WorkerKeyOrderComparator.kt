/*
 * Comparator whose behaviour and captured objects depend on kind. Kinds 0 and 1 run identical
 * code: each worker is mapped to a key by convertMultipleAdNetworkKey from its network key and
 * user ad id. Workers are then ordered by the index of that key in newWorkerKeyList. The remaining
 * kind compares Guava Table cells by row key and breaks ties by column key, and either comparator
 * may be null.
 */
package unnamed

import com.google.common.collect.Table
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerCommon
import jp.tjkapp.adfurikunsdk.moviereward.MediatorCommon
import java.util.ArrayList
import java.util.Comparator

/**
 * Orders workers by their position in a key list (kinds 0 and 1) or table cells by row, then column (other kinds).
 */
class WorkerKeyOrderComparator(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val newWorkerKeyList = first as ArrayList<Any?>
                val mediatorCommon = second as MediatorCommon
                val common1 = o1 as AdNetworkWorkerCommon
                val common2 = o2 as AdNetworkWorkerCommon
                // indexOf returns -1 for a key missing from the list, so unlisted workers sort
                // ahead of every listed one and tie with each other. For example, indices 2, -1
                // and 0 order as -1, 0, 2.
                val cmp1 = newWorkerKeyList.indexOf(mediatorCommon.convertMultipleAdNetworkKey(common1.adNetworkKey, common1.mUserAdId))
                val cmp2 = newWorkerKeyList.indexOf(mediatorCommon.convertMultipleAdNetworkKey(common2.adNetworkKey, common2.mUserAdId))
                // Only the sign is returned, so the indices are compared rather than subtracted.
                if (cmp1 > cmp2) {
                    return 1
                }
                if (cmp1 == cmp2) {
                    return 0
                }
                return -1
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val newWorkerKeyList = first as ArrayList<Any?>
                val mediatorCommon = second as MediatorCommon
                val common1 = o1 as AdNetworkWorkerCommon
                val common2 = o2 as AdNetworkWorkerCommon
                val cmp1 = newWorkerKeyList.indexOf(mediatorCommon.convertMultipleAdNetworkKey(common1.adNetworkKey, common1.mUserAdId))
                val cmp2 = newWorkerKeyList.indexOf(mediatorCommon.convertMultipleAdNetworkKey(common2.adNetworkKey, common2.mUserAdId))
                if (cmp1 > cmp2) {
                    return 1
                }
                if (cmp1 == cmp2) {
                    return 0
                }
                return -1
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rowComparator = first as Comparator<Any?>?
                @Suppress("UNCHECKED_CAST")
                val columnComparator = second as Comparator<Any?>?
                val cell1 = o1 as Table.Cell<*, *, *>
                val cell2 = o2 as Table.Cell<*, *, *>
                var result = 0
                // A null row comparator treats all rows as equal, so the column comparator
                // decides. If both are null, every pair compares as 0.
                val rowResult = if (rowComparator == null) 0 else rowComparator.compare(cell1.rowKey, cell2.rowKey)
                if (rowResult != 0) {
                    result = rowResult
                } else if (columnComparator != null) {
                    result = columnComparator.compare(cell1.columnKey, cell2.columnKey)
                }
                return result
            }
        }
    }
}
