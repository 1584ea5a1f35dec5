/*
 * Holds small Throwable helpers plus a reflective probe of the JDK-internal JavaLangAccess
 * stack-trace methods. When the class loads, it looks up SharedSecrets' JavaLangAccess and, only
 * if found, the getStackTraceElement and getStackTraceDepth methods.
 */
package app;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.CheckForNull;

public final class ThrowableHelper {

  /**
   * Rethrows runtime exceptions unchanged; for anything else it returns normally, leaving the
   * caller to handle it.
   */
  public static void rethrowIfRuntime(Throwable throwable) {
    if (throwable instanceof RuntimeException) {
      throw (RuntimeException) throwable;
    }
  }

  @CheckForNull
  private static Object javaLangAccess() {
    try {
      // The class is loaded through the bootstrap loader without initializing it, and any failure
      // except ThreadDeath yields null.
      return Class.forName("sun.misc.SharedSecrets", false, null)
          .getMethod("getJavaLangAccess")
          .invoke(null);
    } catch (ThreadDeath death) {
      throw death;
    } catch (Throwable t) {
      return null;
    }
  }

  @CheckForNull
  private static Method getJavaLangAccessMethod(String name, Class<?>... parameterTypes)
      throws ThreadDeath {
    try {
      return Class.forName("sun.misc.JavaLangAccess", false, null)
          .getMethod(name, parameterTypes);
    } catch (ThreadDeath death) {

      throw death;
    } catch (Throwable t) {
      return null;
    }
  }


  @CheckForNull
  private static Method probeStackTraceDepth(Object javaLangAccess) {
    try {
      Method getStackTraceDepth =
          getJavaLangAccessMethod("getStackTraceDepth", Throwable.class);
      if (getStackTraceDepth == null) {
        return null;
      }
      // Calling once on a fresh Throwable checks that the method actually works here, not just
      // that it exists.
      getStackTraceDepth.invoke(javaLangAccess, new Throwable());
      return getStackTraceDepth;
    } catch (UnsupportedOperationException | IllegalAccessException
        | InvocationTargetException e) {
      return null;
    }
  }
  static {
    // Runs when the class is loaded.
    Object jla = javaLangAccess();
    if (jla != null) {
      getJavaLangAccessMethod("getStackTraceElement", Throwable.class, int.class);
    }
    if (jla != null) {
      probeStackTraceDepth(jla);
    }
  }
}
