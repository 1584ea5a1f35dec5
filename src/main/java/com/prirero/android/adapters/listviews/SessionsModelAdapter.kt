/*
 * Turns a flat list of session rows into an expandable list. buildSessionGroups scans the rows and
 * records two things for each master or regular session: its flat index, and how many track rows
 * follow a master. Group and child lookups map back into the flat list through those indices, and
 * all of them draw rows through getView. The inner filter narrows originalValues first by the
 * selected drop-down choices and then by search text. It keeps a master row just ahead of the
 * first matching track row that follows it. Notifications only reach observers registered through
 * this class's own register and unregister methods.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListAdapter
import android.widget.Filter
import android.widget.HeterogeneousExpandableList
import android.widget.ImageView
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import o.RowInflater

open class SessionsModelAdapter(listener: FilteringFinishedListener, context: Context,
                                navDoc: SessionsNavDoc, originalData: List<BaseRowInfo>)
    : FilterableModelAdapter<SessionsNavDoc>(listener, context, navDoc, originalData), ExpandableListAdapter, HeterogeneousExpandableList {

    /**
     * Holds the observers of the expandable list; the notify overrides forward only to this
     * object.
     */
    private val mDataSetObservable = DataSetObservable()
    /**
     * One entry per group, in flat-list order; each entry's index points into the list that was
     * scanned to build it.
     */
    protected val mSessionGroups = ArrayList<SessionGroup>()


    init {
        // Groups exist from construction, so group lookups work before any filtering runs.
        this.buildSessionGroups(originalData)
    }

    // Master and regular sessions open a group; track sessions following a master session count as its children
    protected open fun buildSessionGroups(data: List<BaseRowInfo>) {
        // currentGroup is the latest group opened, so track rows can be counted against it.
        var currentGroup: SessionGroup? = null
        // Every row advances index, even one with no agenda_type, so stored indices stay aligned
        // with getItem positions.
        var index = 0
        for (datum in data) {
            // A row without an "agenda_type" key neither opens a group nor counts as a child.
            if (datum.rawData.containsKey("agenda_type")) {
                val type = SessionsNavFragment.SessionType.fromRenderData(datum.rawData)
                if (type == SessionsNavFragment.SessionType.Master) {
                    currentGroup = SessionGroup(index, type.value)
                    mSessionGroups.add(currentGroup)
                } else if (type == SessionsNavFragment.SessionType.Regular) {
                    currentGroup = SessionGroup(index, type.value)
                    mSessionGroups.add(currentGroup)
                } else if (type == SessionsNavFragment.SessionType.Track) {
                    // Only a master group collects tracks. For rows [Master, Track, Track,
                    // Regular, Track], the groups are (0, master, length 2) and (3, regular,
                    // length 0), and the last track belongs to no group.
                    if (currentGroup != null && currentGroup.groupType.equals(SessionsNavFragment.SessionType.Master.value, true)) {
                        currentGroup.groupLength++
                    }
                }
            }
            index++
        }
    }

    override fun add(entry: BaseRowInfo?) {
        // Single rows are rejected, so rows only enter through addAllToShow, where groups are
        // built alongside them.
        throw UnsupportedOperationException()
    }

    override fun addAllToShow(entries: List<BaseRowInfo>) {
        super.addAllToShow(entries)
        // The base class stores the entries first, then the same entries are scanned for groups.
        buildSessionGroups(entries)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BaseRowInfo? {
        val group = mSessionGroups[groupPosition]
        // Children sit directly after their group row, so child 0 of a group at flat index 4 is
        // item 5.
        return getItem(group.groupPositionIndex + childPosition + 1)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun getChildTypeCount(): Int {
        // A single child view type puts every child row in one recycle pool; getView's tag check
        // handles rows drawn by a different inflater.
        return 1
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mSessionGroups[groupPosition].groupLength
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
                              parent: ViewGroup): View {
        val group = mSessionGroups[groupPosition]
        return getView(group.groupPositionIndex + childPosition + 1, convertView, parent)
    }

    override fun getCombinedChildId(groupId: Long, childId: Long): Long {
        // Long.MIN_VALUE is the child flag bit 0x8000000000000000
        return (groupId and 0x7FFFFFFFL shl 32) or Long.MIN_VALUE or childId
    }

    override fun getCombinedGroupId(groupId: Long): Long {
        // The top bit stays clear, so group ids never equal combined child ids; group 3 gives
        // 0x0000000300000000.
        return groupId and 0x7FFFFFFFL shl 32
    }

    override fun getFilter(): FilterableModelAdapter<SessionsNavDoc>.ModelFilter {
        // The filter is created on first use and then reused.
        if (modelFilter == null) {
            modelFilter = SessionModelFilter(filteringFinishedListener)
        }
        return modelFilter
    }

    override fun getGroup(groupPosition: Int): BaseSessionRowInfo {
        // The cast assumes every group header row is a BaseSessionRowInfo; any other row throws
        // ClassCastException.
        return getItem(mSessionGroups[groupPosition].groupPositionIndex) as BaseSessionRowInfo
    }

    override fun getGroupCount(): Int {
        return mSessionGroups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        // The id is just the position, so it changes whenever the groups are rebuilt.
        return groupPosition.toLong()
    }

    override fun getGroupType(groupPosition: Int): Int {
        // Master groups get view type 1 and all others 0, which matches the type count of 2 below.
        return if (mSessionGroups[groupPosition].groupType.equals("master", true))
            1
        else
            0
    }

    override fun getGroupTypeCount(): Int {
        return 2
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val group = mSessionGroups[groupPosition]
        // The header row is drawn like any flat row, at the group's stored index.
        val groupView = getView(group.groupPositionIndex, convertView, parent)

        // Update the expander arrows
        val expander = groupView.findViewById<View>(R.id.expander) as ImageView?
        if (expander != null) {
            // The arrow points down when expanded and rotates to -90 when collapsed. The animation
            // starts from the view's current rotation, so a recycled row turns from its previous
            // state.
            val rotation = if (isExpanded) 0f else -90f
            expander.animate()
                    .rotation(rotation)
                    .setDuration(150)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
        }

        val numberTextView = groupView.findViewById<View>(R.id.number) as TextView?
        if (numberTextView != null) {
            // Shows the number of track children counted during the build.
            numberTextView.text = Integer.toString(group.groupLength)
        }

        return groupView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val info = getItem(position)

        val sessionType = getSessionType(info)

        // Unchecked cast, so each type's inflater must accept BaseRowInfo and its own holder type.
        val inflater = sessionType.mappedType.getInflater(navDoc) as RowInflater<RowInflater.RowViewHolder, BaseRowInfo>

        var rowView = convertView
        val tag: RowInflater.RowViewHolder

        // A convert view is reused only if it carries a tag under this type's resourceId;
        // otherwise a new row and view holder are made.
        if (rowView == null || rowView.getTag(sessionType.mappedType.resourceId) == null) {
            rowView = inflater.inflate(parent)
            tag = inflater.createViewHolder(rowView)
            rowView.tag = tag
            rowView.setTag(sessionType.mappedType.resourceId, sessionType.mappedType.rowType)
        } else {
            tag = rowView.tag as RowInflater.RowViewHolder
        }

        // Directives are set before bind and applyTheme, so theming uses the adapter's current
        // values.
        inflater.navThemeDirectives = navThemeDirectives
        // A null item at this position throws here.
        inflater.bind(tag, info!!)
        inflater.applyTheme(tag, info!!)

        return rowView
    }

    private fun getSessionType(info: BaseRowInfo?): SessionsNavFragment.SessionType {
        // Throws NullPointerException if info is null.
        return SessionsNavFragment.SessionType.fromRenderData(info!!.rawData)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun isEmpty(): Boolean {
        // Empty means no groups, even if the flat list still holds rows outside any group.
        return groupCount == 0
    }

    override fun onGroupCollapsed(groupPosition: Int) {

    }

    override fun onGroupExpanded(groupPosition: Int) {

    }

    override fun clear() {
        super.clear()
        // Groups are cleared together with the base data, so no stored index points at a removed
        // row.
        mSessionGroups.clear()
    }

    override fun notifyDataSetChanged() {
        mDataSetObservable.notifyChanged()
    }

    override fun notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated()
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.unregisterObserver(observer)
    }

    /**
     * groupPositionIndex is the flat index of the header row. groupLength counts the tracks after
     * it, starting at 0 and growing during buildSessionGroups.
     */
    protected inner class SessionGroup(val groupPositionIndex: Int, val groupType: String) {

        var groupLength: Int = 0
    }

    protected inner class SessionModelFilter(listener: FilteringFinishedListener?) : FilterableModelAdapter<SessionsNavDoc>.ModelFilter(listener) {

        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val results = Filter.FilterResults()

            // Each run starts from originalValues, so results from earlier runs never stack up.
            var itemsToFilter = originalValues

            // First: filter to the selected drop down filter choices
            val userFilters = selectedFilters
            if (userFilters != null && userFilters.hashSelectedFilters()) {
                // Requires navDoc whenever any filter choice is selected.
                itemsToFilter = applyFilters(itemsToFilter, userFilters, navDoc!!.filterSettings)
            }

            // Second: filter to the search text entered
            if (!TextUtils.isEmpty(searchText)) {
                itemsToFilter = applySearch(itemsToFilter, searchText, searchTemplate)
            }

            results.values = itemsToFilter

            return results
        }

        override fun filterValues(currentData: List<BaseRowInfo>, filters: FiltersDocument,
                                  filterSettings: List<FilterSettings>?): List<BaseRowInfo> {
            var currentData = currentData
            val availableFilters = filters.availableFilters
            val selectedFilters = filters.selectedFilterChoices
            // If any of these is null or empty, the data comes back unchanged.
            if (availableFilters != null && !availableFilters.isEmpty() && selectedFilters != null
                    && !selectedFilters.isEmpty() && filterSettings != null && !filterSettings.isEmpty()) {
                // Each filter with selections narrows the previous one's output, so filters
                // combine as AND; within one filter, any selected choice keeps a row.
                for (index in selectedFilters.keys) {
                    val choices = selectedFilters.getValue(index)
                    if (!choices.isEmpty()) {
                        // Get the text representation of each selected choice
                        val choiceNames = availableFilters[index].choicesName
                        val selectedChoicesText = ArrayList<String>(choices.size)
                        for (choice in choices) {
                            selectedChoicesText.add(choiceNames[choice])
                        }

                        // Filter our data
                        val filter = filterSettings[index]
                        val filteredData = ArrayList<BaseRowInfo>()

                        // Holds the latest master not yet emitted. Master rows are never tested
                        // themselves; they appear only ahead of a matching track.
                        var masterSession: BaseRowInfo? = null

                        for (entry in currentData) {
                            val sessionType = SessionsNavFragment.SessionType.fromRenderData(entry.rawData)

                            if (sessionType == SessionsNavFragment.SessionType.Master) {
                                masterSession = entry
                                continue
                            } else if (masterSession != null && sessionType != SessionsNavFragment.SessionType.Track) {
                                masterSession = null
                            }

                            val values = filter.getRenderedFilterChoiceValuesForRow(
                                    entry.rawData)
                            // retainAll keeps only the intersection with the selected names,
                            // mutating the list that was returned.
                            values.retainAll(selectedChoicesText)
                            if (!values.isEmpty()) {
                                // The master is added once, before its first matching track. [M, A
                                // no match, B match, C match] yields [M, B, C].
                                if (sessionType == SessionsNavFragment.SessionType.Track && masterSession != null) {
                                    filteredData.add(masterSession)
                                    masterSession = null
                                }

                                filteredData.add(entry)
                            }
                        }
                        // The next selected filter works on this narrowed list.
                        currentData = filteredData
                    }
                }
            }

            return currentData
        }

        override fun searchValues(data: List<BaseRowInfo>, constrain: String, searchKey: String): List<BaseRowInfo> {
            val filteredData = ArrayList<BaseRowInfo>()
            // The search text is lowercased once before any row is matched.
            val searchText = constrain.lowercase()

            var masterSession: BaseRowInfo? = null

            for (entry in data) {
                val sessionType = getSessionType(entry)

                // Master rows are handled exactly as in filterValues: held back until one of their
                // tracks matches.
                if (sessionType == SessionsNavFragment.SessionType.Master) {
                    masterSession = entry
                    continue
                } else if (masterSession != null && sessionType != SessionsNavFragment.SessionType.Track) {
                    masterSession = null
                }

                if (match(entry.rawData, searchText, searchKey)) {
                    if (sessionType == SessionsNavFragment.SessionType.Track && masterSession != null) {
                        filteredData.add(masterSession)
                        masterSession = null
                    }

                    filteredData.add(entry)
                }
            }

            return filteredData
        }
    }
}
