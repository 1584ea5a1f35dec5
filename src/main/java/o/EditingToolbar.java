/*
 * Builds a draggable page-editing toolbar whose buttons forward to the PageEditingController held
 * in the public editor field. Each constructor runs initialize, which reads icon and color
 * attributes from the theme, picks the docking edge and builds the menu through createMenuItems.
 * Clicks go through onMenuItemClicked to the matching controller action. Every click handled with
 * an editor, and every page-selection change, ends in updateItemStates, which enables, disables or
 * hides items from the controller's selection, undo, redo, export and empty-document state. While
 * editor is null, clicks are ignored and item states are not refreshed.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class EditingToolbar extends ControllerToolbar<PageEditingController> implements PageEditingManager.PageSelectionListener {
   private static final int[] styleable;
   /**
    * Default style attribute handed to obtainStyledAttributes in initialize; with no AttributeSet,
    * every value comes from the style the theme assigns to it or from the fallbacks.
    */
   private static final int defStyleAttr = 2130969542;
   /**
    * Drawable resource ids for the buttons, filled in initialize with built-in fallbacks and only
    * turned into drawables when createMenuItems runs.
    */
   private int doneIcon;
   /**
    * Controller that receives every button action; while it is null, hasController returns false,
    * clicks are dropped and updateItemStates does nothing.
    */
   public PageEditingController editor;
   /**
    * Activated tint given to every menu item alongside iconColor; iconColor alone is also applied
    * to the close button and through applyIconColor.
    */
   private int tintColor;
   private int deleteIcon;
   private int moreIcon;
   private int iconColor;
   private int duplicateIcon;
   private int undoIcon;
   private int rotateIcon;
   private int redoIcon;
   private int exportIcon;
   private int importIcon;

   static {
      styleable = LibraryResources.Styleable.DocumentEditingToolbar;
   }

   public EditingToolbar(Context context) {
      super(context);
      this.initialize(context);
   }

   public EditingToolbar(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initialize(context);
   }

   public EditingToolbar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initialize(context);
   }

   private void initialize(Context context) {
      this.setId(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar);
      // The getColor and getResourceId calls below read this array by fixed index and return the
      // given default color or drawable whenever the attribute is absent.
      TypedArray attributes = context.getTheme().obtainStyledAttributes(null, styleable, defStyleAttr, 0);
      int styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_iconColor;
      this.iconColor = attributes.getColor(3, this.getDefaultIconColor());
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_iconColorActivated;
      this.tintColor = attributes.getColor(4, this.getDefaultActivatedIconColor());
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_undoIcon;
      this.undoIcon = attributes.getResourceId(10, com.reckitt.eventapp.R.drawable.pspdf__ic_undo);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_redoIcon;
      this.redoIcon = attributes.getResourceId(7, com.reckitt.eventapp.R.drawable.pspdf__ic_redo);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_rotateIcon;
      this.rotateIcon = attributes.getResourceId(9, com.reckitt.eventapp.R.drawable.pspdf__ic_rotate_page);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_removeIcon;
      this.deleteIcon = attributes.getResourceId(8, com.reckitt.eventapp.R.drawable.pspdf__ic_delete);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_exportIcon;
      this.exportIcon = attributes.getResourceId(2, com.reckitt.eventapp.R.drawable.pspdf__ic_export_pages);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_importIcon;
      this.importIcon = attributes.getResourceId(5, com.reckitt.eventapp.R.drawable.pspdf__ic_import_document);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_duplicateIcon;
      this.duplicateIcon = attributes.getResourceId(1, com.reckitt.eventapp.R.drawable.pspdf__ic_duplicate_page);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_moreIcon;
      this.moreIcon = attributes.getResourceId(6, com.reckitt.eventapp.R.drawable.pspdf__ic_more_horizontal);
      styleIndex = LibraryResources.Styleable.DocumentEditingToolbar_doneIcon;
      this.doneIcon = attributes.getResourceId(0, com.reckitt.eventapp.R.drawable.pspdf__ic_done);
      // The TypedArray must be recycled once every value has been read and must not be touched
      // afterwards.
      attributes.recycle();
      // The close button gets the plain icon color and a back-arrow icon, separate from the menu
      // items built below.
      this.closeButton.setIconColor(this.iconColor);
      this.closeButton.setIcon(DrawableLoader.load(context, com.reckitt.eventapp.R.drawable.pspdf__ic_arrow_back));
      this.applyIconColor(this.iconColor);
      this.setDraggable(true);
      // The default edge is TOP, switched to LEFT when l6.a(context, 540) returns true;
      // ToolbarSettings then gets the chance to replace it with a position kept for this toolbar.
      ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
      if (l6.a(this.getContext(), 540)) {
         position = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
      }

      position = ToolbarSettings.getInstance(this.getContext()).getPosition(this, position);
      // Allowing every Position value lets the draggable toolbar be docked on any edge, not only
      // the starting one.
      this.setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
      this.setUseBackButtonForCloseWhenHorizontal(false);
      // The grouping rule is set before the items, so it is already installed when setMenuItems
      // receives the list.
      this.setMenuItemGroupingRule(new MoreMenuItemsProcessor(context));
      this.setMenuItems(this.createMenuItems());
   }

   /**
    * Builds the items in a fixed order: rotate, duplicate, remove, done, undo, redo, the more
    * group, export, import. All share the same icon and activated colors, and every item except
    * done sits at START; done alone is placed at END.
    */
   private List<ContextualToolbarMenuItem> createMenuItems() {
      Context context = this.getContext();
      ArrayList items = new ArrayList();
      Drawable rotateDrawable = DrawableLoader.load(context, this.rotateIcon);
      String rotateTitle = ye.a(context, 2132017725, null);
      int color = this.iconColor;
      int activatedColor = this.tintColor;
      ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.START;
      items.add(ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_rotate_pages, rotateDrawable, rotateTitle, color, activatedColor, position, false));
      items.add(ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_duplicate_pages, DrawableLoader.load(context, this.duplicateIcon), ye.a(context, 2132017579, null), this.iconColor, this.tintColor, position, false));
      items.add(ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_remove_pages, DrawableLoader.load(context, this.deleteIcon), ye.a(context, 2132017522, null), this.iconColor, this.tintColor, position, false));
      items.add(ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_done, DrawableLoader.load(context, this.doneIcon), ye.a(context, 2132017727, null), this.iconColor, this.tintColor, ContextualToolbarMenuItem.Position.END, false));
      Drawable undoDrawable = DrawableLoader.load(context, this.undoIcon);
      String undoTitle = ye.a(context, 2132017788, null);
      color = this.iconColor;
      activatedColor = this.tintColor;
      position = ContextualToolbarMenuItem.Position.START;
      // Undo and redo start enabled only if an editor is already set and reports the action as
      // available; otherwise they stay disabled until updateItemStates runs.
      View item = ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_undo, undoDrawable, undoTitle, color, activatedColor, position, false);
      PageEditingController controller = this.editor;
      boolean enabled;
      if (controller != null && controller.isUndoEnabled()) {
         enabled = true;
      } else {
         enabled = false;
      }

      item.setEnabled(enabled);
      items.add(item);
      item = ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_redo, DrawableLoader.load(context, this.redoIcon), ye.a(context, 2132017714, null), this.iconColor, this.tintColor, position, false);
      controller = this.editor;
      if (controller != null && controller.isRedoEnabled()) {
         enabled = true;
      } else {
         enabled = false;
      }

      item.setEnabled(enabled);
      items.add(item);
      // The more entry is a group with an empty sub-item list, displayed through this item, which
      // carries the same id as the group.
      ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_group_more, DrawableLoader.load(context, this.moreIcon), ye.a(context, 2132017638, null), this.iconColor, this.tintColor, position, false);
      items.add(ContextualToolbarMenuItem.createGroupItem(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_group_more, position, false, new ArrayList(), moreItem));
      items.add(ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_export_pages, DrawableLoader.load(context, this.exportIcon), ye.a(context, 2132017608, null), this.iconColor, this.tintColor, position, false));
      items.add(ContextualToolbarMenuItem.createSingleItem(context, com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_import_document, DrawableLoader.load(context, this.importIcon), ye.a(context, 2132017623, null), this.iconColor, this.tintColor, position, false));
      return items;
   }

   @Override
   protected final void onMenuItemClicked(ContextualToolbarMenuItem item) {
      // Without a controller the whole click is dropped, the close button included.
      if (this.editor != null) {
         int id = item.getId();
         // The close button is matched by identity before any id comparison.
         if (item == this.closeButton) {
            this.editor.exitActiveMode();
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_remove_pages) {
            this.editor.removeSelectedPages();
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_undo) {
            this.editor.undo();
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_redo) {
            this.editor.redo();
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_export_pages) {
            this.editor.exportSelectedPages(this.getContext());
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_import_document) {
            this.editor.importDocument(this.getContext());
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_done) {
            // Done hands the clicked item to performSaving together with the context.
            this.editor.performSaving(this.getContext(), item);
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
            this.editor.rotateSelectedPages();
         } else if (id == com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
            this.editor.duplicateSelectedPages();
         }

         // Runs after every click while an editor is set, even for ids matched by no branch, so
         // enabled and visible states follow whatever the action changed.
         this.updateItemStates();
      }

   }

   @Override
   public final boolean hasController() {
      return this.editor != null;
   }

   @Override
   public void onDocumentEditingPageSelectionChanged(PageEditingController controller) {
      this.updateItemStates();
   }

   public final void updateItemStates() {
      PageEditingController controller = this.editor;
      if (controller != null) {
         // Duplicate, rotate, export and remove need at least one selected page: with pages 2 and
         // 5 selected, all four are enabled; after the selection is cleared, all four are
         // disabled.
         boolean hasSelection = controller.getSelectedPages().isEmpty() ^ true;
         this.setMenuItemEnabled(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_duplicate_pages, hasSelection);
         this.setMenuItemEnabled(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_rotate_pages, hasSelection);
         this.setMenuItemEnabled(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_export_pages, hasSelection);
         this.setMenuItemEnabled(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_remove_pages, hasSelection);
         byte visibility;
         // Export is shown (0, View.VISIBLE) or taken out of layout (8, View.GONE) according to
         // isExportEnabled, independent of the enabled state set just above.
         if (this.editor.isExportEnabled()) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         this.setMenuItemVisibility(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_export_pages, visibility);
         this.setMenuItemEnabled(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_undo, this.editor.isUndoEnabled());
         this.setMenuItemEnabled(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_redo, this.editor.isRedoEnabled());
         // Done needs undoable changes and a non-empty document, so after every page is removed
         // done stays disabled even though undo is available.
         this.setMenuItemEnabled(com.reckitt.eventapp.R.id.pspdf__document_editing_toolbar_item_done, this.editor.isUndoEnabled() && this.editor.isDocumentEmpty() ^ true);
      }

   }
}
