/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) audio resource of a sound annotation, under the name
 * o/AnnotationEditingToolbar calls: its samples, and j() whether there are any to share.
 */
package com.pspdfkit.internal;

public final class z {
    private final byte[] samples;

    public z(byte[] samples) {
        this.samples = samples;
    }

    public boolean j() {
        return samples != null && samples.length > 0;
    }
}
