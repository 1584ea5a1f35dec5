package com.prirero.android.fragments.dialogs.feed

import android.net.Uri

/** Told what the camera dialog took: the picture's Uri, or null when it closed without one. */
interface CameraDialogCallbacks {
    fun onCameraResult(uri: Uri?)
}
