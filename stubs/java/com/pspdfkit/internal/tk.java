package com.pspdfkit.internal;

import java.util.UUID;

/**
 * Stand-in for the id source of the PDF renderer (PSPDFKit, not served) under the name its print
 * activity calls: each call gives a new unique id.
 */
public class tk {
    public String a() {
        return UUID.randomUUID().toString();
    }
}
