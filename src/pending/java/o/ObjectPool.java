/*
 * Pool base holding a queue from QueueUtil.createQueue(20); subclasses supply create.
 */
package o;

import java.util.Queue;

abstract class ObjectPool<T extends PooledItem> {
    final Queue<T> pool = QueueUtil.createQueue(20);

    abstract T create();
}
