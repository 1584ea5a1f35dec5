package com.pspdfkit.internal;

/**
 * Stand-in for the argument check of the PDF renderer (PSPDFKit, not served) under the name its
 * print activity calls: a null argument is refused with its name.
 */
public final class ik {
    private ik() {
    }

    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' may not be null.");
        }
    }
}
