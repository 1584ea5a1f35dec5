/*
 * Shows and hides a RevealManager's view by cancelling and starting its animations. Separately,
 * deepCopy clones a Serializable by writing it to an in-memory byte stream and reading it back.
 * The read uses ResolvingObjectInputStream, which looks up classes in the original object's class
 * loader, then in a thread context class loader reached by reflection, and finally in a table of
 * primitive type names. Serialization and lookup failures are rethrown as SerializationException.
 */
package o;

import android.view.View;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.SerializationException;

public final class RevealAnimator implements Revealable {
   /**
    * show and hide use this without a check, so it must be set through the one-argument
    * constructor before either is called.
    */
   private RevealManager manager;

   public RevealAnimator() {
   }

   public RevealAnimator(RevealManager manager) {
      this.manager = manager;
   }

   @Override
   public final void show() {
      RevealManager revealManager = this.manager;
      // Any running hide animation is cancelled first, so a show never overlaps a hide.
      revealManager.hideAnimation.cancel();
      // 4 is View.INVISIBLE: only an invisible view is made visible and animated, and a visible or
      // gone view is left as is.
      if (revealManager.view.getVisibility() == 4) {
         revealManager.view.setVisibility(View.VISIBLE);
         revealManager.prepare();
         revealManager.showAnimation.start();
      }
   }

   @Override
   public final void hide() {
      RevealManager revealManager = this.manager;
      // Unlike show, this neither cancels the show animation nor checks visibility; it always
      // prepares and starts the hide.
      revealManager.prepare();
      revealManager.hideAnimation.start();
   }

   /**
    * Returns null for null input. Otherwise every object reachable from the argument must be
    * serializable, and the copy is a new object graph rebuilt from the bytes.
    */
   public static <T extends Serializable> T deepCopy(T object) {
      if (object == null) {
         return null;
      } else {
         // 512 is only the starting capacity; the buffer grows as the object is written.
         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);

         // Closing the stream before toByteArray makes sure all serialized data has been flushed
         // into the buffer.
         try (ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream)) {
            out.writeObject(object);
         } catch (IOException e) {
            throw new SerializationException(e);
         }

         byte[] bytes = byteArrayOutputStream.toByteArray();
         ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);

         try {
            // Resolving with the original object's class loader finds classes that loader can see,
            // even when the default lookup cannot.
            ResolvingObjectInputStream in = new ResolvingObjectInputStream(byteArrayInputStream, object.getClass().getClassLoader());

            Serializable copy;
            try {
               copy = (Serializable)in.readObject();
            } catch (Throwable readError) {
               try {
                  in.close();
               } catch (Throwable closeError) {
                  readError.addSuppressed(closeError);
               }

               throw readError;
            }

            in.close();
            return (T)copy;
         } catch (ClassNotFoundException e) {
            throw new SerializationException("ClassNotFoundException while reading cloned object data", e);
         } catch (IOException e) {
            throw new SerializationException("IOException while reading or closing cloned object data", e);
         }
      }
   }

   /**
    * Keeps the loader used as the first lookup step; ENCODED serves both as a source of seed
    * numbers and as the delta table that decodeString walks.
    */
   static final class ResolvingObjectInputStream extends ObjectInputStream {
      private static byte[] ENCODED = {2, -91, 94, 100, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1,
            11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
      private static final Map<String, Class<?>> PRIMITIVES = new HashMap<>();
      public static final int LIMIT = 92;
      private final ClassLoader loader;

      ResolvingObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
         super(in);
         this.loader = loader;
      }

      // Tries the given loader, then the context class loader of a reflectively obtained thread,
      // then the primitive types.
      @Override
      protected final Class<?> resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
         String name = objectStreamClass.getName();

         try {
            // Passing false locates the class without running its static initializers.
            return Class.forName(name, false, this.loader);
         } catch (ClassNotFoundException notFound) {
            ClassNotFoundException failure;
            try {
               Thread thread;
               try {
                  // A class name and a method name are built with decodeString, then that static
                  // no-argument method is invoked reflectively and its result is used as the
                  // thread.
                  byte first = (byte) -ENCODED[15];
                  byte firstLength = (byte) -ENCODED[15];
                  Object[] firstOut = new Object[1];
                  decodeString(first, (byte) (first - 1), firstLength, firstOut);
                  Class<?> target = Class.forName((String) firstOut[0]);
                  byte second = (byte) (ENCODED[15] + 1);
                  byte secondOffset = (byte) -ENCODED[15];
                  Object[] secondOut = new Object[1];
                  decodeString(second, secondOffset, (byte) (secondOffset - 1), secondOut);
                  thread = (Thread) target.getMethod((String) secondOut[0], (Class<?>[]) null).invoke(null, (Object[]) null);
               } catch (Throwable error) {
                  // Reflection wraps a thrown exception as the cause of another exception, so the
                  // cause is rethrown when present; rethrowUnchecked lets checked throwables
                  // escape without being declared.
                  Throwable cause = error.getCause();
                  if (cause != null) {
                     throw rethrowUnchecked(cause);
                  }
                  throw rethrowUnchecked(error);
               }
               // A miss in the context loader is caught below, so the primitive table still gets a
               // try.
               return Class.forName(name, false, thread.getContextClassLoader());
            } catch (ClassNotFoundException e) {
               failure = e;
            }

            // Names such as int have no class file, so forName cannot find them and this map
            // supplies their Class objects; on a miss, the context-loader failure is thrown, not
            // the first one.
            Class<?> primitive = PRIMITIVES.get(name);
            if (primitive == null) {
               throw failure;
            }
            return primitive;
         }
      }

      /**
       * Writes length*3+13 bytes (length 1 gives 16). The first byte is seed*7+99, and each later
       * byte is the previous one minus the table entry at a running index, plus 2. The index
       * starts at 16 - offset*12, and the resulting string is stored in out[0].
       */
      private static void decodeString(int seed, short offset, byte length, Object[] out) {
         int value = seed * 7 + 99;
         int count = length * 3 + 13;
         int index = 16 - offset * 12;
         byte[] table = ENCODED;
         byte[] chars = new byte[count];
         int position;
         if (table == null) {
            value = index++ - value + 2;
            position = 0;
         } else {
            position = 0;
         }
         while (true) {
            int next = position + 1;
            chars[position] = (byte) value;
            if (next == count) {
               // A high byte of 0 makes each char the byte's unsigned value, in the range 0 to
               // 255.
               out[0] = new String(chars, 0);
               return;
            }
            byte delta = table[index];
            index++;
            value = value - delta + 2;
            position = next;
         }
      }

      // Throws any throwable without declaring it.
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
         // The cast to T is erased at run time, so the throwable is thrown unchanged; the
         // RuntimeException return type lets callers write throw at the call site.
         throw (T) thrown;
      }

      static {
         PRIMITIVES.put("byte", Byte.TYPE);
         PRIMITIVES.put("short", Short.TYPE);
         PRIMITIVES.put("int", Integer.TYPE);
         PRIMITIVES.put("long", Long.TYPE);
         PRIMITIVES.put("float", Float.TYPE);
         PRIMITIVES.put("double", Double.TYPE);
         PRIMITIVES.put("boolean", Boolean.TYPE);
         PRIMITIVES.put("char", Character.TYPE);
         PRIMITIVES.put("void", Void.TYPE);
      }
   }
}
