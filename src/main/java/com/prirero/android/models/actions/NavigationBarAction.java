/*
 * Describes a navigation bar action read from JSON: a title, an action key and an icon URL, plus
 * an executing flag that callers set at runtime. The icon URL is rendered as a template against
 * empty RenderValues once, when it is set, so getIconUrl returns the rendered text.
 */
package com.prirero.android.models.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.utils.RenderValues;

import common.TemplateRenderer;

public class NavigationBarAction extends  AppScriptInfo {

  private static final long serialVersionUID = 9009730267575825293L;

  private String iconUrl;

  @JsonProperty("title") private String title;

  @JsonProperty("action_key") private String actionKey;

  private  boolean isExecuting = false;

  public boolean isExecuting() {
    return isExecuting;
  }

  public void setExecuting(boolean isExecuting) {
    this.isExecuting = isExecuting;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  @JsonProperty("icon_url")
  public void setIconUrl(String iconUrl) {
    this.iconUrl = TemplateRenderer.render(iconUrl, new RenderValues());
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getActionKey() {
    return actionKey;
  }


}
