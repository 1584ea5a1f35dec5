/*
 * Holds the values of a login analytics event as public mutable fields on an EventProperties
 * subclass. Each setter only stores its argument, so any field that is never set stays null.
 */
package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import common.EventProperties;

public final class LoginProperty extends EventProperties {

    public State state;
    public ActivationInfo.Type type;
    public Integer count;
    public String code;
    public String branding;
    public Integer errorCode;

    /**
     * Outcome of the login. Ok and Ko both carry an empty value, and only Unknown carries a
     * non-empty label, "unknown".
     */
    public enum State {
        Ok(""),
        Ko(""),
        Unknown("unknown");

        public String value;

        State(final String name) {
            value = name;
        }
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final void setType(ActivationInfo.Type type) {
        this.type = type;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setBranding(String branding) {
        this.branding = branding;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
