/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation creation toolbar's tools, with the
 * fields o/AnnotationCreationToolbar reads: each tool's item id, its annotation tool and variant, the index of
 * its icon in the toolbar's styleable with the default icon, its title, and whether its item shows the tool's
 * colour and thickness. The item ids are the ones app/AnnotationToolbarConfigs lays out.
 */
package com.pspdfkit.ui.toolbar;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.reckitt.eventapp.R;

public enum AnnotationCreationToolMenuItem {
    HIGHLIGHT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_highlight, AnnotationTool.HIGHLIGHT, AnnotationToolVariant.write(), 0,
            R.drawable.pspdf__ic_tool_highlight, R.string.pspdf__annotation_tool_highlight, true),
    SQUIGGLY_ITEM(R.id.pspdf__annotation_creation_toolbar_item_squiggly, AnnotationTool.SQUIGGLY, AnnotationToolVariant.write(), 1,
            R.drawable.pspdf__ic_tool_squiggly, R.string.pspdf__annotation_tool_squiggly, true),
    STRIKEOUT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_strikeout, AnnotationTool.STRIKEOUT, AnnotationToolVariant.write(), 2,
            R.drawable.pspdf__ic_tool_strikeout, R.string.pspdf__annotation_tool_strikeout, true),
    UNDERLINE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_underline, AnnotationTool.UNDERLINE, AnnotationToolVariant.write(), 3,
            R.drawable.pspdf__ic_tool_underline, R.string.pspdf__annotation_tool_underline, true),
    REDACTION_ITEM(R.id.pspdf__annotation_creation_toolbar_item_redaction, AnnotationTool.REDACTION, AnnotationToolVariant.write(), 4,
            R.drawable.pspdf__ic_tool_redaction, R.string.pspdf__annotation_tool_redaction, false),
    NOTE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_note, AnnotationTool.NOTE, AnnotationToolVariant.write(), 5,
            R.drawable.pspdf__ic_tool_note, R.string.pspdf__annotation_tool_note, true),
    FREETEXT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_freetext, AnnotationTool.FREETEXT, AnnotationToolVariant.write(), 8,
            R.drawable.pspdf__ic_tool_freetext, R.string.pspdf__annotation_tool_freetext, true),
    FREETEXT_CALLOUT_ITEM(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, AnnotationTool.FREETEXT_CALLOUT, AnnotationToolVariant.write(), 9,
            R.drawable.pspdf__ic_tool_freetext_callout, R.string.pspdf__annotation_tool_freetext_callout, true),
    SIGNATURE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_signature, AnnotationTool.SIGNATURE, AnnotationToolVariant.write(), 10,
            R.drawable.pspdf__ic_tool_signature, R.string.pspdf__annotation_tool_signature, false),
    INK_PEN_ITEM(R.id.pspdf__annotation_creation_toolbar_item_ink_pen, AnnotationTool.INK, new AnnotationToolVariant("pen"), 11,
            R.drawable.pspdf__ic_tool_ink_pen, R.string.pspdf__annotation_tool_ink_pen, true),
    INK_HIGHLIGHTER_ITEM(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, AnnotationTool.INK, new AnnotationToolVariant("highlighter"), 12,
            R.drawable.pspdf__ic_tool_ink_highlighter, R.string.pspdf__annotation_tool_ink_highlighter, true),
    MAGIC_INK_ITEM(R.id.pspdf__annotation_creation_toolbar_item_magic_ink, AnnotationTool.MAGIC_INK, AnnotationToolVariant.write(), 13,
            R.drawable.pspdf__ic_tool_magic_ink, R.string.pspdf__annotation_tool_magic_ink, true),
    LINE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_line, AnnotationTool.LINE, AnnotationToolVariant.write(), 14,
            R.drawable.pspdf__ic_tool_line, R.string.pspdf__annotation_tool_line, true),
    LINE_ARROW_ITEM(R.id.pspdf__annotation_creation_toolbar_item_line_arrow, AnnotationTool.LINE, new AnnotationToolVariant("arrow"), 15,
            R.drawable.pspdf__ic_tool_line_arrow, R.string.pspdf__annotation_tool_line_arrow, true),
    SQUARE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_square, AnnotationTool.SQUARE, AnnotationToolVariant.write(), 16,
            R.drawable.pspdf__ic_tool_square, R.string.pspdf__annotation_tool_square, true),
    CIRCLE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_circle, AnnotationTool.CIRCLE, AnnotationToolVariant.write(), 17,
            R.drawable.pspdf__ic_tool_circle, R.string.pspdf__annotation_tool_circle, true),
    POLYGON_ITEM(R.id.pspdf__annotation_creation_toolbar_item_polygon, AnnotationTool.POLYGON, AnnotationToolVariant.write(), 18,
            R.drawable.pspdf__ic_tool_polygon, R.string.pspdf__annotation_tool_polygon, true),
    POLYLINE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_polyline, AnnotationTool.POLYLINE, AnnotationToolVariant.write(), 20,
            R.drawable.pspdf__ic_tool_polyline, R.string.pspdf__annotation_tool_polyline, true),
    IMAGE_ITEM(R.id.pspdf__annotation_creation_toolbar_item_image, AnnotationTool.IMAGE, AnnotationToolVariant.write(), 21,
            R.drawable.pspdf__ic_tool_image, R.string.pspdf__annotation_tool_image, false),
    STAMP_ITEM(R.id.pspdf__annotation_creation_toolbar_item_stamp, AnnotationTool.STAMP, AnnotationToolVariant.write(), 22,
            R.drawable.pspdf__ic_tool_stamp, R.string.pspdf__annotation_tool_stamp, false),
    CAMERA_ITEM(R.id.pspdf__annotation_creation_toolbar_item_camera, AnnotationTool.CAMERA, AnnotationToolVariant.write(), 23,
            R.drawable.pspdf__ic_tool_camera, R.string.pspdf__annotation_tool_camera, false),
    SOUND_ITEM(R.id.pspdf__annotation_creation_toolbar_item_sound, AnnotationTool.SOUND, AnnotationToolVariant.write(), 24,
            R.drawable.pspdf__ic_tool_sound, R.string.pspdf__annotation_tool_sound, false),
    ERASER_ITEM(R.id.pspdf__annotation_creation_toolbar_item_eraser, AnnotationTool.ERASER, AnnotationToolVariant.write(), 25,
            R.drawable.pspdf__ic_tool_eraser, R.string.pspdf__annotation_tool_eraser, false),
    INSTANT_COMMENT_MARKER_ITEM(R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, AnnotationTool.INSTANT_COMMENT_MARKER, AnnotationToolVariant.write(), 26,
            R.drawable.pspdf__ic_tool_instant_comment_marker, R.string.pspdf__annotation_tool_instant_comment_marker, false);

    public final int itemId;
    public final AnnotationTool tool;
    public final AnnotationToolVariant variant;
    public final int iconIndex;
    public final int defaultIcon;
    public final int title;
    public final boolean showsColor;

    AnnotationCreationToolMenuItem(int itemId, AnnotationTool tool, AnnotationToolVariant variant, int iconIndex,
            int defaultIcon, int title, boolean showsColor) {
        this.itemId = itemId;
        this.tool = tool;
        this.variant = variant;
        this.iconIndex = iconIndex;
        this.defaultIcon = defaultIcon;
        this.title = title;
        this.showsColor = showsColor;
    }
}
