/*
 * Backs an expandable filter list in which each group is a filter key and each child is one of its
 * values, shown as a checkable row. Rows are inflated or recycled, themed for the contrast mode
 * and labelled through the translation helper. Taps change no state here: they are only reported
 * through the two callbacks, and check marks come from checkedItems at bind time.
 */
package app

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.reckitt.eventapp.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import internal.ServiceLocator

internal class FilterListAdapter(
    private val contrastModeHelper: ContrastModeHelper
) : BaseExpandableListAdapter() {
  /**
   * Called with the group key when the area around a header's clear label is tapped.
   */
  var onFilterSelected: ((id: String) -> Unit)? = null
  /**
   * Called with the group key and the tapped value; checkedItems is not changed here.
   */
  var onFilterValueChanged: ((id: String, value: String) -> Unit)? = null

  var groups: List<Map.Entry<String, List<String>>> = emptyList()

  /**
   * Selected values per key. Only the first entry with a matching key is read, and a key without
   * an entry shows every value unchecked.
   */
  var checkedItems: List<Map.Entry<String, List<String>>> = emptyList()

  override fun getGroupCount(): Int {
    return groups.size
  }

  override fun getChildrenCount(groupPosition: Int): Int {
    return groups[groupPosition].value.count()
  }

  override fun getGroup(groupPosition: Int): Any {
    return groups[groupPosition].key
  }

  override fun getChild(groupPosition: Int, childPosition: Int): Any {
    return groups[groupPosition].value.get(childPosition)
  }

  override fun getGroupId(groupPosition: Int): Long {
    // Ids are string hash codes, so they stay the same while the strings do, which is what
    // hasStableIds reports.
    return groups[groupPosition].key.hashCode().toLong()
  }

  override fun getChildId(groupPosition: Int, childPosition: Int): Long {
    return groups[groupPosition].value[childPosition].hashCode().toLong()
  }

  override fun hasStableIds(): Boolean = true

  override fun getGroupView(
      groupPosition: Int,
      isExpanded: Boolean,
      convertView: View?,
      parent: ViewGroup?
  ): View {
    // A recycled convertView is reused as is; parent must be non-null only when a new view is
    // inflated.
    val currentView = convertView ?: LayoutInflater.from(parent!!.context)
        .inflate(R.layout.li_filter_header, parent, false)

    val key = groups[groupPosition].key

    Themer.applyView(currentView, NullNode.instance, ContrastModeColor.Background3)

    currentView.findViewById<TextView>(R.id.header_label).apply {
      text = ServiceLocator.getTrHelper().translate("nav_personlist.filters.$key")
      Themer.applyText("", this, NullNode.instance, ContrastModeColor.Foreground1)
    }

    currentView.findViewById<TextView>(R.id.label_clear).apply {
      text = ServiceLocator.getTrHelper().translate("filters.clear")
      Themer.applyText("", this, NullNode.instance, ContrastModeColor.Foreground1)

      (this.parent as? LinearLayout)?.setOnClickListener {
        onFilterSelected?.invoke(key)
      }
    }

    return currentView
  }

  override fun getChildView(
      groupPosition: Int,
      childPosition: Int,
      isLastChild: Boolean,
      convertView: View?,
      parent: ViewGroup?
  ): View {

    val currentView = convertView ?: LayoutInflater.from(parent!!.context)
        .inflate(R.layout.li_filter_choice, parent, false)

    (currentView as CheckedTextView).apply {
      val key = groups[groupPosition].key
      val value = groups[groupPosition].value[childPosition]

      text = value
      contentDescription = value

      // In the default appearance the check mark keeps its layout tint; other appearances tint it
      // with Foreground1.
      if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
        checkMarkTintList = ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, -1))
      }

      Themer.applyView(this, NullNode.instance, ContrastModeColor.Background2)
      Themer.applyText("", this, NullNode.instance, ContrastModeColor.Foreground1)

      // Set on every bind so a recycled row reports its current key and value, not those it was
      // first bound with.
      setOnClickListener {
        onFilterValueChanged?.invoke(key, value)
      }

      // Example: with checkedItems holding size to [S], the S row under size is checked and every
      // other row is not.
      val selectedValues = checkedItems.firstOrNull { it.key == key }
          ?.let { it.value } ?: emptyList()

      isChecked = selectedValues.contains(value)
    }

    return currentView
  }

  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

}
