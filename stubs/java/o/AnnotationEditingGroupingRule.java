/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation editing toolbar's grouping rule
 * (o/AnnotationEditingToolbar sets it): when the items are more than the slots, copy and cut share one group
 * (pspdf__annotation_editing_toolbar_group_copy_cut); what still does not fit goes into a More item
 * (o.MoreMenuItemsProcessor).
 */
package o;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationEditingGroupingRule implements ToolbarGroupingRule {
    private final MoreMenuItemsProcessor overflow;

    public AnnotationEditingGroupingRule(Context context) {
        this.overflow = new MoreMenuItemsProcessor(context);
    }

    @Override
    public List<ContextualToolbarMenuItem> valueOf(List<ContextualToolbarMenuItem> items, int slots) {
        if (items.size() <= slots) {
            return items;
        }
        List<ContextualToolbarMenuItem> result = new ArrayList<>();
        List<ContextualToolbarMenuItem> copyCut = new ArrayList<>();
        for (ContextualToolbarMenuItem item : items) {
            if (item.getId() == R.id.pspdf__annotation_editing_toolbar_item_copy
                    || item.getId() == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                copyCut.add(item);
            } else {
                result.add(item);
            }
        }
        if (copyCut.size() > 1) {
            result.add(0, ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
                    copyCut.get(0).position, false, copyCut, copyCut.get(0)));
        } else {
            result.addAll(0, copyCut);
        }
        return overflow.valueOf(result, slots);
    }
}
