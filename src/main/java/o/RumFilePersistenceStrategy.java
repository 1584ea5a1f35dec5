/*
 * Pairs a token with a user account and renders them as one string joined by a semicolon.
 */
package o;

public final class RumFilePersistenceStrategy {
    private String token;
    private String userAccount;

    public RumFilePersistenceStrategy(String token,String userAccount) {
        // Either argument being null fails construction with a RuntimeException, so toString never
        // prints a null part.
        if (token == null) {
            throw new RuntimeException("Token is NUll!");
        }
        if (userAccount == null) {
            throw new RuntimeException("UserAccount is NULL!");
        }
        this.token = token;
        this.userAccount = userAccount;
    }

    @Override
    public final String toString() {
        // Example: token "abc" and account "u1" give "abc;u1".
        return this.token + ';' + this.userAccount;
    }
}
