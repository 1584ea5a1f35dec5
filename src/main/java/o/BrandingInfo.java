package o;

/** The app's branding and scheme that a reset request names (o/TokenJsonBuilder); DEFAULT is this app's. */
public final class BrandingInfo {
    public static final BrandingInfo DEFAULT = new BrandingInfo("examplebrand", "examplebrand");

    private final String branding;
    private final String scheme;

    public BrandingInfo(String branding, String scheme) {
        this.branding = branding;
        this.scheme = scheme;
    }

    public String getBranding() {
        return branding;
    }

    public String getScheme() {
        return scheme;
    }
}
