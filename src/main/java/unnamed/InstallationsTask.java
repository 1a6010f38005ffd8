/*
 * Runnable that passes the stored FirebaseInstallations instance and flag to its static method c
 * when kind is 0, or to b for any other kind.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsTask implements Runnable {
    public final int kind;

    public final FirebaseInstallations installations;
    /**
     * The flag is forwarded unchanged to whichever method kind selects.
     */
    public final boolean flag;

    public InstallationsTask(FirebaseInstallations firebaseInstallations, boolean z, int kind) {
        this.kind = kind;
        this.installations = firebaseInstallations;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseInstallations.c(this.installations, this.flag);
                return;
            default:
                FirebaseInstallations.b(this.installations, this.flag);
                return;
        }
    }
}
