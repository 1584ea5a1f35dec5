/*
 * Models an agenda master row that expands in place to show nested slot rows under its header.
 * bindToViewHolder fills a recycled MasterAgendaViewHolder and shows the nested rows only while
 * the expanded flag is set; onClick flips that flag. Nested rows come from inlineRows when it is
 * set; otherwise a coroutine loads them from the data source given through JSON and stores them in
 * inlineRows, so later expands skip the load. Each nested row gets its own holder and click
 * handling, and a nested master row expands the same way. Before loading, the coroutine runs an
 * integrity check that can end it early.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentManager

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

import internal.ServiceLocator
import shared.ActionHandler
import support.HiddenClasses
import support.IntegrityReport
import support.ReportKinds

class MasterAgendaRowInfo : BaseAgendaRowInfo() {

    companion object {
        private const val serialVersionUID: Long = -9032894892149478369
    }

    /**
     * Source of the nested rows, read only when inlineRows is null; the load path dereferences it
     * with !!, so it must be set whenever inlineRows is not.
     */
    private var slotDs: DataSource? = null

    /**
     * Nested rows; null means not loaded yet. Only a successful load assigns it, and it then stays
     * set for later binds and expands.
     */
    var inlineRows: List<BaseAgendaRowInfo>? = null
        private set

    /**
     * Whether the nested rows should show; it comes from JSON, is flipped by onClick and is read
     * both at bind time and when a load finishes.
     */
    private var expanded: Boolean = false

    @JsonProperty("in_slots_ds")
    fun setSlotDs(slotDs: DataSource?) {
        this.slotDs = slotDs
    }

    @JsonProperty("expanded")
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Acts only on MasterAgendaViewHolder; any other holder type is left untouched.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {

        if (holder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            val binding = holder.binding

            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title

            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            hideSubtitleIfNullOrEmpty(binding)

            // Holders are recycled, so rows added for a previous item must be cleared first. The
            // tag names the item the holder shows now, for a load that finishes later.
            binding.list.removeAllViews()
            binding.root.tag = this

            // The arrow rotation is set directly rather than animated, so a rebound holder shows
            // the final state at once.
            if (expanded) {
                binding.expandCollapse.rotation = 180.0.toFloat()
                // With inlineRows still null this starts a load instead of drawing rows.
                displaySlotRows(inlineRows, binding)
            } else {
                binding.expandCollapse.rotation = 0.0.toFloat()
                hideSlots(binding)
            }

            binding.progressBar.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)

            // Theming runs after the texts and visibility are set.
            themeForContrastMode(binding)
        }
    }

    /**
     * Maps each view to a contrast role: the container gets Background1, the title Foreground1,
     * and the times and subtitle Foreground2.
     */
    private fun themeForContrastMode(binding: RowAgendaMasterBinding) {
        Themer.applyView(binding.rowAgendaContainer,
                NullNode.getInstance(),
                ContrastModeColor.Background1)
        Themer.applyText("",
                binding.startTime,
                NullNode.getInstance(),
                ContrastModeColor.Foreground2)
        Themer.applyText("",
                binding.endTime,
                NullNode.getInstance(),
                ContrastModeColor.Foreground2)
        Themer.applyText("",
                binding.subtitle,
                NullNode.getInstance(),
                ContrastModeColor.Foreground2)
        Themer.applyText("",
                binding.title,
                NullNode.getInstance(),
                ContrastModeColor.Foreground1)
    }

    private fun hideSubtitleIfNullOrEmpty(binding: RowAgendaMasterBinding) {
        // isEmpty treats both null and "" as empty; VISIBLE is set again in the other branch
        // because a recycled holder may still have the subtitle GONE.
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = subtitle
        }
    }

    /**
     * Called for this row's own holder and also, through the nested click listener, for master
     * rows shown inside another master row.
     */
    fun onClick(binding: RowAgendaMasterBinding) {
        if (!expanded) {
            expanded = true
            displaySlotRows(inlineRows, binding)
        } else {
            expanded = false
            // A load hides the arrow; collapsing brings it back at once, while the spinner stays
            // until that load ends.
            binding.expandCollapse.visibility = View.VISIBLE
            binding.expandCollapse.animate()
                    .rotation(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
            hideSlots(binding)
        }
    }

    private fun hideSlots(binding: RowAgendaMasterBinding) {
        binding.list.removeAllViews()
    }

    /**
     * A non-null list, even an empty one, is drawn directly; null goes to the loader instead.
     */
    private fun displaySlotRows(agendaRows: List<BaseAgendaRowInfo>?, binding: RowAgendaMasterBinding) {
        if (agendaRows != null) {
            binding.list.removeAllViews()

            for (i in agendaRows.indices) {
                val rowInfo = agendaRows[i]
                // Each nested row gets a fresh holder for binding.list; these holders are not
                // recycled, since the list is cleared on every redraw.
                val rowType = AgendaRowType.fromTypeString(rowInfo.rowType)
                val rowHolder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder =
                        AgendaRowType.fromViewType(rowType.viewType)
                                .createViewHolder(binding.list)
                // The position passed is the index within the nested list, not an adapter
                // position.
                rowInfo.bindToViewHolder(rowHolder, i)

                rowHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Nested master rows toggle their own expansion; other rows run each of
                        // their actions with the fragment that owns the clicked view.
                        if (rowHolder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
                            // The cast relies on the master holder type being produced only for
                            // MasterAgendaRowInfo rows.
                            val masterInfo = rowInfo as MasterAgendaRowInfo
                            masterInfo.onClick(rowHolder.binding)
                        } else {
                            if (rowInfo.actions != null) {
                                for (clickAction in rowInfo.actions!!) {
                                    ActionHandler.handle(clickAction, FragmentManager.findFragment(view))
                                }
                            }
                        }
                    }
                })

                binding.list.addView(rowHolder.itemView)
            }

            // The arrow turns to the expanded position once all rows are added, also when the list
            // is empty.
            binding.expandCollapse.animate()
                    .rotation(180f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
        } else {
            loadSlotsFromDs(binding)
        }
    }

    /**
     * INVISIBLE keeps the arrow's space so the header does not shift while the spinner shows. The
     * coroutine runs in the application scope and holds the binding until it ends, which is why
     * the tag is checked afterwards.
     */
    private fun loadSlotsFromDs(binding: RowAgendaMasterBinding) {
        binding.progressBar.visibility = View.VISIBLE
        binding.expandCollapse.visibility = View.INVISIBLE

        ServiceLocator.applicationScope.launch {
            // Runtime integrity check: a recent cached result is reused, otherwise it is recomputed
            // and stored; when the two values differ a report is created and the coroutine aborts.
            val cacheIsFresh = try {
                val checkedAt = (HiddenClasses.lookup(129 - TextUtils.indexOf("", '0'),
                        TextUtils.indexOf("", '0', 0, 0) + 48,
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 18488).toChar()) as Class<*>)
                        .getField("read").getLong(null)
                // The cached time counts as fresh when it is not -1 and no more than 1975 ms older
                // than the current elapsedRealtime.
                checkedAt != -1L && checkedAt + 1975L >= Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                // Any reflection failure ends the coroutine with a bare RuntimeException, so no
                // load takes place.
                throw RuntimeException()
            }

            val integrityState: Array<*>
            // Fresh: the stored result array is read back. Otherwise the array is computed from
            // this object's identity hash, then stored together with the current time.
            if (cacheIsFresh) {
                integrityState = (HiddenClasses.lookup((ViewConfiguration.getDoubleTapTimeout() shr 16) + 130,
                        -16777169 - Color.rgb(0, 0, 0),
                        (Color.rgb(0, 0, 0) + 16795704).toChar()) as Class<*>)
                        .getField("MediaBrowserCompat\$CustomActionResultReceiver").get(null) as Array<*>
            } else {
                val identityHashCode = System.identityHashCode(this)
                integrityState = try {
                    val args = arrayOf<Any?>(identityHashCode)
                    val first = 130 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    val second = 47 - View.resolveSize(0, 0)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (HiddenClasses.lookup(first, second,
                            (currentThreadTimeMillis.compareTo(-1L) + 18487).toChar()) as Class<*>)
                            .getMethod("AudioAttributesCompatParcelizer", Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    // Method.invoke wraps errors in InvocationTargetException; rethrowing the
                    // cause passes on the underlying error.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (HiddenClasses.lookup(131 - elapsedCpuTime.compareTo(0L),
                        47 - (android.os.Process.myTid() shr 22),
                        (18488 - KeyEvent.keyCodeFromString("")).toChar()) as Class<*>)
                        .getField("MediaBrowserCompat\$CustomActionResultReceiver").set(null, integrityState)
                // The time is taken after the array is stored, so calls within the window reuse
                // that array.
                val checkedAt: Long = try {
                    Class.forName("android.os.SystemClock")
                            .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val first = (ViewConfiguration.getPressedStateDuration() shr 16) + 130
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (HiddenClasses.lookup(first,
                        elapsedRealtimeNanos.compareTo(0L) + 46,
                        (18487 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>)
                        .getField("read").set(null, checkedAt)
            }
            // The array holds the actual value at index 0, the expected value at index 1 and a
            // detail string at index 2.
            val expectedValue = (integrityState[1] as IntArray)[0]
            val actualValue = (integrityState[0] as IntArray)[0]
            if (actualValue != expectedValue) {
                val details = ArrayList<String>()
                details.add(integrityState[2] as String)
                IntegrityReport(actualValue, expectedValue, ReportKinds.CONTEXT_CHECK, details)
                // On a mismatch the coroutine ends before the code that hides the spinner, so the
                // spinner stays and the arrow remains invisible.
                throw RuntimeException(actualValue.toString())
            }

            // The loader is looked up for this data source only after the check has passed.
            val dataSourceLoader = SourceLoader.forDataSource(slotDs!!)
            dataSourceLoader.consumed.set(false)
            dataSourceLoader.espressoIdlingResource.increment()

            // Errors are swallowed and only the first emission is taken. On failure or an empty
            // flow rows is null: the spinner goes and the arrow comes back, with no rows shown.
            val rows = dataSourceLoader.load<List<BaseAgendaRowInfo>>()
                    .catch { }
                    .firstOrNull()

            binding.progressBar.visibility = View.GONE
            binding.expandCollapse.visibility = View.VISIBLE
            rows?.let {
                // The result is cached even when it is not shown, so a later expand draws it
                // without loading again.
                inlineRows = it
                // Collapsed, or the holder bound to another item, while loading: the rows are kept
                // for the next expand, not shown.
                if (!expanded || binding.root.tag !== this@MasterAgendaRowInfo) return@let

                // The arrow was only made visible again above, so it is turned to the expanded
                // position here before the rows are drawn.
                with(binding.expandCollapse) {
                    animate()
                            .rotation(180f)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                }

                // Rendered through displaySlotRows so a loaded result, even an empty one, takes
                // the direct path rather than another load.
                displaySlotRows(inlineRows, binding)
            }
        }
    }
}
