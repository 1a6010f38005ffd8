/*
 * Connects the slide WebView's browser-chrome events to the hosting WebViewActivity3, reading and
 * writing that activity's fields instead of keeping its own state beyond the fullscreen view. A
 * geolocation prompt is either answered at once or stored on the activity while a runtime
 * permission request runs, so the activity's permission-result code has to finish it. Fullscreen
 * content is shown by adding the page's view to the decor FrameLayout and hiding the system bars,
 * and is undone by removing that view. A file chooser request stores the page's callback on the
 * activity and launches a chooser that may include camera capture, so the activity's result
 * handling has to deliver the chosen Uri.
 */
package jp.co.valvilio.slide.webview.view

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import java.io.File
import java.io.IOException
import jp.co.valvilio.slide.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SlideWebChromeClient(private val activity: WebViewActivity3) : WebChromeClient() {
    /**
     * The view currently shown fullscreen, or null when none is shown; a non-null value turns the
     * next show request into a hide.
     */
    private var customView: View? = null

    /**
     * When fine location is already held, the prompt is granted at once, and passing false as the
     * last argument means the grant is not retained. Otherwise the origin and callback wait on the
     * activity until the permission request with code 101 returns.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (permissions.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            activity.geolocationOrigin = origin
            activity.geolocationCallback = callback
            ActivityCompat.requestPermissions(activity, permissions, 101)
        } else {
            callback?.invoke(origin, true, false)
        }
    }

    /**
     * A show request that arrives while a view is already up hides the current view and returns,
     * so at most one custom view is attached. The orientation is unlocked to the sensor before
     * that check, so it changes in that case too.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        activity.isGeolocationGranted = true
        // The cast assumes the decor view is a FrameLayout and throws otherwise.
        val decorView = activity.window.decorView as FrameLayout
        decorView.addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // Bars hidden below can be brought back briefly with a swipe and then hide again.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        // Hide the system bars while the custom view is shown
        windowInsetsController.hide(519)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        val decorView = activity.window.decorView as FrameLayout
        decorView.removeView(customView)
        customView = null
        activity.isGeolocationGranted = false
        // Only phones are set back to portrait
        if (!activity.resources.getBoolean(R.bool.isTablet)) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // Show the system bars again
        windowInsetsController.show(519)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        Timber.tag(WebViewActivity3.TAG)
        Timber.d("onPermissionRequest")

        CoroutineScope(Dispatchers.Main).launch {
            Timber.tag(WebViewActivity3.TAG)
            Timber.d(request.origin.toString())
            // Only the local file origin gets the requested resources
            if (request.origin.toString() == "file:///") {
                Timber.tag(WebViewActivity3.TAG)
                Timber.d("GRANTED")
                request.grant(request.resources)
            } else {
                Timber.tag(WebViewActivity3.TAG)
                Timber.d("DENIED")
                request.deny()
            }
        }
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // A chooser still pending from an earlier request receives null, so the page's earlier
        // request is finished before the new callback replaces it.
        if (activity.filePathCallback != null) {
            activity.filePathCallback!!.onReceiveValue(null)
        }
        activity.filePathCallback = filePathCallback

        var captureIntent: Intent? = null
        // The camera option is offered only if some app handles image capture and a target file
        // could be created. Its content Uri is kept on the activity so the result handler can read
        // the photo from it.
        if (cameraIntent.resolveActivity(activity.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = activity.createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Timber.tag(WebViewActivity3.TAG)
                Timber.e(ex, "Unable to create Image File")
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority is the app's package name plus .file.provider, which has to match
                // a FileProvider declared with that authority.
                activity.cameraImageUri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".file.provider", photoFile)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
                captureIntent = cameraIntent
            }
        }
        val getContent = Intent(Intent.ACTION_GET_CONTENT)
        getContent.addCategory(Intent.CATEGORY_OPENABLE)
        getContent.type = "image/*"
        // When there is no camera option, the chooser offers only apps that answer the image
        // content request.
        val intentArray = if (captureIntent != null) arrayOf(captureIntent) else arrayOf<Intent>()
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, getContent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        activity.startActivityForResult(chooserIntent, 1)

        activity.isLockScreenResumed = true
        // Returning true tells the WebView that the app will call filePathCallback itself, through
        // the activity's result handling for request code 1.
        return true
    }
}
