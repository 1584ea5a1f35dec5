/*
 * Bundles an executor, context store, scheduler and guard for EntryRemover to reach, and a static
 * decode that rebuilds a string from a masked char table: unmask a fresh copy, cut a slice, then
 * in fixed order apply bit mixing, left rotation, reversal and subtraction, writing the result to
 * out[0].
 */
package app;

import java.util.concurrent.Executor;

public final class StringDecoder {
	private static char[] TABLE = {'\u6479', '\u642b', '\u6425', '\u6421', '\u641b', '\u6414', '\u6425',
			'\u6420', '\u643f', '\u643a', '\u642a', '\u640c', '\u641c', '\u643d', '\u6402', '\u6405', '\u642a',
			'\u6420', '\u643c', '\u6427', '\u6425', '\u642b', '\u6479', '\u642d', '\u642d', '\u6425', '\u6420',
			'\u643a', '\u6438', '\u643d', '\u6423', '\u6427', '\u6422', '\u6420', '\u6422', '\u643b', '\u643e'};
	public final Executor executor;
	final WorkScheduler dragFlag;
	final SyncGuard recycler;
	final ContextStore swipeThreshold;

	@Inject
	StringDecoder(Executor executor, ContextStore swipeThreshold, WorkScheduler dragFlag, SyncGuard recycler) {
		this.executor = executor;
		this.swipeThreshold = swipeThreshold;
		this.dragFlag = dragFlag;
		this.recycler = recycler;
	}

	// Decodes a slice of TABLE, selected and transformed by params, bits and reverse, into out[0].
	static void decode(int[] params, byte[] bits, boolean reverse, Object[] out) {
		IndexHolder holder = new IndexHolder();
		int offset = params[0];
		int count = params[1];
		int shift = params[2];
		int rotation = params[3];
		char[] table = TABLE;
		if (table != null) {
			int tableLength = table.length;
			char[] decoded = new char[tableLength];
			int j = 0;
			while (j < tableLength) {
				// The cast to char keeps only the low 16 bits of the XOR, so the constant's higher
				// bits have no effect; TABLE itself is never changed.
				decoded[j] = (char) ((int) (table[j] ^ 0x4977acbae99d644cL));
				j++;
			}
			table = decoded;
		}
		char[] chars = new char[count];
		// offset plus count must not exceed the table length, or arraycopy throws; bits, when
		// given, needs at least count entries.
		System.arraycopy(table, offset, chars, 0, count);
		if (bits != null) {
			char[] mixed = new char[count];
			char previous = 0;
			for (holder.index = 0; holder.index < count; holder.index++) {
				if (bits[holder.index] == 1) {
					// Each output is twice the input plus its bit minus the previous output, so
					// every char depends on all before it; for example input 5, bit 1 and previous
					// 3 give 8.
					mixed[holder.index] = (char) (((chars[holder.index] << 1) + 1) - previous);
				} else {
					mixed[holder.index] = (char) ((chars[holder.index] << 1) - previous);
				}
				previous = mixed[holder.index];
			}
			chars = mixed;
		}
		if (rotation > 0) {
			char[] copy = new char[count];
			System.arraycopy(chars, 0, copy, 0, count);
			// Rotates left by rotation: with count 5 and rotation 2, abcde becomes cdeab; a
			// rotation above count gives a negative length and throws.
			System.arraycopy(copy, 0, chars, count - rotation, rotation);
			System.arraycopy(copy, rotation, chars, 0, count - rotation);
		}
		if (reverse) {
			char[] reversed = new char[count];
			holder.index = 0;
			while (holder.index < count) {
				reversed[holder.index] = chars[(count - holder.index) - 1];
				holder.index++;
			}
			chars = reversed;
		}
		if (shift > 0) {
			for (holder.index = 0; holder.index < count; holder.index++) {
				chars[holder.index] = (char) (chars[holder.index] - params[2]);
			}
		}
		out[0] = new String(chars);
	}
}
