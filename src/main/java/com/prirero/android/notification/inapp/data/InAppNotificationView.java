package com.prirero.android.notification.inapp.data;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Declared nowhere in the first commit: the bottom sheet that app.NotificationController fills
 * (its views found by the tags inAppNotification*Tag) and the sheet's behaviour in its
 * CoordinatorLayout.
 */
public class InAppNotificationView {
    private final ViewGroup bottomSheetLayout;

    public InAppNotificationView(ViewGroup bottomSheetLayout) {
        this.bottomSheetLayout = bottomSheetLayout;
    }

    public BottomSheetBehavior<View> getBottomSheetBehavior() {
        return BottomSheetBehavior.from(bottomSheetLayout);
    }

    public ViewGroup getBottomSheetLayout() {
        return bottomSheetLayout;
    }
}
