/*
 * Guava Function that pairs each input with a fixed endpoint. Kind 0 builds ordered(input,
 * endpoint), kind 1 builds ordered(endpoint, input), and any other kind builds an unordered pair.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.EndpointPair;

public final class EndpointPairFunction implements Function {
    public final int kind;
    public final Object endpoint;

    public EndpointPairFunction(Object obj, int i) {
        this.kind = i;
        this.endpoint = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Example: with endpoint A and input B, kind 0 yields B to A and kind 1 yields A to B.
        switch (this.kind) {
            case 0:
                return EndpointPair.ordered(obj, this.endpoint);
            case 1:
                return EndpointPair.ordered(this.endpoint, obj);
            default:
                return EndpointPair.unordered(this.endpoint, obj);
        }
    }
}
