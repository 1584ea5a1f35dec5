/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's annotation of a sound: getAudioResource() its recorded audio (property 4102), none when it has none, as
 * o/AnnotationEditingToolbar casts the selected annotation to it.
 */
package o;

import com.pspdfkit.internal.q1;

public class SoundAnnotation extends PdfAnnotation {
    public SoundAnnotation(q1 properties) {
        super(properties);
    }

    public com.pspdfkit.internal.z getAudioResource() {
        return properties.a(4102, com.pspdfkit.internal.z.class);
    }
}
