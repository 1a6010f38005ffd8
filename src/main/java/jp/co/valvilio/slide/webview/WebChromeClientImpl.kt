package jp.co.valvilio.slide.webview

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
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

import jp.co.valvilio.slide.App

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebChromeClientImpl(val activity: WebViewActivity3) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // With the permission held, the origin is allowed, and retain=false means the grant is not
        // remembered for later prompts.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback?.invoke(origin, true, false)
        } else {
            // Otherwise the origin and callback are kept on the activity, and the prompt stays
            // unanswered while permission is requested with code 101.
            activity.geolocationOrigin = origin
            activity.geolocationCallback = callback
            ActivityCompat.requestPermissions(activity, permissions, 101)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch {
            request.origin.toString()
            if (request.origin.toString() == "file:///") {
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
        )
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            // WebView allows one pending chooser callback, so an earlier unanswered one is
            // cancelled with null before the new one is stored.
            if (activity.filePathCallback != null) {
                activity.filePathCallback?.onReceiveValue(null)
            }
            activity.filePathCallback = filePathCallback
            var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                // Create the File where the photo should go
                var photoFile: File? = null
                try {
                    photoFile = activity.createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                }
                // If the image file cannot be created, the camera option is dropped and only the
                // image picker is offered.
                if (photoFile != null) {
                    activity.cameraImageUri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".file.provider", photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
                } else {
                    takePictureIntent = null
                }
            }

            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            contentSelectionIntent.type = "image/*"

            // The camera intent, when present, is offered next to the picker through
            // EXTRA_INITIAL_INTENTS.
            val intentArray = takePictureIntent?.let { arrayOf(it) } ?: arrayOf<Intent>()

            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

            activity.startActivityForResult(chooserIntent, 1)
            activity.isFileChooserShown = true
            return true
        } else {
            // Without both permissions, they are requested on the app's current activity with code
            // 100. Returning false means this callback is not kept and no chooser is shown.
            val app = App.getApp() as App
            ActivityCompat.requestPermissions(
                app.currentActivity,
                permissions,
                100,
            )
            return false
        }
    }
}
