/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form field under the name o/HostsSanitizer$Companion
 * extends: its index among the document's fields, its native field and its elements (the stand-in document
 * gives none).
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

public class Configuration$Feature$CrashReport {
    protected final int index;
    protected final NativeFormField nativeFormField;
    private final List<FieldElement> elements = new ArrayList<>();

    protected Configuration$Feature$CrashReport(int index, NativeFormField nativeFormField) {
        this.index = index;
        this.nativeFormField = nativeFormField;
    }

    public List<? extends FieldElement> getElements() {
        return elements;
    }
}
