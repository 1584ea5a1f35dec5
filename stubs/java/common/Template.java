/* Stand-in: jmustache's compiled template, under the name the first commit calls it by. */
package common;

import java.io.Writer;

public final class Template {
    private Template() {
    }

    /** The section a {@link TemplateEngine.Helper} renders: jmustache's fragment. */
    public static final class Fragment {
        private final com.samskivert.mustache.Template.Fragment fragment;

        Fragment(com.samskivert.mustache.Template.Fragment fragment) {
            this.fragment = fragment;
        }

        /** Renders the section with its context. */
        public void renderTo(Writer writer) {
            fragment.execute(writer);
        }

        /** The section's template text, not rendered. */
        public String text() {
            return fragment.decompile();
        }

        @Override
        public String toString() {
            return text();
        }
    }
}
