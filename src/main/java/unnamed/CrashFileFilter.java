/*
 * Filters a directory listing by letting FileStore.a judge each entry against the stored name.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {
    public final String name;

    public CrashFileFilter(String str) {
        this.name = str;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // Receives the parent directory, the stored name and the entry name, in that order.
        return FileStore.a(file, this.name, str);
    }
}
