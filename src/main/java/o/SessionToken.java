/*
 * Pairs a random UUID id with a generated token and converts the pair to and from a string of the
 * form "id;token".
 */
package o;

import java.util.UUID;

public final class SessionToken {
    private static String SEPARATOR = ";";
    public String id;
    public String token;

    public SessionToken() {
        this.id = UUID.randomUUID().toString();
        this.token = TokenGenerator.INSTANCE.generate();
    }

    /**
     * The string is split on ";". With no separator, parts[1] throws
     * ArrayIndexOutOfBoundsException, and with extra separators only the first two parts are kept:
     * "a;b;c" gives id a and token b.
     */
    public SessionToken(String str) {
        if (str == null) {
            throw new RuntimeException("String is NULL!");
        }
        String[] parts = str.split(SEPARATOR);
        this.id = parts[0];
        this.token = parts[1];
    }

    @Override
    public final String toString() {
        return this.id + SEPARATOR + this.token;
    }
}
