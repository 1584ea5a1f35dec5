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
	private RowRenderInfo baseRender;

	/** Per session type rendering instuctions **/
	private Map<String, RowRenderInfo> perSessionTypeRenders;

	@Override
	public RowRenderInfo getRenderInfo() {
		// Never returns null; a missing base render yields a fresh default.
		return baseRender == null ? new RowRenderInfo() : baseRender;
	}
	
	/**
	 * The same raw value is converted twice: first as a map keyed by session type, then as a
	 * single RowRenderInfo. Jackson throws if either conversion fails.
	 */
	@JsonProperty("render")
	void setRenderInfoPersistent(Object raw_renders) {

		ObjectMapper om = ObjectMapperFactory.read();
		
		// First deserialize RowRenderInfo per each (if any) named render
		perSessionTypeRenders = om.convertValue(raw_renders,
				om.getTypeFactory().constructMapLikeType(Map.class, String.class, RowRenderInfo.class));
		
		// Then the 'base' RowRenderInfo
		baseRender = om.convertValue(raw_renders, RowRenderInfo.class);
	}

	@Override
	public RowRenderInfo getRenderInfo(String sessionType) {
		// An unknown type or a missing map gives a fresh default, not the base render.
		RowRenderInfo t = perSessionTypeRenders == null ? null : perSessionTypeRenders.get(sessionType);
		return t == null ? new RowRenderInfo() : t;
	}

	@Override
	public RowRenderType getRowRenderType(String sessionType) {
		// Unknown render type names resolve to TextDoubleRow through fromString.
		return RowRenderType.fromString(getRenderInfo(sessionType).getRowNavRenderType());
	}

	@Override
	public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
		return getRenderInfo(sessionType.write()).getRowThemeOverride();
	}
}
