/*
 * A view click listener that captures a GlobalRum and two strings when it is built and passes all
 * three to GlobalRum.handleClick on each click.
 */
package o;

import android.view.View;

public final class GlobalRumClickListener implements View.OnClickListener {
    private GlobalRum rum;
    private String firstString;
    private String secondString;

    public GlobalRumClickListener(GlobalRum rum, String firstString, String secondString) {
        this.rum = rum;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not passed on.
        GlobalRum.handleClick(rum, firstString, secondString);
    }
}
