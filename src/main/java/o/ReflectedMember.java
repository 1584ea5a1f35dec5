/*
 * Abstract base that stores a member's parameter types and exception types next to the int, name
 * and class passed to MemberInfo.
 */
package o;

abstract class ReflectedMember extends MemberInfo {

    Class[] exceptionTypes;

    Class[] parameterTypes;

    ReflectedMember(int i, String str, Class cls, Class[] clsArr, Class[] clsArr2) {
        super(i, str, cls);
        this.parameterTypes = clsArr;
        this.exceptionTypes = clsArr2;
    }
}
