/*
 * Keeps collapse keys in a properties file under the no-backup files directory, each key mapped to
 * a time in epoch milliseconds. removeExpiredEntries loads the file, drops entries whose time is
 * 24 hours or more away from now, and writes the remaining entries back. Load and store failures
 * go to the log and to PushManager.errorCallback.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * For managing collapseKey data in internal file.
 */
internal class CollapseKeyProperties(context: Context) {

    private val filePath = "${context.noBackupFilesDir.absolutePath}${File.separator}push_collapse_key.properties"
    private val logger = PushLogger(CollapseKeyProperties::class.simpleName.orEmpty())

    internal fun removeExpiredEntries() {
        val file = File(filePath)
        if (!file.exists()) {
            // The file is created first so that loadProperties finds it on first use instead of
            // reporting an error.
            file.createNewFile()
        }
        val props = loadProperties()
        val expiredKeys = mutableListOf<String>()
        props.stringPropertyNames().forEach {
            try {
                // Hours are truncated and taken as absolute. A time 23h59m old gives 23 and is
                // kept; one 25h old gives 25 and is removed; a time 30h in the future is removed
                // as well.
                val plus24Hours = abs(
                    TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - props.getProperty(it).toLong())
                ) < 24
                if (!plus24Hours) {
                    expiredKeys.add(it) // Key/value is expired and will need to be removed.
                }
            } catch (e: NumberFormatException) {
                // An unparsable value is reported but not added to expiredKeys, so it stays in the
                // file.
                reportError(e, "Invalid property data to get time in milliseconds")
            }
        }

        expiredKeys.forEach { key ->
            props.remove(key)
        }

        storeProperties(props)
    }

    private fun reportError(ex: Exception, message: String) {
        logger.logError(ex, message)
        PushManager.errorCallback?.invoke(PushManager.PnpException(message, ex))
    }

    internal fun loadProperties(): Properties {
        val props = Properties()
        try {
            InputStreamReader(FileInputStream(filePath), StandardCharsets.UTF_8).use { isr ->
                props.load(isr)
            }
        } catch (e: IOException) {
            reportError(e, "Failed to load properties from internal file")
        }
        // On failure the returned Properties may be empty or only partly filled.
        return props
    }

    internal fun storeProperties(props: Properties) {
        try {
            FileOutputStream(filePath).use { fos ->
                OutputStreamWriter(fos, StandardCharsets.UTF_8).use { osw ->
                    props.store(osw, "")
                }
            }
        } catch (e: IOException) {
            reportError(e, "Failed to store properties into internal file")
        }
    }
}
