/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation creation toolbar's grouping rule
 * (o/AnnotationCreationToolbar sets it), which lays the tools out by the first commit's fixed layouts
 * (app/AnnotationToolbarConfigs): the widest layout that fits the slots is taken, each of its groups holds the
 * toolbar's items with the group's item ids (a group of one is that item), and items no entry names keep their place
 * at the end.
 */
package o;

import android.content.Context;

import app.AnnotationToolbarConfigs;
import app.ToolbarItemGroup;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnnotationToolGroupingRule implements ToolbarGroupingRule {
    public AnnotationToolGroupingRule(Context context) {
    }

    @Override
    public List<ContextualToolbarMenuItem> valueOf(List<ContextualToolbarMenuItem> items, int slots) {
        List<ContextualToolbarMenuItem> single = new ArrayList<>();
        for (ContextualToolbarMenuItem item : items) {
            if (item.subMenuItems != null && !item.subMenuItems.isEmpty()) {
                single.addAll(item.subMenuItems);
            } else {
                single.add(item);
            }
        }
        List<ToolbarItemGroup> layout = AnnotationToolbarConfigs.FIRST_LAYOUT;
        for (List<ToolbarItemGroup> wider : Arrays.asList(AnnotationToolbarConfigs.SECOND_LAYOUT,
                AnnotationToolbarConfigs.THIRD_LAYOUT, AnnotationToolbarConfigs.FOURTH_LAYOUT,
                AnnotationToolbarConfigs.FIFTH_LAYOUT, AnnotationToolbarConfigs.ALL_ITEMS)) {
            if (wider.size() <= slots) {
                layout = wider;
            }
        }
        List<ContextualToolbarMenuItem> result = new ArrayList<>();
        List<ContextualToolbarMenuItem> placed = new ArrayList<>();
        for (ToolbarItemGroup entry : layout) {
            List<ContextualToolbarMenuItem> members = new ArrayList<>();
            for (ContextualToolbarMenuItem item : single) {
                if (entry.group.extraIds == null ? item.getId() == entry.group.groupId
                        : contains(entry.group.extraIds, item.getId())) {
                    members.add(item);
                }
            }
            placed.addAll(members);
            if (members.size() == 1) {
                result.add(members.get(0));
            } else if (!members.isEmpty()) {
                ContextualToolbarMenuItem first = members.get(0);
                result.add(ContextualToolbarMenuItem.createGroupItem(entry.group.groupId, first.position, false,
                        members, first));
            }
        }
        for (ContextualToolbarMenuItem item : single) {
            if (!placed.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private static boolean contains(int[] ids, int id) {
        for (int each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }
}
