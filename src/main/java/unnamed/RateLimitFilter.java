/*
 * Lets a RateLimiterClient take part in RxJava chains. Each instance is bound to one RateLimit and
 * acts both as a Predicate over stored counters and as a Function over stored rate-limit records.
 * Both methods delegate to the client's static methods, passing the client and the limit first.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class RateLimitFilter implements Predicate, Function {
    // Selects which client callback apply and test delegate to
    public final int type;
    public final RateLimit limit;
    public final RateLimiterClient client;

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        switch (type) {
            case 1:
                // test selects by type 1 versus everything else, while apply selects by type 0.
                // For example, type 0 routes test to b and apply to h. A stream element of another
                // class throws ClassCastException.
                return RateLimiterClient.d(client, limit, (RateLimitProto.Counter) obj);
            default:
                return RateLimiterClient.b(client, limit, (RateLimitProto.Counter) obj);
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (type) {
            case 0:
                return RateLimiterClient.h(client, limit, (RateLimitProto.RateLimit) obj);
            default:
                return RateLimiterClient.i(client, limit, (RateLimitProto.RateLimit) obj);
        }
    }

    public RateLimitFilter(RateLimiterClient client, RateLimit limit, int type) {
        this.type = type;
        this.client = client;
        this.limit = limit;
    }
}
