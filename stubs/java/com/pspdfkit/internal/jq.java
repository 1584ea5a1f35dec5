/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) equality helper under the name
 * o/EditableComboBoxField calls: two values, either of them null, are equal when both are null or
 * they are equal; and the copy of a set of page indexes that o/PageRemovalTask hands on.
 */
package com.pspdfkit.internal;

import java.util.Objects;

public final class jq {
    private jq() {
    }

    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static java.util.HashSet<Integer> a(java.util.Collection<Integer> values) {
        return new java.util.HashSet<>(values);
    }

    /** The copy of a search's page ranges that o/DocumentSearchSource hands the native query. */
    public static java.util.ArrayList<com.pspdfkit.datastructures.Range> a(java.util.List<com.pspdfkit.datastructures.Range> ranges) {
        return new java.util.ArrayList<>(ranges);
    }
}
