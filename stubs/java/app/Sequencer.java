/*
 * Stand-in: Datadog's trace writer sequencing (dd-trace internals, not served), as app/EnqueueTask's two tasks use it:
 * the counter that numbers writes, the number the last write claimed, the handler that writes, and the queue that
 * takes the current state's entry.
 */
package app;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Sequencer {
    public interface Handler {
        void write();
    }

    public static class Queue {
        public final List<Object> entries = new ArrayList<>();
    }

    public static class State {
        public Object entry;
    }

    public final AtomicInteger counter = new AtomicInteger();
    public volatile int sequenceNumber;
    public final Handler handler;
    public final Queue queue = new Queue();
    public final State state = new State();

    public Sequencer(Handler handler) {
        this.handler = handler;
    }
}
