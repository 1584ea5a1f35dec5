/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) widget annotation of a form element, under the name
 * o/SelectableButton gives it: its property map (key 0: its id).
 */
package o;

import com.pspdfkit.internal.q1;

public class Widget {
    public final q1 properties;

    public Widget(q1 properties) {
        this.properties = properties;
    }
}
