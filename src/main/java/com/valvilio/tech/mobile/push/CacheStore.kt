/*
 * Persists one RegistrationModel with Java serialization in a fixed file under the app's files
 * directory and reads it back. Both paths are guarded by one shared ReentrantLock. Saving deletes
 * any old file, then writes the new one while the lock is still held. Loading returns null when
 * the file is missing or unreadable. Read failures are logged and passed to
 * PushManager.errorCallback as a PnpException; write failures are only logged.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * For caching model data into a device.
 */
internal object CacheStore {

    private const val REG_PARAM = "register_req_params"

    private val logger = PushLogger(CacheStore::class.simpleName.orEmpty())
    private val lock = ReentrantLock()

    internal fun saveRegistrationModel(
        context: Context,
        registrationModel: RegistrationModel
    ) {
        // Held until the new data has been written.
        lock.lock()
        // Because the lock is reentrant, the hold count is two inside this block. Leaving the
        // block drops it to one, so a concurrent load cannot run between the delete and the write
        // below.
        lock.withLock {
            File(context.filesDir, REG_PARAM).run {
                val isExists = exists()
                val isDeleted = if (isExists) delete() else false
                logger.logDebug(
                    "${Thread.currentThread()} : Cache file Name = $name, " +
                        "isExists = $isExists, isDeleted= $isDeleted, path = [$path]."
                )
            }
        }

        try {
            File(context.filesDir, REG_PARAM).run { writeRegistrationModel(this@run, registrationModel) }
            logger.logDebug(
                "${Thread.currentThread()} : Data has been written into the cache. $registrationModel"
            )
        } finally {
            // Releases the outer lock() taken before the delete, bringing the hold count back to
            // zero.
            lock.unlock()
        }
    }

    /**
     * IOException is caught and only logged, so the caller of saveRegistrationModel gets no signal
     * that the write failed.
     */
    private fun writeRegistrationModel(file: File, model: RegistrationModel) {
        try {
            FileOutputStream(file).use { fos ->
                ObjectOutputStream(fos).use { out ->
                    out.writeObject(model)
                }
            }
        } catch (e: IOException) {
            logger.logError(e, "Writing reg param [$model] failed.")
        }
    }

    internal fun loadRegistrationModel(context: Context): RegistrationModel? {
        val data = lock.withLock {
            File(context.filesDir, REG_PARAM).run {
                // A missing file yields null without calling the error callback, unlike a failed
                // read.
                if (exists()) readRegistrationModel(this@run) else null
            }
        }
        logger.logDebug("data = $data")
        return data
    }

    private fun readRegistrationModel(file: File): RegistrationModel? {
        var data: RegistrationModel? = null
        try {
            FileInputStream(file).use { fis ->
                ObjectInputStream(fis).use { input ->
                    try {
                        // InvalidClassException (a stored class that no longer matches) and
                        // ClassNotFoundException leave data null. Since this inner catch runs
                        // first, an InvalidClassException is reported once here and not again by
                        // the outer IOException handler.
                        data = input.readObject() as RegistrationModel
                    } catch (ex: InvalidClassException) {
                        setErrCallbackToNotifyApp(ex)
                    } catch (ex: ClassNotFoundException) {
                        setErrCallbackToNotifyApp(ex)
                    }
                }
                logger.logDebug("${Thread.currentThread()} : Data has been read from cache.")
            }
        } catch (e: IOException) {
            setErrCallbackToNotifyApp(e)
        }
        return data
    }

    private fun setErrCallbackToNotifyApp(ex: Exception) {
        logger.logError(ex, "Data could not be read from $REG_PARAM")
        PushManager.errorCallback?.invoke(
            PushManager.PnpException(
                "Failed to do auto register/unregister, please register/unregister manually.",
                ex
            )
        )
    }
}
