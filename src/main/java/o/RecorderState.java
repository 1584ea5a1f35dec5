/*
 * A contract for a recording component that is driven through start, pause, stop, reset and
 * release. Nested handle types describe an input that provides InputBuffer objects and a sink that
 * reports Surface objects to listeners registered with an executor.
 */
package o;

import android.view.Surface;

import androidx.camera.video.internal.BufferProvider;

import java.util.concurrent.Executor;

public interface RecorderState {

    interface Handle {
    }

    void onError(InitializationException exception, Executor executor);

    void pause();

    Handle getHandle();

    void release();

    void reset();

    void setTimestamp(long nanos);

    void start();

    void stop();

    interface Input extends Handle, BufferProvider<InputBuffer> {
    }

    interface Sink extends Handle {

        interface Listener {
            void onSurface(Surface surface);
        }

        void addListener(Executor executor, Listener listener);
    }

}
