package jp.co.valvilio.sdtd.pointcard.sdk.api.io

import com.android.volley.NetworkResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The limited-time point answer as the point API sends it, parsed by the request the client builds. */
@RunWith(RobolectricTestRunner::class)
class GetLimitedTimePointRequestTest {

    @Test
    fun anErrorBodyOnStatus200IsDeliveredAsAnApiError() {
        val request = RPCSDKClient(RPCSDKClient.Builder(0)).createGetLimitedTimePointRequest(null, null)
        val body = """{"error":"invalid_token","error_description":"the access token expired"}"""

        val response = request.parseNetworkResponse(
            NetworkResponse(200, body.toByteArray(), mapOf("Content-Type" to "application/json; charset=utf-8"), false)
        )

        assertFalse(response.isSuccess)
        assertTrue("${response.error}", response.error is RPCSDKException)
        assertEquals("invalid_token", (response.error as RPCSDKException).code)
    }
}
