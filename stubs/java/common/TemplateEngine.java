/*
 * Stand-in: the app's template engine, jmustache (com.samskivert:jmustache, served), under the name
 * the first commit calls it by. A {@link Helper} is a jmustache lambda: a value of the render map that
 * renders its section ({{#name}}...{{/name}}) itself.
 */
package common;

import com.samskivert.mustache.Mustache;

import java.io.IOException;
import java.io.Writer;

public final class TemplateEngine {
    private TemplateEngine() {
    }

    public interface Helper extends Mustache.Lambda {
        /** Writes what the section renders to; {@code context} is the section's context. */
        void render(Template.Fragment fragment, Object context, Writer writer) throws IOException;

        @Override
        default void execute(com.samskivert.mustache.Template.Fragment frag, Writer out) throws IOException {
            render(new Template.Fragment(frag), frag.context(), out);
        }
    }
}
