/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): where a search's matches go (o/DocumentSearchSource),
 * RxJava's FlowableEmitter of matches.
 */
package o;

import io.reactivex.FlowableEmitter;

public interface SearchEmitter extends FlowableEmitter<SearchMatch> {
}
