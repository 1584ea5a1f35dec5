/*
 * Expands two ints into four longs: seed1 fills the high and seed2 the low 32 bits of the first,
 * and each later entry is derived from the previous one by a multiply-xor step.
 */
package o;

public final class SeedExpander {
    static long[] expandSeed(int seed1, int seed2) {
        final long[] expandedSeed = new long[4];
        expandedSeed[0] = (long)seed2 & 4294967295L;
        expandedSeed[0] |= ((long)seed1 & 4294967295L) << 32;

        for(int i = 1; i < 4; ++i) {
            long x = expandedSeed[i - 1];
            expandedSeed[i] = 1812433253L * (x ^ x >> 30) + (long)i;
        }

        return expandedSeed;
    }
}
