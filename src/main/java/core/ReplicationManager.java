package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared nowhere in the first commit (no replication code came with it): the local database
 * replications waiting to be pushed. {@link #flush()} runs each waiting one now, in order, and
 * forgets it, as FlushReplicationsFunction asks. Nothing in the first commit queues one.
 */
public final class ReplicationManager {
    private static final ReplicationManager INSTANCE = new ReplicationManager();

    private final List<Runnable> pending = new ArrayList<>();

    private ReplicationManager() {
    }

    public static ReplicationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void flush() {
        List<Runnable> replications = new ArrayList<>(pending);
        pending.clear();
        for (Runnable replication : replications) {
            replication.run();
        }
    }
}
