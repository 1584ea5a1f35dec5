/*
 * Holds the immutable state the QR scanner screen shows: title, scanned code, avatar URL,
 * available screens and bottom-sheet visibility, plus a flag derived from the screen count.
 */
package scanner

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState private constructor(
        val scanning: Boolean,
        val title: String?,
        val qrCode: String?,
        val qrAvatarUrl: String?,
        val screens: List<ScannerScreen>,
        val bottomSheetVisibility: BottomSheetVisibility
                           ) {
    /**
     * Callers outside the class build states through this constructor, so each one made here has
     * scanning set to false.
     */
    constructor(title: String?,
                qrCode: String?,
                qrAvatarUrl: String?,
                screens: List<ScannerScreen>,
                bottomSheetVisibility: BottomSheetVisibility
               ): this(false, title, qrCode, qrAvatarUrl, screens, bottomSheetVisibility)

    /** With a single screen there is nothing to switch between, so the tabs are hidden. */
    val tabsHidden: Boolean get() = screens.size < 2
}
