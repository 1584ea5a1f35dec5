/*
 * Shows a list of filters as an expandable list: each Filter is a group headed by its title, and
 * each choice name is a checked child row. Selection state lives in selectedChoices, which maps a
 * group index to the set of checked child indices; rows read their checked state from it every
 * time they are bound. Each header has a clear label whose click is handled by
 * ClearFilterGroupClickListener, given this adapter and the group position. Colors come from
 * Themer and the contrast mode helper.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.reckitt.eventapp.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import internal.ServiceLocator;
import internal.TrHelper;

public class FilterExpandableAdapter extends BaseExpandableListAdapter
{

    public static final String TAG = "FilterExpandableAdapter";

    /**
     * Public so other code can change selections directly; an adapter refresh is needed before
     * rows show the change.
     */
    public ArrayMap<Integer, HashSet<Integer>> selectedChoices;
    private List<Filter> filters;
    private LayoutInflater inflater;
    public int displayMode = 2;
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();

    public FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> selectedChoices)
    {
        // A null filter list or selection map becomes an empty one, so getGroupCount returns 0 and
        // lookups return no selection instead of failing.
        this.filters = filters == null ? new ArrayList<>() : filters;
        this.inflater = LayoutInflater.from(context);
        this.selectedChoices = selectedChoices == null ? new ArrayMap<Integer, HashSet<Integer>>() : selectedChoices;
        this.displayMode = 2;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return filters.get(groupPosition).getChoicesName().get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            // The root of li_filter_choice has to be a CheckedTextView, because convertView is
            // cast to one below.
            convertView = inflater.inflate(R.layout.li_filter_choice, parent, false);
        }

        Themer.applyView(convertView, NullNode.instance, ContrastModeColor.Background2);

        String item = filters.get(groupPosition).getChoicesName().get(childPosition);
        CheckedTextView tv = (CheckedTextView) convertView;
        tv.setText(item);
        tv.setContentDescription(item);

        Themer.applyText("", tv, NullNode.instance, ContrastModeColor.Foreground1);

        // Any appearance other than Default counts as high contrast, and the check mark is then
        // tinted with Foreground1, falling back to white.
        boolean isHighContrastMode = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
        if (isHighContrastMode)
            tv.setCheckMarkTintList(ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE)));

        // Both branches set the state, because a recycled row may still be checked from an earlier
        // bind. Example: with selectedChoices {0: {1, 3}}, children 1 and 3 of group 0 are checked
        // and every child of group 1 is unchecked.
        if (selectedChoices.get(groupPosition) != null)
        {
            tv.setChecked(selectedChoices.get(groupPosition).contains(childPosition));
        }
        else
        {
            tv.setChecked(false);
        }

        return tv;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return filters.get(groupPosition).getChoicesName().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return filters.get(groupPosition).getTitle();
    }

    @Override
    public int getGroupCount()
    {
        return filters.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids are only unique within a group, since the group position is not included.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.li_filter_header, parent, false);
        }

        Themer.applyView(convertView, NullNode.instance, ContrastModeColor.Background3);

        TextView tv = (TextView) convertView.findViewById(R.id.header_label);
        tv.setText(filters.get(groupPosition).getTitle());

        Themer.applyText("", tv, NullNode.instance, ContrastModeColor.Foreground1);

        TextView clear = (TextView) convertView.findViewById(R.id.label_clear);
        clear.setText(TrHelper.getInstance().translate("filters.clear"));

        Themer.applyText("", clear, NullNode.instance, ContrastModeColor.Foreground1);

        // The click target is the clear label's parent layout, which gives a larger touch area
        // than the label alone.
        LinearLayout l = (LinearLayout) clear.getParent();
        l.setOnClickListener(new ClearFilterGroupClickListener(this, groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
