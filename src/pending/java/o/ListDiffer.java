/*
 * Keeps a current list and turns each submitted list into change notifications on a
 * ListUpdateCallback. submitList bumps a generation counter and handles identical, null and first
 * lists at once. For any other list it computes a DiffUtil result on the config's background
 * executor, then posts the swap back through the main-thread executor. Only the newest
 * submission's result is applied, and mList and readOnlyList are replaced before updates are
 * dispatched and the commit callback runs.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ListDiffer<T> {
    /**
     * Copy-on-write, so the loop in runCallback walks a snapshot even if the list changes
     * meanwhile.
     */
    final List<ListListener<T>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Unmodifiable view of mList for callers; it is the empty list whenever mList is null.
     */
    public List<T> readOnlyList = Collections.emptyList();

    private static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();
    final ListUpdateCallback updateCallback;
    final DiffConfig<T> config;
    /**
     * Chosen once in the constructor; it runs the post-diff swap and dispatch.
     */
    Executor mainThreadExecutor;

    /**
     * Latest committed list, compared by reference in submitList; it is null until the first
     * non-null submission and again after null is submitted.
     */
    List<T> mList;
    /**
     * Incremented on every submitList call; a finished background diff commits only if this still
     * equals the generation it captured.
     */
    int maxScheduledGeneration;

    public interface ListListener<T> {
    }

    public ListDiffer(ListUpdateCallback updateCallback, DiffConfig<T> config) {
        this.updateCallback = updateCallback;
        this.config = config;
        // When the config supplies no executor, the shared one that posts to the main Looper is
        // used.
        if (config.mainThreadExecutor != null) {
            mainThreadExecutor = config.mainThreadExecutor;
        }
        else {
            mainThreadExecutor = MAIN_THREAD_EXECUTOR;
        }
    }

    public final void submitList(final List<T> newList,
                                 final Runnable commitCallback) {
        // incrementing generation means any currently-running diff is discarded when it finishes
        final int runGeneration = ++maxScheduledGeneration;

        // This is a reference comparison, so resubmitting the same instance after mutating it in
        // place dispatches no updates.
        if (newList == mList) {
            // nothing to do (Note - still had to inc generation, since may have ongoing work)
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }

        final List<T> oldList = mList;

        // fast simple remove all
        if (newList == null) {
            //noinspection ConstantConditions
            int countRemoved = oldList.size();
            mList = null;
            readOnlyList = Collections.emptyList();
            // notify last, after list is updated
            updateCallback.onRemoved(0, countRemoved);
            runCallback(commitCallback);
            return;
        }

        // fast simple first insert
        if (oldList == null) {
            mList = newList;
            readOnlyList = Collections.unmodifiableList(newList);
            // notify last, after list is updated
            updateCallback.onInserted(0, newList.size());
            runCallback(commitCallback);
            return;
        }

        // Both lists are non-null from here on, and the background diff reads them without
        // copying, so changes to either before it finishes affect the result.
        final List<T> oldList1 = oldList, newList1 = newList;
        config.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new DiffUtil.Callback() {
                            @Override
                            public int getOldListSize() {
                                return oldList1.size();
                            }

                            @Override
                            public int getNewListSize() {
                                return newList1.size();
                            }

                            @Override
                            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                                T oldItem = oldList1.get(oldItemPosition);
                                T newItem = newList1.get(newItemPosition);
                                if (oldItem != null && newItem != null) {
                                    return config.diffCallback.areItemsTheSame(oldItem, newItem);
                                }
                                return oldItem == null && newItem == null;
                            }

                            @Override
                            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                                T oldItem = oldList1.get(oldItemPosition);
                                T newItem = newList1.get(newItemPosition);
                                if (oldItem != null && newItem != null) {
                                    return config.diffCallback.areContentsTheSame(oldItem, newItem);
                                }
                                if (oldItem == null && newItem == null) {
                                    return true;
                                }
                                throw new AssertionError();
                            }

                            @Override
                            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                                T oldItem = oldList1.get(oldItemPosition);
                                T newItem = newList1.get(newItemPosition);
                                if (oldItem != null && newItem != null) {
                                    return config.diffCallback.getChangePayload(oldItem, newItem);
                                }
                                throw new AssertionError();
                            }
                        });

                // The swap is posted rather than run here, so mList, readOnlyList and the callback
                // are touched only through the main-thread executor.
                mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Example: submitting A (generation 1) then B (generation 2) before A's
                        // diff ends makes A's posted task see 2 and drop its result, leaving B's
                        // to commit.
                        if (maxScheduledGeneration == runGeneration) {
                            // ListDiffer onDiffFinished

                            final List<T> list = newList;
                            final DiffUtil.DiffResult diffResult = result;
                            final Runnable runnable = commitCallback;
                            mList = list;
                            readOnlyList = Collections.unmodifiableList(list);
                            // notify last, after list is updated
                            diffResult.dispatchUpdatesTo(updateCallback);
                            runCallback(runnable);
                        }
                    }
                });
            }
        });
    }

    /**
     * Default executor: posts each command to a Handler on the main Looper, so it runs later on
     * the main thread and never inline.
     */
    static final class MainThreadExecutor implements Executor {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    /**
     * Called on every commit path once mList and readOnlyList hold the new list; a null runnable
     * is allowed and skipped.
     */
    final void runCallback(Runnable runnable) {
        // listeners are iterated, but none is notified
        for (ListListener<T> listener : listeners) {
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
