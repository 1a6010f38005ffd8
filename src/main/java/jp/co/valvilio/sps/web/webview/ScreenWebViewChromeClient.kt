/*
 * Answers the WebView's browser-level requests: file uploads, geolocation prompts and web
 * permission requests. Upload and location calls check runtime permissions first and, if one is
 * missing, ask the activity to request them. Pending state lives in the activity's fields
 * filePathCallback, cameraImageUri, geoOrigin and geoCallback.
 */
package jp.co.valvilio.sps.web.webview

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ScreenWebViewChromeClient(
    val activity: ScreenWebViewActivity
) : WebChromeClient() {

    @Suppress("DEPRECATION")
    @SuppressLint("QueryPermissionsNeeded", "InlinedApi")
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Android 13 and later need READ_MEDIA_IMAGES to read images, while earlier versions need
        // WRITE_EXTERNAL_STORAGE; CAMERA is needed in both cases.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(READ_MEDIA_IMAGES, CAMERA)
            } else {
                arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA)
            }
        // On the first missing permission the whole set is requested with code 100 and false is
        // returned, which tells WebView that this client will not call filePathCallback.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    100,
                )
                return false
            }
        }

        // A callback left from an earlier chooser is completed with null before it is replaced, so
        // that earlier request ends as cancelled.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A capture file is prepared only when some app handles image capture. The photo goes to a
        // FileProvider URI kept in cameraImageUri, and if the file cannot be created the capture
        // intent is dropped.
        if (takePictureIntent!!.resolveActivity(activity.packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = ScreenWebViewActivity.createImageFile(activity)
            } catch (ex: IOException) {
                // Without a file the camera option is left out.
            }
            if (photoFile != null) {

                activity.cameraImageUri = (FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".file.provider",
                    photoFile,
                ))
                takePictureIntent!!.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    activity.cameraImageUri,
                )
            } else {
                takePictureIntent = null
            }
        }
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"
        // The capture intent, when present, is offered beside an openable image picker.
        val intentArray: Array<Parcelable> =
            if (takePictureIntent != null) arrayOf(takePictureIntent) else arrayOf()
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

        // Request code 1 marks this chooser, and returning true promises WebView a later call to
        // filePathCallback.
        activity.startActivityForResult(chooserIntent, 1)
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?,
    ) {
        val permissions = arrayOf(
            ACCESS_FINE_LOCATION,
        )
        // If ACCESS_FINE_LOCATION is held, the origin is allowed at once without retaining the
        // choice. Otherwise origin and callback are stored on the activity and the permission is
        // requested with code 101, leaving the callback unanswered here.
        var granted = true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                granted = false
                activity.geoOrigin = origin
                activity.geoCallback = callback
                ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    101,
                )
                break
            }
        }
        if (granted) {
            callback?.invoke(origin, true, false)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch {
            if (request.origin.toString() == "file:///") {
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }
    }
}
