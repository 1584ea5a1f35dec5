/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation property map, under the name the
 * annotation copies and o/AnnotationNavigator call: values by numeric key, an int or float read with its default, a
 * value read as a type (none when it is not of it); a copy
 * holds the same values.
 */
package com.pspdfkit.internal;

import java.util.HashMap;
import java.util.Map;

public class q1 {
    private final Map<Integer, Object> values = new HashMap<>();

    public q1() {
    }

    public q1(q1 source) {
        values.putAll(source.values);
    }

    public void a(int key, Object value) {
        values.put(key, value);
    }

    public Integer a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public Float a(int key, float defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public <T> T a(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Whether the annotation carries instant comments (o/AnnotationEditorController): key 100, a flag. */
    public boolean hasInstantComments() {
        return Boolean.TRUE.equals(values.get(100));
    }

    /** A flag, or the default when it is not set (o/AnnotationEditingToolbar). */
    public boolean a(int key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** A value of the type, or the default when there is none of it (o/AnnotationEditingToolbar). */
    public <T> T a(int key, Class<T> type, T defaultValue) {
        T value = a(key, type);
        return value != null ? value : defaultValue;
    }
}
