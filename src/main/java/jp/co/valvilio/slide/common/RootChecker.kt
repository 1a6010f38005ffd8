/*
 * Decides whether the device passes Google Play integrity, stores that verdict in a preferences
 * DataStore, and logs the user out when it does not. check() runs at most one background job at a
 * time. That job reuses a stored verdict when one exists; otherwise it loads the key pair from
 * remote config, draws against a check rate and calls rootCheck. rootCheck requests a token,
 * decrypts and verifies it, and matches its nonce and package before saving. handleCheckedResult
 * is the only writer of the rooted flag, while rootState, isRootedDevice and reset read or clear
 * the same store.
 */
package jp.co.valvilio.slide.common

import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.firebase.analytics.FirebaseAnalytics.Param
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.IntegrityApiConfigs
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.common.util.isToday
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwx.JsonWebStructure
import timber.log.Timber

@Singleton
class RootChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository,
) {
    companion object {
        /**
         * Time of the last attempt, in epoch millis; it turns the check rate to zero for the rest
         * of that day.
         */
        private val ROOTED_DEVICE_CHECK_TIME = longPreferencesKey("rootedDeviceCheckTime")
        /**
         * Set only after a token has been decrypted, verified and matched, so that later calls
         * reuse the stored flag instead of asking again.
         */
        private val ROOTED_DEVICE_CHECK = booleanPreferencesKey("rootedDeviceCheck")
        private val ROOTED_DEVICE = booleanPreferencesKey("rootedDevice")

        /**
         * Weak keys let a finished activity be collected along with its flag, so the dialog shows
         * at most once per activity instance.
         */
        private val activityShownFlags =
            WeakHashMap<androidx.fragment.app.FragmentActivity, AtomicBoolean>()

        @JvmStatic
        fun showRootedInfo(activity: androidx.fragment.app.FragmentActivity) {
            // getOrPut creates a false flag on first sight, so a fresh activity always passes this
            // test once.
            if (activityShownFlags.getOrPut(activity) { AtomicBoolean(false) }.get()) {
                return
            }
            activityShownFlags[activity]?.set(true)
            AlertDialog.Builder(activity).apply {
                setTitle("不正なアクセスです")
                setMessage("不正な方法でのアクセスを検知しました。Super Point Screenアプリをご利用いただくには、正規の方法でダウンロードされたアプリからのアクセスが必要です。")
                setPositiveButton("アプリを閉じる") { _, _ ->
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
                // The user cannot dismiss the dialog by back or outside tap; the only way out is
                // the button that kills the process.
                setCancelable(false)
            }.create().apply {
                show()
                // Dialog buttons exist only after show(), so the color is applied after it rather
                // than on the builder.
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    activity.getColor(R.color.rakuten_red),
                )
            }
        }
    }

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var firebaseTrackingService: FirebaseTrackingService

    /**
     * Backs the three keys under the file name root_check_data; every read and write in this class
     * goes through it.
     */
    private val Context.rootCheckerDataStore: DataStore<Preferences> by preferencesDataStore(name = "root_check_data")

    private val secureRandom: SecureRandom by lazy { SecureRandom() }
    /**
     * Holds the last launched job so that a call arriving while it is still active is dropped
     * instead of starting a second request.
     */
    private var checkJob: Job? = null

    /**
     * Emits null until a verdict has been stored, so observers can tell unknown apart from not
     * rooted.
     */
    val rootState = context.rootCheckerDataStore.data.map {
        it[ROOTED_DEVICE]
    }.asLiveData()

    fun check(force: Boolean) {
        if (checkJob?.isActive == true) {
            return
        }
        // Each call uses a new scope that is not tied to any lifecycle. Any exception not caught
        // inside, such as from config refresh or DataStore, ends up in Crashlytics and a
        // rootCheck_error event.
        checkJob = CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, ex ->
            FirebaseCrashlytics.getInstance().recordException(ex)
            firebaseTrackingService.logEvent(null, "rootCheck_error")
        }) {
            val currentContext = context
            // Once a verified verdict exists, no new token is requested until reset() clears the
            // store.
            if (isRootedDeviceChecked()) {
                val isRooted = isRooted()
                handleCheckedResult(isRooted)
            } else {
                val integrityApiConfigs = getIntegrityApiConfigs()
                val enabled = integrityApiConfigs.enabled
                val decryptionKey = integrityApiConfigs.decryptionKey
                val verificationKey = integrityApiConfigs.verificationKey
                // force overrides only the enabled flag; empty keys still stop the check. This
                // path returns before the time is written, so the next call tries again.
                if ((!enabled && !force) || decryptionKey.length <= 0 || verificationKey.length <= 0) {
                    return@launch currentContext.showMessage("RootChecker is disabled")
                } else {
                    // Random.nextFloat() is in [0, 1), so a rate of 1 always checks, 0 never does,
                    // and 0.25 checks on about one call in four.
                    val checkRate: Float = when {
                        userPref.isApiMode() -> 1f
                        Date(getRootedDeviceCheckTime()).isToday() -> 0f
                        else -> integrityApiConfigs.checkRate
                    }
                    if (Random.nextFloat() < checkRate) {
                        rootCheck(decryptionKey, verificationKey)
                    } else {
                        firebaseTrackingService.logEvent(null, "rootCheck_skip")
                        currentContext.showMessage("Skip root check (check rate: $checkRate)")
                    }
                }
                // Written on both the checked and the skipped branch, so after a skip the same day
                // is also treated as already tried, unless API mode forces a rate of 1.
                currentContext.rootCheckerDataStore.edit {
                    it[ROOTED_DEVICE_CHECK_TIME] = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Refreshes remote config once when either key is empty; the keys may still be empty
     * afterwards, and check() then treats the feature as disabled.
     */
    private suspend fun getIntegrityApiConfigs(): IntegrityApiConfigs {
        val curConfing = appConfigHolder.remoteConfig.appConfigs
        if (curConfing.integrityApiConfigs.decryptionKey.isEmpty()
            || curConfing.integrityApiConfigs.verificationKey.isEmpty()
        ) {
            appConfigHolder.updateConfigs()
        }
        val newConfig = appConfigHolder.remoteConfig.appConfigs

        return newConfig.integrityApiConfigs
    }

    private suspend fun getRootedDeviceCheckTime(): Long {
        return context.rootCheckerDataStore.data.firstOrNull()?.let {
                it[ROOTED_DEVICE_CHECK_TIME]
            } ?: 0L
    }

    private suspend fun isRooted(): Boolean {
        return context.rootCheckerDataStore.data.firstOrNull()?.let {
                it[ROOTED_DEVICE]
            } ?: false
    }

    private suspend fun isRootedDeviceChecked(): Boolean {
        return context.rootCheckerDataStore.data.firstOrNull()?.let {
                it[ROOTED_DEVICE_CHECK]
            } ?: false
    }

    private suspend fun rootCheck(decryptionKey: String, verificationKey: String) {
        // Request a Play Integrity token bound to a random nonce
        val nonceRawData = ByteArray(32)
        secureRandom.nextBytes(nonceRawData)
        // 32 bytes encode to 43 URL-safe characters with no '=' padding.
        val nonce = Base64.encodeToString(
            nonceRawData,
            Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP,
        )
        // Bridges the Task callback into the coroutine; failure resumes with null instead of
        // throwing, so an unavailable service just ends the attempt.
        val jws = suspendCoroutine<String?> { continuation ->
            val integrityManager = IntegrityManagerFactory.create(context)
            val integrityTokenResponse = integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(nonce)
                    .build(),
            )

            integrityTokenResponse.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    continuation.resume(task.result.token())
                } else {
                    Timber.d(task.exception)
                    firebaseTrackingService.logEvent(
                        Bundle().apply { putString(Param.ITEM_CATEGORY, "api") },
                        "rootCheck_error",
                    )
                    continuation.resume(null)
                }
            }
        }
        if (jws == null) {
            return
        }

        // The token is a JWE wrapping a JWS. It is decrypted with the base64 AES key, then the
        // inner payload is read with the EC public key, given in X.509 encoding. Reading a JWS
        // payload in jose4j checks the signature and throws when it does not match, so any bad
        // key, format or signature lands in the catch and yields null.
        val rootCheck = try {
            val decryptionKeyBytes = Base64.decode(decryptionKey, Base64.DEFAULT)
            val aes256Key = SecretKeySpec(decryptionKeyBytes, 0, decryptionKeyBytes.size, "AES")
            val publicKeyBytes = Base64.decode(verificationKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("EC")
            val ecPublicKey = keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes))

            val jweObject =
                JsonWebStructure.fromCompactSerialization(jws) as JsonWebEncryption
            jweObject.key = aes256Key
            val token = jweObject.payload
            val jwsObject = JsonWebStructure.fromCompactSerialization(token) as JsonWebSignature
            jwsObject.key = ecPublicKey
            val payload = jwsObject.payload

            Gson().fromJson(payload, AppIntegrityData::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            firebaseTrackingService.logEvent(
                Bundle().apply { putString(Param.ITEM_CATEGORY, "token") },
                "rootCheck_error",
            )
            null
        }

        if (rootCheck == null) {
            return
        }
        // The verdict counts only for this request: its nonce and package must be the ones asked for
        val requestDetails = rootCheck.requestDetails
        // Trimming '=' lets a padded echo of the unpadded nonce still match. A null requestDetails
        // short-circuits to return, which also makes the package comparison safe.
        if (requestDetails?.nonce?.trimEnd('=') != nonce || requestDetails.requestPackageName != context.packageName) {
            return
        }
        // Only an explicit MEETS_DEVICE_INTEGRITY counts as passing; a missing verdict, or one
        // listing only MEETS_BASIC_INTEGRITY, marks the device rooted.
        val rooted = rootCheck.deviceIntegrity?.deviceRecognitionVerdict
            ?.contains("MEETS_DEVICE_INTEGRITY") != true

        // Saved before the flag itself, so if handleCheckedResult fails, the next check reads a
        // missing flag as not rooted.
        context.rootCheckerDataStore.edit {
            it[ROOTED_DEVICE_CHECK] = true
            it[ROOTED_DEVICE_CHECK_TIME] = System.currentTimeMillis()
        }

        if (rooted) {
            firebaseTrackingService.logEvent(null, "rootCheck_rooted")
        } else {
            firebaseTrackingService.logEvent(null, "rootCheck_passed")
        }

        handleCheckedResult(rooted)
    }

    private suspend fun handleCheckedResult(rooted: Boolean) {
        // Stored before logging out so that rootState observers learn the verdict even if logout
        // fails.
        context.rootCheckerDataStore.edit {
            it[ROOTED_DEVICE] = rooted
        }
        if (!rooted) {
            context.showMessage("Device is not rooted")
        } else {
            switchToGuest()
            context.showMessage("Device is rooted")
        }
    }

    /**
     * Blocks the calling thread until the first DataStore read completes; a missing flag returns
     * false.
     */
    fun isRootedDevice(): Boolean = runBlocking {
        isRooted()
    }

    /**
     * Clears all three keys, so the next check() performs a fresh, rate-gated request.
     */
    fun reset() {
        runBlocking {
            context.rootCheckerDataStore.edit {
                it.clear()
            }
        }
    }

    /**
     * Logout failures are logged and swallowed, so the caller continues and still shows its
     * message.
     */
    suspend fun switchToGuest() {
        withContext(Dispatchers.IO) {
            try {
                userRepository.logout()
            } catch (exception: Exception) {
                Timber.d(exception)
                firebaseTrackingService.logEvent(
                    Bundle().apply { putString(Param.ITEM_CATEGORY, "logout") },
                    "rootCheck_error",
                )
            }
        }
    }
}
