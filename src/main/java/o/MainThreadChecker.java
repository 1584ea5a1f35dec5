package o;

import android.os.Looper;

/**
 * A helper class to check whether code is running on main thread.
 */
public final class MainThreadChecker {

	/**
	 * Read by decode; entry 15 also yields both keys, so changing any byte changes both looked-up
	 * names.
	 */
	private static byte[] encodedStrings = {39, 117, -18, -125, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1, 11,
			-19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
	public static final int STRING_SEED;

	static {
		STRING_SEED = 109;
	}

	/**
	 * Compares the main looper's thread with the result of a static method looked up by reflection.
	 *
	 * @return true if running on main thread. Otherwise false.
	 */
	public static boolean isMainThread() {
		try {
			Thread mainThread = Looper.getMainLooper().getThread();
			try {
				byte classKey = (byte) (encodedStrings[15] + 1);
				Object[] className = new Object[1];
				decode(classKey, classKey, classKey, className);
				Class<?> targetClass = Class.forName((String) className[0]);
				byte methodKey = (byte) -encodedStrings[15];
				Object[] methodName = new Object[1];
				decode(methodKey, methodKey, methodKey, methodName);
				// Identity comparison: true only if the static call returns the very Thread of the
				// main looper.
				return mainThread == targetClass.getMethod((String) methodName[0], (Class<?>[]) null)
						.invoke(null, (Object[]) null);
			} catch (Throwable e) {
				// Unwrap exceptions thrown by the reflective call
				Throwable cause = e.getCause();
				// Any throwable with a cause is unwrapped, not only reflection wrappers.
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable thrown) {
			// Checked exceptions escape unchecked; this method never returns normally from here.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * @throws IllegalStateException if code is not running on main thread.
	 */
	public static void checkMainThread() {
		if (!isMainThread()) {
			throw new IllegalStateException("Not in application's main thread");
		}
	}

	/**
	 * Decodes one of the strings stored in {@link #encodedStrings} into {@code out[0]}.
	 */
	private static void decode(short indexKey, short valueKey, byte lengthKey, Object[] out) {
		byte[] data = encodedStrings;
		// Each key shifts start value, start index and length linearly; length must be at least 1
		// or the write fails.
		int value = 106 - valueKey * 7;
		int index = 15 - indexKey * 12;
		int length = 16 - lengthKey * 3;
		byte[] chars = new byte[length];
		int position;
		if (data == null) {
			value = value - length + 2;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			int next = position + 1;
			chars[position] = (byte) value;
			if (next == length) {
				// Each byte becomes one char with a zero high byte.
				out[0] = new String(chars, 0);
				return;
			}
			index++;
			value = value - data[index] + 2;
			position = next;
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast erases T, so checked throwables pass without a throws clause.
		throw (T) thrown;
	}
}
