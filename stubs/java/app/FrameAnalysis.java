/*
 * Stand-in for CameraX's ImageAnalysis under the name the project gives it (app.FrameAnalysis, its
 * analyzer FrameListener; CameraX is not served): the use case that hands each camera frame to a
 * listener on the given executor. The camera is a device this build has none of, so no frame is
 * ever delivered (see ProcessCameraProvider).
 */
package app;

import android.util.Size;

import androidx.camera.core.UseCase;

import java.util.concurrent.Executor;

public final class FrameAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    /** ImageAnalysis.Analyzer: onFrame gets each frame; a null target resolution asks for none. */
    public interface FrameListener {
        void onFrame(CameraFrame frame);

        default Size getTargetResolution() {
            return null;
        }
    }

    private final int backpressureStrategy;
    private Executor executor;
    private FrameListener listener;

    private FrameAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, FrameListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void clearAnalyzer() {
        this.executor = null;
        this.listener = null;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public FrameAnalysis build() {
            return new FrameAnalysis(backpressureStrategy);
        }
    }
}
