/*
 * Stand-in: the annotation a hint is drawn for (PSPDFKit, not served), under the name
 * o/CenteredHinterDrawable and o/RightAlignedHinterDrawable give it; they read no member.
 */
package o;

public interface HinterAnnotation {
}
