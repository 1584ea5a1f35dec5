/*
 * Declares the operations a toolbar-style decor exposes: title, subtitle, logo, icon, custom view,
 * menu and overflow popup, display options, navigation mode, visibility and collapsing. State
 * queries such as hasMenu, hasExpandedActionView or isOverflowMenuShowing sit beside the matching
 * actions, and menu events are wired through presenter and builder callbacks plus a window
 * callback.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.ViewPropertyAnimatorCompat;

public interface ToolbarDecor {
    boolean canShowOverflowMenu();

    void collapseActionView();

    boolean isOverflowMenuShowing();

    void setCollapsible(boolean collapsible);

    void setVisibility(int visibility);

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hasLogo();

    boolean hasMenu();

    /**
     * Takes the target visibility and a duration and returns the animator for that change.
     */
    ViewPropertyAnimatorCompat animate(int visibility, long duration);

    void dismissPopupMenus();

    int getDisplayOptions();

    View getCustomView();

    Menu getMenu();

    void setCustomView(View view);

    Context getContext();

    int getNavigationMode();

    ViewGroup getViewGroup();

    /**
     * The logo can be set either from a resource id or from a drawable.
     */
    void setLogo(int resId);

    void setLogo(Drawable drawable);

    void setDisplayOptions(int options);

    /**
     * This only registers the callbacks; setMenu installs a menu together with its presenter
     * callback.
     */
    void setMenuCallbacks(MenuPresenter.Callback presenterCallback, MenuBuilder.Callback menuCallback);

    void setMenu(Menu menu, MenuPresenter.Callback presenterCallback);

    void setNavigationIcon(int resId);

    void setSubtitle(CharSequence subtitle);

    void setTitle(CharSequence title);

    void setWindowCallback(Window.Callback callback);

    void setWindowProgress(WindowProgress progress);

    void showOverflowMenu();
}
