/*
 * Turns raw device orientation updates into a rotation relative to the screen and hands it to the
 * owning OrientationAwareDialogFragment. On each callback it adds the display's current rotation
 * to the reported angle, passes the sum through the fragment's getRotationCompensation, and gives
 * the result to onRotation.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.Surface;

import shared.OrientationHelper;

final class OrientationAwareDialogFragment$1 extends OrientationHelper.OrientationListener {
        private OrientationAwareDialogFragment fragment;

        OrientationAwareDialogFragment$1(OrientationAwareDialogFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public final void onOrientationChanged(int orientation) {
            int newRotation;
            // Example: with the display at ROTATION_90 and an orientation of 300 the sum is 390,
            // because no wrap back into 0 to 359 happens here.
            switch (this.fragment.display.getRotation()) {
                case Surface.ROTATION_0:
                    newRotation = orientation;
                    break;
                case Surface.ROTATION_90:
                    newRotation = orientation + 90;
                    break;
                case Surface.ROTATION_180:
                    newRotation = orientation + 180;
                    break;
                case Surface.ROTATION_270:
                    newRotation = orientation + 270;
                    break;
                default:
                    newRotation = orientation;
            }
            fragment.onRotation(fragment.getRotationCompensation(newRotation));
        }
    }
