/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native blend modes, in the order of annotations.BlendMode.
 */
package com.pspdfkit.internal.jni;

public enum NativeBlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN, COLOR_DODGE, COLOR_BURN, HARD_LIGHT, SOFT_LIGHT,
    DIFFERENCE, EXCLUSION, HUE, SATURATION, COLOR, LUMINOSITY
}
