package com.pspdfkit.internal;

/**
 * Stand-in for the argument check of the PDF renderer (PSPDFKit, not served) under the name its
 * print activity calls: a null argument is refused with its name; b refuses a broken condition with its message.
 */
public final class ik {
    private ik() {
    }

    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' may not be null.");
        }
    }

    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void a(Object value, String name, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
