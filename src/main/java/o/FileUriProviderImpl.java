package o;

import androidx.core.content.FileProvider;

/**
 * Adds no members; all behaviour comes from FileProvider.
 */
public class FileUriProviderImpl extends FileProvider {
}
