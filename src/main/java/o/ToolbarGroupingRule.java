package o;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

/** Fits a toolbar's items into a number of top-level slots (o.MoreMenuItemsProcessor is one). */
public interface ToolbarGroupingRule {
    List<ContextualToolbarMenuItem> valueOf(List<ContextualToolbarMenuItem> items, int slots);
}
