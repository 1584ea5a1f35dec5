/*
 * Shows an enum navigation document as a vertical list of rows inside a scroll view. Construction,
 * applyTheme and reload each style the scroller with the nav theme and the Background4 contrast
 * color; reload rebuilds the rows before it restyles. The row list puts the document's headers
 * first and then the elements kept out of the nav bar. When banner layout is on, one profile row
 * is moved to a new render type, and the nav theme gets a key for that type.
 */
package o

import android.view.View
import app.RowViewCache
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.reckitt.eventapp.R
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc

class EnumNavDocView(
  frg: EnumNavFragment,
  navDoc: EnumNavDoc,
  root: View
) : BaseNavView<EnumNavDoc, EnumNavFragment>(frg, navDoc, root) {

  /**
   * Built from rootView() when the object is created, so scroller and content are ready before
   * init styles the scroller.
   */
  private val holder = ContentHolder(rootView())
  private val rowBuilder: RowViewCache = RowViewCache()

  init {
    super.applyTheme()

    Themer.applyView("view", holder.scroller, ThemeHelper.getInstance().currentTheme.getNav(this.navDoc),
        ContrastModeColor.Background4)

  }

  override fun applyTheme() {
    super.applyTheme()

    Themer.applyView("view", holder.scroller, ThemeHelper.getInstance().currentTheme.getNav(navDoc),
        ContrastModeColor.Background4)
  }

  override fun reload() {
    // Rows are rebuilt after the base reload, and the theme is applied again afterwards so the new
    // content sits on a styled scroller.
    super.reload()
    refreshRows()
    super.applyTheme()

    Themer.applyView("view", holder.scroller, ThemeHelper.getInstance().currentTheme.getNav(navDoc),
        ContrastModeColor.Background4)

  }

  fun refreshRows() {
    var nav = ThemeHelper.getInstance().currentTheme.getNav(navDoc)
    // Headers keep their order and come before the nav rows.
    val rowNavDocs: MutableList<RowNavDoc> = arrayListOf<RowNavDoc>().apply {
      addAll(navDoc!!.headers)
      val spotManRows = rowsOutsideNavBar(navDoc)
      if (navDoc!!.isBannerLayoutEnabled) {
        markProfileRow(spotManRows)
        // Copies the theme node stored under profilerow_nav to the key profile_new_row_nav, so a
        // row moved to the new render type still finds its styling.
        nav = (nav as ObjectNode).set<JsonNode>("profile_new_row_nav", nav.get("profilerow_nav"))
      }
      addAll(spotManRows)
    }
    rowBuilder.loadRows(rowNavDocs, nav, holder.content).apply {
      // Old views are removed only after loadRows has built the new ones; each returned view is
      // then appended in order.
      holder.content.removeAllViews()
      forEach(holder.content::addView)
    }
  }

  /**
   * Return rows which are not in navBar, so don't render them in the nav list
   */
  private fun rowsOutsideNavBar(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
    // A null document gives no rows instead of failing.
    if (doc == null) {
      return emptyList<SpotManRowNavDoc>()
    }
    return (doc.elements as List<SpotManRowNavDoc>).filter { !it.isInNavBar }
  }

  private fun markProfileRow(list: List<SpotManRowNavDoc>) {
    // Only a single profile row gets the new render type
    val found = list.singleOrNull { it.renderInfo.rowNavRenderType == "profilerow_nav" }
    found?.renderInfo?.setRowNavRenderType("profile_new_row_nav")
  }

  override fun getViewHolder(): ViewHolder = holder

  inner class ContentHolder(view: View) : BaseNavView.ViewHolder(view) {
    /**
     * Both views are looked up by id in the root view that was passed in.
     */
    val scroller: ScrollView = view.findViewById<View>(R.id.scroller) as ScrollView
    val content: LinearLayout = view.findViewById<View>(R.id.content) as LinearLayout
  }
}
