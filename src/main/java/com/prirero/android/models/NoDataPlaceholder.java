/*
 * Holds the title, subtitle and button text templates and the navigation events for a no-data
 * screen, bound from JSON straight into the annotated fields because getter and setter detection
 * is off. Each text getter renders its template on every call against an empty RenderValues.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import common.TemplateRenderer;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NoDataPlaceholder implements Serializable {

	private static final long serialVersionUID = -1132188588867630959L;
	@JsonProperty("title_text")
	String mTitleTemplate;

	@JsonProperty("subtitle_text")
	String mDescriptionTemplate;

	@JsonProperty("button_text")
	String mButtonCaptionTemplate;

	public String getTitle() {
		return TemplateRenderer.render(mTitleTemplate, new RenderValues());
	}

	public String getDescription() {
		return TemplateRenderer.render(mDescriptionTemplate, new RenderValues());
	}

	public String getButtonCaption() {
		return TemplateRenderer.render(mButtonCaptionTemplate, new RenderValues());
	}

	public ArrayList<NavEvent> getNavEventSpecs() {
		// Creates and stores the list on first access, so callers always get a non-null list they
		// can add to, and every later call returns that same list.
		if (mNavEventSpecs == null) {
			mNavEventSpecs = new ArrayList<NavEvent>();
		}
		return mNavEventSpecs;
	}

	@JsonProperty("on")
	ArrayList<NavEvent> mNavEventSpecs;

}
