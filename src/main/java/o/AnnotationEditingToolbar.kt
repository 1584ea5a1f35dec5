/*
 * Builds and maintains a contextual toolbar of actions for the annotation selected in a PDF
 * fragment's editing controller. bindController stores the controller and registers this view for
 * annotation-update and editing-mode events. When undo is enabled it also hooks the fragment's
 * undo manager; it then builds the menu items and refreshes their state, and unbindController
 * reverses these registrations. The item list is rebuilt whenever the editing mode changes, while
 * annotation updates and undo-history changes only refresh enabled and visible states. Clicks are
 * routed by item id to controller actions, the undo manager, the sharer or the paste manager.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.i9
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.t5
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.internal.z
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import com.reckitt.eventapp.R
import java.util.ArrayList

/**
 * Annotation toolbar for handling annotation editing. This toolbar should be used with [PdfFragment].
 */
open class AnnotationEditingToolbar : SurveyManager<AnnotationEditingController>,
    AnnotationUpdateEvents.OnAnnotationUpdatedListener, AnnotationEditingEvents.ISurveyValidatorCallback,
    OnUndoHistoryChangeListener {

    /**
     * Drawable resource ids for each action, filled by readStyle from the theme with a built-in
     * drawable as fallback; they stay 0 only until initialize has run.
     */
    private var deleteIcon = 0
    private var repliesIcon = 0
    private var instantCommentIcon = 0
    /**
     * Tint for idle icons and the close button; iconColorActivated is passed to every created menu
     * item as its activated tint.
     */
    private var iconColor = 0
    private var iconColorActivated = 0
    private var copyIcon = 0
    private var cutIcon = 0
    private var editIcon = 0
    private var redoIcon = 0
    private var shareIcon = 0
    private var recordIcon = 0
    private var undoIcon = 0
    private var playIcon = 0
    /**
     * Holds the sharer created by the last share click so unbindController can call a() on it and
     * drop it; each new share click replaces it.
     */
    private var annotationSharer: d2? = null
    /**
     * Icon of the nested undo/redo group, created in buildMenuItems; updateUndoRedo passes it the
     * current undo and redo availability so the icon follows the history.
     */
    private var undoRedoDrawable: dq? = null

    /** Returns the reference to the currently attached [AnnotationEditingController]. */
    @JvmField
    internal var controller: AnnotationEditingController? = null

    /** Undo manager reference for handling undo and redo actions. */
    private var undoManager: UndoManager? = null

    /** The annotation manager bindController added the listeners to; unbindController removes them from it. */
    private var annotationManager: AnnotationEditingEvents? = null

    /**
     * Default constructor.
     *
     * @param context Context from which UI is inflated.
     */
    constructor(context: Context) : super(context) {
        // Every constructor funnels into initialize, so the id, style, icon colours and grouping
        // rule are set however the view is created.
        initialize(context)
    }

    /**
     * Default constructor.
     *
     * @param context Context from which UI is inflated.
     * @param attrs   AttributeSet passed from UI definition.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    /**
     * Default constructor.
     *
     * @param context      Context from which UI is inflated.
     * @param attrs        AttributeSet passed from UI definition.
     * @param defStyleAttr Attribute ID to be used for specifying the default values for view attributes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    /**
     * The numeric indices address positions in STYLEABLE_ATTRS and must match that array's order;
     * any attribute missing from the theme falls back to the default colour or drawable given
     * here.
     */
    private fun readStyle(context: Context) {
        val attributes = context.theme.obtainStyledAttributes(null, STYLEABLE_ATTRS, DEFAULT_STYLE_ATTR, 0)

        iconColor = attributes.getColor(6, getDefaultIconColor())
        iconColorActivated = attributes.getColor(7, getDefaultIconColorActivated())
        editIcon = attributes.getResourceId(5, R.drawable.pspdf__ic_edit)
        deleteIcon = attributes.getResourceId(4, R.drawable.pspdf__ic_delete)
        shareIcon = attributes.getResourceId(11, R.drawable.pspdf__ic_share)
        repliesIcon = attributes.getResourceId(1, R.drawable.pspdf__ic_replies)
        instantCommentIcon = attributes.getResourceId(0, R.drawable.pspdf__ic_instant_comment)
        copyIcon = attributes.getResourceId(2, R.drawable.pspdf__ic_content_copy)
        cutIcon = attributes.getResourceId(3, R.drawable.pspdf__ic_content_cut)
        undoIcon = attributes.getResourceId(12, R.drawable.pspdf__ic_undo)
        redoIcon = attributes.getResourceId(10, R.drawable.pspdf__ic_redo)
        playIcon = attributes.getResourceId(8, R.drawable.pspdf__ic_play)
        recordIcon = attributes.getResourceId(9, R.drawable.pspdf__ic_record)
        // Returns the TypedArray for reuse, so every read has to happen before this call.
        attributes.recycle()
    }

    /** Checks if we have a particular share feature. */
    private fun isShareFeatureEnabled(shareFeature: ShareFeatures): Boolean {
        // Gives false while no controller is bound, which keeps every share check below false for
        // an unbound toolbar.
        return controller != null &&
                controller!!.fragment.configuration.getEnabledShareFeatures().contains(shareFeature)
    }

    /** Get and check the extract permission of the document. */
    private fun hasDocumentExtractPermission(): Boolean {
        // Needs both a bound controller and a loaded document; with no document there are no
        // permissions to test and sharing is refused.
        return controller != null && controller!!.fragment.document != null &&
                controller!!.fragment.document!!.permissions.contains(DocumentPermissions.EXTRACT)
    }

    /**
     * Checks if the provided StampAnnotation is shareable.
     *
     * @return True, if stamp annotation can be shared, false otherwise.
     */
    private fun isStampImageShareable(): Boolean {
        // The cast is reached only after the type test returns STAMP, because && short-circuits; a
        // stamp without an image is not shareable.
        return isShareFeatureEnabled(ShareFeatures.IMAGE_SHARING) && controller != null &&
                controller!!.currentlySelectedAnnotation != null &&
                controller!!.currentlySelectedAnnotation!!.type === AnnotationType.STAMP &&
                (controller!!.currentlySelectedAnnotation as StampAnnotation).hasImage()
    }

    /**
     * Checks if the provided SoundAnnotation is shareable.
     *
     * @return True if sound annotation is shareable, false otherwise.
     */
    private fun isSoundShareable(): Boolean {
        // Only the SOUND type and the sound sharing feature are checked here; the audio resource
        // itself is examined later in isStampOrSharingAllowed.
        return isShareFeatureEnabled(ShareFeatures.SOUND_SHARING) && controller != null &&
                controller!!.currentlySelectedAnnotation != null &&
                controller!!.currentlySelectedAnnotation!!.type === AnnotationType.SOUND
    }

    /**
     * Checks if the provided Free Text or Note annotation is shareable.
     *
     * @return true if Free Text or Note annotation is shareable, false otherwise.
     */
    private fun isTextOrNoteShareable(): Boolean {
        // Only FREETEXT and NOTE qualify, each gated by its own share feature; any other type, or
        // no selection, yields false.
        if (controller != null && controller!!.currentlySelectedAnnotation != null) {
            if (controller!!.currentlySelectedAnnotation!!.type === AnnotationType.FREETEXT) {
                return isShareFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)
            } else if (controller!!.currentlySelectedAnnotation!!.type === AnnotationType.NOTE) {
                return isShareFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)
            }
        }
        return false
    }

    /**
     * Checks if the provided EmbeddedFileAnnotation is shareable.
     *
     * @return True if Embedded File annotation is shareable, false otherwise.
     */
    private fun isFileShareable(): Boolean {
        // Checks type and feature only; whether a file is actually attached is checked in
        // isStampOrSharingAllowed.
        return isShareFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING) && controller != null &&
                controller!!.currentlySelectedAnnotation != null &&
                controller!!.currentlySelectedAnnotation!!.type === AnnotationType.FILE
    }

    /** Opens annotation editor for annotation selected in toolbar. */
    private fun openAnnotationEditor(openNoteComposer: Boolean) {
        // Returns silently when nothing is bound or selected.
        val controllerLocal = controller ?: return
        val selectedAnnotation = controllerLocal.currentlySelectedAnnotation ?: return

        // Notes always open the editor, whatever openNoteComposer says; the edit item exists only
        // for notes, so its clicks end here.
        if (selectedAnnotation.type === AnnotationType.NOTE) {
            controller!!.showAnnotationEditor(selectedAnnotation as NoteAnnotation)
            return
        }

        // For other types, only the note item passes true; a picker click falls through to
        // toggling the inspector.
        if (openNoteComposer) {
            controller!!.showAnnotationEditor(selectedAnnotation)
            return
        }

        controller!!.toggleAnnotationInspector()
    }

    /**
     * Updates toolbar menu items to reflect the state of the selected annotation.
     */
    private fun updateToolbarItems() {
        // Refreshes state on the items last handed to setMenuItems and never adds or removes any;
        // called after each rebuild and on every annotation update.
        if (controller == null || controller!!.currentlySelectedAnnotation == null) {
            return
        }

        // Update the displayed picker color.
        val pickerItem: ContextualToolbarMenuItem? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_picker)
        if (pickerItem != null) {
            if (controller!!.shouldDisplayPicker()) {
                // An annotation flagged LOCKEDCONTENTS keeps its picker visible but disabled.
                val isLocked = controller!!.currentlySelectedAnnotation!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)
                val annotationIcon = kk.a(controller!!.currentlySelectedAnnotation!!)

                // The picker icon is rebuilt from iconColor and kk.a's result for the selected
                // annotation, so it follows changes reported through onAnnotationUpdated.
                pickerItem.icon = h5.a(context, iconColor, annotationIcon)
                pickerItem.isEnabled = !isLocked
                pickerItem.visibility = View.VISIBLE
            } else {
                pickerItem.visibility = View.GONE
            }
        }

        val deleteItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_delete)
        // Locked annotations cannot be deleted from here; when buildMenuItems added no delete
        // item, the safe call skips this step.
        deleteItem?.isEnabled = !controller!!.currentlySelectedAnnotation!!.isLocked

        val shareItem: View? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_share)
        // Share stays present once added but is enabled only by the stricter check; for example a
        // shareable note with empty contents, or a document without EXTRACT permission, shows a
        // disabled share item.
        shareItem?.isEnabled = isStampOrSharingAllowed()

        val playItem: ToolbarItemView? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_play)
        if (playItem != null) {
            // Play and record are always added for sound annotations; the controller decides here
            // which of them is actually shown.
            if (controller!!.shouldDisplayPlayAudioButton()) {
                playItem.visibility = View.VISIBLE
            } else {
                playItem.visibility = View.GONE
            }
        }

        val recordItem: ToolbarItemView? = findItemById(R.id.pspdf__annotation_editing_toolbar_item_record)
        if (recordItem != null) {
            if (controller!!.shouldDisplayRecordAudioButton()) {
                recordItem.visibility = View.VISIBLE
            } else {
                recordItem.visibility = View.GONE
            }
        }
    }

    /**
     * Updated undo/redo states for the added action items.
     */
    private fun updateUndoRedo() {
        // With no undo manager, because undo is disabled in the configuration or nothing is bound,
        // the undo items keep the state they were built with.
        if (undoManager == null) {
            return
        }
        val configuration: PdfConfiguration? = controller?.configuration
        // A missing configuration counts as enabled, matching the checks in buildMenuItems.
        val annotationUndoEnabled = configuration == null || configuration.isUndoEnabled()
        val annotationRedoEnabled = configuration == null || configuration.isRedoEnabled()
        val annotationUndoAvailable = undoManager!!.canUndo()
        val annotationRedoAvailable = undoManager!!.canRedo()

        // If undo is available and is enabled or redo is available and enabled then we can enable the whole undo-redo group.
        val undoRedoSubMenuEnabled = annotationUndoEnabled && annotationUndoAvailable ||
                annotationRedoEnabled && annotationRedoAvailable
        // Example: undo enabled with one step to undo and redo disabled gives true for the group,
        // since the first pair already holds even though canRedo is false.
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, undoRedoSubMenuEnabled)

        // Enabled states for undo/redo items are updated always.
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, annotationUndoAvailable)
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, annotationRedoAvailable)

        // Update undo-redo drawable when present.
        if (undoRedoDrawable != null) {
            // Keeps the group icon in step with availability; the drawable exists only once
            // buildMenuItems has created the group.
            undoRedoDrawable!!.b(annotationUndoAvailable)
            undoRedoDrawable!!.a(annotationRedoAvailable)
        }
    }

    // region MenuItems
    private fun buildMenuItems(editingController: AnnotationEditingController): List<ContextualToolbarMenuItem> {
        // Items are added in this order: undo/redo, note, colour picker, edit, play/record, share,
        // delete, then copy/cut on the START side. Placement is left to the toolbar and its
        // grouping rule.
        val context = context
        val annotation = editingController.currentlySelectedAnnotation
        val pdfFragment = editingController.fragment
        // Four is only the initial capacity; the list grows as needed.
        val menuItems = ArrayList<ContextualToolbarMenuItem>(4)

        // Return now as if annotation is null, we can't replace this menu item group:
        if (annotation == null) {
            // No selection yields an empty list.
            return menuItems
        }

        // Under this condition only a single delete item is shown.
        val featureState: i9 = uf.j()
        // Both flags are read under the feature state's monitor, so they come from one consistent
        // snapshot.
        val digitalSignatureFeatureIsVisible = synchronized(featureState) {
            !featureState.d() && featureState.s()
        }

        // When the flag expression and the annotation's validator check both hold, the list holds
        // only the delete item and every later branch is skipped, even for FILE annotations.
        if (digitalSignatureFeatureIsVisible && annotation.validatorCheck.a(2000, false)) {
            menuItems.add(
                ContextualToolbarMenuItem.createSingleItem(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_delete,
                    DrawableLoader.load(context, deleteIcon),
                    ye.a(context, 2132017520, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
            )
            return menuItems
        }

        // A null configuration is treated as all-enabled in the checks below.
        val configuration: PdfConfiguration? = editingController.configuration

        // Create a shortcut flag for instant comments.
        val isInstantComment = annotation.internalState.hasInstantComments()

        // Show/add undo/redo option if fragment is set up for at least one of those types of actions.
        if (controller != null &&
            controller!!.currentlySelectedAnnotation != null &&
            controller!!.currentlySelectedAnnotation!!.type !== AnnotationType.FILE &&
            (configuration == null || configuration.isUndoEnabled())
        ) {
            // Undo items are skipped for FILE annotations and when undo is disabled; redo is added
            // only alongside undo, so a redo-only configuration gets no undo/redo items at all.
            val undoItem =
                ContextualToolbarMenuItem.createSingleItem(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_undo,
                    DrawableLoader.load(context, undoIcon),
                    ye.a(context, 2132017788, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
            menuItems.add(undoItem)

            if (configuration == null || configuration.isRedoEnabled()) {
                menuItems.add(
                    ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_redo,
                        DrawableLoader.load(context, redoIcon),
                        ye.a(context, 2132017714, null),
                        iconColor,
                        iconColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false
                    )
                )
            }

            // Passed to the group drawable together with both icon ids so it can build the
            // combined icon.
            val undoEnabled = configuration == null || configuration.isUndoEnabled()
            val redoEnabled = configuration == null || configuration.isRedoEnabled()

            // Nest both undo and redo into a single SubMenu group.
            val drawable = dq(
                context,
                undoEnabled,
                redoEnabled,
                undoIcon,
                redoIcon
            )
            // Kept for updateUndoRedo; each rebuild replaces it with a fresh drawable.
            undoRedoDrawable = drawable

            // Because this default item reuses the undo id, a click on it reaches the undo branch
            // of handleMenuItemClick.
            val contextualToolbarMenuItem = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_undo, // Same id from previous to place this sub-menu at same position.
                drawable,
                ye.a(context, 2132017788, null),
                iconColor,
                iconColorActivated,
                ContextualToolbarMenuItem.Position.END,
                false
            )

            // The group carries no sub-items of its own, only the default item above.
            val undoRedoGroup = ContextualToolbarMenuItem.createGroupItem(
                R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                ContextualToolbarMenuItem.Position.END,
                false,
                ArrayList(), // Intentionally empty.
                contextualToolbarMenuItem
            )

            // The group neither opens its submenu on click nor closes it when one of its items is clicked.
            undoRedoGroup.setOpenSubmenuOnClick(false)
            // With both flags off, a click acts on the default item directly instead of opening a
            // submenu.
            undoRedoGroup.setCloseSubmenuOnItemClick(false)

            menuItems.add(undoRedoGroup)
            // Applies the current history to the new drawable; items not yet passed to
            // setMenuItems are refreshed again by the callers afterwards.
            updateUndoRedo()
        }

        // Investigate if the annotation supports an associated note or not.
        var hasNotePropertyWithState = pdfFragment.annotationConfiguration
                .isAnnotationPropertySupported(annotation.type, AnnotationProperty.ANNOTATION_NOTE)

        // The note item is shown only if the annotation supports notes and qualifies for them.
        hasNotePropertyWithState =
            kk.n(annotation) && hasNotePropertyWithState ||
                    annotation.type === AnnotationType.FREETEXT &&
                    hasNotePropertyWithState &&
                    uf.j().b(pdfFragment.configuration)

        // The note item needs ANNOTATION_NOTE support for the type, plus either kk.n(annotation)
        // or, for FREETEXT, uf.j().b accepting the fragment configuration; a type without that
        // support never gets the item.
        if (hasNotePropertyWithState) {
            // Instant-comment annotations get the instant-comment icon and title; all others get
            // the replies icon.
            val note = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                DrawableLoader.load(
                    context,
                    if (isInstantComment) instantCommentIcon else repliesIcon
                ),
                ye.a(
                    context,
                    if (isInstantComment) 2132017648
                    else 2132017591,
                    null
                ),
                iconColor,
                iconColorActivated,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            // Asks the toolbar to keep this item visible outside an overflow submenu when space
            // allows.
            note.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(note)
        }

        // Instant-comment annotations get no picker, share, delete, copy or cut items.
        if (!isInstantComment) {
            // Notes and sound annotations get no colour picker; notes receive the edit item below
            // instead.
            if (annotation.type !== AnnotationType.NOTE && annotation.type !== AnnotationType.SOUND) {
                val colorPicker = ContextualToolbarMenuItem.createSingleItem(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_picker,
                    h5.a(context, iconColor, iconColorActivated),
                    ye.a(context, 2132017582, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
                // Tinting is disabled so the generated picker icon keeps its own colours, which
                // updateToolbarItems later replaces.
                colorPicker.setTintingEnabled(false)
                menuItems.add(colorPicker)
            }
        }

        // Only notes get an edit item, which handleMenuItemClick routes to the note editor.
        if (annotation.type === AnnotationType.NOTE) {
            val noteId: Int
            val noteTitleId: Int

            if (isInstantComment) {
                noteId = instantCommentIcon
                noteTitleId = 2132017648
            } else {
                noteId = editIcon
                noteTitleId = 2132017580
            }
            menuItems.add(
                ContextualToolbarMenuItem.createSingleItem(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_edit,
                    DrawableLoader.load(context, noteId),
                    ye.a(context, noteTitleId, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
            )
        }

        // Show play and record audio buttons for sound annotations.
        if (annotation.type === AnnotationType.SOUND) {
            // Both audio items are added for every sound annotation, and updateToolbarItems then
            // hides whichever the controller rejects.
            val play = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                DrawableLoader.load(context, playIcon),
                ye.a(context, 2132017479, null),
                iconColor,
                iconColorActivated,
                ContextualToolbarMenuItem.Position.END,
                false
            )

            play.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(play)

            val record = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_record,
                DrawableLoader.load(context, recordIcon),
                ye.a(context, 2132017480, null),
                iconColor,
                iconColorActivated,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            record.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(record)
        }

        // Check if Note, File, Free Text, Stamp or Sound Annotation is Shareable then enable Sharing:
        if (!isInstantComment && (isTextOrNoteShareable() || isFileShareable() || isStampImageShareable() || isSoundShareable())) {
            // Added when any type-specific share feature applies; extract permission and content
            // checks only decide its enabled state later.
            val share = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_share,
                DrawableLoader.load(context, shareIcon),
                ye.a(context, 2132017753, null),
                iconColor,
                iconColorActivated,
                ContextualToolbarMenuItem.Position.END,
                false
            )

            share.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(share)
        }

        if (!isInstantComment) {
            // FILE annotations get no delete item on this path.
            if (controller != null && controller!!.currentlySelectedAnnotation != null &&
                controller!!.currentlySelectedAnnotation!!.type !== AnnotationType.FILE
            ) {
                menuItems.add(
                    ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_delete,
                        DrawableLoader.load(context, deleteIcon),
                        ye.a(context, 2132017520, null),
                        iconColor,
                        iconColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false
                    )
                )
            }
        }

        // Add copy and cut buttons, if paste is enabled and the annotation can be copied.
        if (!isInstantComment && controller != null &&
            controller!!.fragment.configuration.isCopyPasteEnabled() &&
            controller!!.currentlySelectedAnnotation != null &&
            uf.d().a(controller!!.currentlySelectedAnnotation!!)
        ) {
            // Copy needs copy/paste enabled in the fragment configuration and uf.d().a accepting
            // the selection; it is placed on the START side, unlike the other items.
            menuItems.add(
                ContextualToolbarMenuItem.createSingleItem(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_copy,
                    DrawableLoader.load(context, copyIcon),
                    ye.a(context, 2132017510, null),
                    iconColor,
                    iconColorActivated,
                    ContextualToolbarMenuItem.Position.START,
                    false
                )
            )

            // Cut additionally needs the annotation to be neither locked nor flagged
            // LOCKEDCONTENTS; for example a LOCKEDCONTENTS annotation gets copy only.
            if (controller != null && controller!!.currentlySelectedAnnotation != null &&
                !controller!!.currentlySelectedAnnotation!!.isLocked &&
                !controller!!.currentlySelectedAnnotation!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)
            ) {
                menuItems.add(
                    ContextualToolbarMenuItem.createSingleItem(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_cut,
                        DrawableLoader.load(context, cutIcon),
                        ye.a(context, 2132017517, null),
                        iconColor,
                        iconColorActivated,
                        ContextualToolbarMenuItem.Position.START,
                        false
                    )
                )
            }
        }
        return menuItems
    }

    /**
     * Attaches only when the fragment configuration enables undo; otherwise undoManager stays null
     * and undo or redo clicks do nothing.
     */
    private fun attachUndoManager() {
        if (controller == null) {
            return
        }
        val pdfFragment = controller!!.fragment
        if (pdfFragment.configuration.isUndoEnabled()) {
            undoManager = pdfFragment.undoManager
            // Registers this toolbar so onUndoHistoryChanged refreshes the undo items;
            // unbindController removes the registration.
            undoManager!!.addOnUndoHistoryChangeListener(this)
        }
    }

    private fun initialize(context: Context) {
        setId(R.id.pspdf__annotation_editing_toolbar)
        // Must run before colouring, since iconColor is still 0 until readStyle sets it.
        readStyle(context)
        closeButton.setIconColor(iconColor)
        applyIconColor(iconColor)
        // The grouping rule decides how built items are arranged and grouped on the toolbar.
        setMenuItemGroupingRule(AnnotationEditingGroupingRule(getContext()))
    }

    /**
     * Checks whether the selected annotation can currently be shared.
     */
    private fun isStampOrSharingAllowed(): Boolean {
        // Each branch repeats its share-feature check and adds the document's EXTRACT permission;
        // text and notes also need non-empty contents.
        val isTextAnnotation = isTextOrNoteShareable() && hasDocumentExtractPermission() &&
                controller != null && controller!!.currentlySelectedAnnotation != null &&
                !TextUtils.isEmpty(controller!!.currentlySelectedAnnotation!!.contents)

        var isFileAnnotation = isFileShareable() && hasDocumentExtractPermission() &&
                controller != null && controller!!.currentlySelectedAnnotation != null &&
                controller!!.currentlySelectedAnnotation!!.type === AnnotationType.FILE
        // The cast runs only after the type was confirmed as FILE; a file annotation without an
        // attached file is not shareable.
        if (isFileAnnotation) {
            isFileAnnotation = (controller!!.currentlySelectedAnnotation as FileAnnotation).file != null
        }

        val isStampImageShareable = isStampImageShareable() && hasDocumentExtractPermission()
        val isSoundShareable = isSoundShareable() && hasDocumentExtractPermission() &&
                controller != null && controller!!.currentlySelectedAnnotation != null &&
                controller!!.currentlySelectedAnnotation!!.type === AnnotationType.SOUND
        var soundIsSharable = false
        if (isSoundShareable) {
            val soundAnnotation = controller!!.currentlySelectedAnnotation as SoundAnnotation
            val resource: z? = soundAnnotation.audioResource
            // A sound annotation is shareable only when it has an audio resource, that resource's
            // j() holds, and the validator check, given SIGNED as fallback, returns SIGNED.
            soundIsSharable =
                resource != null && resource.j() &&
                        soundAnnotation.validatorCheck.a(10004, AudioEncoding::class.java, AudioEncoding.SIGNED) == AudioEncoding.SIGNED
        }
        // One passing branch is enough to enable sharing.
        return isTextAnnotation || isFileAnnotation || isStampImageShareable || soundIsSharable
    }
    // endregion

    fun unbindController() {
        // Listener removal and clearing of the controller and undo manager happen only when a
        // manager was bound; the sharer is released separately.
        if (annotationManager != null) {
            annotationManager!!.removeOnAnnotationUpdatedListener(this)
            annotationManager!!.removeOnAnnotationEditingModeChangeListener(this)
            annotationManager = null
            controller = null
            // Remove undo manager reference.
            if (undoManager != null) {
                undoManager!!.removeOnUndoHistoryChangeListener(this)
                undoManager = null
            }
        }
        if (annotationSharer != null) {
            // Releases the sharer from the last share click, if any.
            annotationSharer!!.a()
            annotationSharer = null
        }
    }

    override fun onAnnotationCreated(annotation: Annotation) {
        // We don't care here.
    }

    /**
     * Updates only refresh enabled and visible states; the item list is not rebuilt.
     */
    override fun onAnnotationUpdated(annotation: Annotation) {
        updateToolbarItems()
    }

    override fun onAnnotationRemoved(annotation: Annotation) {
        // We don't care here.
    }

    override fun onChangeAnnotationEditingMode(editingController: AnnotationEditingController?) {
        // A null controller clears the reference but leaves the current items in place.
        controller = editingController
        if (editingController != null) {
            // Order matters: items must exist before their state is refreshed and undo/redo
            // availability applied.
            setMenuItems(buildMenuItems(editingController))
            updateToolbarItems()
            updateUndoRedo()
        }
    }

    override fun onAnnotationZOrderChanged(pageIndex: Int, oldOrder: List<Annotation>, newOrder: List<Annotation>) {
        // We don't care here.
    }

    override fun onEnterAnnotationEditingMode(editingController: AnnotationEditingController) {
        // We don't care here.
    }

    override fun onExitAnnotationEditingMode(editingController: AnnotationEditingController) {
        // We don't care here.
    }

    final override fun onUndoHistoryChanged() {
        // Called by the undo manager after each history change, keeping the undo and redo items
        // current.
        updateUndoRedo()
    }

    final override fun isControllerBound(): Boolean {
        // The toolbar counts as bound whenever a controller reference is held.
        return controller != null
    }

    fun bindController(editingController: AnnotationEditingController) {
        controller = editingController
        // Remembered so unbindController removes the listeners from the same manager instance.
        annotationManager = editingController.annotationManager

        editingController.annotationManager.addOnAnnotationUpdatedListener(this)
        editingController.annotationManager.addOnAnnotationEditingModeChangeListener(this)

        // Attach undo actions.
        attachUndoManager()

        // Same rebuild sequence as onChangeAnnotationEditingMode, run once undo has been attached
        // so the undo items reflect real history.
        if (controller != null) {
            setMenuItems(buildMenuItems(controller!!))
            updateToolbarItems()
            updateUndoRedo()
        }
    }

    final override fun handleMenuItemClick(item: ContextualToolbarMenuItem) {
        @Suppress("NAME_SHADOWING") var item = item

        // Unwrap sub-menu item to the owner menu, so that the check still works.
        if (item.defaultSelectedMenuItem != null) {
            // A group click is resolved to its default item, so the undo/redo group behaves as its
            // undo item.
            item = item.defaultSelectedMenuItem
        }

        // Ignores clicks on disabled items, clicks while unbound, and groups without a default
        // item.
        if (item == null || controller == null || !item.isEnabled) {
            return
        }

        val id = item.id

        // Handle close action.
        if (id == closeButton.id) {
            // The close button leaves the active mode on the controller.
            controller!!.exitActiveMode()
        }
        // Handle Edit/Choose annotation property action.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_edit || id == R.id.pspdf__annotation_editing_toolbar_item_picker) {
            // Edit and picker share one path; openAnnotationEditor separates notes from other
            // types.
            openAnnotationEditor(false)
        }
        // Open the note editor.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
            // Passing true opens the note composer for non-note annotations.
            openAnnotationEditor(true)
        }
        // Handle share annotation action.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_share) {
            val annotation = controller!!.currentlySelectedAnnotation

            // The share check runs again at click time; the new sharer is kept so unbindController
            // can release it.
            if (annotation != null && isStampOrSharingAllowed()) {
                annotationSharer = d2.a(controller!!.fragment, annotation)
                annotationSharer!!.b()
            }
        }
        // Handle delete action.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
            // The controller deletes the current selection.
            controller!!.deleteCurrentlySelectedAnnotation()
        }
        // Try to perform the undo action.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo || id == R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
            // The group id also lands here, so its default click performs an undo; with no manager
            // or nothing to undo the click is ignored.
            if (undoManager != null && undoManager!!.canUndo()) {
                undoManager!!.undo()
            }
        }
        // Try to perform the redo action.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
            // Ignored when there is nothing to redo or undo is not attached.
            if (undoManager != null && undoManager!!.canRedo()) {
                undoManager!!.redo()
            }
        }
        // Try to perform the sound play action.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_play) {
            // Playback and recording are handed to the controller's own audio modes.
            controller!!.enterAudioPlaybackMode()
        }
        // Try to perform sound record action.
        else if (id == R.id.pspdf__annotation_editing_toolbar_item_record) {
            controller!!.enterAudioRecordingMode()
        } else {
            val selectedAnnotation = controller!!.currentlySelectedAnnotation
            // Copy and cut go through the fragment's paste manager; nothing happens without a
            // selection or a paste manager.
            val pasteManager: t5? = controller!!.fragment.internal.pasteManager

            // Handle copy and cut actions:
            if (selectedAnnotation != null && pasteManager != null) {
                if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                    // Copy reports its result through AnnotationCopiedCallback, then returns at
                    // once.
                    pasteManager.a(selectedAnnotation).subscribe(AnnotationCopiedCallback(this))
                    return
                } else if (item.id == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                    // Cut is subscribed without a callback, so its result is not reported back to
                    // the toolbar.
                    pasteManager.b(selectedAnnotation).subscribe()
                }
            }
        }
    }

    companion object {

        /**
         * Default style attribute of the toolbar.
         */
        private const val DEFAULT_STYLE_ATTR = 2130969486

        /**
         * Attribute array read by readStyle; its order defines the indices 0 to 12 used there.
         */
        private val STYLEABLE_ATTRS = LibraryResources.Styleable.annotationEditingToolbar
    }
}
