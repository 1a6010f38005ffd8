/*
 * Guava Function that binds a graph and a key and, on apply, passes them with the input to
 * ImmutableNetwork.c for kind 0 or ImmutableValueGraph.b for any other kind, returning that call's
 * result.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

public final class GraphApplyFunction implements Function {
    public final int kind;
    /**
     * Must be a Network when kind is 0 and a ValueGraph otherwise; a mismatch surfaces only as a
     * ClassCastException inside apply.
     */
    public final Object graph;
    public final Object key;

    public GraphApplyFunction(int kind, Object graph, Object key) {
        this.kind = kind;
        this.graph = graph;
        this.key = key;
    }

    @Override
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0:
                return ImmutableNetwork.c(
                        (Network) this.graph,
                        this.key,
                        input);
            default:
                return ImmutableValueGraph.b(
                        (ValueGraph) this.graph,
                        this.key,
                        input);
        }
    }
}
