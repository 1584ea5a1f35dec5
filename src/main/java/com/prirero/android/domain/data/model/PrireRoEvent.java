package com.prirero.android.domain.data.model;

import com.prirero.android.lock.data.LockProperties;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.List;
import java.util.Map;

/**
 * An activated event as the app stores it (one row of the events table, keyed by appEIDPID):
 * its ids and codes, the node serving it, its description, settings, configuration, translations
 * and the signed-in user.
 */
public class PrireRoEvent {
    /** Stands for a start or end time the event does not give; compare by identity. */
    public static final DateTime UNKNOWN_DATE_TIME = new DateTime(0L, DateTimeZone.UTC);

    private String eid;
    private String pid;
    private String appEIDPID;
    private String actCode;
    private String authKey;
    private String imgUrl;
    private boolean isActivating;
    private boolean isInvitation;
    private boolean isTestEvent;
    private List<String> languages;
    private String mixPanelPID;
    private String activationUUID;
    private String privateKey;
    private Map<String, Object> manifest;
    private String nodeUrl;
    private String parentEvent;
    private String categoryId;
    private Map<String, Object> eventDescription;
    private Map<String, Object> eventSettings;
    private Map<String, Object> eventConfig;
    private Map<String, Object> i18n;
    private Map<String, Object> user;
    private String timeZoneName;
    private String stage;
    private boolean activeEvent;
    private boolean isActivationStoryboardChecked;
    private Map<String, Object> streamID3Enabled;
    private String anonymizedPid;
    /** The node's API URL and the event's remote database, as the template values name them; not stored in the events table. */
    private String nodeApiUrl;
    private String remoteDbName;
    /** The region the event's data is hosted in (the repository tags the analytics user with it); not stored in the events table. */
    private String region;
    /** What a sync loads for the event (its node, the session, the bootstrap data); not stored in the events table. */
    private com.prirero.android.domain.data.model.node.NodeInfo nodeInfo;
    private Session sessionData;
    private Map<String, Object> bootstrapData;

    public PrireRoEvent(String eid, String pid, String appEIDPID, String actCode, String authKey, String imgUrl, boolean isActivating, boolean isInvitation, boolean isTestEvent, List<String> languages, String mixPanelPID, String activationUUID, String privateKey, Map<String, Object> manifest, String nodeUrl, String parentEvent, String categoryId, Map<String, Object> eventDescription, Map<String, Object> eventSettings, Map<String, Object> eventConfig, Map<String, Object> i18n, Map<String, Object> user, String timeZoneName, String stage, boolean activeEvent, boolean isActivationStoryboardChecked, Map<String, Object> streamID3Enabled, String anonymizedPid) {
        this.eid = eid;
        this.pid = pid;
        this.appEIDPID = appEIDPID;
        this.actCode = actCode;
        this.authKey = authKey;
        this.imgUrl = imgUrl;
        this.isActivating = isActivating;
        this.isInvitation = isInvitation;
        this.isTestEvent = isTestEvent;
        this.languages = languages;
        this.mixPanelPID = mixPanelPID;
        this.activationUUID = activationUUID;
        this.privateKey = privateKey;
        this.manifest = manifest;
        this.nodeUrl = nodeUrl;
        this.parentEvent = parentEvent;
        this.categoryId = categoryId;
        this.eventDescription = eventDescription;
        this.eventSettings = eventSettings;
        this.eventConfig = eventConfig;
        this.i18n = i18n;
        this.user = user;
        this.timeZoneName = timeZoneName;
        this.stage = stage;
        this.activeEvent = activeEvent;
        this.isActivationStoryboardChecked = isActivationStoryboardChecked;
        this.streamID3Enabled = streamID3Enabled;
        this.anonymizedPid = anonymizedPid;
    }

    public static DateTime getUNKNOWN_DATE_TIME() {
        return UNKNOWN_DATE_TIME;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAppEIDPID() {
        return appEIDPID;
    }

    public void setAppEIDPID(String appEIDPID) {
        this.appEIDPID = appEIDPID;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isActivating() {
        return isActivating;
    }

    public void setActivating(boolean isActivating) {
        this.isActivating = isActivating;
    }

    public boolean isInvitation() {
        return isInvitation;
    }

    public void setInvitation(boolean isInvitation) {
        this.isInvitation = isInvitation;
    }

    public boolean isTestEvent() {
        return isTestEvent;
    }

    public void setTestEvent(boolean isTestEvent) {
        this.isTestEvent = isTestEvent;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public String getMixPanelPID() {
        return mixPanelPID;
    }

    public void setMixPanelPID(String mixPanelPID) {
        this.mixPanelPID = mixPanelPID;
    }

    public String getActivationUUID() {
        return activationUUID;
    }

    public void setActivationUUID(String activationUUID) {
        this.activationUUID = activationUUID;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /** The event's lock (its manifest's "event-lock" settings); null when the event has none. */
    @SuppressWarnings("unchecked")
    public LockProperties getEventLockProperties() {
        Object lock = manifest == null ? null : manifest.get("event-lock");
        return lock instanceof Map ? new LockProperties((Map<String, Object>) lock) : null;
    }

    public Map<String, Object> getManifest() {
        return manifest;
    }

    public void setManifest(Map<String, Object> manifest) {
        this.manifest = manifest;
    }

    public String getNodeUrl() {
        return nodeUrl;
    }

    public void setNodeUrl(String nodeUrl) {
        this.nodeUrl = nodeUrl;
    }

    public String getParentEvent() {
        return parentEvent;
    }

    public void setParentEvent(String parentEvent) {
        this.parentEvent = parentEvent;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Map<String, Object> getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(Map<String, Object> eventDescription) {
        this.eventDescription = eventDescription;
    }

    public Map<String, Object> getEventSettings() {
        return eventSettings;
    }

    public void setEventSettings(Map<String, Object> eventSettings) {
        this.eventSettings = eventSettings;
    }

    public Map<String, Object> getEventConfig() {
        return eventConfig;
    }

    public void setEventConfig(Map<String, Object> eventConfig) {
        this.eventConfig = eventConfig;
    }

    public Map<String, Object> getI18n() {
        return i18n;
    }

    public void setI18n(Map<String, Object> i18n) {
        this.i18n = i18n;
    }

    public Map<String, Object> getUser() {
        return user;
    }

    public void setUser(Map<String, Object> user) {
        this.user = user;
    }

    /** The signed-in user's email from the event's user map, "" when the map has none. */
    public String getUserEmail() {
        Object email = user == null ? null : user.get("email");
        return email == null ? "" : email.toString();
    }

    /** The signed-in user's first name from the event's user map ("fname"), "" when the map has none. */
    public String getUserFirstName() {
        Object name = user == null ? null : user.get("fname");
        return name == null ? "" : name.toString();
    }

    /** The signed-in user's last name from the event's user map ("lname"), "" when the map has none. */
    public String getUserLastName() {
        Object name = user == null ? null : user.get("lname");
        return name == null ? "" : name.toString();
    }

    /** The signed-in user's id in this event: the participant id it was activated with. */
    public String getUserId() {
        return pid;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getNodeApiUrl() {
        return nodeApiUrl;
    }

    public void setNodeApiUrl(String nodeApiUrl) {
        this.nodeApiUrl = nodeApiUrl;
    }

    public String getRemoteDbName() {
        return remoteDbName;
    }

    public void setRemoteDbName(String remoteDbName) {
        this.remoteDbName = remoteDbName;
    }

    /** When the event starts: its description's "start_date" (epoch seconds; name chosen), else UNKNOWN_DATE_TIME. */
    public DateTime getStartDateTime() {
        return descriptionDate("start_date");
    }

    /** When the event ends: its description's "end_date" (epoch seconds; name chosen), else UNKNOWN_DATE_TIME. */
    public DateTime getEndDateTime() {
        return descriptionDate("end_date");
    }

    private DateTime descriptionDate(String key) {
        Object seconds = eventDescription == null ? null : eventDescription.get(key);
        return seconds instanceof Number ? new DateTime(((Number) seconds).longValue() * 1000L) : UNKNOWN_DATE_TIME;
    }

    /** The event's time zone, or null when it names none. */
    public DateTimeZone getTimeZone() {
        return timeZoneName == null || timeZoneName.isEmpty() ? null : DateTimeZone.forID(timeZoneName);
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public boolean isActiveEvent() {
        return activeEvent;
    }

    public void setActiveEvent(boolean activeEvent) {
        this.activeEvent = activeEvent;
    }

    public boolean isActivationStoryboardChecked() {
        return isActivationStoryboardChecked;
    }

    public void setActivationStoryboardChecked(boolean isActivationStoryboardChecked) {
        this.isActivationStoryboardChecked = isActivationStoryboardChecked;
    }

    public Map<String, Object> getStreamID3Enabled() {
        return streamID3Enabled;
    }

    public void setStreamID3Enabled(Map<String, Object> streamID3Enabled) {
        this.streamID3Enabled = streamID3Enabled;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /** The event's Mixpanel project token (event settings "mixpanel_token"); null when it gives none. */
    public String getMixpanelToken() {
        return eventSettings == null ? null : (String) eventSettings.get("mixpanel_token");
    }

    /** Whether the event asks for analytics without a person id (event settings "anonymous_analytics"). */
    public boolean isAnonymousAnalytics() {
        return eventSettings != null && Boolean.TRUE.equals(eventSettings.get("anonymous_analytics"));
    }

    public String getAnonymizedPid() {
        return anonymizedPid;
    }

    public void setAnonymizedPid(String anonymizedPid) {
        this.anonymizedPid = anonymizedPid;
    }

    public com.prirero.android.domain.data.model.node.NodeInfo getNodeInfo() {
        return nodeInfo;
    }

    public void setNodeInfo(com.prirero.android.domain.data.model.node.NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public Session getSessionData() {
        return sessionData;
    }

    public void setSessionData(Session sessionData) {
        this.sessionData = sessionData;
    }

    public Map<String, Object> getBootstrapData() {
        return bootstrapData;
    }

    public void setBootstrapData(Map<String, Object> bootstrapData) {
        this.bootstrapData = bootstrapData;
    }

    /** The short code of the event's activation code (a scanned link's last segment). */
    public String getShortCode() {
        return common.ShortCodesKt.extractShortCode(actCode == null ? "" : actCode);
    }

    /** The headers that authenticate a call to the event's node: its auth key, as the event's removal sends it. */
    public Map<String, String> getServerAuthHeaders() {
        return java.util.Collections.singletonMap("X-Auth-Key", authKey == null ? "" : authKey);
    }
}
