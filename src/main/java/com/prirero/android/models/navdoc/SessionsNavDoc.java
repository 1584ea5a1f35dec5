package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.Map;

/**
 * Holds one base render plus per-session-type renders, both read from the same "render" value.
 */
public class SessionsNavDoc extends SearchableAndFilterableNavDoc {

	private static final long serialVersionUID = -6733387726704993020L;

	/** Base rendering instructions **/
	private RenderInfo baseRender;

	/** Per session type rendering instuctions **/
	private Map<String, RenderInfo> perSessionTypeRenders;

	@Override
	public RenderInfo getRenderInfo() {
		// Never returns null; a missing base render yields a fresh default.
		return baseRender == null ? new RenderInfo() : baseRender;
	}
	
	/**
	 * The same raw value is converted twice: first as a map keyed by session type, then as a
	 * single RenderInfo. Jackson throws if either conversion fails.
	 */
	@JsonProperty("render")
	void setRenderInfoPersistent(Object raw_renders) {

		ObjectMapper om = ObjectMapperFactory.getObjectMapper();
		
		// First deserialize RenderInfo per each (if any) named render
		perSessionTypeRenders = om.convertValue(raw_renders,
				om.getTypeFactory().constructMapLikeType(Map.class, String.class, RenderInfo.class));
		
		// Then the 'base' RenderInfo
		baseRender = om.convertValue(raw_renders, RenderInfo.class);
	}

	@Override
	public RenderInfo getRenderInfo(String sessionType) {
		// An unknown type or a missing map gives a fresh default, not the base render.
		RenderInfo t = perSessionTypeRenders == null ? null : perSessionTypeRenders.get(sessionType);
		return t == null ? new RenderInfo() : t;
	}

	@Override
	public RowRenderType getRowRenderType(String sessionType) {
		// Unknown render type names resolve to TextDoubleRow through fromString.
		return RowRenderType.fromString(getRenderInfo(sessionType).getRowNavRenderType());
	}

	@Override
	public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
		return getRenderInfo(sessionType.getValue()).getRowThemeOverride();
	}
}
