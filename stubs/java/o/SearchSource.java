/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's search as a stream source, under the names
 * o/DocumentSearchSource gives it: each subscribe runs a search and hands its matches to the emitter, which is
 * RxJava's FlowableEmitter of matches (o.ResultEmitter, as o/SearchResultHandler names it).
 */
package o;

public interface SearchSource {
    void subscribe(SearchEmitter emitter);
}
