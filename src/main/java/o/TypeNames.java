/*
 * Formats class names for parameter lists, optionally cutting each name down to its simple part
 * and turning '$' nested-class separators into '.'. Arrays are handled by recursing on the
 * component type. DEFAULT and alternate are two preset instances, configured in the static block.
 * appendParameterTypes writes a comma-separated list using the instance's simpleNames flag.
 */
package o;

final class TypeNames {
    boolean cached = false;
    boolean enabled = false;
    static TypeNames alternate;
    /**
     * This must stay above the static block, which dereferences it, because static initializers
     * run in source order.
     */
    static private TypeNames DEFAULT = new TypeNames();
    int mode;

    /**
     * Returns the text after the last character with code 45, or s unchanged when there is none; a
     * trailing one gives an empty string.
     */
    static String afterLastDash(String s) {
        int index = s.lastIndexOf(45);

        String result;
        if (index == -1) {
            result = s;
        }
        else {
            result = s.substring(index + 1);
        }

        return result;
    }

    static {
        DEFAULT.simpleNames = true;
        DEFAULT.qualified = false;
        DEFAULT.cached = false;
        DEFAULT.enabled = true;
        DEFAULT.mode = 0;
        // alternate differs from DEFAULT in qualified (true against false) and enabled (false
        // against true).
        TypeNames instance = new TypeNames();
        alternate = instance;
        alternate.simpleNames = true;
        alternate.qualified = true;
        alternate.cached = false;
        alternate.enabled = false;
        // mode was set to 0 earlier in the block, so DEFAULT ends up with mode 1.
        DEFAULT.mode = 1;
    }

    boolean qualified = true;
    boolean simpleNames = true;

    final String typeName(Class type, String name, boolean simple) {
        String result;
        if (type == null) {
            result = "ANONYMOUS";
        }
        else if (type.isArray()) {
            Class componentType = type.getComponentType();
            String componentName = typeName(componentType, componentType.getName(), simple);
            result = componentName + "[]";
        }
        else if (!simple) {
            result = name.replace('$', '.');
        } else {
            // With simple, only the text after the last character with code 46 is kept, then '$'
            // becomes '.'; a name without that character is used whole.
            int lastDot = name.lastIndexOf(46);
            String shortName = lastDot == -1 ? name : name.substring(lastDot + 1);
            result = shortName.replace('$', '.');
        }

        return result;
    }

    public final void appendParameterTypes(StringBuffer stringBuffer, Class[] types) {
        // An empty array appends nothing; otherwise names are separated by ', '.
        for (int i = 0; i < types.length; ++i) {
            if (i > 0) {
                stringBuffer.append(", ");
            }
            Class type = types[i];
            String name = typeName(type, type.getName(), this.simpleNames);
            stringBuffer.append(name);
        }
    }
}
