/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's search as a stream source, under the names
 * o/DocumentSearchSource gives it: each subscribe runs a search and hands its matches to the emitter, which is
 * RxJava's FlowableEmitter of matches. As RxJava's
 * FlowableOnSubscribe (o/LogsCallable's Flowable.create) it hands RxJava's emitter on under the SearchEmitter name.
 */
package o;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public interface SearchSource extends FlowableOnSubscribe<SearchMatch> {
    void subscribe(SearchEmitter emitter);

    @Override
    default void subscribe(FlowableEmitter<SearchMatch> emitter) {
        subscribe((SearchEmitter) Proxy.newProxyInstance(SearchEmitter.class.getClassLoader(),
                new Class<?>[] {SearchEmitter.class}, (proxy, method, args) -> {
                    try {
                        return method.invoke(emitter, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }
}
