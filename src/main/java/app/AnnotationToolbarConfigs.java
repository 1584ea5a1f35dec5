/*
 * Builds five fixed arrangements of the annotation creation toolbar, plus one flat list of tools,
 * each as an ordered list of ToolbarItemGroup entries built from Android resource ids. The class
 * has no methods: a static initializer fills all six public lists once, when the class is first
 * loaded, and callers read the lists directly. The layouts hold 4, 5, 6, 8 and 10 top-level
 * entries. Each one after the first gets there mostly by splitting a large group into smaller ones
 * or by lifting single tools out of groups. A group entry pairs a group id with an array of item
 * ids, while a single-id entry stands for one tool on its own.
 */
package app;

import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationToolbarConfigs {

    /**
     * Four entries: large markup and drawing groups, the picker alone, and undo/redo as one group.
     * The constructor argument only sizes the backing array. Every list here is a plain mutable
     * ArrayList shared by all readers, so a change made by one caller is seen by every later one.
     */
    public static final List<ToolbarItemGroup> FIRST_LAYOUT = new ArrayList(4);
    /**
     * Five entries. The difference from the first layout is that note, comment marker, free text,
     * callout, signature and the media tools leave markup and form a separate writing group.
     */
    public static final List<ToolbarItemGroup> SECOND_LAYOUT = new ArrayList(5);
    /**
     * Six entries. The writing group keeps only its text and signature tools, and image, stamp,
     * camera and sound move into their own multimedia group.
     */
    public static final List<ToolbarItemGroup> THIRD_LAYOUT = new ArrayList(6);
    /**
     * Eight entries. The eraser leaves the drawing group and undo and redo become separate
     * entries, so the drawing group holds nine tools.
     */
    public static final List<ToolbarItemGroup> FOURTH_LAYOUT = new ArrayList(8);
    /**
     * Ten entries. Note, free text and signature stand alone, the callout joins the markup group,
     * and the comment marker appears in none of its entries.
     */
    public static final List<ToolbarItemGroup> FIFTH_LAYOUT = new ArrayList(10);
    /**
     * Twenty-six single-tool entries with no groups at all. The value 20 is only the starting
     * capacity, so the list grows past it while the initializer adds. The comment marker is not
     * among the entries.
     */
    public static final List<ToolbarItemGroup> ALL_ITEMS = new ArrayList(20);


    static{
        // first layout with 4 groups( markupGroup, drawingGroup, picker, undo/redo group)
        FIRST_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // Ten drawing tools, eraser included. The eraser stays inside this group up to the third
        // layout and is lifted out from the fourth on.
        FIRST_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // The picker goes through the single-id constructor, so it is one entry rather than a
        // group. It sits directly before undo and redo in every list built here.
        FIRST_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));

        // undo redo
        FIRST_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo}));


        // In the second, third and fourth layouts markup is the same five text-marking tools. The
        // rest of the first layout's markup list moves to the writing group.
        SECOND_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // The writing group id first appears here. Its nine tools list the comment marker before
        // note, the reverse of the first layout's markup order.
        SECOND_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature,
                R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // Same ten drawing tools, in the same order, as the first layout.
        SECOND_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        SECOND_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // undo redo
        SECOND_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo}));


        // Same contents as the second layout's markup group. Each layout builds its own
        // ToolbarItemGroup and int[] objects rather than sharing them, so changing one layout's
        // arrays does not reach another.
        THIRD_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // Writing now ends at signature. The four media tools removed here reappear, in the same
        // order, in the multimedia group below.
        THIRD_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature}));
        // Still ten tools with the eraser. This third layout is the last one where the eraser sits
        // inside the drawing group.
        THIRD_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline,
                R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // The multimedia group id is first used here, holding image, stamp, camera and sound.
        THIRD_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound}));
        THIRD_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // undo redo
        THIRD_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo,
                R.id.pspdf__annotation_creation_toolbar_item_redo}));

        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker,
                R.id.pspdf__annotation_creation_toolbar_item_note,
                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                R.id.pspdf__annotation_creation_toolbar_item_signature}));
        // Nine drawing tools: the list stops at polyline because the eraser is added as its own
        // entry further down.
        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // The eraser becomes a standalone entry, placed after multimedia and before the picker.
        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // undo redo
        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        // From here on, undo and redo are two separate entries instead of one undo/redo group.
        // That split plus the lifted eraser raises the count from six to eight.
        FOURTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));

        // Six markup tools: the free text callout joins the five text-marking tools here instead
        // of sitting with the writing tools.
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight,
                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                R.id.pspdf__annotation_creation_toolbar_item_underline,
                R.id.pspdf__annotation_creation_toolbar_item_redaction,
                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout}));
        // Note, free text and signature become three standalone entries in place of a writing
        // group. With the callout moved into markup, this layout has no slot for the comment
        // marker.
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // Same nine-tool drawing group as the fourth layout, eraser excluded.
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter,
                R.id.pspdf__annotation_creation_toolbar_item_magic_ink,
                R.id.pspdf__annotation_creation_toolbar_item_line,
                R.id.pspdf__annotation_creation_toolbar_item_line_arrow,
                R.id.pspdf__annotation_creation_toolbar_item_square,
                R.id.pspdf__annotation_creation_toolbar_item_circle,
                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia,
                new int[]{R.id.pspdf__annotation_creation_toolbar_item_image,
                R.id.pspdf__annotation_creation_toolbar_item_stamp,
                R.id.pspdf__annotation_creation_toolbar_item_camera,
                R.id.pspdf__annotation_creation_toolbar_item_sound}));
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // undo redo
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        // Count check: one markup group, three standalone writing tools, drawing, multimedia,
        // eraser, picker, undo and redo give the ten entries the list was sized for.
        FIFTH_LAYOUT.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));


        // all items, ungrouped
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_underline));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        // Note follows redaction and the callout follows free text, matching the first layout's
        // markup order rather than the fifth layout's.
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // Drawing tools follow in the drawing groups' order, without the eraser, which comes near
        // the end just before the picker.
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_square));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_circle));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        // Media tools in the same order as the multimedia groups.
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_image));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_camera));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_sound));
        // The last four entries keep the eraser, picker, undo, redo order that also closes the
        // fourth and fifth layouts.
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        ALL_ITEMS.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }

}
