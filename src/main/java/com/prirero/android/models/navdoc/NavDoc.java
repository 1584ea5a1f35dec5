package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A navigation document: what one screen shows, read from the event's JSON. Its "type" is the nav
 * string of a {@link NavDirectionsType} and picks both the subclass read and the screen opened.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = NavDoc.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = EnumNavDoc.class, name = "enum_nav"),
        @JsonSubTypes.Type(value = BlocksListNavDoc.class, name = "blocks_list_nav"),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = "conversation_nav"),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = "newmessage_nav"),
        @JsonSubTypes.Type(value = DecoratedNavDoc.class, name = "list_nav"),
        @JsonSubTypes.Type(value = SessionsNavDoc.class, name = "sessionslist_nav"),
        @JsonSubTypes.Type(value = ScannerNavDoc.class, name = "scanner_nav"),
        @JsonSubTypes.Type(value = DocumentNavDoc.class, name = "document_nav"),
        @JsonSubTypes.Type(value = ScanNavDoc.class, name = "scan_nav"),
        @JsonSubTypes.Type(value = MediaNavDoc.class, name = "media_nav"),
        @JsonSubTypes.Type(value = AgendaNavDoc.class, name = "agenda_nav"),
        @JsonSubTypes.Type(value = com.prirero.android.notes.model.NoteNavDoc.class, name = "note_nav"),
        @JsonSubTypes.Type(value = com.prirero.android.modules.meeting.data.MeetingNavDoc.class, name = "newmeeting_nav"),
})
public class NavDoc implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("title")
    private String title;

    @JsonProperty("fullscreen")
    private boolean fullscreen;

    @JsonProperty("i18n")
    private Map<String, Object> i18n;

    @JsonProperty("theme")
    private JsonNode navThemeOverride;

    /** The data source ("ds") whose items the screen shows. */
    @JsonProperty("ds")
    private DataSource dataSource;

    /** Values the screen's data source and actions are rendered with (conversation_id, participants, …). */
    @JsonProperty("ds_context")
    private Map<String, Object> dsContext = new HashMap<>();

    /** Templates that turn one loaded item into what the screen shows (a recipient's pid, name, token, …). */
    @JsonProperty("mustache_templates")
    private Map<String, Object> mustacheTemplates = new HashMap<>();

    @JsonIgnore
    private transient SourceLoader sourceLoader;

    private List<NavigationBarAction> navigationBarActions = Collections.emptyList();

    private List<ToolbarItem> toolbar = Collections.emptyList();

    /** The paginated list's remote data source ("path" and its request), when the list pages from the server. */
    private Map<String, Object> remoteDs;

    /** Where the paginated list's filter groups load from ("path") and which ones ("filters"). */
    private Map<String, Object> remoteDsFilters;

    private Map<String, Object> analyticParams;

    private String fpType;

    private LifecycleAppScripts lifecycleAppScripts = new LifecycleAppScripts();

    /** The events the screen runs (a tap, the last page's tap, a scan's success or failure). */
    @JsonProperty("events")
    private List<NavEvent> navEventSpecs = Collections.emptyList();

    /** How the screen's rows are drawn ("render"): the row type, and the pages' key and title templates. */
    @JsonProperty("render")
    private RenderInfo renderInfo;

    /** How a screen draws its rows: the row type's nav string and, for paged lists, the page templates. */
    public static class RenderInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("row_nav_render_type")
        private String rowNavRenderType;

        @JsonProperty("pagination")
        private PaginationTemplates paginationTemplates = new PaginationTemplates();

        @JsonProperty("theme")
        private JsonNode rowThemeOverride;

        /** The row templates of one kind of row (a session type's, SessionRowInflater). */
        @JsonProperty("mustache_templates")
        private Map<String, Object> mustacheTemplates;

        public Map<String, Object> getMustacheTemplates() {
            return mustacheTemplates;
        }

        public JsonNode getRowThemeOverride() {
            return rowThemeOverride;
        }

        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        public void setRowNavRenderType(String rowNavRenderType) {
            this.rowNavRenderType = rowNavRenderType;
        }

        public PaginationTemplates getPaginationTemplates() {
            return paginationTemplates;
        }

        /** The templates that give a row its page's key and the page's title. */
        public static class PaginationTemplates implements Serializable {
            private static final long serialVersionUID = 1L;

            @JsonProperty("key")
            private String key;

            @JsonProperty("title")
            private String title;

            @JsonProperty("start_page_key")
            private String startPageKey;

            public String getKey() {
                return key;
            }

            public String getStartPageKey() {
                return startPageKey;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /** The scripts a screen runs when it is created, shown and hidden. */
    public static class LifecycleAppScripts implements Serializable {
        private static final long serialVersionUID = 1L;

        public AppScriptInfo onLoad;
        public AppScriptInfo onAppear;
        public AppScriptInfo onDisappear;

        public AppScriptInfo getOnLoad() {
            return onLoad;
        }

        public AppScriptInfo getOnAppear() {
            return onAppear;
        }

        public AppScriptInfo getOnDisappear() {
            return onDisappear;
        }
    }

    /** How the rows are drawn; a default (no row type, no pages) when the document gives none. */
    public RenderInfo getRenderInfo() {
        return renderInfo == null ? new RenderInfo() : renderInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    @JsonIgnore
    public String getNavtype() {
        return type;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public List<NavigationBarAction> getNavigationBarActions() {
        return navigationBarActions;
    }

    public Map<String, Object> getRemoteDs() {
        return remoteDs;
    }

    public Map<String, Object> getRemoteDsFilters() {
        return remoteDsFilters;
    }

    public List<ToolbarItem> getToolbar() {
        return toolbar;
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public String getFpType() {
        return fpType;
    }

    public List<NavEvent> getNavEventSpecs() {
        return navEventSpecs;
    }

    public LifecycleAppScripts getLifecycleAppScripts() {
        return lifecycleAppScripts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public Map<String, Object> getI18n() {
        return i18n;
    }

    public JsonNode getNavThemeOverride() {
        return navThemeOverride;
    }

    public Map<String, Object> getDsContext() {
        return dsContext;
    }

    public Map<String, Object> getMustacheTemplates() {
        return mustacheTemplates;
    }

    /** The template stored under a key (a carousel page's title, captions and image); null when none is. */
    public String getMustacheTemplate(String key) {
        Object template = mustacheTemplates == null ? null : mustacheTemplates.get(key);
        return template == null ? null : template.toString();
    }

    /** The loader of the document's data source, made once; null when the document has none. */
    @JsonIgnore
    public SourceLoader getSourceLoader() {
        if (sourceLoader == null && dataSource != null) {
            sourceLoader = SourceLoader.forDataSource(dataSource, id);
        }
        return sourceLoader;
    }

    /** The directions type whose nav string is this document's type; UNKNOWN when none is. */
    @JsonIgnore
    public NavDirectionsType getNavDirectionsType() {
        for (NavDirectionsType directionsType : NavDirectionsType.values()) {
            if (!directionsType.getNavString().isEmpty() && directionsType.getNavString().equals(type)) {
                return directionsType;
            }
        }
        return NavDirectionsType.UNKNOWN;
    }
}
