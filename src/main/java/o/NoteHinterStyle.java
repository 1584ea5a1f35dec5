/*
 * Reads note-hinter styling from the context theme into fields, once, in the constructor: the
 * animation flag, color, sizes, alpha and two icon resource ids. Each value comes from the styled
 * attributes. When an attribute is not set, the value falls back to a resource dimension, a
 * resource color, the literal 128 or a bundled drawable. The TypedArray is recycled after the last
 * read.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import common.StyleableAttrs;

public final class NoteHinterStyle
{
    public final boolean hintAnimated;
    public final int hintColor;
    public final int hintMaxWidth;
    public final int hintMargin;
    public final int hintPadding;
    public final int hintAlpha;
    public int repliesIcon;
    public int instantCommentIcon;
    
    public NoteHinterStyle(final Context context) {
        super();
        final Resources resources = context.getResources();
        // The attribute set is null, so values come only from the theme, the given default style
        // attribute and the PSPDFKit_AnnotationNoteHinter style.
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, StyleableAttrs.NoteHinter.attributes, 2130969488, com.reckitt.eventapp.R.style.PSPDFKit_AnnotationNoteHinter);
        final int animatedIndex = StyleableAttrs.NoteHinter.animated;
        this.hintAnimated = obtainStyledAttributes.getBoolean(7, false);
        final int maxWidthIndex = StyleableAttrs.NoteHinter.maxWidth;
        this.hintMaxWidth = obtainStyledAttributes.getDimensionPixelSize(6, resources.getDimensionPixelSize(2131165698));
        final int paddingIndex = StyleableAttrs.NoteHinter.padding;
        this.hintPadding = obtainStyledAttributes.getDimensionPixelSize(2, resources.getDimensionPixelSize(2131165696));
        final int colorIndex = StyleableAttrs.NoteHinter.color;
        this.hintColor = obtainStyledAttributes.getColor(1, ColorResolver.getColor(context, 2131099915));
        final int alphaIndex = StyleableAttrs.NoteHinter.alpha;
        // When the theme sets no alpha, the literal 128 is used.
        this.hintAlpha = obtainStyledAttributes.getInteger(0, 128);
        final int marginIndex = StyleableAttrs.NoteHinter.margin;
        this.hintMargin = obtainStyledAttributes.getDimensionPixelSize(5, resources.getDimensionPixelSize(2131165697));
        final int repliesIconIndex = StyleableAttrs.NoteHinter.repliesIcon;
        this.repliesIcon = obtainStyledAttributes.getResourceId(3, com.reckitt.eventapp.R.drawable.pspdf__ic_replies);
        final int instantCommentIconIndex = StyleableAttrs.NoteHinter.instantCommentIcon;
        this.instantCommentIcon = obtainStyledAttributes.getResourceId(4, com.reckitt.eventapp.R.drawable.pspdf__ic_instant_comment);
        // This call must stay after the last get call, because a TypedArray must not be read once
        // it is recycled.
        obtainStyledAttributes.recycle();
    }
}
