package com.prirero.android.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.prirero.android.models.actions.NavigationBarAction;

import common.ImageLoader;
import o.NavItemClickListener;

/**
 * The icon target of one navigation bar action of a {@link NavFragment} (its {@code this$0}): once
 * the icon has loaded (or at once, when the action has none), the action's menu item is added.
 */
public final class NavFragment$2 extends ImageLoader.Target {
    public final NavFragment this$0;
    private final Menu menu;
    private final int order;
    private final NavigationBarAction action;
    private final ColorStateList tint;

    public NavFragment$2(NavFragment this$0, Menu menu, int order, NavigationBarAction action, ColorStateList tint) {
        this.this$0 = this$0;
        this.menu = menu;
        this.order = order;
        this.action = action;
        this.tint = tint;
    }

    @Override
    public void onLoadingComplete(Drawable resource) {
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, order, action.getTitle() != null ? action.getTitle() : action.getPath());
        item.setIconTintList(tint);
        item.setIcon(resource);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setOnMenuItemClickListener(new NavItemClickListener(this, action));
    }
}
