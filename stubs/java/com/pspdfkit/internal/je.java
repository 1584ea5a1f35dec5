/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) set of listeners/holders, under the name app/ApplyOutlineProvider
 * and o/AnnotationSetupConsumer call: a(action) applies the action to each member.
 */
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.List;

public class je<T> {
    public interface a<T> {
        void apply(T instance);
    }

    private final List<T> members = new ArrayList<>();

    public void add(T member) {
        members.add(member);
    }

    /** The same as {@link #a}, under the name o/UploadWorkerPageCallback calls. */
    public void dispatch(a<T> action) {
        a(action);
    }

    public void a(a<T> action) {
        for (T member : new ArrayList<>(members)) {
            action.apply(member);
        }
    }
}
