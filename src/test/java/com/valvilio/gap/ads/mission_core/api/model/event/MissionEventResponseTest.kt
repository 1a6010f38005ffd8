package com.valvilio.gap.ads.mission_core.api.model.event

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The event-to-mission mapping through Java serialization. */
@RunWith(RobolectricTestRunner::class)
class MissionEventResponseTest {

    @Test
    fun mappingWithItemsSurvivesSerialization() {
        val response = MissionEventResponse(listOf(MissionEventItem("open", "search")))

        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(response) }

        assertEquals(response, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() })
    }
}
