/*
 * Holds one filter's settings, read from JSON by Jackson through its package-private setters: a
 * title template, predefined choice values, a comparison key template and a mode string.
 * getRenderedFilterChoiceValuesForRow renders the key template against one row's values and splits
 * the result into the choices that row belongs to. The mode string is turned into two boolean
 * flags once, at the moment Jackson sets it, so later reads of isReset and isCollapsed do no
 * string work.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.TemplateRenderer;

/**
 * Field detection is off, so JSON keys bind only through the annotated setters and are never
 * written straight into the fields.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class FilterSettings implements Serializable {

	private static final long serialVersionUID = 1084344038526930886l;

	private static String resetModeValue = "reset";
	private static String listFilterModeValue = "list";
	private static String collapsedFilterModeValue = "sublist";

	String titleTemplate;

	public String getTitleTemplate() {
		return titleTemplate;
	}

	@JsonProperty("title")
	void setTitleTemplate(String titleTemplate) {
		this.titleTemplate = titleTemplate;
	}

	List<String> predefinedValues;

	public List<String> getPredefinedValues() {
		// Callers get an empty list instead of null when the JSON had no "values" key.
		return predefinedValues == null ? Collections.<String>emptyList() : predefinedValues;
	}

	@JsonProperty("values")
	void setPredefinedValues(List<String> predefinedValues) {
		this.predefinedValues = predefinedValues;
	}

	@JsonIgnore
	public ArrayList<String> getRenderedFilterChoiceValuesForRow(RenderValues renderValues) {
		String renderedString = TemplateRenderer.render(getTemplateForComparison(), renderValues);
		ArrayList<String> result;
		// Without a pipe, the whole rendered string is the row's single choice.
		if (renderedString.contains("|")) {
			String[] renderedSplit = renderedString.split("\\|");
			result = new ArrayList<String>(Arrays.asList(renderedSplit));
		} else {
			result = new ArrayList<String>(1);
			result.add(renderedString);
		}
		// Drops every empty entry, both gaps from the split and a wholly empty render, so "a||b"
		// yields [a, b] and "" yields an empty list.
		result.removeAll(Collections.singletonList(""));

		return result;
	}

	String templateForComparison;

	public String getTemplateForComparison() {
		return templateForComparison;
	}

	@JsonProperty("key")
	void setTemplateForComparison(String templateForComparison) {
		this.templateForComparison = templateForComparison;
	}

	boolean reset;

	@JsonIgnore
	public boolean isReset() {
		return reset;
	}

	private boolean collapsed;

	public boolean isCollapsed() {
		return collapsed;
	}

	@JsonProperty("mode")
	void setResetModePersistent(String resetValue) {
		// The flags exclude each other: "reset" sets only reset, "sublist" sets only collapsed,
		// and any other value, including "list" or null, clears both.
		reset = resetModeValue.equals(resetValue);
		collapsed = collapsedFilterModeValue.equals(resetValue);
	}

}
