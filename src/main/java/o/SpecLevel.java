package o;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Declared nowhere in the first commit: the spec level that o/AbstractLoaderSpec declares. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SpecLevel {
    int level();
}
