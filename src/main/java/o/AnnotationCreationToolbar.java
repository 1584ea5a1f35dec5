/*
 * Runs a toolbar of annotation creation tools, undo/redo buttons and a picker button for a bound
 * AnnotationModeController, and keeps its selection and color indicators in step with the
 * controller's active tool. bind must come first: it registers this object as a mode, settings and
 * (when allowed) undo-history listener, builds the menu items and refreshes the selection; unbind
 * removes those listeners. Menu item ids map to (tool, variant) pairs through an optional external
 * AnnotationToolMap, searched first, and the internal extraToolMap. Clicks look up that pair and
 * ask the controller to change creation mode, and mode, settings and undo callbacks redraw
 * selection, indicators and enabled state. prepareMenuItems picks each group's default child from
 * the saved tool order.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.reckitt.eventapp.R;

import app.Styleables;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnnotationCreationToolbar extends BaseContextualToolbar<AnnotationModeController> implements AnnotationModeManager.OnModeChangeListener, AnnotationModeManager.OnModeSettingsChangeListener, UndoHistoryListener {
    /**
     * Attribute array read by initFromAttributes and buildMenuItems; the fixed indices and each
     * item's iconIndex address entries in it.
     */
    private static final int[] STYLEABLE_ATTRS;
    private static final int DEFAULT_STYLE_ATTR;
    /**
     * The bound controller, null while unbound, and most handlers return early in that case. Only
     * bind sets it and only unbind clears it.
     */
    private AnnotationModeController fileReader;
    /**
     * Ids of items whose color and thickness indicator is drawn. buildMenuItems fills it from
     * items with showsColor set, and bind and unbind do not clear it. isItemPreserved ignores it
     * while the tool map is overridden.
     */
    private Set<Integer> preservedItemIds;
    /**
     * Created in buildMenuItems only when undo is enabled; updateUndoRedoState passes canUndo and
     * canRedo to it.
     */
    private dq undoRedoState;
    /**
     * Set only when the fragment configuration's ImmLeaksCleaner() returns true. While it is null,
     * undo and redo clicks and updateUndoRedoState do nothing.
     */
    private UndoHistory undoManager;
    /**
     * Resource id taken from the styled attributes, falling back to a built-in redo drawable.
     */
    private int redoIconRes;
    private int undoIconRes;
    /**
     * Color used for activated items, read once from the theme.
     */
    private int accentColor;
    private int iconColor;
    /**
     * Item id to (tool, variant) pair for the built-in items registered in buildMenuItems; both
     * lookups consult it only after toolMap, so an external mapping for the same id takes
     * precedence.
     */
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> extraToolMap;
    /**
     * Optional external id-to-tool mapping, set through setItemToAnnotationToolMapper.
     */
    private AnnotationToolMap toolMap;
    
    /**
     * Each constructor allocates the two collections and then applies theme attributes; none binds
     * a controller, so bind is still needed before clicks are handled.
     */
    public AnnotationCreationToolbar(final Context context) {
        super(context);
        this.extraToolMap = new SparseArray<>();
        this.preservedItemIds = new HashSet<Integer>();
        this.initFromAttributes(context);
    }
    
    public AnnotationCreationToolbar(final Context context, final AttributeSet set) {
        super(context, set);
        this.extraToolMap = new SparseArray<>();
        this.preservedItemIds = new HashSet<Integer>();
        this.initFromAttributes(context);
    }
    
    public AnnotationCreationToolbar(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.extraToolMap = new SparseArray<>();
        this.preservedItemIds = new HashSet<Integer>();
        this.initFromAttributes(context);
    }
    
    /**
     * Reverse lookup from a (tool, variant) pair to an item id. Every entry of toolMap is scanned
     * and the last key whose pair equals the argument is kept. Only if that gives nothing is
     * extraToolMap scanned the same way. Returns null when neither holds the pair.
     */
    private Integer findItemId(final Pair<AnnotationTool, AnnotationToolVariant> pair) {
        Integer itemId = null;
        if (this.toolMap != null) {
            final SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolMap = this.toolMap.getToolMap();
            for (int i = 0; i < toolMap.size(); ++i) {
                final int key = toolMap.keyAt(i);
                if (toolMap.get(key).equals(pair)) {
                    itemId = key;
                }
            }
        }
        if (itemId == null) {
            for (int j = 0; j < this.extraToolMap.size(); ++j) {
                final int key2 = this.extraToolMap.keyAt(j);
                if (this.extraToolMap.get(key2).equals(pair)) {
                    itemId = key2;
                }
            }
        }
        return itemId;
    }
    
    /**
     * Reads icon and accent colors and the undo and redo icons from the theme with code defaults,
     * recycling the TypedArray at once, then colors the close button and the toolbar icons.
     */
    private void initFromAttributes(final Context context) {
        this.setId(R.id.pspdf__annotation_creation_toolbar);
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, AnnotationCreationToolbar.STYLEABLE_ATTRS, AnnotationCreationToolbar.DEFAULT_STYLE_ATTR, 0);
        this.iconColor = obtainStyledAttributes.getColor(6, this.getDefaultIconColor());
        this.accentColor = obtainStyledAttributes.getColor(7, this.getDefaultActivatedColor());
        this.undoIconRes = obtainStyledAttributes.getResourceId(27, R.drawable.pspdf__ic_undo);
        this.redoIconRes = obtainStyledAttributes.getResourceId(19, R.drawable.pspdf__ic_redo);
        obtainStyledAttributes.recycle();
        super.closeButton.setIconColor(this.iconColor);
        this.applyIconColor(this.iconColor);
        this.setDraggable(true);
        // TOP is only the default position: it becomes LEFT when l6.a(context, 540) returns true,
        // a position saved in ToolbarSettings for this toolbar replaces it, and every Position
        // value is allowed for dragging.
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        if (l6.a(this.getContext(), 540)) {
            position = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
        }
        this.setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(ToolbarSettings.getInstance(this.getContext()).getPosition(this, position), EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        // Groups tool items with AnnotationToolGroupingRule, and the back button is not used for
        // closing when the toolbar is horizontal.
        this.setMenuItemGroupingRule(new AnnotationToolGroupingRule(this.getContext()));
        this.setUseBackButtonForCloseWhenHorizontal(false);
    }
    
    /**
     * True when the id itself maps to a tool pair. Otherwise the item is looked up in list and
     * each sub item is checked recursively, so a group counts when any descendant maps to a tool.
     * An id not found in list, or an item without sub items, gives false.
     */
    private boolean hasSelectedItem(final int itemId, final List<ContextualToolbarMenuItem> list) {
        if (this.getToolPair(itemId) != null) {
            return true;
        }
        final ContextualToolbarMenuItem item = this.findMenuItem(itemId, list);
        boolean result = false;
        if (item != null && item.subMenuItems != null && !item.subMenuItems.isEmpty() && item.subMenuItems != null) {
            for (final ContextualToolbarMenuItem subItem : item.subMenuItems) {
                result = result || this.hasSelectedItem(subItem.getId(), item.subMenuItems);
            }
        }
        return result;
    }
    
    /**
     * Builds the full item list: one item per AnnotationCreationToolMenuItem value that the
     * configuration allows, then the undo group and finally the picker. Without a bound controller
     * the configuration is null and every tool is allowed. Each added tool item is also registered
     * in extraToolMap, and in preservedItemIds when it shows a color.
     */
    private List<ContextualToolbarMenuItem> buildMenuItems() {
        final Context context = this.getContext();
        super.closeButton.setIconColor(this.iconColor);
        final i9 annotationConfig = uf.j();
        final PdfConfiguration configuration = (this.fileReader != null) ? this.fileReader.getConfiguration() : null;
        final ArrayList<ContextualToolbarMenuItem> list = new ArrayList<ContextualToolbarMenuItem>(20);
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, AnnotationCreationToolbar.STYLEABLE_ATTRS, AnnotationCreationToolbar.DEFAULT_STYLE_ATTR, 0);
        for (final AnnotationCreationToolMenuItem annotationCreationToolMenuItem : AnnotationCreationToolMenuItem.values()) {
            boolean enabled;
            // The eraser needs two checks to pass: the INK annotation type and the ERASER tool
            // must both be allowed.
            if (annotationCreationToolMenuItem == AnnotationCreationToolMenuItem.ERASER_ITEM) {
                enabled = (configuration == null || (annotationConfig.a(configuration, AnnotationType.INK) && annotationConfig.a(configuration, AnnotationTool.ERASER)));
            }
            else {
                enabled = (configuration == null || annotationConfig.a(configuration, annotationCreationToolMenuItem.tool));
            }
            if (enabled) {
                // Icon comes from the styled attribute at the item's iconIndex or falls back to
                // its defaultIcon. A null drawable skips the item completely, so it gets no
                // extraToolMap entry either.
                final Drawable icon = DrawableLoader.load(context, obtainStyledAttributes.getResourceId(annotationCreationToolMenuItem.iconIndex, annotationCreationToolMenuItem.defaultIcon));
                if (icon == null) {
                    continue;
                }
                list.add(ContextualToolbarMenuItem.createSingleItem(context, annotationCreationToolMenuItem.itemId, icon, ye.a(context, annotationCreationToolMenuItem.title, null), this.iconColor, this.accentColor, ContextualToolbarMenuItem.Position.START, true));
                this.extraToolMap.put(annotationCreationToolMenuItem.itemId, new Pair<>(annotationCreationToolMenuItem.tool, annotationCreationToolMenuItem.variant));
                if (!annotationCreationToolMenuItem.showsColor) {
                    continue;
                }
                this.preservedItemIds.add(annotationCreationToolMenuItem.itemId);
            }
        }
        obtainStyledAttributes.recycle();
        // undoEnabled comes from ImmLeaksCleaner() and redoEnabled from setContentView(); with no
        // configuration both are true.
        final boolean undoEnabled = configuration == null || configuration.ImmLeaksCleaner();
        final boolean redoEnabled = configuration == null || configuration.setContentView();
        // When undoEnabled is false, neither undo, redo nor the undo/redo group is added, whatever
        // redoEnabled says.
        if (undoEnabled) {
            final Drawable undoIcon = DrawableLoader.load(context, this.undoIconRes);
            final int undoTitleRes = 2132017788;
            final String undoTitle = ye.a(context, undoTitleRes, null);
            final int iconColor = this.iconColor;
            final int accentColor = this.accentColor;
            final ContextualToolbarMenuItem.Position end = ContextualToolbarMenuItem.Position.END;
            list.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_creation_toolbar_item_undo, undoIcon, undoTitle, iconColor, accentColor, end, false));
            if (configuration == null || configuration.setContentView()) {
                list.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_creation_toolbar_item_redo, DrawableLoader.load(context, this.redoIconRes), ye.a(context, 2132017714, null), this.iconColor, this.accentColor, ContextualToolbarMenuItem.Position.END, false));
            }
            // The group's visible item reuses the undo id and title and uses a fresh undoRedoState
            // as its icon. The field is assigned here, before updateUndoRedoState reads it.
            final ContextualToolbarMenuItem undoRedoItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_creation_toolbar_item_undo, this.undoRedoState = new dq(context, undoEnabled, redoEnabled, this.undoIconRes, this.redoIconRes), ye.a(context, undoTitleRes, null), this.iconColor, this.accentColor, ContextualToolbarMenuItem.Position.END, false);
            final ContextualToolbarMenuItem undoRedoGroup = ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, ContextualToolbarMenuItem.Position.END, false, new ArrayList<ContextualToolbarMenuItem>(), undoRedoItem);
            // The group neither opens its submenu on click nor closes it on item click, so a click
            // reaches onMenuItemClicked and is treated as undo.
            undoRedoGroup.setOpenSubmenuOnClick(false);
            undoRedoGroup.setCloseSubmenuOnItemClick(false);
            list.add(undoRedoGroup);
            // Has effect only once attachUndoManager has set undoManager; bind calls
            // attachUndoManager before this method.
            this.updateUndoRedoState();
        }
        // The picker goes last, untinted and invisible at first; updatePickerState decides its
        // icon and visibility later.
        final ContextualToolbarMenuItem pickerItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_creation_toolbar_item_picker, h5.a(context, this.iconColor, this.accentColor), ye.a(context, 2132017582, null), this.iconColor, this.accentColor, ContextualToolbarMenuItem.Position.END, false);
        pickerItem.setTintingEnabled(false);
        pickerItem.setVisibility(View.INVISIBLE);
        list.add(pickerItem);
        return list;
    }
    
    /**
     * The group is enabled when an allowed action is possible. Example: undo allowed but canUndo
     * false, redo allowed and canRedo true, so the group is enabled. The single undo and redo
     * items follow canUndo and canRedo alone, without the configuration flags.
     */
    private void updateUndoRedoState() {
        if (this.undoManager == null) {
            return;
        }
        final PdfConfiguration configuration = (this.fileReader != null) ? this.fileReader.getConfiguration() : null;
        int redoAllowed = 1;
        final int undoAllowed = (configuration == null || configuration.ImmLeaksCleaner()) ? 1 : 0;
        // Only an explicit false from setContentView() on a present configuration turns redo off;
        // a null configuration keeps both flags at 1.
        if (configuration != null && !configuration.setContentView()) {
            redoAllowed = 0;
        }
        final boolean canUndo = this.undoManager.canUndo();
        final boolean canRedo = this.undoManager.canRedo();
        this.setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, (undoAllowed != 0 && canUndo) || (redoAllowed != 0 && canRedo));
        this.setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        this.setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);
        // Called only after undoManager is non-null, so bind must not skip buildMenuItems after
        // attachUndoManager.
        this.undoRedoState.b(canUndo);
        this.undoRedoState.a(canRedo);
    }
    
    /**
     * Shows the picker only when the controller asks for it, and rebuilds its icon only then,
     * using the controller's current color as the activated color. The visibility values 0 and 4
     * are View.VISIBLE and View.INVISIBLE.
     */
    private void updatePickerState() {
        if (this.fileReader == null) {
            return;
        }
        final boolean displayPicker = this.fileReader.shouldDisplayPicker();
        final ContextualToolbarMenuItem pickerItem = this.getMenuItemById(R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (pickerItem != null && displayPicker) {
            pickerItem.setIcon(h5.a(this.getContext(), this.iconColor, this.fileReader.getColor()));
        }
        this.setMenuItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, displayPicker ? 0 : 4);
    }
    
    /**
     * Order matters: undo/redo state and picker first, then the item matching the active tool is
     * selected, and last applyColors runs over all items so indicators follow the current
     * preferences.
     */
    private void refreshSelection() {
        if (this.fileReader == null) {
            return;
        }
        this.updateUndoRedoState();
        this.updatePickerState();
        if (this.fileReader != null) {
            final AnnotationTool activeAnnotationTool = this.fileReader.getActiveAnnotationTool();
            final AnnotationToolVariant activeAnnotationToolVariant = this.fileReader.getActiveAnnotationToolVariant();
            // A null tool or variant, or a pair with no mapped item, leaves the current selection
            // untouched; only an active tool of NONE clears it.
            if (activeAnnotationTool != null && activeAnnotationToolVariant != null) {
                if (activeAnnotationTool != AnnotationTool.NONE) {
                    final Integer itemId = this.findItemId(new Pair<AnnotationTool, AnnotationToolVariant>(activeAnnotationTool, activeAnnotationToolVariant));
                    if (itemId != null) {
                        final ContextualToolbarMenuItem activeItem = this.getMenuItemById(itemId);
                        if (activeItem != null) {
                            this.selectMenuItem(activeItem);
                        }
                    }
                }
                else {
                    this.clearSelection();
                }
            }
        }
        this.applyColors(this.getMenuItems());
    }
    
    /**
     * Looks in toolMap first and falls back to extraToolMap when that gives null; returns null
     * when neither maps the id.
     */
    private Pair<AnnotationTool, AnnotationToolVariant> getToolPair(final int itemId) {
        Pair<AnnotationTool, AnnotationToolVariant> pair;
        if (this.toolMap != null) {
            pair = this.toolMap.getToolMap().get(itemId);
        }
        else {
            pair = null;
        }
        if (pair == null) {
            pair = this.extraToolMap.get(itemId);
        }
        return pair;
    }
    
    /**
     * Subscribes to the fragment's undo manager only when its configuration's ImmLeaksCleaner()
     * returns true; otherwise undoManager is not assigned here.
     */
    private void attachUndoManager(final AnnotationModeController controller) {
        final PdfFragment fragment = controller.getFragment();
        if (fragment.getConfiguration().ImmLeaksCleaner()) {
            (this.undoManager = fragment.getUndoManager()).addOnUndoHistoryChangeListener(this);
        }
    }
    
    /**
     * While the external map reports isOverridden(), every id counts as preserved and gets an
     * indicator; otherwise only ids recorded from showsColor items do.
     */
    private boolean isItemPreserved(final int itemId) {
        final boolean overridden = this.toolMap != null && this.toolMap.isOverridden();
        if (!overridden) {
            return this.preservedItemIds.contains(itemId);
        }
        return overridden;
    }
    
    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem contextualToolbarMenuItem) {
        ik.b(this.fileReader != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");
        // This flag is read from the clicked item before it may be replaced by its defaultSelectedMenuItem child
        // below, and decides whether a second click on the active tool turns it off.
        final boolean selectable = contextualToolbarMenuItem.selectableAtCreation;
        // A click on a group acts on its default child, and the enabled check below then applies
        // to that child.
        if (contextualToolbarMenuItem.defaultSelectedMenuItem != null) {
            contextualToolbarMenuItem = contextualToolbarMenuItem.defaultSelectedMenuItem;
        }
        if (!contextualToolbarMenuItem.isEnabled()) {
            return;
        }
        if (contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            this.fileReader.toggleAnnotationInspector();
        }
        else if (contextualToolbarMenuItem == super.closeButton) {
            this.fileReader.exitActiveMode();
        }
        else if (contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo || contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            if (this.undoManager != null && this.undoManager.canUndo()) {
                this.undoManager.undo();
            }
        }
        else if (contextualToolbarMenuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (this.undoManager != null && this.undoManager.canRedo()) {
                this.undoManager.redo();
            }
        }
        else {
            // Any other item with no tool pair is ignored.
            final Pair<AnnotationTool, AnnotationToolVariant> toolPair = this.getToolPair(contextualToolbarMenuItem.getId());
            if (toolPair != null) {
                AnnotationTool first = toolPair.first;
                AnnotationToolVariant annotationToolVariant = toolPair.second;
                // Choosing the "none" tool while nothing is active would change nothing, so it
                // returns early.
                if (this.fileReader.getActiveAnnotationTool() == AnnotationTool.NONE && first == AnnotationTool.NONE) {
                    return;
                }
                // Example: INK with variant V is active and the clicked item maps to (INK, V) with
                // selectable true, so the tool becomes NONE, the variant becomes write(), and
                // creation mode is turned off.
                final boolean isActive = first == this.fileReader.getActiveAnnotationTool() && annotationToolVariant.equals(this.fileReader.getActiveAnnotationToolVariant());
                // Clicking the already active tool turns annotation creation off.
                if (isActive && selectable) {
                    first = AnnotationTool.NONE;
                }
                if (first == AnnotationTool.NONE) {
                    annotationToolVariant = AnnotationToolVariant.write();
                }
                this.fileReader.changeAnnotationCreationMode(first, annotationToolVariant);
            }
        }
    }
    
    @Override
    public final boolean isBound() {
        // Bound means a controller is set; unbind resets this.
        return this.fileReader != null;
    }
    
    /**
     * Recurses into sub items first. A group shows its defaultSelectedMenuItem child's color and thickness;
     * non-preserved items and items without a tool pair have their indicator cleared. Requires a
     * bound controller for the preferences.
     */
    final void applyColors(final List<ContextualToolbarMenuItem> list) {
        if (this.fileReader == null) {
            return;
        }
        for (final ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
            // Sub items are coloured first, so a group's own indicator is set after its
            // children's.
            final boolean hasSubItems = contextualToolbarMenuItem.subMenuItems != null && !contextualToolbarMenuItem.subMenuItems.isEmpty();
            if (hasSubItems) {
                this.applyColors(contextualToolbarMenuItem.subMenuItems);
            }
            Pair<AnnotationTool, AnnotationToolVariant> pair;
            if (hasSubItems) {
                // Example: a group whose default child is a preserved ink item gets that child's
                // preference color and thickness; if the child is not preserved, the group's
                // indicator is cleared.
                if (contextualToolbarMenuItem.defaultSelectedMenuItem != null && this.isItemPreserved(contextualToolbarMenuItem.defaultSelectedMenuItem.getId())) {
                    pair = this.getToolPair(contextualToolbarMenuItem.defaultSelectedMenuItem.getId());
                }
                else {
                    pair = null;
                }
            }
            else if (this.isItemPreserved(contextualToolbarMenuItem.getId())) {
                pair = this.getToolPair(contextualToolbarMenuItem.getId());
            }
            else {
                pair = null;
            }
            if (pair != null) {
                final AnnotationToolPreferences annotationPreferences = this.fileReader.getAnnotationPreferences();
                contextualToolbarMenuItem.showIndicator(annotationPreferences.getColor(pair.first, pair.second), annotationPreferences.getThickness(pair.first, pair.second));
            }
            else {
                // Clearing means nulling color and thickness, marking it hidden and redrawing, the
                // same steps used by onAnnotationCreationModeSettingsChange.
                final ContextualToolbarMenuItem.Indicator indicator = contextualToolbarMenuItem.indicator;
                indicator.color = null;
                indicator.thickness = null;
                contextualToolbarMenuItem.indicatorShown = false;
                contextualToolbarMenuItem.redrawIndicator();
            }
        }
    }
    
    @Override
    public void onAnnotationCreationModeSettingsChange(final AnnotationModeController controller) {
        this.updatePickerState();
        if (this.fileReader != null) {
            final AnnotationTool activeAnnotationTool = this.fileReader.getActiveAnnotationTool();
            final AnnotationToolVariant activeAnnotationToolVariant = this.fileReader.getActiveAnnotationToolVariant();
            if (activeAnnotationTool != null && activeAnnotationToolVariant != null) {
                final Integer itemId = this.findItemId(new Pair<AnnotationTool, AnnotationToolVariant>(activeAnnotationTool, activeAnnotationToolVariant));
                if (itemId != null) {
                    Integer parentId = null;
                    // The parent is the group whose defaultSelectedMenuItem child is the active item; if several
                    // groups match, the last one wins.
                    for (final ContextualToolbarMenuItem contextualToolbarMenuItem : this.getMenuItems()) {
                        if (contextualToolbarMenuItem.defaultSelectedMenuItem != null && contextualToolbarMenuItem.defaultSelectedMenuItem.getId() == itemId) {
                            parentId = contextualToolbarMenuItem.getId();
                        }
                    }
                    final ContextualToolbarMenuItem activeItem = this.getMenuItemById((int)itemId);
                    ContextualToolbarMenuItem parentItem;
                    if (parentId != null) {
                        parentItem = this.getMenuItemById((int)parentId);
                    }
                    else {
                        parentItem = null;
                    }
                    // A non-preserved active item and its parent get their indicators cleared
                    // instead of showing the new settings.
                    if (!this.isItemPreserved((int)itemId)) {
                        if (activeItem != null) {
                            final ContextualToolbarMenuItem.Indicator indicator = activeItem.indicator;
                            indicator.color = null;
                            indicator.thickness = null;
                            activeItem.indicatorShown = false;
                            activeItem.redrawIndicator();
                        }
                        if (parentItem != null) {
                            final ContextualToolbarMenuItem.Indicator parentIndicator = parentItem.indicator;
                            parentIndicator.color = null;
                            parentIndicator.thickness = null;
                            parentItem.indicatorShown = false;
                            parentItem.redrawIndicator();
                        }
                    }
                    else {
                        final int color = this.fileReader.getColor();
                        final float thickness = this.fileReader.getThickness();
                        if (activeItem != null) {
                            activeItem.showIndicator(color, thickness);
                        }
                        if (parentItem != null) {
                            parentItem.showIndicator(color, thickness);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void onChangeAnnotationCreationMode(final AnnotationModeController controller) {
        this.refreshSelection();
    }
    
    @Override
    public final List<ContextualToolbarMenuItem> prepareMenuItems(final List<ContextualToolbarMenuItem> list) {
        final List<Pair<AnnotationTool, AnnotationToolVariant>> toolOrder = ToolbarSettings.getInstance(this.getContext()).getToolOrder();
        for (final ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
            // Skips items with no tool descendant and items without sub items.
            if (!this.hasSelectedItem(contextualToolbarMenuItem.getId(), list) || contextualToolbarMenuItem.subMenuItems == null || contextualToolbarMenuItem.subMenuItems.isEmpty()) {
                continue;
            }
            ContextualToolbarMenuItem defaultSelectedMenuItem = null;
            int bestIndex = Integer.MAX_VALUE;
            for (final ContextualToolbarMenuItem contextualToolbarMenuItem2 : contextualToolbarMenuItem.subMenuItems) {
                final int index = toolOrder.indexOf(this.getToolPair(contextualToolbarMenuItem2.getId()));
                if (index != -1 && index < bestIndex) {
                    bestIndex = index;
                    defaultSelectedMenuItem = contextualToolbarMenuItem2;
                }
            }
            if (defaultSelectedMenuItem != null) {
                contextualToolbarMenuItem.setDefaultSelectedMenuItem(defaultSelectedMenuItem);
            }
            else {
                // When no child is in the saved order, an existing defaultSelectedMenuItem child is kept; only
                // otherwise does the first child become the default.
                if (contextualToolbarMenuItem.defaultSelectedMenuItem != null) {
                    continue;
                }
                contextualToolbarMenuItem.setDefaultSelectedMenuItem(contextualToolbarMenuItem.subMenuItems.get(0));
            }
        }
        // Schedules ToolbarUpdateRunnable for the next animation frame rather than running it now.
        this.postOnAnimation(new ToolbarUpdateRunnable(this));
        return list;
    }
    
    /**
     * Removes both mode listeners and the undo-history listener and clears the references. It does
     * nothing when no controller is bound, and undoManager is detached only together with a
     * controller.
     */
    public final void unbind() {
        if (this.fileReader != null) {
            this.fileReader.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            this.fileReader.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            this.fileReader = null;
            if (this.undoManager != null) {
                this.undoManager.removeOnUndoHistoryChangeListener(this);
                this.undoManager = null;
            }
        }
    }
    
    /**
     * Only stores the mapping; nothing is rebuilt or refreshed, so it affects later lookups,
     * clicks and callbacks.
     */
    public void setItemToAnnotationToolMapper(final AnnotationToolMap toolMap) {
        this.toolMap = toolMap;
    }
    
    @Override
    public final void onUndoHistoryChange() {
        this.updateUndoRedoState();
    }
    
    @Override
    public void onEnterAnnotationCreationMode(final AnnotationModeController controller) {
    }
    
    @Override
    public void onExitAnnotationCreationMode(final AnnotationModeController controller) {
    }
    
    /**
     * Unbinding first keeps a previous controller from staying registered. attachUndoManager must
     * run before buildMenuItems, whose undo state update needs undoManager. setMenuItems must come
     * before refreshSelection, which looks items up by id.
     */
    public final void bind(final AnnotationModeController fileReader) {
        this.unbind();
        this.fileReader = fileReader;
        this.fileReader.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        this.fileReader.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
        this.attachUndoManager(this.fileReader);
        this.setMenuItems(this.buildMenuItems());
        this.refreshSelection();
    }
    
    static {
        STYLEABLE_ATTRS = Styleables.AnnotationToolbar.ATTRS;
        // Passed as the defStyleAttr to every obtainStyledAttributes call here.
        DEFAULT_STYLE_ATTR = 2130969485;
    }
    
    /**
     * External mapping from menu item ids to (tool, variant) pairs, consulted before the built-in
     * map. isOverridden() returning true makes every item show a color indicator.
     */
    public interface AnnotationToolMap
    {
        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getToolMap();
        
        boolean isOverridden();
    }
}
