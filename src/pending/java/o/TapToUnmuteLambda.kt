/*
 * Composable body that draws the unmute icon with 8 dp padding, then shows the localized
 * tap-to-unmute text. It exits early when the composer allows skipping and the argument bits show
 * no change. The text comes from the StringProvider found in the composer, so the label follows
 * whatever provider the surrounding composition supplies.
 */
package o

import androidx.compose.ui.Modifier
import androidx.room.RoomDatabase
import com.reckitt.eventapp.R
import kotlin.jvm.internal.Lambda

object TapToUnmuteLambda : Lambda<Unit>(3),
    Function3<RoomDatabase.RemoteActionCompatParcelizer, UiComposer, Int, Unit> {

    override fun invoke(scope: RoomDatabase.RemoteActionCompatParcelizer, composer: UiComposer, intValue: Int) {
        // Nothing changed: skip this group
        if (intValue and 81 xor 16 == 0 && composer.canSkip()) {
            composer.skipGroup()
            return
        }

        val pdfPage = FloatUtils.dp(8.0f)
        val vectorConverter = Modifier.base
        val pdfPageObj = Spacing.padding(vectorConverter, pdfPage)
        val iconPainter = UiUtils.painter(R.drawable.ic_live_unmute, composer)
        val contentDescription = ""
        IconViews.icon(
            iconPainter, contentDescription, pdfPageObj,
            0L, composer, 440, 8
        )

        // The cast throws if the composition supplies something other than a StringProvider under
        // this key.
        val clientBuilder = composer.current(StringProviderLocal.key())
                as StringProvider
        // The text is looked up by key on every redraw that is not skipped, so a changed provider
        // shows up on the next recomposition.
        val localizedText = clientBuilder.getString("player.controls.tap_to_unmute")

        // Only the text is passed; every styling argument is left null or zero.
        TextViews.text(
            localizedText,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            0,
            64,
            65534
        )
    }
}
