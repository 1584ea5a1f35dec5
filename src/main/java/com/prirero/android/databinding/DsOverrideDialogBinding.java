/*
 * A view binding whose root and only bound view is one EditText, inflated from a fixed layout
 * resource or bound from an existing view. Getting the root first runs a reflective check. It
 * obtains a two-entry array, either from a static field on a looked-up holder class or by calling
 * a reflected loader with the application context, and stores a long stamp beside it. The array is
 * reloaded when the stamp is -1 or more than 1937 below a freshly obtained value. If the first
 * ints of the two entries match it returns the EditText; otherwise it calls two reflected methods
 * on the array and then fails.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import guard.CipherState;
import guard.ClassTable;

public final class DsOverrideDialogBinding {
	public static final byte[] methodData = {};
	public static final int methodDataTag;
	public static final int fieldDataTag;
	/**
	 * When created through bind, rootView and address hold the same EditText instance.
	 */
	private final EditText rootView;
	/**
	 * Difference table read by decodeName; entries 7, 9, 25 and 32 seed the decoded names.
	 */
	private static byte[] classData;
	public final EditText address;
	/**
	 * Difference table read by decodeFieldName; entries 14 and 31 seed the holder field names.
	 */
	public static final byte[] fieldData;
	/**
	 * Masked key: decipher XORs each element with a 64-bit constant and keeps the low 32 bits
	 * before use.
	 */
	private static int[] cipherKey;
	public static final int classDataTag;

	static {
		methodDataTag = 31;
		fieldData = new byte[]{};
		fieldDataTag = 104;
		classData = new byte[]{};
		classDataTag = 94;
		cipherKey = new int[]{};
	}

	/**
	 * Delegates to getRootEditText, so every call to getRoot runs the full check.
	 */
	public final View getRoot() {
		return getRootEditText();
	}

	/**
	 * Private: instances come only from bind, directly or through inflate.
	 */
	private DsOverrideDialogBinding(EditText editText, EditText editText2) {
		this.rootView = editText;
		this.address = editText2;
	}

	/**
	 * Reads a cached pair of values through reflection (reloading and storing it when the
	 * stored stamp is missing or outdated) and throws if the two entries differ.
	 */
	public final EditText getRootEditText() {
		// Any throwable from the check, checked or not, ends in rethrow, so callers see it
		// undeclared.
		try {
			Object[] checkData;
			// `break cached` jumps to the reload path below; `break load` skips reloading and goes
			// straight to the comparison with the cached array.
			load: {
				cached: {
					try {
						// The arithmetic reduces to the same arguments as the other holder
						// lookups: 225 - getMirror('0') is 225 - 48 = 177, and 14852 -
						// lastIndexOf("", '0', 0) is 14852 - (-1) = 14853.
						Class holderClass = (Class) ClassTable.lookup(225
								- AndroidCharacter.getMirror('0'),
								32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
								(char) (14852 - TextUtils.lastIndexOf("", '0', 0)));
						// The stamp field name is seeded with fieldData[14] - 1, while the array
						// field uses fieldData[14]. They are two different fields on the same
						// holder.
						byte nameSeed = (byte) (fieldData[14] - 1);
						long storedStamp = holderClass.getField(decodeFieldName(nameSeed, (byte) nameSeed, (byte) -fieldData[14])).getLong(null);
						// -1 means no stamp has been stored yet, so the array must be loaded.
						if (storedStamp == -1L) {
							break cached;
						}
						int[] sourceClassInput = {};
						int sourceClassLength = (ViewConfiguration.getScrollBarSize() >> 8) + 22;
						Object[] sourceClassName = new Object[1];
						// decipher keeps only the first sourceClassLength chars of its output as
						// the class name.
						decipher(sourceClassInput, sourceClassLength, sourceClassName);
						Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
						int[] sourceMethodInput = {};
						int sourceMethodLength = 15 - (ViewConfiguration.getTapTimeout() >> 16);
						Object[] sourceMethodName = new Object[1];
						decipher(sourceMethodInput, sourceMethodLength, sourceMethodName);
						// The cache expires once the new value exceeds the stamp by more than
						// 1937. Example: with a stamp of 1000, a value of 3000 reloads (2937 <
						// 3000), while 2900 keeps the cache.
						if (storedStamp + 1937L < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue()) {
							break cached;
						}
					} catch (Exception e) {
						// Reflection failures become a bare RuntimeException without the original
						// cause.
						throw new RuntimeException();
					}
					Class holderClass = (Class) ClassTable.lookup(177 - Color.red(0),
							KeyEvent.normalizeMetaState(0) + 32, (char) ((android.os.Process.myTid() >> 22) + 14853));
					byte[] names = fieldData;
					byte nameSeed = (byte) names[14];
					// Reads the cached array from the holder's static field.
					checkData = (Object[]) holderClass.getField(decodeFieldName(nameSeed, (byte) nameSeed, (byte) -names[31])).get(null);
					break load;
				}
				int[] contextClassInput = {};
				int contextClassLength = 26 - KeyEvent.normalizeMetaState(0);
				Object[] contextClassName = new Object[1];
				decipher(contextClassInput, contextClassLength, contextClassName);
				Class<?> contextClass = Class.forName((String) contextClassName[0]);
				int[] contextMethodInput = {};
				float minVolume = AudioTrack.getMinVolume();
				int contextMethodLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18;
				Object[] contextMethodName = new Object[1];
				decipher(contextMethodInput, contextMethodLength, contextMethodName);
				// Calls a static no-arg method on the deciphered class to get a Context, then
				// narrows it to the application context.
				Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				// Without a context the loader cannot run, so the EditText is returned unchecked.
				if (context == null) {
					return rootView;
				}
				int intValue;
				try {
					// The helper receives this binding and returns an int that becomes the
					// loader's second argument.
					Object[] helperArgs = {this};
					byte helperSeed = (byte) classData[25];
					byte helperLengthSeed = (byte) classData[25];
					Object[] helperClassName = new Object[1];
					// OR-ing the seed with 0x24 moves the start index in classData, so the same
					// seed decodes a different name.
					decodeName(helperSeed, (byte) (helperSeed | 0x24), helperLengthSeed, helperClassName);
					Class<?> helperClass = Class.forName((String) helperClassName[0]);
					byte helperMethodSeed = (byte) classData[7];
					byte helperMethodLengthSeed = (byte) classData[25];
					Object[] helperMethodName = new Object[1];
					decodeName(helperMethodSeed, (byte) (helperMethodSeed | 0x14), helperMethodLengthSeed, helperMethodName);
					intValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, helperArgs);
				} catch (Throwable th) {
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
				try {
					// Arguments are ordered context, helper int, 4, matching the parameter types
					// built below (decoded class, int, int).
					Object[] loadArgs = new Object[3];
					loadArgs[2] = 4;
					loadArgs[1] = intValue;
					loadArgs[0] = context;
					byte loaderClassSeed = (byte) methodData[96];
					Class<?> loaderClass = Class.forName(decodeMemberName(loaderClassSeed, (byte) loaderClassSeed, (byte) methodData[35]));
					byte loaderMethodSeed = (byte) methodData[35];
					String loaderMethod = decodeMemberName(loaderMethodSeed, (byte) loaderMethodSeed, (byte) methodData[96]);
					Class[] parameterTypes = new Class[3];
					byte typeSeed = (byte) classData[32];
					byte typeOffset = (byte) classData[9];
					byte typeLengthSeed = (byte) classData[7];
					Object[] typeName = new Object[1];
					decodeName(typeSeed, typeOffset, typeLengthSeed, typeName);
					parameterTypes[0] = Class.forName((String) typeName[0]);
					parameterTypes[1] = int.class;
					parameterTypes[2] = int.class;
					// The loader's result replaces checkData and is cached just below.
					checkData = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
				} catch (Throwable th) {
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
				int holderIndex = 177 - (ViewConfiguration.getScrollBarSize() >> 8);
				double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				double otherDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				Class holderClass = (Class) ClassTable.lookup(holderIndex,
						(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 32,
						(char) ((otherDegrees > 0.0 ? 1 : otherDegrees == 0.0 ? 0 : -1)
						+ 14853));
				byte[] names = fieldData;
				byte nameSeed = (byte) names[14];
				// Writes the new array into the same holder field read on the cached path.
				holderClass.getField(decodeFieldName(nameSeed, (byte) nameSeed, (byte) -names[31])).set(null, checkData);
				long currentStamp;
				try {
					int[] stampClassInput = {};
					long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
					int stampClassLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21;
					Object[] stampClassName = new Object[1];
					decipher(stampClassInput, stampClassLength, stampClassName);
					Class<?> stampClass = Class.forName((String) stampClassName[0]);
					int[] stampMethodInput = {};
					int stampMethodLength = 15 - (ViewConfiguration.getJumpTapTimeout() >> 16);
					Object[] stampMethodName = new Object[1];
					decipher(stampMethodInput, stampMethodLength, stampMethodName);
					// A fresh current value becomes the new stamp; later calls within 1937 of it
					// reuse the cached array.
					currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long stamp = currentStamp;
				Class stampHolder = (Class) ClassTable.lookup(177
						- KeyEvent.normalizeMetaState(0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32,
						(char) (Color.green(0) + 14853));
				byte[] stampNames = fieldData;
				byte stampSeed = (byte) (stampNames[14] - 1);
				// Stores the stamp in the field checked at the top, closing the reload cycle.
				stampHolder.getField(decodeFieldName(stampSeed, (byte) stampSeed, (byte) -stampNames[14])).set(null, stamp);
			}
			// Each entry must be an int array; only its element 0 is compared.
			int second = ((int[]) checkData[1])[0];
			int first = ((int[]) checkData[0])[0];
			if (first != second) {
				List arrayList = new ArrayList<>();
				Object firstResult;
				try {
					Object[] objArr = {checkData};
					// indexOf on an empty string yields -1, so the index is 1447. The second
					// lookup below uses the same expression.
					int reportClassIndex = 1446 - TextUtils.indexOf("", '0', 0, 0);
					float maxVolume = AudioTrack.getMaxVolume();
					float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					firstResult = ((Class) ClassTable.lookup(reportClassIndex,
							(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 24,
							(char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
							.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, objArr);
				} catch (Throwable th) {
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
				// Both reflected results are collected into the list in call order.
				arrayList.add(firstResult);
				Object secondResult;
				try {
					Object[] objArr = {checkData};
					secondResult = ((Class) ClassTable.lookup(1446 - TextUtils.indexOf("", '0', 0),
							KeyEvent.getDeadChar(0, 0) + 25, (char) View.MeasureSpec.getMode(0)))
							.getMethod("IconCompatParcelizer", Object[].class).invoke(null, objArr);
				} catch (Throwable th) {
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
				arrayList.add(secondResult);
				// (first - 1) * first is always even, so this always divides by zero.
				Toast.makeText(null, first / ((first - 1) * first % 2), 0).show();
			}
			// Matching values let the caller have the EditText.
			return this.rootView;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static DsOverrideDialogBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	public static DsOverrideDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		// The view is inflated unattached and only added when z is true. That path requires a
		// non-null viewGroup.
		View inflate = layoutInflater.inflate(2131624048, viewGroup, false);
		if (z) {
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}

	public static DsOverrideDialogBinding bind(View view) {
		if (view != null) {
			// The layout's root view must be an EditText, or the cast throws ClassCastException.
			EditText editText = (EditText) view;
			return new DsOverrideDialogBinding(editText, editText);
		}
		// A null view is rejected with a NullPointerException naming rootView.
		throw new NullPointerException("rootView");
	}

	// Decrypts pairs of ints into chars with a 16-round Feistel cipher keyed by cipherKey.
	private static void decipher(int[] input, int length, Object[] result) {
		int[] key;
		// CipherState carries the block halves and the running index across the loop.
		CipherState state = new CipherState();
		char[] block = new char[4];
		char[] output = new char[(input.length << 1)];
		if (cipherKey != null) {
			int[] masked = cipherKey;
			int keyLength = masked.length;
			int[] unmasked = new int[keyLength];
			for (int k = 0; k < keyLength; k++) {
				unmasked[k] = (int) (masked[k] ^ 0xfd2d3f2042b4dc65L);
			}
			key = unmasked;
		} else {
			key = cipherKey;
		}
		// The clone keeps the in-place reordering done by shuffleKey from altering cipherKey.
		int[] subkeys = (int[]) key.clone();
		state.index = 0;
		// Input is consumed two ints per block, so its length must be even. Each block yields four
		// chars.
		while (state.index < input.length) {
			block[0] = (char) (input[state.index] >> 16);
			block[1] = (char) input[state.index];
			block[2] = (char) (input[state.index + 1] >> 16);
			block[3] = (char) input[state.index + 1];
			// Each 32-bit half is rebuilt from two 16-bit chars before the rounds.
			state.left = (block[0] << 16) + block[1];
			state.right = (block[2] << 16) + block[3];
			CipherState.shuffleKey(subkeys);
			// Each of the 16 rounds XORs the left half with a subkey, mixes it into the right
			// half, and swaps the halves. The key needs at least 18 entries.
			for (int round = 0; round < 16; round++) {
				state.left ^= subkeys[round];
				state.right = CipherState.roundFunction(state.left) ^ state.right;
				int swap = state.left;
				state.left = state.right;
				state.right = swap;
			}
			// The extra swap undoes the last round's swap before subkeys 16 and 17 are applied.
			int swap = state.left;
			state.left = state.right;
			state.right = swap;
			state.right ^= subkeys[16];
			state.left ^= subkeys[17];
			int leftValue = state.left;
			int rightValue = state.right;
			block[0] = (char) (state.left >>> 16);
			block[1] = (char) state.left;
			block[2] = (char) (state.right >>> 16);
			block[3] = (char) state.right;
			// The subkeys are reordered again after each block, so every block sees a different
			// schedule.
			CipherState.shuffleKey(subkeys);
			output[state.index << 1] = block[0];
			output[(state.index << 1) + 1] = block[1];
			output[(state.index << 1) + 2] = block[2];
			output[(state.index << 1) + 3] = block[3];
			state.index += 2;
		}
		// length must not exceed twice input.length, or the String constructor throws.
		result[0] = new String(output, 0, length);
	}

	// Builds a string from fieldData by running differences.
	private static String decodeFieldName(byte valueSeed, int lengthSeed, byte indexSeed) {
		// The first output byte is 82 - 9·valueSeed and the length is 28 - 8·lengthSeed. Example:
		// seeds of 2 give 12 bytes starting at 64.
		int index = indexSeed + 4;
		int value = 82 - valueSeed * 9;
		int length = 28 - lengthSeed * 8;
		byte[] data = fieldData;
		byte[] out = new byte[length];
		int last = length - 1;
		int pos;
		if (data == null) {
			value = -value + index;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			index++;
			out[pos] = (byte) value;
			if (pos == last) {
				return new String(out, 0);
			}
			pos++;
			// Each next byte is the previous one minus data[index], with index starting at
			// indexSeed + 5.
			value = -data[index] + value;
		}
	}

	// Builds a string from methodData by running differences.
	private static String decodeMemberName(byte lengthSeed, short indexSeed, int valueSeed) {
		byte[] data = methodData;
		// Length is 38·lengthSeed + 31. Example: a lengthSeed of 0 yields 31 bytes.
		int value = 99 - valueSeed * 34;
		int length = lengthSeed * 38 + 31;
		int index = 72 - indexSeed * 68;
		byte[] out = new byte[length];
		int pos = -1;
		int last = length - 1;
		if (data == null) {
			int nextIndex = index;
			nextIndex++;
			pos = -1;
			value = value + -index + 3;
			index = nextIndex;
		}
		while (true) {
			pos++;
			out[pos] = (byte) value;
			if (pos == last) {
				return new String(out, 0);
			}
			byte step = data[index];
			index++;
			// Each step adds 3 - data[index], reading methodData from 72 - 68·indexSeed onward.
			value = value + -step + 3;
		}
	}

	// Builds a string from classData by running differences.
	private static void decodeName(int valueSeed, short indexSeed, byte lengthSeed, Object[] result) {
		// Length is 7·lengthSeed + 16, and the first byte is 106 - valueSeed.
		int length = lengthSeed * 7 + 16;
		int value = 106 - valueSeed;
		byte[] data = DsOverrideDialogBinding.classData;
		int index = indexSeed + 4;
		byte[] out = new byte[length];
		int last = length - 1;
		int pos;
		if (data == null) {
			value = index + value - 4;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			index++;
			out[pos] = (byte) value;
			if (pos == last) {
				result[0] = new String(out, 0);
				return;
			}
			pos++;
			// Each next byte is the previous plus data[index] - 4, reading from indexSeed + 5
			// onward.
			value = value + data[index] - 4;
		}
	}

	// Throws any throwable unchecked.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Generic erasure lets a checked throwable pass without a throws clause. Callers write
		// `throw rethrow(...)` so the compiler treats the call as ending the method.
		throw (T) thrown;
	}
}
