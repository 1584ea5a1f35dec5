/*
 * Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding, served only by a registry
 * this machine does not reach): the one member the project's bindings implement, their root view.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
