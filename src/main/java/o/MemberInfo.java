package o;

/** Declared nowhere in the first commit: a member's modifiers, name and declaring class, as o/ReflectedMember passes them on. */
abstract class MemberInfo {
    final int modifiers;
    final String name;
    final Class declaringType;

    MemberInfo(int modifiers, String name, Class declaringType) {
        this.modifiers = modifiers;
        this.name = name;
        this.declaringType = declaringType;
    }
}
