/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) blend modes, the PDF format's own list, in the
 * order of their native counterparts (internal.jni.NativeBlendMode): o/ContentMergeTask maps one to
 * the other by ordinal.
 */
package com.pspdfkit.annotations;

public enum BlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN, COLOR_DODGE, COLOR_BURN, HARD_LIGHT, SOFT_LIGHT,
    DIFFERENCE, EXCLUSION, HUE, SATURATION, COLOR, LUMINOSITY
}
