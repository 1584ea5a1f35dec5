/*
 * Lock configuration mapped by Jackson: the password goes under JSON key "code" and the
 * fingerprint flag under "fingerprint". The no-arg constructor serves deserialization, while the
 * other constructors throw a RuntimeException when the password is null.
 */
package app;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LockSettings {
    @JsonProperty("code")
    public String lockPassword;
    @JsonProperty("fingerprint")
    public boolean useFingerprint;

    public LockSettings() {
    }

    public LockSettings(String lockPassword) {
        if (lockPassword != null) {
            this.lockPassword = lockPassword;
            return;
        }
        throw new RuntimeException("lockPassword cannot be NULL!");
    }

    public LockSettings(String lockPassword, boolean useFingerprint) {
        if (lockPassword != null) {
            this.lockPassword = lockPassword;
            this.useFingerprint = useFingerprint;
            return;
        }
        throw new RuntimeException("lockPassword is null");
    }
}
