/*
 * Parses "major.minor.patch[-description]" strings, formats them back, and orders them. Ordering,
 * equality and hashing all use only the three numbers, so the description never affects
 * comparisons. parse builds SemanticVersionImpl instances, which supply the values behind the
 * abstract getters.
 */
package o;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SemanticVersion implements Comparable {
    /**
     * All three numeric parts are required, so "1.2" does not match. The description is everything
     * after the '-' that follows the patch: "1.2.3-rc-1" gives 1, 2, 3 and "rc-1".
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:\\-(.+))?");

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        SemanticVersion semanticVersion = (SemanticVersion) obj;
        // Any argument that is not a SemanticVersion throws ClassCastException.
        return toBigInteger(this).compareTo(toBigInteger(semanticVersion));
    }

    public abstract int getMajor();

    abstract int getMinor();

    abstract String getDescription();

    abstract int getPatch();

    SemanticVersion() {
    }

    static {
        new SemanticVersionImpl(1, 0, 0, "");
        new SemanticVersionImpl(1, 1, 0, "");
        new SemanticVersionImpl(1, 2, 0, "");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMajor());
        sb.append(".");
        sb.append(getMinor());
        sb.append(".");
        sb.append(getPatch());
        StringBuilder sb2 = new StringBuilder(sb.toString());
        // The '-' separator is added only with a non-empty description, so 1.2.3 with "beta" gives
        // "1.2.3-beta" and with "" gives "1.2.3".
        if (!TextUtils.isEmpty(getDescription())) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("-");
            sb3.append(getDescription());
            sb2.append(sb3.toString());
        }
        return sb2.toString();
    }

    // Packs major, minor and patch into one number, 32 bits apart, for ordering.
    private static BigInteger toBigInteger(SemanticVersion semanticVersion) {
        // For 1.2.3 the result is ((1<<32 | 2)<<32) | 3. The parts are compared numerically, so
        // 1.2.3 sorts before 1.10.0.
        return BigInteger.valueOf((long) semanticVersion.getMajor()).shiftLeft(32).or(BigInteger.valueOf((long) semanticVersion.getMinor())).shiftLeft(32).or(BigInteger.valueOf((long) semanticVersion.getPatch()));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion semanticVersion = (SemanticVersion) obj;
        // The description is ignored, so "1.2.3-beta" equals "1.2.3", which keeps equals
        // consistent with compareTo and hashCode.
        return Objects.equals(Integer.valueOf(getMajor()), Integer.valueOf(semanticVersion.getMajor()))
                && Objects.equals(Integer.valueOf(getMinor()), Integer.valueOf(semanticVersion.getMinor()))
                && Objects.equals(Integer.valueOf(getPatch()), Integer.valueOf(semanticVersion.getPatch()));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(getMajor()), Integer.valueOf(getMinor()), Integer.valueOf(getPatch()));
    }

    public static SemanticVersion parse(String str) {
        // Null and "" both return null, as does any string that does not match the pattern.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Matcher matcher = VERSION_PATTERN.matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        // A digit run too large for an int makes parseInt throw NumberFormatException instead of
        // returning null.
        return new SemanticVersionImpl(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)), matcher.group(4) != null ? matcher.group(4) : "");
    }
}
