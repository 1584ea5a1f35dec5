/*
 * Builds a lazy search Flowable from a query string, a DocumentSearchConfig and a SearchConfig
 * when call() runs. Blank or filtered queries yield an empty stream. Otherwise
 * DocumentSearchSource emits the matches, and the result is capped at maxResults.
 */
package o;

import com.pspdfkit.internal.ii;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public final class LogsCallable implements Callable {
    private DocumentSearchConfig strategy;
    private String tag;
    private SearchConfig config;

    public LogsCallable(DocumentSearchConfig trackingStrategy, String tag, SearchConfig searchConfig) {
        this.strategy = trackingStrategy;
        this.tag = tag;
        this.config = searchConfig;
    }

    @Override
    public final Object call() {
        String      tag = this.tag;
        SearchConfig config = this.config;

        {
            // A query of only whitespace, such as "  ", gives an empty stream without starting
            // DocumentSearchSource.
            if (tag.trim().length() == 0) {
                return Flowable.empty();
            } else if (tag.equals("pspdf:info") && ii.a()) {
                return Flowable.empty();
            } else {
                // BUFFER keeps every emitted match while the subscriber is slow. subscribeOn moves
                // the emitting work onto the scheduler from uf.u().
                Flowable<SearchMatch> flow = Flowable.create(new DocumentSearchSource(this.strategy, config, tag), BackpressureStrategy.BUFFER).subscribeOn(((t) (uf.u())).a(5));
                int maxResults = config.maxResults;
                // Integer.MAX_VALUE means no cap. With 500 the stream completes after the 500th
                // match.
                if (maxResults == Integer.MAX_VALUE) {
                    return flow;
                } else {
                    return flow.take(maxResults);
                }
            }
        }
    }
}
