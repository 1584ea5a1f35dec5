/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) target of a hide action, under the name app/HideAction calls:
 * a() the target's field name (empty for a target by id), c() the annotation's id.
 */
package com.pspdfkit.internal;

import java.util.Objects;

public final class v1 {
    private final String name;
    private final Integer id;

    public v1(String name, Integer id) {
        this.name = name;
        this.id = id;
    }

    public String a() {
        return name;
    }

    public Integer c() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof v1 && Objects.equals(name, ((v1) other).name) && Objects.equals(id, ((v1) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, id);
    }
}
