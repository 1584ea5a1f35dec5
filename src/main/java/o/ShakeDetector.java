/*
 * Low-pass filters accelerometer readings and calls ShakeListener.onShake when the device lies
 * face-down and then face-up. A neutral reading held over one second arms it as phase 0, face-down
 * held over 0.25 s moves it to phase 1, and face-up held over 0.25 s fires and returns it to phase
 * 0; each step calls Datadog.signalFlipStep.
 */
package o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeDetector implements SensorEventListener {

    public interface ShakeListener {
        void onShake();
    }

    private final ShakeListener listener;
    /**
     * -1 means unarmed: no flip counts until a neutral reading has lasted a second.
     */
    private int phase = -1;
    private int gesture = 0;
    /**
     * Sensor timestamp, in nanoseconds, when gesture last changed; hold durations are measured
     * from it.
     */
    private long stateChangeTimestamp = -1;
    private final float[] gravity = new float[3];

    public ShakeDetector(ShakeListener shakeListener) {
        listener = shakeListener;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each axis moves 70% of the way toward the new sample, e.g. g 0 and v 10 give 7.
        final float alpha = 0.7f;
        float g[] = gravity;
        float v[] = event.values;

        // Isolate the force of gravity with the low-pass filter.
        for(int i=0; i<3; i++)
            g[i] = g[i] + alpha * (v[i] - g[i]);

        int prev = gesture;
        float x = g[0];
        float y = g[1];
        float z = g[2]; // face-down or up

        float accel = x*x + y*y + z*z;

        gesture = 0; // unknown
        if (z > 7.8f && z < 11.8f) { // face up
            gesture = -1;
        }
        // face down
        if (z < -7.8f && z > -11.8f) {
            gesture = +1;
        }

        // squared magnitude outside 7.8^2 .. 11.8^2
        if (accel < 60.840004f || accel > 139.24f) {
            // Total force far from gravity means the device is moving, so a face-up or face-down
            // reading is discarded.
            gesture = 0;
        }

        if (prev != gesture) {
            stateChangeTimestamp = event.timestamp;
        }

        long duration = event.timestamp - stateChangeTimestamp;
        switch (gesture) {
            case 0:
                // Also cancels a half-done flip, sending phase 1 back to 0.
                if (duration > 1000000000 // 1 second
                        && phase != 0) {

                    Datadog.signalFlipStep();
                    phase = 0;
                }
                break;
            case -1:
                if (duration > 250000000 // 0.25 second debounce
                        && phase == 1) {

                    Datadog.signalFlipStep();
                    phase = 0;
                    this.listener.onShake();
                }
                break;
            case 1:
                if (duration > 250000000
                    // debounce filter
                        && phase == 0) {

                    Datadog.signalFlipStep();
                    phase = 1;
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // not needed
    }

}
