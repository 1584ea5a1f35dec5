package o;

/**
 * Adds no members; all behaviour comes from FileUriProvider.
 */
public class FileUriProviderImpl extends FileUriProvider {
}
