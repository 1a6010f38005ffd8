/*
 * Captures the thrown exception's full stack trace as text. It stores that text only when the SDK
 * file preferences exist, the text is non-blank and StringsKt.q with AdfurikunCrashReportHandler.d
 * returns true. In that case it saves a timestamp formatted with pattern e under key a, and the
 * trace cut to a byte limit under key b. On every path, the exception then goes on to
 * AdfurikunCrashReportHandler.g when that is non-null.
 */
package unnamed

import android.content.SharedPreferences

import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunCrashReportHandler
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.Util

import kotlin.text.StringsKt

/**
 * Stores matching crash stack traces in the SDK preferences, then hands the
 * exception on to the previously installed handler.
 */
class CrashReportUncaughtHandler(
    @JvmField val reportHandler: AdfurikunCrashReportHandler
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        val handler = AdfurikunCrashReportHandler
        val stringWriter = StringWriter()
        e.printStackTrace(PrintWriter(stringWriter))
        val string = stringWriter.toString()

        // A null preferences object skips the whole storing block, but forwarding at the end still
        // happens.
        val pref: SharedPreferences? = AdfurikunSdk.getFilePreferences()
        if (pref != null && !string.isBlank() && StringsKt.q(
                string,
                AdfurikunCrashReportHandler.d
            )
        ) {
            val timeStr = SimpleDateFormat(AdfurikunCrashReportHandler.e)
                .format(Calendar.getInstance(Locale.getDefault()).time)
            // The trace is cut by its UTF-8 byte size rather than its character count, so the
            // stored value stays within limit f even when it holds multi-byte characters.
            val value = Util.Companion.cutMaxStringFromBytesSize(
                string, Charset.forName("UTF-8"),
                AdfurikunCrashReportHandler.f
            )
            GlossomAdsPreferencesUtil.setString(
                pref, AdfurikunCrashReportHandler.a,
                timeStr
            )
            GlossomAdsPreferencesUtil.setString(
                pref, AdfurikunCrashReportHandler.b,
                value
            )
        }
        // This call sits outside the if, so forwarding does not depend on whether anything was
        // stored.
        AdfurikunCrashReportHandler.g?.uncaughtException(thread, e)
    }
}
