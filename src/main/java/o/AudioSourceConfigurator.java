/*
 * Registers a callback and the executor it should run on with an AudioSource. The registration is
 * itself a Runnable, so it can be handed to an executor instead of running inline. A nested
 * Runnable forwards an error to whatever callback the source holds when it runs. A static helper
 * builds the single-thread pool such work can be queued on, and registration has to run before the
 * source is started.
 */
package o;

import androidx.camera.video.internal.AudioSource;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AudioSourceConfigurator implements Runnable {
    public final AudioSource audioSource;
    public final Executor executor;
    public final AudioSource.AudioSourceCallback callback;

    /**
     * Core size 0 with core timeout means no thread is kept while idle. A maximum of 1 with an
     * unbounded deque means submitted tasks wait in the queue and run one at a time, in submission
     * order. The single thread exits after 15 idle seconds and is recreated on the next submit.
     */
    public static ThreadPoolExecutor createExecutor(String namePrefix) {
        ThreadFactories.NamedThreadFactory factory = new ThreadFactories.NamedThreadFactory(namePrefix);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public AudioSourceConfigurator(AudioSource audioSource, Executor executor, AudioSource.AudioSourceCallback callback) {
        this.audioSource = audioSource;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AudioSource audioSource = this.audioSource;
        Executor executor = this.executor;
        AudioSource.AudioSourceCallback callback = this.callback;
        // The callback may only be set while the source is still configured.
        switch (audioSource.state) {
            case CONFIGURED:
                audioSource.callbackExecutor = executor;
                audioSource.callback = callback;
                break;
            case STARTED:
            case RELEASED:
                throw new IllegalStateException("The audio recording callback must be registered before the audio source is started.");
            default:
                break;
        }
    }

    /**
     * Reads audioSource.callback when run, not when constructed, so it reaches the callback
     * registered most recently; it needs a callback to be registered before it runs.
     */
    public static final class ErrorDispatcher implements Runnable {
        public final AudioSource audioSource;
        public final Throwable error;
        public ErrorDispatcher(AudioSource audioSource,
                               Throwable error) {
            this.audioSource = audioSource;
            this.error = error;
        }

        @Override
        public final void run() {
            this.audioSource.callback.onError(this.error);
        }
    }
}
