/*
 * Activation analytics event named activate_evt. It fills the DefaultProperties that Event's
 * one-argument constructor supplies, which makes the cast valid, with the app id, device id and
 * user code.
 */
package com.prirero.android.utils.analytics.events;

import common.DefaultProperties;

public class ActivationEvent extends Event implements AnalyticEvent {
    private static final String ACTIVATION_EVENT = "activate_evt";

    public ActivationEvent(String appId, String deviceId, String userCode) {
        super(ACTIVATION_EVENT);
        final DefaultProperties properties = (DefaultProperties) getProperty();
        properties.setAppId(appId);
        properties.setDeviceId(deviceId);
        properties.setUserCode(userCode);
    }
}
