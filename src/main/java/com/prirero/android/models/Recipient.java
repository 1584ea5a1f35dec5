/*
 * Describes a recipient by five templates rendered against the recipient's own data set each time
 * a getter is called. The map constructor reads the templates from attribute keys "pid", "search",
 * "token", "name" and "sender"; the two-string constructor sets only the id and token templates.
 * toString returns the search text, rendered once and cached.
 */
package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import common.TemplateRenderer;

public class Recipient {

	protected String idTemplate;
	protected String searchTemplate;
	protected String tokenTemplate;
	protected String nameTemplate;
	protected String senderTemplate;

	private RenderValues localRenderValues;

	private String cachedSearchString;

	public Recipient(String idTemplate, String tokenTemplate) {
		this.idTemplate = idTemplate;
		this.tokenTemplate = tokenTemplate;

		// For recipients built here the token template itself is the toString value, so toString
		// never renders the search template, which stays unset.
		this.cachedSearchString = tokenTemplate;
	}

	@SuppressWarnings("unchecked")
	public Recipient(Map<String, Object> dataSet, Map<String, Object> attributeSet) {

		localRenderValues = new RenderValues(dataSet);

		idTemplate = (String) attributeSet.get("pid");
		searchTemplate = (String) attributeSet.get("search");
		tokenTemplate = (String) attributeSet.get("token");
		nameTemplate = (String) attributeSet.get("name");
		senderTemplate = (String) attributeSet.get("sender");
	}

	public String getId() {
		return TemplateRenderer.render(idTemplate, localRenderValues);
	}

	public String getToken() {
		return TemplateRenderer.render(tokenTemplate, localRenderValues);
	}

	public String getName() {
		return TemplateRenderer.render(nameTemplate, localRenderValues);
	}

	public String getSenderName() {
		return TemplateRenderer.render(senderTemplate, localRenderValues);
	}

	private String getSearchTarget() {
		return TemplateRenderer.render(searchTemplate, localRenderValues);
	}

	@Override
	public String toString() {
		// Only a non-null render is cached, so a null result is rendered again on the next call.
		if (cachedSearchString == null) {
			cachedSearchString = getSearchTarget();
		}
		return cachedSearchString;
	}

}
