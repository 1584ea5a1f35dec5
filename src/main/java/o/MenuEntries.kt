package o

import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * The entries of the side menu (SpotManMenuComposeFragment): one a row of its enum nav doc, the
 * headers first, then the elements that are not placed in the nav bar (as EnumNavDocView draws
 * them). A section header row is a [Header], a profile row the [NewProfile] row, any other row an
 * [Item]. Their texts are the row's templates rendered with the given values, as its row type's
 * calculator works them out; a tap runs the row's events with those values ([Navigation.Dispatcher]).
 */
object MenuEntries {

    sealed class Entry(private val id: String?, private val position: Int) {
        /** The list key: the row's id, else its place in the menu. */
        fun key(): Any = id ?: position
    }

    class Header(id: String?, position: Int, val title: String) : Entry(id, position)

    class Item(
        id: String?,
        position: Int,
        val title: String,
        val subtitle: String,
        val badge: String,
        val icon: String,
        val navEvents: List<NavEvent>?,
        val target: RenderValues,
    ) : Entry(id, position)

    class NewProfile(
        id: String?,
        position: Int,
        val name: String,
        val subtitle: String,
        val photo: String,
        val navEvents: List<NavEvent>?,
        val target: RenderValues,
    ) : Entry(id, position)

    private val HEADER_TYPES = setOf("spotmansectionheaderrow_nav", "spotmanheaderrow_nav")
    private val PROFILE_TYPES = setOf("profilerow_nav", "profile_new_row_nav")

    fun of(doc: EnumNavDoc, values: RenderValues): List<Entry> {
        val rows = ArrayList<RowNavDoc>(doc.headers)
        rows.addAll(doc.elements.filter { !it.isInNavBar })
        return rows.mapIndexed { position, row -> entry(row, position, values) }
    }

    private fun entry(row: RowNavDoc, position: Int, values: RenderValues): Entry {
        val type = row.renderInfo?.rowNavRenderType
        val info = row.rowRenderType.getRowInfoCalculator<BaseRowInfo>(row)?.preCalculateRow(values)
        val title = info?.title.orEmpty().ifEmpty { row.title.orEmpty() }
        return when (type) {
            in HEADER_TYPES -> Header(row.id, position, title)
            in PROFILE_TYPES -> NewProfile(row.id, position, title, info?.subtitle.orEmpty(),
                info?.img.orEmpty(), row.navEventSpecs, values)
            else -> Item(row.id, position, title, info?.subtitle.orEmpty(), info?.badge.orEmpty(),
                info?.img.orEmpty(), row.navEventSpecs, values)
        }
    }
}
