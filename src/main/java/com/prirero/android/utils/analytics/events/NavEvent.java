/*
 * Navigation analytics event nav_evt that can be built from any of three source types. Each
 * constructor copies the source's NavDoc and hash code, then initProperty builds a NavProperty
 * from the document id, the current online state and the document's analytic parameters. Equality
 * and hashing use only the captured hash code, in place of TimedEvent's name-based rules. So two
 * events from the same source compare equal even if their documents differ.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.analytics.properties.NavProperty;

import java.util.Objects;

import common.EventProperties;
import common.NavDocProvider;
import shared.NetworkInfo;
import o.AppLogger;

public class NavEvent extends TimedEvent {
    private static final String NAV_EVT_TYPE = "nav_evt";
    private long dsLoadStartTimestamp;
    private NavDoc navDocument;
    /**
     * Hash code of the source object, captured at construction and used by both equals and
     * hashCode.
     */
    private int navFragmentInstanceHashCode;

    public NavEvent(NavFragment navFragment) {
        super(NAV_EVT_TYPE);
        navDocument = navFragment.getNavDoc();
        navFragmentInstanceHashCode = navFragment.hashCode();
        initProperty();
    }

    public NavEvent(NavFrg navFragment) {
        super(NAV_EVT_TYPE);
        navDocument = navFragment.getNavDoc();
        navFragmentInstanceHashCode = navFragment.hashCode();
        initProperty();
    }

    public NavEvent(NavDocProvider navFragment) {
        super(NAV_EVT_TYPE);
        navDocument = navFragment.getNavDoc();
        navFragmentInstanceHashCode = navFragment.hashCode();
        initProperty();
    }

    /**
     * Every constructor calls this. It always sets a new NavProperty, so calling it again after
     * setNavDocument rebuilds the properties from the new document.
     */
    public void initProperty() {
        final NavProperty navProperty = new NavProperty();

        // With a null document the NavProperty carries no id or connection mode, yet it still
        // replaces the TimingProperties set by TimedEvent.
        if (navDocument != null) {
            navProperty.setDocumentId(navDocument.getId());
            initConnectionModeProperty(navProperty);
            if (navDocument.getAnalyticParams() != null) {
                // The values are cast to String, so a non-String value under document_id or
                // document_type throws ClassCastException.
                if (navDocument.getAnalyticParams().get("document_id") != null) {
                    navProperty.setAnalyticDocumentId((String) navDocument.getAnalyticParams().get("document_id"));
                }
                if (navDocument.getAnalyticParams().get("document_type") != null) {
                    navProperty.setDocumentType((String) navDocument.getAnalyticParams().get("document_type"));
                }

                // A missing key yields false. A key mapped to null gives null from getOrDefault,
                // and the else branch turns that into false too, e.g. {do_not_track: null} records
                // false.
                final Boolean doNotTrack = (Boolean) navDocument.getAnalyticParams().getOrDefault("do_not_track", false);
                if (doNotTrack != null) {
                    navProperty.setDoNotTrack(doNotTrack);
                } else {
                    navProperty.setDoNotTrack(false);
                }

            } else {
                showWarningLog("AnalyticParams for NavEvent are NULL");
            }
        } else {
            showWarningLog("navDocument is NULL");
        }

        setProperty(navProperty);
    }

    public void initConnectionModeProperty(NavProperty navProperty) {
        navProperty.setConnectionMode(NavProperty.ConnectionModeType.fromBoolean(NetworkInfo.isOnline()));
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only this captured value.
        return navFragmentInstanceHashCode;
    }

    @Override
    public void setProperty(EventProperties property) {
        super.setProperty(property);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof NavEvent))
            return false;

        final NavEvent that = (NavEvent) obj;
        return Objects.equals(this.navFragmentInstanceHashCode, that.navFragmentInstanceHashCode);
    }

    public void setNavDocument(NavDoc navDocument) {
        this.navDocument = navDocument;
    }

    public NavDoc getNavDocument() {
        return navDocument;
    }

    /**
     * Warnings are logged under the nav_evt tag.
     */
    public void showWarningLog(String message) {
        AppLogger.logWarning(NAV_EVT_TYPE, message);
    }
}
