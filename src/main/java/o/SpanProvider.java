/*
 * Abstract source of SpanInfo items; subclasses supply the list through getSpans.
 */
package o;

import java.util.List;

public abstract class SpanProvider
{
    public abstract List<SpanInfo> getSpans();
}
