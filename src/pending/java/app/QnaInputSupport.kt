/*
 * Provides two unrelated sets of helpers. Instance methods scale a View's alpha against a value
 * saved in a view tag, reach View's setFrame method and mViewFlags field through reflection, and
 * map a Matrix between a view's local coordinates and those of the top View in its parent chain.
 * The companion composable QnaInput draws an input box for questions or word-cloud answers.
 * QnaInput reads and writes the caller's QnaInputState (text, focused, wordCloudMode) and reports
 * sends through callbacks. The only state it keeps itself is the anonymous checkbox. The
 * reflective members are looked up on first use and cached in companion fields shared by all
 * instances; saveAlpha must run before the relative-alpha methods have a base to scale against.
 */
package app

import android.content.Context
import android.graphics.Matrix
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.reckitt.eventapp.R
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Open so each helper can be overridden. It holds no instance state; the cached reflection objects
 * live in the companion.
 */
open class QnaInputSupport {

    // Looks up View.setFrame once; it stays null when the method cannot be found.
    private fun ensureSetFrameMethod() {
        // The fetched flag guards the lookup, not a null check on setFrameMethod, so a lookup that
        // failed is not retried on later calls.
        if (!setFrameMethodFetched) {
            try {
                // getDeclaredMethod only finds a setFrame declared on View itself with exactly
                // four int parameters. Any other signature throws NoSuchMethodException and leaves
                // the cache null.
                val method = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                setFrameMethod = method
                // setFrame is not public on View, so without this invoke would throw
                // IllegalAccessException, which setFrame below treats as a silent no-op.
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
            }
            // Reached after a successful lookup and after NoSuchMethodException. Any other
            // exception propagates before this line, so the lookup would run again on the next
            // call.
            setFrameMethodFetched = true
        }
    }

    /**
     * Drops the saved alpha only while the view is VISIBLE. An INVISIBLE or GONE view keeps its
     * tag, so the relative-alpha methods keep scaling against the old base.
     */
    open fun clearSavedAlpha(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.setTag(R.id.save_non_transition_alpha, null)
        }
    }

    open fun getRelativeAlpha(view: View): Float {
        // The tag holds a Float written by saveAlpha, or null when nothing is saved. The nullable
        // cast throws ClassCastException if a value of another type was stored under this id.
        val savedAlpha = view.getTag(R.id.save_non_transition_alpha) as Float?
        if (savedAlpha != null) {
            // Gives the current alpha as a fraction of the saved one. For example, saved 0.8 and
            // current 0.4 give 0.5.
            return view.alpha / savedAlpha
        }
        // With no saved value, the raw alpha is returned, as if the base were 1.
        return view.alpha
    }

    /**
     * Keeps the first value saved. A later call while a value is stored does nothing, so an alpha
     * already scaled by setRelativeAlpha never becomes the new base.
     */
    open fun saveAlpha(view: View) {
        if (view.getTag(R.id.save_non_transition_alpha) == null) {
            view.setTag(R.id.save_non_transition_alpha, view.alpha)
        }
    }

    /**
     * Calls View.setFrame with the given edges through reflection. When the method could not be
     * found, the call does nothing at all.
     */
    open fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        ensureSetFrameMethod()
        // Read into a local after ensureSetFrameMethod so the null check and the invoke use the
        // same cached value.
        val method = setFrameMethod
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom)
                return
            } catch (e: IllegalAccessException) {
                // An IllegalAccessException is swallowed, and the view's frame stays unchanged.
                return
            } catch (e: InvocationTargetException) {
                // An exception thrown inside setFrame is rethrown unchecked with its own cause, so
                // callers see the real failure rather than the reflection wrapper.
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Inverse of getRelativeAlpha. With saved 0.8, a relative alpha of 0.5 sets the view alpha to
     * 0.4.
     */
    open fun setRelativeAlpha(view: View, alpha: Float) {
        val savedAlpha = view.getTag(R.id.save_non_transition_alpha) as Float?
        if (savedAlpha != null) {
            view.alpha = savedAlpha * alpha
            return
        }
        // With nothing saved, the value is applied as an absolute alpha.
        view.alpha = alpha
    }

    // Writes the visibility bits straight into View.mViewFlags.
    open fun setVisibilityFlags(view: View, visibility: Int) {
        // Uses the same look-up-once pattern as ensureSetFrameMethod, with its own fetched flag
        // and cache. When the field is missing, every call is a no-op.
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // The mask 0xc clears the bits View uses for VISIBLE (0), INVISIBLE (4) and GONE
                // (8), then ORs in the new value while keeping all other flag bits. For example,
                // flags 0x18 with visibility 4 become 0x14. None of the work done by
                // View.setVisibility runs here.
                val flags = field.getInt(view)
                field.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Builds in matrix the transform from this view's local coordinates to those of the top View
     * in its parent chain. The recursion handles the root first, and each deeper level is
     * pre-multiplied. A point is therefore mapped by the view's own matrix, then its left/top
     * offset, then the parent's scroll, and so on upward. Anything already in matrix is applied
     * after this mapping.
     */
    open fun transformToGlobal(view: View, matrix: Matrix) {
        val parent = view.parent
        if (parent is View) {
            transformToGlobal(parent, matrix)
            // A scrolled parent shows its children shifted by scrollX/scrollY, so the scroll is
            // subtracted. For example, parent scrollY 100 and child top 300 put the child's origin
            // at 200 in the parent's visible space.
            matrix.preTranslate((-parent.scrollX).toFloat(), (-parent.scrollY).toFloat())
        }
        matrix.preTranslate(view.left.toFloat(), view.top.toFloat())
        val viewMatrix = view.matrix
        // The concat is skipped for an identity view matrix because it would not change the
        // result.
        if (!viewMatrix.isIdentity) {
            matrix.preConcat(viewMatrix)
        }
    }

    /**
     * Reverse of transformToGlobal. It is built with post-operations so the steps run in the
     * opposite order, turning root coordinates into this view's local ones.
     */
    open fun transformToLocal(view: View, matrix: Matrix) {
        val parent = view.parent
        if (parent is View) {
            transformToLocal(parent, matrix)
            // Adds the parent's scroll back, undoing the subtraction transformToGlobal makes at
            // the same level.
            matrix.postTranslate(parent.scrollX.toFloat(), parent.scrollY.toFloat())
        }
        matrix.postTranslate((-view.left).toFloat(), (-view.top).toFloat())
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            val inverse = Matrix()
            // invert returns false for a singular view matrix, such as a scale of 0. That level's
            // transform is then left out instead of failing.
            if (viewMatrix.invert(inverse)) {
                matrix.postConcat(inverse)
            }
        }
    }

    companion object {
        /**
         * These caches are companion fields, so they are shared process-wide. A fetched flag that
         * is true alongside a null cache means the lookup failed.
         */
        private var viewFlagsField: Field? = null
        private var setFrameMethodFetched = false
        private var viewFlagsFieldFetched = false
        private var setFrameMethod: Method? = null

        /**
         * Draws a surface holding a column: a row with the text field and a send button, a spinner
         * or nothing; then an optional anonymous checkbox row; then, in word cloud mode, a header
         * with an icon, title and character counter. The last three parameters carry the composer,
         * per-argument change bits and a mask of arguments left at their defaults. Defaults give a
         * full-width modifier, a null poll and alwaysShowAnonymous false.
         */
        @JvmStatic
        fun QnaInput(
            modifier: Modifier,
            state: QnaInputState,
            wordCloudPoll: WordCloudPoll?,
            onSendQuestion: (String, Boolean) -> Unit,
            onWordCloudTextChange: (String) -> Unit,
            onSendWord: (String) -> Unit,
            anonymousEnabled: Boolean,
            sending: Boolean,
            alwaysShowAnonymous: Boolean,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Opens a restart group so this call can be re-run on its own. It must be closed by
            // endRestartGroup at the end, whether or not the body is skipped.
            val composer = parentComposer.startRestartGroup(1893012409)
            // Collects which arguments changed or were left at their defaults.
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            // wordCloudPoll is never passed to composer.changed. When it is not defaulted, its
            // group stays empty in dirty.
            val pollDefault = defaults and 4
            if (pollDefault != 0) {
                dirty = dirty or 0x80
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(onSendQuestion)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(onWordCloudTextChange)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 196608
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changed(onSendWord)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(anonymousEnabled)) 1048576 else 524288)
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(sending)) 8388608 else 4194304)
            }
            // alwaysShow is a var so the default can be applied before it is read below and by the
            // restart lambda.
            val alwaysShowDefault = defaults and 0x100
            var alwaysShow = alwaysShowAnonymous
            if (alwaysShowDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(alwaysShowAnonymous)) 67108864 else 33554432)
            }
            // The body is skipped only when wordCloudPoll was defaulted, the masked dirty bits
            // equal the expected pattern, and the composer reports that it may skip. Otherwise the
            // defaults are applied and the whole UI is emitted again.
            var currentPoll: WordCloudPoll?
            if ((defaults.inv() and 4) == 0 && ((dirty and 0xb6db6db) xor 0x2492492) == 0 && composer.getSkipping()) {
                composer.skipToGroupEnd()
                // On a skip, the incoming poll is kept so the restart lambda re-runs with it.
                currentPoll = wordCloudPoll
            } else {
                if (modifierDefault != 0) {
                    currentModifier = SizeModifiers.fillMaxWidth(Modifier)
                }
                // A defaulted poll is null, which makes every settings lookup below fall back
                // (allowSpaces treated as false, length limit 30).
                val poll: WordCloudPoll? = if (pollDefault != 0) null else wordCloudPoll
                if (alwaysShowDefault != 0) {
                    alwaysShow = false
                }
                currentPoll = poll
                // Translations and colors come from composition locals, so this body uses whatever
                // values are provided above it.
                val translations = composer.consume(TranslationLocals.localTranslations()) as Translations
                val colors = composer.consume(AppColorLocals.localColors()) as AppColors

                // Each of these four remember blocks translates its key only while its slot is
                // empty, that is on first composition. Later changes to the translations local do
                // not re-translate the stored strings.
                composer.startReplaceableGroup(-492369756)
                var rememberedHint = composer.rememberedValue()
                if (rememberedHint === Composer.Companion.getEmpty()) {
                    rememberedHint = translations.translate("qna.input.hint")
                    composer.updateRememberedValue(rememberedHint)
                }
                composer.endReplaceableGroup()
                val questionHint = rememberedHint as String

                composer.startReplaceableGroup(-492369756)
                var rememberedPlaceholder = composer.rememberedValue()
                if (rememberedPlaceholder === Composer.Companion.getEmpty()) {
                    rememberedPlaceholder = translations.translate("live-stream.polling.wordcloud.input_placeholder")
                    composer.updateRememberedValue(rememberedPlaceholder)
                }
                composer.endReplaceableGroup()
                val wordCloudPlaceholder = rememberedPlaceholder as String

                composer.startReplaceableGroup(-492369756)
                var rememberedTitle = composer.rememberedValue()
                if (rememberedTitle === Composer.Companion.getEmpty()) {
                    rememberedTitle = translations.translate("live-stream.polling.wordcloud.title")
                    composer.updateRememberedValue(rememberedTitle)
                }
                composer.endReplaceableGroup()
                val wordCloudTitle = rememberedTitle as String

                composer.startReplaceableGroup(-492369756)
                var rememberedAnonymous = composer.rememberedValue()
                if (rememberedAnonymous === Composer.Companion.getEmpty()) {
                    rememberedAnonymous = translations.translate("qna.input.anonymous")
                    composer.updateRememberedValue(rememberedAnonymous)
                }
                composer.endReplaceableGroup()
                val anonymousLabel = rememberedAnonymous as String

                // Reading the configuration local here ties this body to that local, so
                // configuration changes re-run it.
                composer.consume(AndroidLocals.localConfiguration())
                (composer.consume(AndroidLocals.localContext()) as Context).resources
                // Content description for the send icon; unlike the other labels, it is not
                // translated.
                val sendDescription = "Send question button"
                // The anonymous choice lives in saveable state starting at false. With no keys, it
                // is never reset by argument changes.
                val anonymous: UiMutableState<Boolean> = SaveableStates.rememberSaveable(
                    arrayOf<Any?>(), null, null, { ComposeSupport.mutableStateOf(false, null) }, composer, 6
                )
                // Tracks poll?.settings. The text-change lambda and the counter read maxLength
                // through it.
                val settingsState: UiState<WordCloudSettings?> = DerivedStates.derivedStateOf { poll?.settings }
                val elevation = Dimensions.dp(8.0f)
                val smallShape = AppTheme.shapes(composer).small
                // The surface uses the first background shade and the text field the second.
                val surfaceColor = colors.backgroundShades[0].color
                val surfaceContentColor = UiColor.surfaceContentColor()
                // The final flags forward modifier's change bits from dirty to the surface.
                ComposeSupport.surface(
                    currentModifier, smallShape, surfaceColor, surfaceContentColor, null, elevation,
                    ComposeSupport.composableLambda(composer, -819892271, { contentComposer: Composer, contentChanged: Int ->
                        if (((contentChanged and 0xb) xor 2) == 0 && contentComposer.getSkipping()) {
                            // Skips the surface content when its change bits allow and the
                            // composer is skipping.
                            contentComposer.skipToGroupEnd()
                        } else {
                            val columnModifier = PaddingModifiers.padding(Modifier, Dimensions.dp(8.0f))
                            // Each layout below opens groups, creates or reuses a node, sets
                            // measure policy, density, layout direction and view configuration,
                            // then runs the modifier materializer. The endReplaceableGroup and
                            // endNode calls after its children must match these in count and
                            // order, or the composer's group structure falls out of step.
                            contentComposer.startReplaceableGroup(-483455358)
                            val columnPolicy = ColumnLayout.columnMeasurePolicy(
                                UiArrangement.top(), UiAlignment.Companion.start(), contentComposer
                            )
                            contentComposer.startReplaceableGroup(-1323940314)
                            val columnDensity = contentComposer.consume(UiLocals.localDensity()) as Density
                            val columnLayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                            val columnViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                            val columnNodeFactory: () -> UiNode = UiNode.Companion.constructorFactory()
                            val columnMaterializer: Function3<SkippableUpdater<UiNode>, Composer, Int, Unit> =
                                LayoutMaterializer.materializerOf(columnModifier)
                            // Nodes can only be emitted into a UiApplier; any other applier is a
                            // hard failure.
                            if (contentComposer.getApplier() !is UiApplier) {
                                throw IllegalStateException("Invalid applier")
                            }
                            contentComposer.startReusableNode()
                            // On first insertion a new node is created. On recomposition the
                            // existing node is used and only its properties are updated.
                            if (contentComposer.getInserting()) {
                                contentComposer.createNode(columnNodeFactory)
                            } else {
                                contentComposer.useNode()
                            }
                            contentComposer.disableReusing()
                            NodeUpdater.set(contentComposer, columnPolicy, UiNode.Companion.measurePolicySetter())
                            NodeUpdater.set(contentComposer, columnDensity, UiNode.Companion.densitySetter())
                            NodeUpdater.set(contentComposer, columnLayoutDirection, UiNode.Companion.layoutDirectionSetter())
                            NodeUpdater.set(contentComposer, columnViewConfiguration, UiNode.Companion.viewConfigurationSetter())
                            contentComposer.enableReusing()
                            columnMaterializer.invoke(SkippableUpdater(contentComposer), contentComposer, 0)
                            contentComposer.startReplaceableGroup(2058660585)
                            contentComposer.startReplaceableGroup(-1163856341)

                            // Input row: full width, children 8dp apart and top-aligned.
                            val inputRowModifier = SizeModifiers.fillMaxWidth(Modifier)
                            val inputRowArrangement = UiArrangement.spacedBy(Dimensions.dp(8.0f)) as UiArrangement.Horizontal
                            contentComposer.startReplaceableGroup(693286680)
                            val inputRowPolicy = RowLayout.rowMeasurePolicy(
                                inputRowArrangement, UiAlignment.Companion.top(), contentComposer
                            )
                            contentComposer.startReplaceableGroup(-1323940314)
                            val inputRowDensity = contentComposer.consume(UiLocals.localDensity()) as Density
                            val inputRowLayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                            val inputRowViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                            val inputRowNodeFactory: () -> UiNode = UiNode.Companion.constructorFactory()
                            val inputRowMaterializer: Function3<SkippableUpdater<UiNode>, Composer, Int, Unit> =
                                LayoutMaterializer.materializerOf(inputRowModifier)
                            if (contentComposer.getApplier() !is UiApplier) {
                                throw IllegalStateException("Invalid applier")
                            }
                            contentComposer.startReusableNode()
                            if (contentComposer.getInserting()) {
                                contentComposer.createNode(inputRowNodeFactory)
                            } else {
                                contentComposer.useNode()
                            }
                            contentComposer.disableReusing()
                            NodeUpdater.set(contentComposer, inputRowPolicy, UiNode.Companion.measurePolicySetter())
                            NodeUpdater.set(contentComposer, inputRowDensity, UiNode.Companion.densitySetter())
                            NodeUpdater.set(contentComposer, inputRowLayoutDirection, UiNode.Companion.layoutDirectionSetter())
                            NodeUpdater.set(contentComposer, inputRowViewConfiguration, UiNode.Companion.viewConfigurationSetter())
                            contentComposer.enableReusing()
                            inputRowMaterializer.invoke(SkippableUpdater(contentComposer), contentComposer, 0)
                            contentComposer.startReplaceableGroup(2058660585)
                            contentComposer.startReplaceableGroup(-678309503)
                            val inputRowScope = RowScopeImpl.INSTANCE as RoomDatabase.RemoteActionCompatParcelizer
                            val fieldModifier = inputRowScope.IconCompatParcelizer(Modifier, 1.0f, true)

                            // The focus handler is remembered and rebuilt only when state changes,
                            // so the field keeps one callback across recompositions. It copies the
                            // field's focus into state.focused, which decides whether the
                            // anonymous row shows.
                            contentComposer.startReplaceableGroup(1157296644)
                            val stateChanged = contentComposer.changed(state)
                            var focusChangeHandler = contentComposer.rememberedValue()
                            if (stateChanged || focusChangeHandler === Composer.Companion.getEmpty()) {
                                focusChangeHandler = { focusState: UiFocusState ->
                                    state.focused.update(focusState.isFocused())
                                }
                                contentComposer.updateRememberedValue(focusChangeHandler)
                            }
                            contentComposer.endReplaceableGroup()
                            val focusAwareModifier = FocusModifiers.onFocusChanged(
                                fieldModifier, focusChangeHandler as (UiFocusState) -> Unit
                            )
                            // The field shows state.text and keeps no copy of its own; every edit
                            // comes back through the lambda below.
                            val currentText = state.text.currentValue()
                            val fieldShape = RoundedShapes.percent(100)
                            val fieldTextColor = colors.textShades[0].color
                            val fieldBackgroundColor = colors.backgroundShades[1].color
                            val focusedIndicatorColor = UiColor.transparent()
                            val unfocusedIndicatorColor = UiColor.transparent()
                            val fieldColors = TextFieldColorDefaults.textFieldColors(
                                fieldTextColor, 0L, fieldBackgroundColor, 0L, 0L, focusedIndicatorColor,
                                unfocusedIndicatorColor, UiColor.transparent(), 0L, contentComposer, 2096922
                            )
                            TextFieldComposables.textField(
                                currentText,
                                { input: String ->
                                    var value = input
                                    // Word-cloud filtering strips spaces unless the poll
                                    // explicitly allows them; a null poll or null settings strips
                                    // them too. The text is then cut to the limit. For example,
                                    // "big data lake" with allowSpaces false and maxLength 6
                                    // becomes "bigdatalake", then "bigdat". onWordCloudTextChange
                                    // receives the filtered text.
                                    if (state.wordCloudMode.currentValue()) {
                                        if (poll?.settings?.allowSpaces != true) {
                                            value = value.replace(" ", "")
                                        }
                                        val settings = settingsState.currentValue()
                                        // 30 characters when the poll sets no limit
                                        value = value.take(settings?.maxLength ?: 30)
                                        onWordCloudTextChange.invoke(value)
                                    }
                                    // In question mode the input is stored unchanged. In both
                                    // modes state.text gets the final value, which the field shows
                                    // on the next composition.
                                    state.text.update(value)
                                },
                                focusAwareModifier, false, false, null, null,
                                ComposeSupport.composableLambda(contentComposer, -819894222, { placeholderComposer: Composer, placeholderChanged: Int ->
                                    if (((placeholderChanged and 0xb) xor 2) == 0 && placeholderComposer.getSkipping()) {
                                        placeholderComposer.skipToGroupEnd()
                                    } else {
                                        // The placeholder switches with the mode. Both strings are
                                        // the remembered translations.
                                        val placeholder = if (state.wordCloudMode.currentValue()) wordCloudPlaceholder else questionHint
                                        val placeholderColor = colors.textShades[1].color
                                        TextComposables.text(
                                            placeholder, null, placeholderColor, 0L, null, null, null, 0L, null,
                                            null, 0L, TextOverflowValues.ellipsis(), false, 1,
                                            null, null, placeholderComposer, 0, 3136, 55290
                                        )
                                    }
                                    Unit
                                }) as Function2<Composer, Int, Unit>,
                                null, null, false, null, null, null, true, 0, null,
                                fieldShape, fieldColors, contentComposer, 12582912, 24576, 114552
                            )
                            // A square area of the default button size, built with the row scope
                            // and vertical centering. The send button and the loading indicator
                            // share it, so either takes the same space.
                            val buttonModifier = AspectModifiers.aspectRatio(
                                inputRowScope.read(
                                    SizeModifiers.sized(Modifier, ButtonSizes.defaultSize()),
                                    UiAlignment.Companion.centerVertically()
                                ),
                                1.0f
                            )
                            // There are three exclusive cases, each with its own group key.
                            // Non-empty text shows the send button. Empty text while sending a
                            // question shows a spinner. Otherwise nothing is shown, and sending is
                            // ignored in word cloud mode.
                            if (state.text.currentValue().length > 0) {
                                contentComposer.startReplaceableGroup(1009251204)
                                val buttonShape = RoundedShapes.percent(100)
                                val buttonColors = ButtonColorDefaults.buttonColors(
                                    colors.accent, colors.onAccent, 0L, 0L, contentComposer, 12
                                )
                                // The send handler is rebuilt whenever any of these four captured
                                // values changes, so it calls the current callbacks and states.
                                val sendKeys = arrayOfNulls<Any>(4)
                                sendKeys[0] = state
                                sendKeys[1] = onSendWord
                                sendKeys[2] = onSendQuestion
                                sendKeys[3] = anonymous
                                contentComposer.startReplaceableGroup(-568225417)
                                var keysChanged = false
                                for (i in 0 until 4) {
                                    keysChanged = keysChanged or contentComposer.changed(sendKeys[i])
                                }
                                var sendHandler = contentComposer.rememberedValue()
                                if (keysChanged || sendHandler === Composer.Companion.getEmpty()) {
                                    // Sends the text as a word, or in question mode as a question
                                    // with the anonymous flag. It then clears the text, which
                                    // hides the button on the next composition because the button
                                    // only shows for non-empty text.
                                    sendHandler = {
                                        if (state.wordCloudMode.currentValue()) {
                                            onSendWord.invoke(state.text.currentValue())
                                        } else {
                                            onSendQuestion.invoke(state.text.currentValue(), anonymous.currentValue())
                                        }
                                        state.text.update("")
                                    }
                                    contentComposer.updateRememberedValue(sendHandler)
                                }
                                contentComposer.endReplaceableGroup()
                                // The icon content lambda skips when its change bits allow and the
                                // composer is skipping.
                                ButtonComposables.button(
                                    sendHandler as () -> Unit,
                                    buttonModifier, false, null, null, buttonShape,
                                    null, buttonColors, null,
                                    ComposeSupport.composableLambda(contentComposer, -819891997, { rowScope: RoomDatabase.RemoteActionCompatParcelizer, iconComposer: Composer, iconChanged: Int ->
                                        if (((iconChanged and 0x51) xor 0x10) == 0 && iconComposer.getSkipping()) {
                                            iconComposer.skipToGroupEnd()
                                        } else {
                                            IconComposables.icon(
                                                ComposeSupport.painterResource(R.drawable.send, iconComposer),
                                                sendDescription, null, 0L, iconComposer, 8, 12
                                            )
                                        }
                                        Unit
                                    }) as Function3<RoomDatabase.RemoteActionCompatParcelizer, Composer, Int, Unit>,
                                    contentComposer, 805306368, 348
                                )
                                contentComposer.endReplaceableGroup()
                            } else if (sending && !state.wordCloudMode.currentValue()) {
                                contentComposer.startReplaceableGroup(1009252281)
                                // The spinner takes the send button's modifier, so the row layout
                                // does not shift between the two.
                                LoadingComposables.loadingIndicator(buttonModifier, contentComposer, 0)
                                contentComposer.endReplaceableGroup()
                            } else {
                                // An empty group with its own key keeps this branch distinct from
                                // the other two in the composer's group structure.
                                contentComposer.startReplaceableGroup(1009252352)
                                contentComposer.endReplaceableGroup()
                            }
                            contentComposer.endReplaceableGroup()
                            contentComposer.endReplaceableGroup()
                            contentComposer.endNode()
                            contentComposer.endReplaceableGroup()
                            contentComposer.endReplaceableGroup()

                            // The anonymous row shows only when the feature is on, the field is
                            // focused or alwaysShow is set, and word cloud mode is off. For
                            // example, anonymousEnabled true, alwaysShow false and an unfocused
                            // field hide it.
                            if (anonymousEnabled && (alwaysShow || state.focused.currentValue())
                                && !state.wordCloudMode.currentValue()
                            ) {
                                contentComposer.startReplaceableGroup(-416621472)
                                // The row is full width with a fixed 40dp height.
                                val anonymousRowModifier = SizeModifiers.height(
                                    SizeModifiers.fillMaxWidth(Modifier), Dimensions.dp(40.0f)
                                )
                                contentComposer.startReplaceableGroup(693286680)
                                val anonymousRowPolicy = RowLayout.rowMeasurePolicy(
                                    UiArrangement.start(), UiAlignment.Companion.top(), contentComposer
                                )
                                contentComposer.startReplaceableGroup(-1323940314)
                                val anonymousRowDensity = contentComposer.consume(UiLocals.localDensity()) as Density
                                val anonymousRowLayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                                val anonymousRowViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                                val anonymousRowNodeFactory: () -> UiNode = UiNode.Companion.constructorFactory()
                                val anonymousRowMaterializer: Function3<SkippableUpdater<UiNode>, Composer, Int, Unit> =
                                    LayoutMaterializer.materializerOf(anonymousRowModifier)
                                if (contentComposer.getApplier() !is UiApplier) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                contentComposer.startReusableNode()
                                if (contentComposer.getInserting()) {
                                    contentComposer.createNode(anonymousRowNodeFactory)
                                } else {
                                    contentComposer.useNode()
                                }
                                contentComposer.disableReusing()
                                NodeUpdater.set(contentComposer, anonymousRowPolicy, UiNode.Companion.measurePolicySetter())
                                NodeUpdater.set(contentComposer, anonymousRowDensity, UiNode.Companion.densitySetter())
                                NodeUpdater.set(contentComposer, anonymousRowLayoutDirection, UiNode.Companion.layoutDirectionSetter())
                                NodeUpdater.set(contentComposer, anonymousRowViewConfiguration, UiNode.Companion.viewConfigurationSetter())
                                contentComposer.enableReusing()
                                anonymousRowMaterializer.invoke(SkippableUpdater(contentComposer), contentComposer, 0)
                                contentComposer.startReplaceableGroup(2058660585)
                                contentComposer.startReplaceableGroup(-678309503)
                                val anonymousRowScope = RowScopeImpl.INSTANCE as RoomDatabase.RemoteActionCompatParcelizer
                                // The checkbox shows the saveable anonymous state, and toggling it
                                // writes back there. The send handler reads the value when a
                                // question is sent.
                                val isAnonymous = anonymous.currentValue()
                                contentComposer.startReplaceableGroup(1157296644)
                                // The toggle handler is rebuilt only if the anonymous state object
                                // itself changes.
                                val anonymousChanged = contentComposer.changed(anonymous)
                                var anonymousHandler = contentComposer.rememberedValue()
                                if (anonymousChanged || anonymousHandler === Composer.Companion.getEmpty()) {
                                    anonymousHandler = { checked: Boolean -> anonymous.update(checked) }
                                    contentComposer.updateRememberedValue(anonymousHandler)
                                }
                                contentComposer.endReplaceableGroup()
                                // Checked and unchecked colors are both the primary text shade.
                                val checkedColor = colors.textShades[0].color
                                val uncheckedColor = colors.textShades[0].color
                                CheckboxComposables.checkbox(
                                    isAnonymous, anonymousHandler as (Boolean) -> Unit, null, false, null,
                                    CheckboxColorDefaults.checkboxColors(
                                        checkedColor, uncheckedColor,
                                        UiColor.fromValue((4294769916L.toULong() and 0xffffffffUL) shl 32),
                                        0L, 0L, contentComposer, 24
                                    ),
                                    contentComposer, 0, 28
                                )
                                // The label is passed the row scope's centerVertically alignment
                                // to sit beside the checkbox.
                                TextComposables.text(
                                    anonymousLabel,
                                    anonymousRowScope.read(Modifier, UiAlignment.Companion.centerVertically()),
                                    colors.textShades[0].color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                    null, null, contentComposer, 6, 64, 65528
                                )
                                contentComposer.endReplaceableGroup()
                                contentComposer.endReplaceableGroup()
                                contentComposer.endNode()
                                contentComposer.endReplaceableGroup()
                                contentComposer.endReplaceableGroup()
                                contentComposer.endReplaceableGroup()
                            } else {
                                // An empty group keeps the hidden case distinct from the shown
                                // one.
                                contentComposer.startReplaceableGroup(-416620628)
                                contentComposer.endReplaceableGroup()
                            }

                            // Word cloud header: an accent-colored icon, a title given 1.0f and
                            // true through the row scope, then a used/limit counter.
                            if (state.wordCloudMode.currentValue()) {
                                contentComposer.startReplaceableGroup(-416620577)
                                val centerVertically = UiAlignment.Companion.centerVertically()
                                val headerRowModifier = SizeModifiers.height(
                                    SizeModifiers.fillMaxWidth(Modifier), Dimensions.dp(40.0f)
                                )
                                contentComposer.startReplaceableGroup(693286680)
                                val headerRowPolicy = RowLayout.rowMeasurePolicy(
                                    UiArrangement.start(), centerVertically, contentComposer
                                )
                                contentComposer.startReplaceableGroup(-1323940314)
                                val headerRowDensity = contentComposer.consume(UiLocals.localDensity()) as Density
                                val headerRowLayoutDirection = contentComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                                val headerRowViewConfiguration = contentComposer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                                val headerRowNodeFactory: () -> UiNode = UiNode.Companion.constructorFactory()
                                val headerRowMaterializer: Function3<SkippableUpdater<UiNode>, Composer, Int, Unit> =
                                    LayoutMaterializer.materializerOf(headerRowModifier)
                                if (contentComposer.getApplier() !is UiApplier) {
                                    throw IllegalStateException("Invalid applier")
                                }
                                contentComposer.startReusableNode()
                                if (contentComposer.getInserting()) {
                                    contentComposer.createNode(headerRowNodeFactory)
                                } else {
                                    contentComposer.useNode()
                                }
                                contentComposer.disableReusing()
                                NodeUpdater.set(contentComposer, headerRowPolicy, UiNode.Companion.measurePolicySetter())
                                NodeUpdater.set(contentComposer, headerRowDensity, UiNode.Companion.densitySetter())
                                NodeUpdater.set(contentComposer, headerRowLayoutDirection, UiNode.Companion.layoutDirectionSetter())
                                NodeUpdater.set(contentComposer, headerRowViewConfiguration, UiNode.Companion.viewConfigurationSetter())
                                contentComposer.enableReusing()
                                headerRowMaterializer.invoke(SkippableUpdater(contentComposer), contentComposer, 0)
                                contentComposer.startReplaceableGroup(2058660585)
                                contentComposer.startReplaceableGroup(-678309503)
                                val headerRowScope = RowScopeImpl.INSTANCE as RoomDatabase.RemoteActionCompatParcelizer
                                IconComposables.icon(
                                    ComposeSupport.painterResource(R.drawable.word_cloud_icon, contentComposer),
                                    null, null, colors.accent, contentComposer, 56, 4
                                )
                                // 12 sp, packed as a text unit value
                                val titleSize = TextUnits.fromPacked((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                                val titleModifier = PaddingModifiers.paddingSymmetric(
                                    Modifier, Dimensions.dp(8.0f), Dimensions.dp(0.0f)
                                )
                                TextComposables.text(
                                    wordCloudTitle,
                                    headerRowScope.IconCompatParcelizer(
                                        headerRowScope.read(titleModifier, UiAlignment.Companion.centerVertically()),
                                        1.0f, true
                                    ),
                                    colors.accent, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                                    null, contentComposer, 3078, 64, 65520
                                )
                                // The counter uses the raw text length and the same fallback of 30
                                // as the input filter. For example, 7 typed characters with no
                                // poll limit read "7/30".
                                val counterBuilder = StringBuilder()
                                    .append(state.text.currentValue().length).append('/')
                                val settings = settingsState.currentValue()
                                val counterText = counterBuilder.append(settings?.maxLength ?: 30).toString()
                                // Same packed 12 sp size as the title.
                                val counterSize = TextUnits.fromPacked((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                                TextComposables.text(
                                    counterText, null, colors.textShades[0].color, counterSize, null, null, null,
                                    0L, null, null, 0L, 0, false, 0, null, null, contentComposer, 3072, 64, 65522
                                )
                                contentComposer.endReplaceableGroup()
                                contentComposer.endReplaceableGroup()
                                contentComposer.endNode()
                                contentComposer.endReplaceableGroup()
                                contentComposer.endReplaceableGroup()
                                contentComposer.endReplaceableGroup()
                            } else {
                                // An empty group keeps the non-word-cloud case distinct.
                                contentComposer.startReplaceableGroup(-416619461)
                                contentComposer.endReplaceableGroup()
                            }
                            // These closes match the column's opening groups and node, in reverse
                            // order.
                            contentComposer.endReplaceableGroup()
                            contentComposer.endReplaceableGroup()
                            contentComposer.endNode()
                            contentComposer.endReplaceableGroup()
                            contentComposer.endReplaceableGroup()
                        }
                        Unit
                    }) as Function2<Composer, Int, Unit>,
                    composer, (dirty and 0xe) or 0x1b0000, 16
                )
            }
            // When endRestartGroup returns a scope, its lambda re-runs QnaInput with the modifier,
            // poll and alwaysShow resolved in this pass. It passes the same defaults mask and
            // changed with its lowest bit set.
            composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                QnaInput(
                    currentModifier, state, currentPoll, onSendQuestion, onWordCloudTextChange, onSendWord,
                    anonymousEnabled, sending, alwaysShow, nextComposer, changed or 1, defaults
                )
            }
        }
    }
}
