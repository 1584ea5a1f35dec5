package o;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the nav views (the first commit names it {@code WindowCallbackWrapper$Companion}): it holds
 * the screen's fragment and the root view the fragment inflated. A view renders itself with
 * {@link #render()}, shows its loading state with {@link #showLoading()}, and lets go of its views
 * in {@link #onDestroyView()} when the fragment's view is destroyed.
 */
public abstract class WindowCallbackWrapper$Companion {

    private final Fragment navFragment;
    private View rootView;

    public WindowCallbackWrapper$Companion(Fragment fragment, View rootView) {
        this.navFragment = fragment;
        this.rootView = rootView;
    }

    public final View rootView() {
        return rootView;
    }

    /** Applies the theme and content to the views; subclasses add their own views. */
    public void render() {
    }

    /** Renders again, for a reload of the screen's document. */
    public void reload() {
        render();
    }

    public abstract void showLoading();

    public void onDestroyView() {
        rootView = null;
    }

    /** The views a nav view looks up once in its root view. */
    public static class BaseViewHolder {
        public final View view;

        public BaseViewHolder(View view) {
            this.view = view;
        }
    }
}
