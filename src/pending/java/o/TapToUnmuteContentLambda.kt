/*
 * Composable body that lays out a scrollable screen for a given ConnectivityState. It fills in the
 * change bits of its int argument and returns early when nothing changed and the composer allows
 * skipping. Otherwise it works out a maximum video height from the constraints, takes the first
 * configured color as background, and passes pointerScrollable two composable lambdas: a
 * TapToUnmuteOverlay given that height, and an EventMenuContent that receives every callback this
 * class holds.
 */
package o

import android.net.Uri
import kotlin.jvm.internal.Lambda

internal class TapToUnmuteContentLambda(
    private val sent: ActionHandler,
    private val scrollModifier: ScrollModifierInfo,
    private val flags: Int,
    private val viewTreeOwners: ViewTreeOwners,
    private val pendingActionCount: PendingActionCount.Controller,
    private val crashLogs: List<CrashLogItem>,
    private val onClose: () -> Unit,
    private val loadingItems: List<LoadingItem>,
    private val onText: (String) -> Unit,
    private val count: Int,
    private val preference: SwitchState,
    private val onToggle: (Boolean) -> Unit,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onPair: (String, Boolean) -> Unit,
    private val onStr1: (String) -> Unit,
    private val onStr2: (String) -> Unit,
    private val onUri: (Uri) -> Unit,
    private val onStr3: (String) -> Unit,
    private val onVoid: () -> Unit,
    private val rumProxy: StringProvider
) : Lambda<Unit>(3),
    Function3<ConnectivityState, UiComposer, Int, Unit> {

    override fun invoke(connectivity: ConnectivityState, composer: UiComposer, intValue: Int) {
        // When bits 1 to 3 are all clear, a change bit is added: for intValue 0 the result is 4 if
        // the composer reports connectivity changed, else 2.
        val interpolated = if (intValue and 0xE == 0)
            intValue or (if (composer.hasChanged(connectivity)) 4 else 2)
        else
            intValue

        // Nothing changed: skip this group
        if (interpolated and 91 xor 18 == 0 && composer.canSkip()) {
            composer.skipGroup()
            return
        }

        val heightDp = SizeConverter.toFloat(connectivity.getConstraints())
        val isTablet = composer.current(ConverterLocal.key()) as ValueConverter

        // When set, the height left after reserving a 9:16 share of the width
        val maxVideoHeight: Float = when ((viewTreeOwners.toggleState as ObservableState).getValue() as Boolean) {
            true -> isTablet
                .convertFloat(SizeConverter.maxHeight(connectivity.getConstraints()) - heightDp * 9.0f / 16.0f)
            false -> isTablet.toFloatValue(SizeConverter.maxHeight(connectivity.getConstraints()))
        }

        // Throws if colors is empty.
        val backgroundColor = sent.colors[0].color
        // The two composable lambdas are built with different fixed keys and cast to the Function
        // types that pointerScrollable expects.
        PointerScrollableKt.pointerScrollable(
            UiUtils.composableLambda(
                composer,
                -819893634,
                TapToUnmuteOverlay(
                    maxVideoHeight,
                    pendingActionCount,
                    viewTreeOwners,
                    crashLogs,
                    flags
                )
            ) as Function3<Any?, UiComposer, Int, Unit>,
            null,
            scrollModifier,
            null,
            0.0f,
            backgroundColor,
            ColorUtilsKt.contentColor(),
            ColorUtilsKt.scrimColor(),
            UiUtils.composableLambda(
                composer,
                -819894020,
                EventMenuContent(
                    viewTreeOwners,
                    pendingActionCount,
                    connectivity,
                    flags,
                    onClose,
                    crashLogs,
                    loadingItems,
                    onText,
                    count,
                    preference,
                    onToggle,
                    onAction1,
                    onAction2,
                    onAction3,
                    onPair,
                    onStr1,
                    onStr2,
                    onUri,
                    onStr3,
                    onVoid,
                    rumProxy
                )
            ) as Function2<UiComposer, Int, Unit>,
            composer,
            flags shr 3 and 896 or 0x6000006,
            26
        )
    }
}
