package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * An invitation to an event, as an account's invitations list returns it (InvitationResponse): the
 * event it opens (eid, pid, its node), the activation code that installs it, what the event list
 * shows of it (title and subtitle, plain or per language, dates in epoch seconds, time zone, venue,
 * category and stage) and the invitations nested in it. The JSON names are chosen here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invitation implements Serializable {
    @JsonProperty("eid")
    public String eid;

    @JsonProperty("pid")
    public String pid;

    @JsonProperty("actcode")
    public String actcode;

    @JsonProperty("node_url")
    public String nodeUrl;

    @JsonProperty("title")
    public Object title;

    @JsonProperty("subtitle")
    public Object subtitle;

    @JsonProperty("start_date")
    public long startDate;

    @JsonProperty("end_date")
    public long endDate;

    @JsonProperty("timezone")
    public String timezone;

    @JsonProperty("venue")
    public Object venue;

    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("stage")
    public String stage;

    @JsonProperty("invitations")
    public List<Invitation> invitations;
}
