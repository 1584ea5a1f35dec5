/*
 * Adds a relabelled click action to a view's accessibility node: the label string is resolved once
 * in the constructor and attached every time node info is built.
 */
package app;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

final class AccessibilityLabelDelegate extends AccessibilityDelegateCompat {
    private final AccessibilityNodeInfoCompat.AccessibilityActionCompat action;

    public AccessibilityLabelDelegate(Context context, int accessibilityLabelId) {
        // Labels the click action (16) with the given string.
        this.action = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, context.getString(accessibilityLabelId));
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Default node setup runs first so the added action sits alongside it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(this.action);
    }
}
