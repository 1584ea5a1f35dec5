/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) annotation editor dialog under the name
 * o/EditorDismissListener listens to: its dismissal callback.
 */
package com.pspdfkit.internal;

public class a1 {
    /** Told when the editor is dismissed; the flag says whether its changes were kept. */
    public interface a {
        void a(a1 source, boolean flag);
    }
}
