package com.valvilio.tech.mobile.push

import android.content.ContentProvider
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.push.PnpServer

/**
 * The push SDK as the app starts it: PushInitContentProvider reads the manifest's credentials, with the
 * ApicDomain meta-data pointing at a stand-in PNP server on 127.0.0.1; the app then authenticates and
 * registers the device's FCM token (stored as FcmTokenCallback stores it).
 */
@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: PnpServer

    @Before
    fun startSdk() {
        server = PnpServer()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("com.valvilio.tech.mobile.push.ApicDomain", server.url)
        // internal to the SDK: created by name, as Android does from the manifest
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(
            Class.forName("com.valvilio.tech.mobile.push.PushInitContentProvider") as Class<ContentProvider>
        )
        context.getSharedPreferences(context.packageName + ".push.pnp_cache", Context.MODE_PRIVATE)
            .edit().putString("fcm.current_token", "fcm-token-1").commit()
        PushManager.getInstance().useApiCClient()
    }

    @After
    fun stopServer() {
        server.close()
        // one process creates the SDK once: drop the Firebase apps it made for the next test's start
        FirebaseApp.getApps(context).forEach { it.delete() }
    }

    private fun <T> await(result: AtomicReference<T?>): T? {
        val end = System.currentTimeMillis() + 10000
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result.get()
    }

    private fun authenticate(parameters: PushAPIParameters): Any? {
        val result = AtomicReference<Any?>()
        PushManager.getInstance().authenticate(parameters, { result.set(it) }, { result.set(it) })
        return await(result)
    }

    private fun register(accessToken: String): Any? {
        val result = AtomicReference<Any?>()
        PushManager.getInstance().register(accessToken, { result.set(it) }, { result.set(it) })
        return await(result)
    }

    @Test
    fun memberAuthenticatesWithTheExchangeTokenAndRegistersTheDeviceToken() {
        val accessToken = authenticate(PushAPIParameters("exchange-token")) as String
        assertTrue(accessToken.startsWith("at-"))

        assertEquals(accessToken, register(accessToken))
        assertEquals(setOf("fcm-token-1"), server.devices.keys)
    }

    @Test
    fun nonMemberAuthenticatesWithTheClientCredentialsAsBearer() {
        val accessToken = authenticate(PushAPIParameters(null, "client", "secret")) as String
        assertTrue(accessToken.startsWith("Bearer at-"))

        register(accessToken)
        assertTrue(server.devices.containsKey("fcm-token-1"))
    }

    @Test
    fun serverErrorsReachTheFailureHandlers() {
        // a token the server never issued: the register answer's statusCode 401 fails the request
        val failure = register("at-forged") as Exception
        assertTrue(failure.toString(), failure.toString().contains("401"))
        assertTrue(server.devices.isEmpty())

        // no client credentials for a non-member: the token endpoint's error is passed on
        val authFailure = authenticate(PushAPIParameters(null)) as Exception
        assertTrue(authFailure.toString(), authFailure.toString().contains("invalid_client"))
    }

    @Test
    fun withoutAnFcmTokenNothingIsRegistered() {
        context.getSharedPreferences(context.packageName + ".push.pnp_cache", Context.MODE_PRIVATE)
            .edit().remove("fcm.current_token").commit()
        val accessToken = authenticate(PushAPIParameters("exchange-token")) as String

        assertTrue(register(accessToken) is Exception)
        assertTrue(server.devices.isEmpty())
    }
}
