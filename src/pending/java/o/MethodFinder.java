/*
 * Builds method signature objects from colon-separated strings of type names, resolving each name
 * through the owner class's class loader. resolveClass maps "*" to null, maps primitive names
 * through a static table and loads every other name with Class.forName. A name that cannot be
 * loaded resolves to ClassNotFoundException.class, which is cached in a static field. Both
 * makeJoinPoint overloads wrap only the static info and the target in an InvocationPointImpl and
 * ignore thisObject and arg.
 */
package o;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class MethodFinder {
    /**
     * Maps each primitive keyword, including "void", to its TYPE class; it is filled once in the
     * static initializer.
     */
    private static Hashtable primitiveTypes = null;
    /**
     * Set the first time a type name cannot be loaded, then reused.
     */
    private static Class classNotFoundExceptionClass = null;
    private static Object[] emptyArgs = null;
    public int count;
    public Class ownerClass;
    public String sourceName;

    static {
        (primitiveTypes = new Hashtable()).put("void", Void.TYPE);
        MethodFinder.primitiveTypes.put("boolean", Boolean.TYPE);
        MethodFinder.primitiveTypes.put("byte", Byte.TYPE);
        MethodFinder.primitiveTypes.put("char", Character.TYPE);
        MethodFinder.primitiveTypes.put("short", Short.TYPE);
        MethodFinder.primitiveTypes.put("int", Integer.TYPE);
        MethodFinder.primitiveTypes.put("long", Long.TYPE);
        MethodFinder.primitiveTypes.put("float", Float.TYPE);
        MethodFinder.primitiveTypes.put("double", Double.TYPE);
        emptyArgs = new Object[0];
    }

    /**
     * Taken from the owner class and possibly null, in which case resolveClass uses the
     * one-argument Class.forName.
     */
    private ClassLoader classLoader;

    public MethodFinder(final String sourceName, final Class ownerClass) {
        super();
        this.sourceName = sourceName;
        this.ownerClass = ownerClass;
        this.count = 0;
        this.classLoader = ownerClass.getClassLoader();
    }

    // Primitive names map to their TYPE classes; a name that cannot be loaded
    // resolves to the ClassNotFoundException class instead of failing.
    static Class resolveClass(final String typeName, final ClassLoader loader) {
        // "*" yields a null entry, so parameter or exception arrays built from it can hold nulls.
        if (typeName.equals("*")) {
            return null;
        }
        final Class primitive;
        if ((primitive = (Class) MethodFinder.primitiveTypes.get(typeName)) != null) {
            return primitive;
        }
        try {
            if (loader == null) {
                return Class.forName(typeName);
            }
            // Passing false loads the class without running its static initializers.
            return Class.forName(typeName, false, loader);
        }
        catch (ClassNotFoundException ex) {
            Class fallback = MethodFinder.classNotFoundExceptionClass;
            if (fallback == null) {
                fallback = (MethodFinder.classNotFoundExceptionClass = classForName("java.lang.ClassNotFoundException"));
            }
            return fallback;
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers such as
     * resolveClass's fallback need no catch.
     */
    static Class classForName(final String typeName) {
        try {
            return Class.forName(typeName);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * thisObject is accepted but not stored; the same holds for arg in the overload below.
     */
    public static InvocationPoint makeJoinPoint(final InvocationPoint.StaticInfo staticInfo, final Object thisObject, final Object target) {
        return new InvocationPointImpl(staticInfo, target);
    }

    public static InvocationPoint makeJoinPoint(final InvocationPoint.StaticInfo staticInfo, final Object thisObject, final Object target, final Object arg) {
        return new InvocationPointImpl(staticInfo, target);
    }

    /**
     * The modifiers string is hexadecimal: "9" gives 9, which is public (1) plus static (8).
     */
    public final MethodSignatureInfo makeMethodSignature(final String modifiers, final String methodName, final String declaringTypeName, final String parameterTypeNames, final String parameterNames, final String exceptionTypeNames, final String returnTypeName) {
        final int modifierBits = Integer.parseInt(modifiers, 16);
        final Class declaringType = resolveClass(declaringTypeName, this.classLoader);
        // StringTokenizer skips empty tokens, so "" gives a zero-length array and
        // "int::java.lang.String" gives two types, int.class and String.class.
        final StringTokenizer parameterTypeTokens = new StringTokenizer(parameterTypeNames, ":");
        final int parameterTypeCount = parameterTypeTokens.countTokens();
        final Class[] parameterTypes = new Class[parameterTypeCount];
        for (int i = 0; i < parameterTypeCount; ++i) {
            parameterTypes[i] = resolveClass(parameterTypeTokens.nextToken(), this.classLoader);
        }
        final StringTokenizer parameterNameTokens = new StringTokenizer(parameterNames, ":");
        final int parameterNameCount = parameterNameTokens.countTokens();
        final String[] names = new String[parameterNameCount];
        for (int j = 0; j < parameterNameCount; ++j) {
            names[j] = parameterNameTokens.nextToken();
        }
        final StringTokenizer exceptionTypeTokens = new StringTokenizer(exceptionTypeNames, ":");
        final int exceptionTypeCount = exceptionTypeTokens.countTokens();
        final Class[] exceptionTypes = new Class[exceptionTypeCount];
        for (int k = 0; k < exceptionTypeCount; ++k) {
            exceptionTypes[k] = resolveClass(exceptionTypeTokens.nextToken(), this.classLoader);
        }
        // The return type goes through the same resolution, so "void" becomes Void.TYPE.
        return new MethodSignatureFormatter(modifierBits, methodName, declaringType, parameterTypes, names, exceptionTypes, resolveClass(returnTypeName, this.classLoader));
    }
}
