package com.prirero.android.fragments;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ErrorLogger;
import common.ImageLoader;
import internal.ServiceLocator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;
import o.DocumentReloadReceiver;
import o.NavItemClickListener;

/**
 * A screen that shows one navigation document ({@code ND}, handed over in the "nav_doc" argument)
 * through its view ({@code V}).
 */
public abstract class NavFragment<ND extends NavDoc, V> extends CoreFragment {

    protected ND navDoc;
    protected V navView;
    @Nullable protected Job sourceLoaderJob;
    /** True when the screen is shown as the spot man menu, which has no toolbar of its own; no screen of the first commit sets it. */
    protected boolean isSpotmanFragment;

    public NavFragment() {
    }

    public NavFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Object doc = savedInstanceState != null ? savedInstanceState.getSerializable("nav_doc") : null;
        if (doc == null && getArguments() != null) {
            doc = getArguments().getSerializable("nav_doc");
        }
        if (doc instanceof NavDoc) {
            navDoc = (ND) doc;
        }

        setHasOptionsMenu(providesOptionsMenu());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navDoc != null) {
            outState.putSerializable("nav_doc", navDoc);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sourceLoaderJob != null) {
            sourceLoaderJob.cancel((java.util.concurrent.CancellationException) null);
            sourceLoaderJob = null;
        }
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    /** Puts the document into the arguments, where onCreate reads it back. */
    public void setArgumentsNavDoc(ND navDoc) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putSerializable("nav_doc", navDoc);
        setArguments(arguments);
    }

    public V getNavView() {
        return navView;
    }

    public void setNavView(V navView) {
        this.navView = navView;
    }

    /** Inflates the screen's layout for its container, not attached yet (the fragment attaches it). */
    protected View inflateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @LayoutRes int layout) {
        return inflater.inflate(layout, container, false);
    }

    public boolean providesOptionsMenu() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setNavMenu();
    }

    /** Adds the doc's navigation bar actions to the toolbar's menu, each once its icon has loaded. */
    protected void setNavMenu() {
        if (toolbar == null || navDoc == null) {
            return;
        }
        List<NavigationBarAction> actions = navDoc.getNavigationBarActions();
        ColorStateList tint = ColorStateList.valueOf(ThemeHelper.getInstance().getNavigationTitleColor());
        int size = (int) (24 * Resources.getSystem().getDisplayMetrics().density);
        for (int i = 0; i < actions.size(); i++) {
            NavFragment$2 target = new NavFragment$2(this, toolbar.getMenu(), i, actions.get(i), tint);
            if (TextUtils.isEmpty(actions.get(i).getIconUrl())) {
                target.onLoadingComplete(null);
            } else {
                ImageLoader.load(actions.get(i).getIconUrl(), requireContext(), size, size, target);
            }
        }
    }

    /** A navigation bar action's menu click (o.UserInfoSerializer calls it after its check): as o.NavItemClickListener runs it. */
    public boolean _lambda$setNavMenu$4$com_prirero_android_fragments_NavFragment(NavigationBarAction action, MenuItem item) {
        return new NavItemClickListener(new NavFragment$2(this, null, 0, action, null), action).onMenuItemClick(item);
    }

    /** Runs the action's app script; {@code onSuccess} or {@code onFailure} (with the error) runs once it has. */
    public void handleNavigationAction(NavigationBarAction action, Function0<?> onSuccess, Function1<Throwable, ?> onFailure) {
        if (TextUtils.isEmpty(action.getPath())) {
            onSuccess.invoke();
            return;
        }
        try {
            if (!TextUtils.isEmpty(action.getActionKey())) {
                addParamsToNavigationAction(action.getActionKey(), (Map<String, Object>) (Map) action.getParams());
            }
            ServiceLocator.getAppScriptsExecutor().executeAppScript(action,
                    error -> { onFailure.invoke(error); return Unit.INSTANCE; },
                    () -> { onSuccess.invoke(); return Unit.INSTANCE; });
        } catch (Exception e) {
            ErrorLogger.log(e);
            onFailure.invoke(e);
        }
    }

    protected ReloadTriggers getReloadTriggers() {
        return new ReloadTriggers();
    }

    protected BaseAppReloadReceiver getAppReloadReceiver() {
        return new DocumentReloadReceiver() {
            @Override
            protected void onDocumentChanged(HashMap<String, Object> documentData) {
                onReloadTriggered();
            }

            @Override
            protected void onNotify() {
                onReloadTriggered();
            }
        };
    }

    public void addParamsToNavigationAction(String actionKey, Map<String, Object> params) {
    }

    /** Called when one of the reload triggers fires. */
    protected void onReloadTriggered() {
    }

    /** How a list screen decorates its rows: plain, with an index of section letters, or grouped under headers. */
    public enum DecorationType {
        PlainDecoration, IndexedDecoration, GroupedDecoration
    }
}
