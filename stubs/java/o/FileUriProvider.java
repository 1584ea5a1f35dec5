// Stand-in: AndroidX core's FileProvider under its obfuscated name (o.FileUriProvider; the project's
// o.FileUriProviderImpl extends it). It hands on to the served androidx.core FileProvider, whose
// static getUriForFile the callers (NoteNavUi, ShareHelper) reach through this name.
package o;

import androidx.core.content.FileProvider;

public class FileUriProvider extends FileProvider {
}
