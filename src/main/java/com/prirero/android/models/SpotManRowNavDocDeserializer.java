/*
 * Wraps another Jackson deserializer for SpotManRowNavDoc so that one malformed row does not stop
 * the whole parse. On an IOException it reports the error, moves the parser past the rest of that
 * row and returns null in place of the row. resolve is passed straight on, so the wrapped
 * deserializer must be a ResolvableDeserializer.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import common.ErrorReporter;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer {
	private final JsonDeserializer<?> wrappedDeserializer;

	public SpotManRowNavDocDeserializer(JsonDeserializer<?> wrappedDeserializer) {
		super(SpotManRowNavDoc.class);
		this.wrappedDeserializer = wrappedDeserializer;
	}

	private static final long serialVersionUID = 7923585097068641765L;
	protected static final String TAG = SpotManRowNavDocDeserializer.class.getSimpleName();

	@Override
	public SpotManRowNavDoc deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		SpotManRowNavDoc result = null;
		// The parent context is captured before parsing so the skip loop can tell the END_OBJECT
		// closing this row from one closing a nested object; the loop also stops if the input ends
		// first.
		JsonStreamContext outside = p.getParsingContext().getParent();
		try {
			result = (SpotManRowNavDoc) wrappedDeserializer.deserialize(p, ctxt);
		} catch (IOException e) {
			ErrorReporter.report(e);
			// Skips the rest of the failed row, so the enclosing parse goes on after it.
			while ((p.getParsingContext() != outside || p.currentToken() != JsonToken.END_OBJECT) && p.nextToken() != null) {
			}
		}
		return result;
	}

	@Override
	public void resolve(DeserializationContext ctxt) throws JsonMappingException {
		((ResolvableDeserializer) wrappedDeserializer).resolve(ctxt);
	}

}
