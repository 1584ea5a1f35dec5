/*
 * Pops the navigation back stack of the fragment's host and then fires the "on" events with the
 * Success type. If the pop or the Success dispatch throws, the error is logged and the same events
 * fire with the Fail type. Missing parameters give a null event list, which is passed on
 * unchanged.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import common.AppLog;
import core.NavigationManager;

public class CloseLastNavFunction extends PrireRoFunction {

    public static class CloseParams {
        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

    @Override
    public void execute(Fragment fragment) {
        CloseParams parameters = getParameters(CloseParams.class);

        List<NavEvent> navEventSpecs = null;
        if (parameters != null) {
            navEventSpecs = parameters.getNavEventSpecs();
        }

        RenderValues extraVars = new RenderValues();
        try {
            // The pop result is ignored, so an empty back stack still reports Success.
            NavHostFragment.findNavController(fragment).popBackStack();
            NavigationManager.triggerEvents(navEventSpecs, NavEvent.NavEventType.Success, extraVars, fragment.getContext());
        } catch (Exception e) {
            AppLog.logError(e, "Unable to pop backstack!");
            NavigationManager.triggerEvents(navEventSpecs, NavEvent.NavEventType.Fail, extraVars, fragment.getContext());
        }
    }
}
