/*
 * Stand-in: the page an annotation hint is drawn on (PSPDFKit, not served), under the name
 * o/CenteredHinterDrawable and o/RightAlignedHinterDrawable give it; they read no member.
 */
package o;

public interface HinterPage {
}
