/*
 * Models a JSON response holding invitations, categories and several single string values, each
 * public field bound by Jackson under its @JsonProperty name. A category's name may arrive as a
 * plain string or as a map, and getName turns either into display text.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.ObjectFormatter;

public class InvitationResponse {

	@JsonProperty("invitations")
	public List<Invitation> invitations = new ArrayList<Invitation>();

	@JsonProperty("categories")
	public List<Category> categories = new ArrayList<Category>();


	@JsonProperty("landing_event")
	public String landingEvent;

	@JsonProperty("sso_token")
	public String ssoToken;

	@JsonProperty("account")
	public String account;

	@JsonProperty("url")
	public String url = "";

	public static class Category implements Comparable<Category> {
		@JsonProperty("id")
		public String id;

		@JsonProperty("name")
		public Object name;

		@JsonProperty("order")
		public int order;

		public String getName() {
			// A string name goes through CouchTyper, a map is formatted by ObjectFormatter, and
			// any other type, null included, gives "".
			if (name instanceof String) {
				return CouchTyper.toStringOrEmpty(name);
			}
			return (name instanceof Map) ? ObjectFormatter.getInstance().format(CouchTyper.<String, Object>toMapOrEmpty(name), false) : "";
		}

		@SuppressWarnings("SimplifiableIfStatement")
		@Override
		public boolean equals(Object o) {
			// Two categories are equal when their ids match, whatever their name or order;
			// hashCode hashes the same id so the two stay consistent.
			if (o == null) {
				return false;
			}
			if (o instanceof Category) {
				return id.equals(((Category) o).id);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return id == null ? 0 : id.hashCode();
		}

		@Override
		public int compareTo(Category another) {
			// Sorts by ascending order value, e.g. 1 before 3; equal order values compare as 0
			// even when ids differ.
			return Integer.compare(order, another.order);
		}
	}
}
