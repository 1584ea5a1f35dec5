/*
 * Shows the remote filters as an expandable list: a header row per entry of groups, with the key
 * and a "clear" label, and a checkable row per value of that entry. Every row reads groups and
 * selections when it is bound, so the screen replaces both lists and the rows follow on their next
 * bind. Taps only call onClear with the group key, or onToggle with the key and value; the adapter
 * never changes its own lists.
 */
package shared

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.reckitt.eventapp.R
import internal.TrHelper

/**
 * The remote filters list: a group per filter key with a "clear" label, a checkable row per value.
 * Taps are handed to [onClear] and [onToggle]; the screen updates [groups] and [selections].
 */
class FiltersAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {
    /**
     * Position order is list order: the key labels the header, and each value becomes a child row
     * through its toString().
     */
    var groups: List<Map.Entry<String, List<Any>>> = emptyList()
    /**
     * Matched to a group by key; the first matching entry decides, and a group with no entry shows
     * all its rows unchecked.
     */
    var selections: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Null leaves taps without effect.
     */
    var onClear: ((String) -> Unit)? = null
    var onToggle: ((String, String) -> Unit)? = null

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].value.size

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition].key

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        groups[groupPosition].value[childPosition].toString()

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Ids restart in each group: the second child of any group has id 1.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.li_filter_header, parent, false)
        val group = groups[groupPosition].key
        Themer.applyView(view, NullNode.instance, ContrastModeColor.Background3)
        val label = view.findViewById<TextView>(R.id.header_label)
        label.text = group
        Themer.applyText("", label, NullNode.instance, ContrastModeColor.Foreground1)
        val clear = view.findViewById<TextView>(R.id.label_clear)
        clear.text = TrHelper.getInstance().translate("filters.clear")
        Themer.applyText("", clear, NullNode.instance, ContrastModeColor.Foreground1)
        clear.setOnClickListener { onClear?.invoke(group) }
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = (convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.li_filter_choice, parent, false)) as CheckedTextView
        val group = groups[groupPosition].key
        // The row's text is the string form, and selections are compared against it, so an Int
        // value 3 is checked when its group's list holds "3".
        val value = getChild(groupPosition, childPosition) as String
        Themer.applyView(view, NullNode.instance, ContrastModeColor.Background2)
        view.text = value
        view.contentDescription = value
        Themer.applyText("", view, NullNode.instance, ContrastModeColor.Foreground1)
        // In the default appearance the layout's own check mark tint is kept.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.checkMarkTintList =
                ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))
        }
        // Set on every bind, so a recycled row does not keep another value's check.
        view.isChecked = selections.firstOrNull { it.key == group }?.value?.contains(value) == true
        // Set again on every bind, so a recycled row reports its current group and value.
        view.setOnClickListener { onToggle?.invoke(group, value) }
        return view
    }
}
