/*
 * Holds nullable references to a context, service registry, record store, work queue, executor,
 * access lock and time provider. The injectable constructor fills them; the private constructors
 * leave them null. The companion draws a restartable top bar. It records in a dirty bit set which
 * arguments changed and fills defaults on first composition. It then remembers a TopBarStyle built
 * from the theme colors and a translated back label, and passes title, back button, actions,
 * colors and elevation to a bar scaffold. At the end it registers a scope that calls itself again
 * with the resolved values.
 */
package o

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.room.RoomDatabase
import java.util.concurrent.Executor

open class ServiceBundle {
  @JvmField var context: Context? = null
  @JvmField var serviceRegistry: ServiceRegistry? = null
  @JvmField var recordStore: RecordStore? = null
  @JvmField var workQueue: WorkQueue? = null
  @JvmField var executor: Executor? = null
  @JvmField var accessLock: AccessLock? = null
  @JvmField var timeProvider: TimeProvider? = null

  /**
   * The byte constructor delegates to the char constructor and then to the no-argument one, so
   * every field stays null.
   */
  private constructor(b: Byte) : this('\u0000')

  private constructor(c: Char) : this()

  private constructor()

  /**
   * Copies each argument into its field as given; null arguments are stored as null.
   */
  @Injectable
  constructor(
    context: Context?,
    serviceRegistry: ServiceRegistry?,
    recordStore: RecordStore?,
    workQueue: WorkQueue?,
    executor: Executor?,
    accessLock: AccessLock?,
    timeProvider: TimeProvider?
  ) {
    this.context = context
    this.serviceRegistry = serviceRegistry
    this.recordStore = recordStore
    this.workQueue = workQueue
    this.executor = executor
    this.accessLock = accessLock
    this.timeProvider = timeProvider
  }

  companion object {
    @JvmStatic
    fun titleBar(
      title: String?,
      backgroundColor: Color?,
      contentColor: Color?,
      onBack: (() -> Unit)?,
      elevation: Float,
      actions: ((RoomDatabase.RemoteActionCompatParcelizer, UiComposer, Int) -> Unit)?,
      parentComposer: UiComposer,
      changed: Int,
      defaults: Int
    ) {
      // The restartable group is closed by endRestartable at the end, and every path in between
      // must keep the group balanced.
      val composer = parentComposer.startRestartable(-2054909435)
      var dirty = changed
      var currentTitle = title
      var currentBackground = backgroundColor
      var currentContent = contentColor
      var currentOnBack = onBack
      var currentElevation = elevation
      var currentActions = actions

      // Bits of dirty record which arguments changed since the last composition
      val titleDefault = defaults and 1
      // Each argument owns a three-bit slot: title 0xe, background 0x70, content 0x380, onBack
      // 0x1c00, elevation 0xe000, actions 0x70000. For example, an omitted title gives 6, a
      // changed title gives 4, and an unchanged one gives 2.
      if (titleDefault != 0) {
        dirty = dirty or 0x6
      } else if ((changed and 0xe) == 0) {
        dirty = dirty or (if (composer.changed(title)) 4 else 2)
      }
      val backgroundDefault = defaults and 2
      if (backgroundDefault != 0) {
        dirty = dirty or 0x30
      } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(backgroundColor)) 32 else 16)
      }
      val contentDefault = defaults and 4
      if (contentDefault != 0) {
        dirty = dirty or 0x180
      } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(contentColor)) 256 else 128)
      }
      val onBackDefault = defaults and 8
      if (onBackDefault != 0) {
        dirty = dirty or 0xc00
      } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changed(onBack)) 2048 else 1024)
      }
      if ((changed and 0xe000) == 0) {
        // Elevation and actions that use defaults count as unchanged, giving 8192 and 65536.
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changedFloat(elevation)) 16384 else 8192)
      }
      if ((changed and 0x70000) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(actions)) 131072 else 65536)
      }

      // The skip happens only when the masked bits equal the 0x12492 pattern of unchanged slots
      // and the composer allows skipping.
      if (((dirty and 0x5b6db) xor 0x12492) == 0 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        // Bit 1 of changed is set by the restart lambda below, which passes values that already
        // hold their defaults, so the defaults group is skipped while the defaults are still
        // valid.
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
          composer.skipCurrentGroup()
          if ((defaults and 0x10) != 0) {
            dirty = dirty and 0xe000.inv()
          }
          if ((defaults and 0x20) != 0) {
            dirty = dirty and 0x70000.inv()
          }
        } else {
          // This runs on first composition or when defaults are invalid: title becomes an empty
          // string, colors and back action become null, and elevation and actions come from their
          // default providers with their dirty slots cleared.
          composer.startDefaults()
          if (titleDefault != 0) {
            currentTitle = ""
          }
          if (backgroundDefault != 0) {
            currentBackground = null
          }
          if (contentDefault != 0) {
            currentContent = null
          }
          if (onBackDefault != 0) {
            currentOnBack = null
          }
          if ((defaults and 0x10) != 0) {
            currentElevation = BarDefaults.elevation()
            dirty = dirty and 0xe000.inv()
          }
          if ((defaults and 0x20) != 0) {
            currentActions = ActionDefaults.none()
            dirty = dirty and 0x70000.inv()
          }
          composer.endDefaults()
        }

        composer.startReplaceable(445683689)
        val translator = composer.consume(UiLocals.translator()) as Translator
        val colors = composer.consume(UiLocals.colors()) as ThemeColors
        composer.startReplaceable(-492369756)
        var remembered = composer.rememberedValue()
        // The style is created only while the slot holds the empty marker, so later compositions
        // reuse the first colors and back label.
        if (remembered === UiComposer.Companion.empty()) {
          val created = TopBarStyle(colors.backgroundColor(), colors.contentColor(),
              translator.translate("general.back"), 0.toByte())
          composer.updateRememberedValue(created)
          remembered = created
        }
        composer.endReplaceable()
        val style = remembered as TopBarStyle
        composer.endReplaceable()

        // Explicit colors take priority; a null argument falls back to the remembered style's
        // color.
        val background = currentBackground?.value ?: style.backgroundColor
        val content = currentContent?.value ?: style.contentColor

        // The back button is only shown when there is a back action
        val navigationIcon = currentOnBack?.let { back ->
          ComposableBlocks.wrap(composer, -819895005, { innerComposer: UiComposer, innerChanged: Int ->
            if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
              innerComposer.skipToGroupEnd()
            } else {
              // The flag (dirty shr 9) and 0xe moves the onBack slot 0x1c00 down to the first
              // slot, since back is the first argument; 0x1c00 shr 9 is 0xe.
              IconButtons.draw(back, null, false, null,
                  ComposableBlocks.wrap(innerComposer, -819894969, ButtonBarAction(style)) as (UiComposer, Int) -> Unit,
                  innerComposer, ((dirty shr 9) and 0xe) or 0x6000, 14)
            }
          }) as (UiComposer, Int) -> Unit
        }

        // The flags move argument slots into the scaffold's positions. Actions go from 0x70000 to
        // 0x1c00 through shr 6, elevation goes from 0xe000 to 0x380000 through shl 6, and the
        // constant 6 fills the title-lambda slot.
        BarScaffold.render(
            ComposableBlocks.wrap(composer, -819895615, { innerComposer: UiComposer, innerChanged: Int ->
              if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                innerComposer.skipToGroupEnd()
              } else {
                TextLabel.render(currentTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, innerComposer, dirty and 0xe, 64, 65534)
              }
            }) as (UiComposer, Int) -> Unit,
            null, navigationIcon, currentActions, background, content, currentElevation, composer,
            ((dirty shr 6) and 0x1c00) or 6 or ((dirty shl 6) and 0x380000), 2)
      }

      // endRestartable may return no scope; when it does return one, recomposition calls titleBar
      // again with the resolved values, the same defaults and bit 1 set.
      composer.endRestartable()?.updateScope { innerComposer: UiComposer, _: Int ->
        titleBar(currentTitle, currentBackground, currentContent, currentOnBack, currentElevation, currentActions,
            innerComposer, changed or 1, defaults)
      }
    }
  }
}
