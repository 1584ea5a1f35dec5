/*
 * Defines typed feature flags. Each flag holds an int source, a string key and a default value.
 * Every flag passes itself to `Singletons.flagRegistry().zza` when it is constructed. `get()`
 * hands the flag to the object returned by `Singletons.zzd()`. Each typed subclass implements
 * `zza` by asking a `zzc` source for its value, passing key, default and source, and returns the
 * default when the source throws `RemoteException`. `BooleanFlag` also runs a reflective counter
 * check before that lookup.
 */
package com.google.android.gms.flags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import guard.ClassResolver;
import guard.DecodeState;
import guard.MismatchReport;

/**
 * Registration happens inside this private constructor, so every instance made through the
 * `define` overloads or the subclass constructors is passed to the registry once. Two flags with
 * the same key are both passed.
 */
@Deprecated
public abstract class Flag<T> {
	/**
	 * The int source, returned by `getSource` and forwarded on every lookup.
	 */
	private final int zze;
	private final String mKey;
	/**
	 * The default value, returned by `zzb` and used as the fallback when a lookup fails.
	 */
	private final T zzf;

	private Flag(final int source, final String key, final T value) {
		this.zze = source;
		this.mKey = key;
		this.zzf = value;
		Singletons.flagRegistry().zza(this);
	}

	public final String getKey() {
		return this.mKey;
	}

	public final T zzb() {
		return this.zzf;
	}

	/**
	 * The result depends only on what `Singletons.zzd().zzb` does with this flag; this class does
	 * not call `zza` here.
	 */
	public T get() {
		return Singletons.zzd().zzb(this);
	}

	/**
	 * The overload is chosen by the static type of the third argument. `define(0, "k", 5)` picks
	 * the `int` version over `long`, `5L` picks `long`, and `true` reaches this `Boolean` version
	 * only through boxing.
	 */
	@Deprecated
	public static BooleanFlag define(final int source, final String key, final Boolean defaultValue) {
		return new BooleanFlag(source, key, defaultValue);
	}

	@Deprecated
	public static IntegerFlag define(final int source, final String key, final int defaultValue) {
		return new IntegerFlag(source, key, defaultValue);
	}

	@Deprecated
	public static LongFlag define(final int source, final String key, final long defaultValue) {
		return new LongFlag(source, key, defaultValue);
	}

	@Deprecated
	public static StringFlag define(final int source, final String key, final String defaultValue) {
		return new StringFlag(source, key, defaultValue);
	}

	@Deprecated
	public final int getSource() {
		return this.zze;
	}

	/**
	 * Each subclass reads its typed value from the given source and falls back to the stored
	 * default.
	 */
	protected abstract T zza(final zzc flagValueSource);

	@Deprecated
	public static class BooleanFlag extends Flag {
		public static final byte[] $$a = {};
		public static final int $$b;
		private static byte[] write;
		public static final int RemoteActionCompatParcelizer;
		private static long IconCompatParcelizer;

		static {
			$$b = 84;
			write = new byte[]{};
			RemoteActionCompatParcelizer = 14;
			IconCompatParcelizer = 6737617462065591245L;
		}

		public BooleanFlag(final int source, final String key, final Boolean defaultValue) {
			super(source, key, defaultValue);
		}

		/**
		 * Runs the counter check first and then the lookup. The check is skipped when no `Context`
		 * can be obtained. Any `Throwable` escaping the method is rethrown unchanged through
		 * `rethrow$`.
		 */
		private final Boolean zzb(final zzc flagValueSource) {
			try {
				// Integrity check: the cached counters are reloaded when the stored timestamp is missing or stale,
				// and a counter mismatch deliberately crashes.
				checked: {
					Object[] counters;
					loaded: {
						stale: {
							try {
								long timestamp = ((Class) ClassResolver.resolveClass(130
										- (ViewConfiguration.getEdgeSlop() >> 16), 46 - MotionEvent.axisFromString(""),
										(char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 18488)))
										.getField($$c((byte) $$a[58], (byte) $$a[6], (byte) $$a[8])).getLong(null);
								// A stored stamp of -1 sends control to the reload path.
								if (timestamp == -1L) {
									break stale;
								}
								char[] encodedClassName = {};
								int classNameKey = 63929 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
								Object[] classNameOut = new Object[1];
								read(encodedClassName, classNameKey, classNameOut);
								Class<?> timeClass = Class.forName((String) classNameOut[0]);
								char[] encodedMethodName = {};
								long elapsedRealtime = SystemClock.elapsedRealtime();
								int methodNameKey = 25014 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
								Object[] methodNameOut = new Object[1];
								read(encodedMethodName, methodNameKey, methodNameOut);
								// The cache counts as stale once the current reading passes the
								// stamp plus 2003. With a stamp of 1000, a reading of 3004
								// reloads, because 3003 < 3004, while 3003 does not.
								if (timestamp + 2003L < ((Long) timeClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
									break stale;
								}
							} catch (Exception e) {
								// Any reflection failure during the freshness test becomes a bare
								// `RuntimeException`, so the cause is dropped.
								throw new RuntimeException();
							}
							// Fresh path: the cached counters array is read from a static field of
							// the resolved class.
							int resolverFirst = 130 - KeyEvent.keyCodeFromString("");
							int resolverSecond = Color.red(0) + 47;
							long elapsedRealtime = SystemClock.elapsedRealtime();
							Class holderClass = (Class) ClassResolver.resolveClass(resolverFirst, resolverSecond,
									(char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18487));
							byte[] table = $$a;
							byte nameSeed = (byte) (table[59] - 1);
							counters = (Object[]) holderClass.getField($$c(nameSeed, (byte) (nameSeed | 0x26), (byte) table[6])).get(null);
							break loaded;
						}
						// Reload path: a `Context` comes from a reflected static method and is
						// narrowed to the application context.
						char[] encodedClassName = {};
						float complexToFloat = TypedValue.complexToFloat(0);
						int classNameKey = 33647 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
						Object[] classNameOut = new Object[1];
						read(encodedClassName, classNameKey, classNameOut);
						Class<?> contextSourceClass = Class.forName((String) classNameOut[0]);
						char[] encodedMethodName = {};
						float minVolume = AudioTrack.getMinVolume();
						int methodNameKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37123;
						Object[] methodNameOut = new Object[1];
						read(encodedMethodName, methodNameKey, methodNameOut);
						Context context = (Context) contextSourceClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
						if (context != null) {
							context = context.getApplicationContext();
						}
						// Both the method result and `getApplicationContext()` can be null, and
						// either case skips straight to the flag lookup.
						if (context == null) {
							break checked;
						}
						int intValue;
						try {
							// Computes an int from this flag through a reflected static method
							// that takes an `Object`. That int is the second argument of the
							// loader below.
							Object[] hashArgs = {this};
							byte classSeed = (byte) (write[5] + 1);
							byte classValueSeed = (byte) -write[5];
							Object[] hashClassOut = new Object[1];
							write(classSeed, (byte) classSeed, classValueSeed, hashClassOut);
							Class<?> hashClass = Class.forName((String) hashClassOut[0]);
							byte methodSeed = (byte) -write[5];
							byte methodLengthSeed = (byte) (methodSeed - 1);
							Object[] hashMethodOut = new Object[1];
							write(methodSeed, methodLengthSeed, (byte) methodLengthSeed, hashMethodOut);
							intValue = (Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, hashArgs);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						try {
							// The loader takes `(Context, int)` and returns the array whose slots
							// 0 and 1 hold the compared counters.
							Object[] loadArgs = new Object[2];
							loadArgs[1] = intValue;
							loadArgs[0] = context;
							long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
							int loaderFirst = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 129;
							int loaderSecond = 47 - Color.green(0);
							double loaderDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							counters = (Object[]) ((Class) ClassResolver.resolveClass(loaderFirst, loaderSecond,
									(char) (18488 - (loaderDegrees > 0.0 ? 1
									: loaderDegrees == 0.0 ? 0 : -1))))
									.getMethod($$c((byte) $$a[6], (byte) $$a[51], (byte) $$a[59]), Context.class,
									int.class).invoke(null, loadArgs);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						Class holderClass = (Class) ClassResolver.resolveClass(130
								- Gravity.getAbsoluteGravity(0, 0), AndroidCharacter.getMirror('0') - 1,
								(char) (18488 - View.combineMeasuredStates(0, 0)));
						byte[] table = $$a;
						byte nameSeed = (byte) (table[59] - 1);
						// The new counters go into the same field the fresh path reads. The stamp
						// is written afterwards, so a failure before that write leaves the stamp
						// unchanged.
						holderClass.getField($$c(nameSeed, (byte) (nameSeed | 0x26), (byte) table[6])).set(null, counters);
						long longValue;
						try {
							char[] encodedTimeClassName = {};
							int timeClassKey = TextUtils.indexOf("", "", 0) + 63929;
							Object[] timeClassOut = new Object[1];
							read(encodedTimeClassName, timeClassKey, timeClassOut);
							Class<?> timeClass = Class.forName((String) timeClassOut[0]);
							char[] encodedTimeMethodName = {};
							int timeMethodKey = ImageFormat.getBitsPerPixel(0) + 25014;
							Object[] timeMethodOut = new Object[1];
							read(encodedTimeMethodName, timeMethodKey, timeMethodOut);
							// Uses the same reflected time method as the freshness test, so stamp
							// and comparison share one scale.
							longValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodOut[0]).invoke(null)).longValue();
						} catch (Exception e) {
							throw new RuntimeException();
						}
						Long timestamp = longValue;
						int stampFirst = (KeyEvent.getMaxKeyCode() >> 16) + 130;
						double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
						Class stampClass = (Class) ClassResolver.resolveClass(stampFirst,
								(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
								+ 47, (char) (TextUtils.indexOf("", '0') + 18489));
						byte[] stampTable = $$a;
						// Storing the stamp lets calls within the 2003 window reuse the cached
						// counters.
						stampClass.getField($$c((byte) stampTable[58], (byte) stampTable[6], (byte) stampTable[8])).set(null, timestamp);
					}
					// Only element 0 of each `int[]` is compared, with slot 1 as expected and slot
					// 0 as actual. Equal values fall through to the lookup.
					int expected = ((int[]) counters[1])[0];
					int actual = ((int[]) counters[0])[0];
					if (actual != expected) {
						new MismatchReport(actual, expected, 4);
						int[] trap = new int[actual];
						int lastIndex = actual - 1;
						trap[lastIndex] = 1;
						Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
					}
				}
				try {
					// The key, boxed default and source are forwarded. A `RemoteException` from
					// the source yields the default instead.
					return flagValueSource.getBooleanFlagValue(this.getKey(), (Boolean) this.zzb(), this.getSource());
				}
				catch (RemoteException ex) {
					return (Boolean) this.zzb();
				}
			} catch (Throwable error) {
				throw rethrow$(error);
			}
		}

		@Override
		public final Object zza(final zzc flagValueSource) {
			return this.zzb(flagValueSource);
		}

		/**
		 * Each output char is the low 16 bits of `encoded[i] ^ i*key ^ (IconCompatParcelizer ^
		 * constant)`. At i = 0 the `i*key` term is 0, so only the fixed mask applies. An empty
		 * input yields an empty string.
		 */
		private static void read(char[] encoded, int key, Object[] out) {
			DecodeState state = new DecodeState();
			state.key = key;
			int length = encoded.length;
			long[] mixed = new long[length];
			state.index = 0;
			while (state.index < encoded.length) {
				mixed[state.index] = encoded[state.index]
						^ (long) state.index * state.key
						^ (IconCompatParcelizer ^ 0xefa351bffd58ec8bL);
				state.index++;
			}
			char[] decoded = new char[length];
			state.index = 0;
			while (state.index < encoded.length) {
				decoded[state.index] = (char) (int) mixed[state.index];
				state.index++;
			}
			out[0] = new String(decoded);
		}

		/**
		 * Builds `lengthSeed + 20` bytes. The first is `82 - valueSeed`, and each later one is the
		 * previous value minus `table[index]` plus 2, with index starting at `49 - offsetSeed` and
		 * advancing before each read. With `lengthSeed` -19 the result is one char of code `82 -
		 * valueSeed`. `new String(out, 0)` maps each byte to a char with a zero high byte.
		 */
		private static String $$c(int lengthSeed, byte offsetSeed, short valueSeed) {
			int index = 49 - offsetSeed;
			byte[] table = $$a;
			int length = lengthSeed + 20;
			int value = 82 - valueSeed;
			byte[] out = new byte[length];
			int last = length - 1;
			int pos;
			if (table == null) {
				value = index + -value + 2;
				pos = 0;
			} else {
				pos = 0;
			}
			while (true) {
				out[pos] = (byte) value;
				int next = pos + 1;
				if (pos == last) {
					return new String(out, 0);
				}
				index++;
				value = value + -table[index] + 2;
				pos = next;
			}
		}

		/**
		 * Output length is `16 - 2*lengthSeed` and byte 0 is `valueSeed + 105`. Byte k adds
		 * `table[index]` plus 2 to byte k-1, where the table entry is read before index advances.
		 * With `lengthSeed` 7 the two bytes are `start` and `start + table[19 - 15*offsetSeed] +
		 * 2`.
		 */
		private static void write(short offsetSeed, int lengthSeed, int valueSeed, Object[] out) {
			int index = 19 - offsetSeed * 15;
			int start = valueSeed + 105;
			byte[] table = Flag.BooleanFlag.write;
			// Holds the output length first, then the running value.
			int running = 16 - lengthSeed * 2;
			byte[] decoded = new byte[running];
			done: {
				int delta;
				int pos;
				int length;
				if (table == null) {
					delta = start;
					pos = 0;
					length = running;
				} else {
					int slot = 0;
					pos = slot + 1;
					decoded[slot] = (byte) start;
					if (pos == running) {
						break done;
					}
					delta = table[index];
					length = running;
					running = start;
				}
				while (true) {
					index++;
					int slot = pos;
					running = running + delta + 2;
					pos = slot + 1;
					decoded[slot] = (byte) running;
					if (pos == length) {
						break;
					}
					delta = table[index];
				}
			}
			out[0] = new String(decoded, 0);
		}

		/**
		 * The unchecked cast lets any `Throwable`, checked ones included, leave without a `throws`
		 * clause. The `RuntimeException` return type only lets callers write `throw`, since this
		 * method never returns normally.
		 */
		private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	@Deprecated
	public static class IntegerFlag extends Flag {
		public IntegerFlag(final int source, final String key, final Integer defaultValue) {
			super(source, key, defaultValue);
		}

		/**
		 * The `(int)` cast unboxes the default, so a flag built with a null `Integer` throws
		 * `NullPointerException` before the source is asked.
		 */
		private final Integer zzc(final zzc flagValueSource) {
			try {
				return flagValueSource.getIntFlagValue(this.getKey(), (int)this.zzb(), this.getSource());
			}
			catch (RemoteException ex) {
				return (Integer)this.zzb();
			}
		}

		@Override
		public final Object zza(final zzc flagValueSource) {
			return this.zzc(flagValueSource);
		}
	}

	@Deprecated
	public static class LongFlag extends Flag {
		public LongFlag(final int source, final String key, final Long defaultValue) {
			super(source, key, defaultValue);
		}

		private final Long zzd(final zzc flagValueSource) {
			try {
				// As with `IntegerFlag`, unboxing a null `Long` default throws
				// `NullPointerException` before the lookup.
				return flagValueSource.getLongFlagValue(this.getKey(), (long)this.zzb(), this.getSource());
			}
			catch (RemoteException ex) {
				return (Long)this.zzb();
			}
		}

		@Override
		public final Object zza(final zzc flagValueSource) {
			return this.zzd(flagValueSource);
		}
	}

	@Deprecated
	public static class StringFlag extends Flag {
		public StringFlag(final int source, final String key, final String defaultValue) {
			super(source, key, defaultValue);
		}

		private final String zze(final zzc flagValueSource) {
			try {
				// A null default passes through to the source unchanged and is returned as is on
				// `RemoteException`.
				return flagValueSource.getStringFlagValue(this.getKey(), (String)this.zzb(), this.getSource());
			}
			catch (RemoteException ex) {
				return (String)this.zzb();
			}
		}

		@Override
		public final Object zza(final zzc flagValueSource) {
			return this.zze(flagValueSource);
		}
	}
}
