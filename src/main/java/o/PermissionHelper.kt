package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import kotlin.jvm.JvmStatic
import shared.AppContext

/**
 * A helper class with permission handling for the specific Application
 */
object PermissionHelper {
    /**
     * The granular media read permissions; READ_MEDIA_* exist only from Android 13 (API 33), where
     * they replace the storage read permission below.
     */
    @JvmStatic val mediaPermissions = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    @JvmStatic val storagePermissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
    @JvmStatic val imagePermission = "android.permission.READ_MEDIA_IMAGES"
    @JvmStatic val cameraPermissions = arrayOf("android.permission.INTERNET", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    @JvmStatic val audioPermissions = arrayOf("android.permission.INTERNET", "android.permission.RECORD_AUDIO")
    /**
     * Starts application settings activity with result code
     *
     * @param activity Current activity which is used to start application settings
     */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // A "package" URI with this app's own package name opens its details page, not the general
        // settings list.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        // Request code 27083 lets onActivityResult tell the return from the settings screen apart
        // from other results.
        activity.startActivityForResult(intent, 27083)
    }

    /**
     * return true if device has specified permissions
     * otherwise return false
     *
     * @param permissions Permissions which should be checked
     */
    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        // Before API 23 permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        for (permission in permissions) {
            val result = ColorResolver.checkSelfPermission(AppContext.get(), permission)
            // Every permission must yield 0; the first other result returns false. With no
            // arguments the loop is skipped and the result is true.
            if (result != 0) {
                return false
            }
        }
        return true
    }

    /**
     * return true if device has specified permission
     * otherwise return false
     *
     * @param permission Permission which should be checked
     */
    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        return hasPermissions(permission)
    }
}
