package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

public final class onSearchRequested implements View.OnClickListener {
    private NavigationBarAction action;

    public onSearchRequested(NavigationBarAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        dispatchTrackballEvent.access$5400(this.action);
    }
}
