/*
 * Subclass that passes its constructor arguments straight to Configuration$Feature$CrashReport and
 * narrows getElements to a FieldElement list by an unchecked cast.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class HostsSanitizer$Companion extends Configuration$Feature$CrashReport {
    HostsSanitizer$Companion(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends FieldElement> getElements() {
        return (List<? extends FieldElement>) super.getElements();
    }
}
