/*
 * Formats a method signature as an optional return type, the declaring type, a dot, the method
 * name and a parameter list. Any field still unset is filled on first use from the base class's
 * stringAt, typeAt and typesAt at fixed indexes (0 modifiers, 1 name, 3 parameter types, 5
 * exception types, 6 return type). Whether the return type is shown and how the parameters look
 * depend on the style's includeDetails flag.
 */
package o;

final class MethodSignatureFormatter extends CodeSignatureBase
{
    private Class returnType;
    
    MethodSignatureFormatter(final int modifiers, final String name, final Class declaringType, final Class[] parameterTypes, final String[] parameterNames, final Class[] exceptionTypes, final Class returnType) {
        super(modifiers, name, declaringType, parameterTypes, exceptionTypes);
        this.returnType = returnType;
    }
    
    @Override
    protected final String format(final SignatureFormat style) {
        final StringBuffer sb = new StringBuffer();
        // -1 marks modifiers not yet parsed; the stored string at index 0 is read as hexadecimal.
        if (this.modifiers == -1) {
            this.modifiers = Integer.parseInt(this.stringAt(0), 16);
        }
        if (style.includeDetails) {
            if (this.returnType == null) {
                this.returnType = this.typeAt(6);
            }
            final Class returnType = this.returnType;
            // The return type and the space after it appear only in detailed output, e.g. "int"
            // before the declaring type.
            sb.append(style.typeName(returnType, returnType.getName(), style.shortReturnTypeName));
        }
        if (style.includeDetails) {
            sb.append(" ");
        }
        final Class declaringType = this.getDeclaringType();
        if (this.declaringTypeName == null) {
            this.declaringTypeName = this.getDeclaringType().getName();
        }
        sb.append(style.typeName(declaringType, this.declaringTypeName, style.shortDeclaringTypeName));
        sb.append(".");
        if (this.name == null) {
            this.name = this.stringAt(1);
        }
        sb.append(this.name);
        if (this.parameterTypes == null) {
            this.parameterTypes = this.typesAt(3);
        }
        final Class[] parameterTypes = this.parameterTypes;
        // If parameter types are still null after the lazy lookup, the parentheses are left out
        // entirely.
        if (parameterTypes != null) {
            // Without details the parameter types are hidden: a method with no parameters shows
            // "()", one with any parameters shows "(..)".
            if (!style.includeDetails) {
                if (parameterTypes.length == 0) {
                    sb.append("()");
                }
                else {
                    sb.append("(..)");
                }
            }
            else {
                sb.append("(");
                style.appendTypes(sb, parameterTypes);
                sb.append(")");
            }
        }
        if (this.exceptionTypes == null) {
            this.exceptionTypes = this.typesAt(5);
        }
        return sb.toString();
    }
}
