/*
 * Immutable value object that holds the six AppInfo.Values fields, checks them at construction and
 * compares them by content. Four string fields are required, and a null one throws
 * NullPointerException. unityVersion may be null, and equals and hashCode handle that case
 * separately. equals accepts any AppInfo.Values and reads the other side through its accessors, so
 * an instance can equal a different implementation holding the same values.
 */
package app;

public final class AppInfoValues extends AppInfo.Values
{
    private final String appIdentifier;
    private final String versionCode;
    private final String versionName;
    private final String installUuid;
    private final int deliveryMechanism;
    private final String unityVersion;
    
    /**
     * Checks run in parameter order, so the first null required argument is the one named in the
     * message; deliveryMechanism is a primitive and needs no check.
     */
    public AppInfoValues(final String appIdentifier, final String versionCode, final String versionName, final String installUuid, final int deliveryMechanism, final String unityVersion) {
        if (appIdentifier == null) {
            throw new NullPointerException("Null appIdentifier");
        }
        this.appIdentifier = appIdentifier;
        if (versionCode == null) {
            throw new NullPointerException("Null versionCode");
        }
        this.versionCode = versionCode;
        if (versionName == null) {
            throw new NullPointerException("Null versionName");
        }
        this.versionName = versionName;
        if (installUuid == null) {
            throw new NullPointerException("Null installUuid");
        }
        this.installUuid = installUuid;
        this.deliveryMechanism = deliveryMechanism;
        // Stored without a check because null is a permitted value here.
        this.unityVersion = unityVersion;
    }
    
    @Override
    public final String appIdentifier() {
        return this.appIdentifier;
    }
    
    @Override
    public final String versionCode() {
        return this.versionCode;
    }
    
    @Override
    public final String versionName() {
        return this.versionName;
    }
    
    @Override
    public final String installUuid() {
        return this.installUuid;
    }
    
    @Override
    public final int deliveryMechanism() {
        return this.deliveryMechanism;
    }
    
    @Override
    public final String unityVersion() {
        return this.unityVersion;
    }
    
    @Override
    public final String toString() {
        // The label printed is AppData, not this class's name.
        return "AppData{appIdentifier=" + this.appIdentifier + ", versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", installUuid=" + this.installUuid + ", deliveryMechanism=" + this.deliveryMechanism + ", unityVersion=" + this.unityVersion + "}";
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppInfo.Values) {
            final AppInfo.Values other = (AppInfo.Values)o;
            // String fields compare with equals and the int with ==; a null unityVersion matches
            // only a null from the other side.
            return this.appIdentifier.equals(other.appIdentifier()) && this.versionCode.equals(other.versionCode()) && this.versionName.equals(other.versionName()) && this.installUuid.equals(other.installUuid()) && this.deliveryMechanism == other.deliveryMechanism() && ((this.unityVersion == null) ? (other.unityVersion() == null) : this.unityVersion.equals(other.unityVersion()));
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Folds the fields in turn: the running value is multiplied by 1000003 and XORed with the
        // next field's hash, and overflow wraps. unityVersion is XORed in last, with 0 standing
        // for null so the hash agrees with equals.
        final int n = 1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 ^ this.appIdentifier.hashCode()) ^ this.versionCode.hashCode()) ^ this.versionName.hashCode()) ^ this.installUuid.hashCode()) ^ this.deliveryMechanism);
        final String unityVersion = this.unityVersion;
        return n ^ ((unityVersion == null) ? 0 : unityVersion.hashCode());
    }
}
