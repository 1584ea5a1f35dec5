/*
 * Login analytics event login_evt. Its LoginProperty carries the activation type, code, state and
 * an optional count, and it replaces the DefaultProperties Event starts with.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.analytics.properties.LoginProperty;

public class LoginEvent extends Event implements AnalyticEvent {
    private static final String LOGIN_EVENT = "login_evt";

    /**
     * Overload for callers without a count. It delegates with a null count.
     */
    public LoginEvent(ActivationInfo.Type type, String code, LoginProperty.State state) {
        this(type, code, state, null);
    }

    public LoginEvent(ActivationInfo.Type type, String code, LoginProperty.State state, Integer count) {
        super(LOGIN_EVENT);
        initProperty(type, code, state, count);
    }

    /**
     * Every value is copied as given, so null type, code or state arguments are stored as null.
     */
    private void initProperty(ActivationInfo.Type type, String code, LoginProperty.State state, Integer count) {
        final LoginProperty loginProperty = new LoginProperty();
        loginProperty.setType(type);
        loginProperty.setCode(code);
        loginProperty.setState(state);
        loginProperty.setCount(count);

        super.setProperty(loginProperty);
    }

}
