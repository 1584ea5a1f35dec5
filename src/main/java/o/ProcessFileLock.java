/*
 * Pairs a file, named by a string under a directory, with an in-process lock that every instance
 * for the same absolute path shares; close() closes any channel a caller stored and releases that
 * lock.
 */
package o;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ProcessFileLock {
    /**
     * Guarded by its own monitor; entries are never removed, so each path keeps one lock for the
     * life of the process.
     */
    private static final Map<String, Lock> locks = new HashMap();
    public FileChannel channel;
    public final File file;
    public final boolean exclusive;
    public final Lock lock;

    public ProcessFileLock(String str, File file, boolean exclusive) {
        this.file = new File(file, str + "");
        this.lock = getLock(this.file.getAbsolutePath());
        this.exclusive = exclusive;
    }

    public final void close() {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException unused) {
            }
        }
        // ReentrantLock.unlock throws IllegalMonitorStateException unless the current thread holds
        // the lock, so close must follow that thread's lock() call.
        this.lock.unlock();
    }

    // One shared lock per absolute path
    private static Lock getLock(String str) {
        Lock lock;
        Map<String, Lock> map = locks;
        synchronized (map) {
            lock = map.get(str);
            // The first request for a path creates its lock, and later requests with the same path
            // string get that same instance.
            if (lock == null) {
                lock = new ReentrantLock();
                map.put(str, lock);
            }
        }
        return lock;
    }
}
