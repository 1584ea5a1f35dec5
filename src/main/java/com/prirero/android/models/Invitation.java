package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * An invitation to an event that an account holds (one entry of {@link InvitationResponse}): the
 * event and participant it activates, its activation code, what the event list shows of it, and
 * the invitations nested in it.
 */
public class Invitation {
	@JsonProperty("eid")
	public String eid;

	@JsonProperty("pid")
	public String pid;

	@JsonProperty("actcode")
	public String actcode;

	/** A text or a map of translations, as the event list translates it. */
	@JsonProperty("title")
	public Object title;

	@JsonProperty("subtitle")
	public Object subtitle;

	/** Seconds since the epoch. */
	@JsonProperty("start_date")
	public long startDate;

	@JsonProperty("end_date")
	public long endDate;

	@JsonProperty("timezone")
	public String timezone;

	@JsonProperty("category_id")
	public String categoryId;

	@JsonProperty("stage")
	public String stage;

	/** The venue's fields ("city", …). */
	@JsonProperty("venue")
	public Object venue;

	@JsonProperty("node_url")
	public String nodeUrl;

	@JsonProperty("invitations")
	public List<Invitation> invitations;
}
