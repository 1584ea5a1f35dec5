package app;

import o.MenuGroup;

/**
 * An entry of a toolbar layout (app/AnnotationToolbarConfigs): a group id with the item ids it holds, or a single
 * item id standing on its own. The id check and the mapping of single item ids to their groups are o.MenuGroup's.
 */
public final class ToolbarItemGroup {
    public final MenuGroup group;

    public ToolbarItemGroup(int id) {
        this.group = new MenuGroup(id);
    }

    public ToolbarItemGroup(int id, int[] itemIds) {
        this.group = new MenuGroup(id, itemIds);
    }
}
