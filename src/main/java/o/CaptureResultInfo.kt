/*
 * Describes one camera capture result: its tags, the raw CaptureResult, the flash state, its
 * timestamp, and a way to write its values into an ExifData builder. It also nests two listener
 * interfaces, one for labels and one for buttons.
 */
package o

import android.hardware.camera2.CaptureResult
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.utils.ExifData

public interface CaptureResultInfo {
    fun tags(): ImageClock
    fun captureResult(): CaptureResult
    fun flashState(): CameraCaptureMetaData.FlashState

    fun populateExifData(builder: ExifData.Builder)
    fun timestamp(): Long

    public interface LabelCallback : Callbacks.Listener {
        public fun onLabel(label: String, index: Int)
    }

    public interface Button : Callbacks.ButtonListener {
        public fun addButton(
            label: String,
            activationType: String,
            activationPageIndex: Int,
        )
    }
}
