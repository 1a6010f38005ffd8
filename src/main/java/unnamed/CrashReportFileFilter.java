/*
 * A FilenameFilter whose rule depends on kind. Kind 0 accepts names that begin with "aqs.", kind 1
 * defers to CrashlyticsReportPersistence.a, and any other kind defers to b.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashReportFileFilter implements FilenameFilter {
    public final int kind;

    public CrashReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        switch (this.kind) {
            case 0:
                // The prefix test is case-sensitive and includes the dot, so "AQS.x" and a bare
                // "aqs" are both rejected.
                return name.startsWith("aqs.");
            case 1:
                return CrashlyticsReportPersistence.a(file, name);
            default:
                return CrashlyticsReportPersistence.b(file, name);
        }
    }
}
