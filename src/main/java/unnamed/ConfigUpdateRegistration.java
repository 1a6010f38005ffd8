/*
 * Runnable that hands a stored ConfigUpdate and its ProducerScope to one of two static methods
 * named a, chosen by kind.
 */
package unnamed;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1;

import kotlinx.coroutines.channels.ProducerScope;

public final class ConfigUpdateRegistration implements Runnable {
    public final int kind;
    public final ProducerScope scope;
    public final ConfigUpdate update;

    public ConfigUpdateRegistration(ProducerScope producerScope, ConfigUpdate configUpdate, int i) {
        this.kind = i;
        this.scope = producerScope;
        this.update = configUpdate;
    }

    @Override
    public final void run() {
        use(this.kind, this.scope, this.update);
    }

    private static void use(int i, ProducerScope producerScope, ConfigUpdate configUpdate) {
        // Both branches call a class with the same simple name. Kind 0 uses the imported one from
        // the ktx package, and any other value uses the one in com.google.firebase.remoteconfig.
        switch (i) {
            case 0:
                RemoteConfigKt$configUpdates$1$registration$1.a(producerScope, configUpdate);
                return;
            default:
                com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1.a(producerScope, configUpdate);
                return;
        }
    }
}
