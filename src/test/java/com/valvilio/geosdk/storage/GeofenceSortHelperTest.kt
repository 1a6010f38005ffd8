package com.valvilio.geosdk.storage

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeofenceSortHelperTest {

    @Test
    fun limitedValuesKeepsTheNearestBelow1000UpToTheLimit() {
        val map = linkedMapOf<Int, Any?>(300 to "c", 1200 to "far", 100 to "a", 200 to "b")

        assertEquals(listOf("a", "b"), GeofenceSortHelper.limitedValues(map, 2))
    }
}
