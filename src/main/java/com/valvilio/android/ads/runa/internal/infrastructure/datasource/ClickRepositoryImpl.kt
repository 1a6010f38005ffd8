package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.repository.ClickRepository
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher

class ClickRepositoryImpl : ClickRepository {

    /**
     * Any exception, e.g. ActivityNotFoundException when nothing can open the URL, goes to
     * onFailure with the fixed message "Failed to click". It is dropped when onFailure is null.
     */
    override fun click(context: Context, clickUrl: String, onFailure: ((Exception, String) -> Unit)?) {
        // Any exception related to the click will be reported to responder.
        try {
            val uri = Uri.parse(clickUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Tags the intent with a fixed label extra holding this SDK's package name.
                putExtra(getLabelKey(), getPackageName())

                // It is required otherwise crash.
                // android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        } catch (e: Exception) {
            onFailure?.invoke(e, "Failed to click")
        }
    }

    companion object Constants {

        private val LABEL_KEY = "label_adaction"
        private val APP_PACKAGE = "com.valvilio.android.ads.runa"

        fun getLabelKey(): String {
            return Constants.LABEL_KEY
        }

        fun getPackageName(): String {
            return Constants.APP_PACKAGE
        }
    }

    /**
     * Sends a request to the given tracker url.
     */
    @Synchronized
    private fun requestSync(url: String): Response<String> {
        // The lock on this instance makes tracker requests from concurrent clickAll calls run one
        // at a time.
        return checkNotNull(DependencyContainer.ResponseHolder.fetch(url))
    }

    override fun clickAll(clickTrackers: Array<String>) {
        // Runs off the calling thread. Trackers are fetched in order, blank ones are skipped, and
        // responses are ignored.
        ThreadDispatcher.execute {
            clickTrackers.forEach { tracker ->
                if (tracker.isNotBlank()) {
                    requestSync(tracker)
                }
                println("here")
            }
        }
    }

}
