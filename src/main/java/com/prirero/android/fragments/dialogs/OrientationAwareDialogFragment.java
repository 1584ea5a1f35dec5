package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import shared.OrientationHelper;

/**
 * A dialog that follows the device's rotation: while it is resumed, its listener
 * ({@code OrientationAwareDialogFragment$1}) turns the sensor's orientation into a rotation relative
 * to the display and hands it to {@link #onRotation(int)}, after {@link #getRotationCompensation(int)}.
 * Written from that listener.
 */
public abstract class OrientationAwareDialogFragment extends DialogFragment {
    Display display;

    private OrientationHelper.OrientationListener orientationListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        orientationListener = new OrientationAwareDialogFragment$1(this, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onPause() {
        orientationListener.disable();
        super.onPause();
    }

    /** The listener's rotation, which may pass 360 degrees, brought back into 0..359. */
    int getRotationCompensation(int rotation) {
        return ((rotation % 360) + 360) % 360;
    }

    /** Called with each new rotation of the device relative to the display, in degrees. */
    protected abstract void onRotation(int rotation);
}
