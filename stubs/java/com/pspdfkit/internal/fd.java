/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) access to a form field's native side, under the name
 * o/FormFieldWrapper implements: its native field and control and its flags.
 */
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormFlags;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import java.util.EnumSet;

public abstract class fd {
    public abstract NativeFormField getNativeFormField();

    public abstract NativeFormControl getNativeFormControl();

    public abstract EnumSet<NativeFormFlags> getFlags();

    public abstract EnumSet<NativeFormTextFlags> getTextFlags();

    public abstract EnumSet<NativeFormChoiceFlags> getChoiceFlags();

    public abstract void setFlags(EnumSet<NativeFormFlags> flags);

    public abstract void setTextFlags(EnumSet<NativeFormTextFlags> flags);

    public abstract void setChoiceFlags(EnumSet<NativeFormChoiceFlags> flags);
}
