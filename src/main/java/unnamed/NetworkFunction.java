/*
 * Guava Function over a stored graph Network. Mode 0 returns the incidentNodes of the argument,
 * meaning an edge's endpoint pair. Mode 1 calls ImmutableNetwork.b and any other value calls
 * ImmutableNetwork.a, each with the network and the argument.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;

public final class NetworkFunction implements Function {
    public final int mode;
    public final Network network;

    public NetworkFunction(Network network, int i) {
        this.mode = i;
        this.network = network;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return this.network.incidentNodes(obj);
            case 1:
                return ImmutableNetwork.b(this.network, obj);
            default:
                return ImmutableNetwork.a(this.network, obj);
        }
    }
}
