/*
 * Binds one RateLimiterClient to three static RateLimiterClient methods, so they can be passed to
 * RxJava as either a Function or a Consumer.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class RateLimiterCallbacks implements Consumer, Function {
  // Selects which consumer accept() forwards to.
  public final int id;
  public final RateLimiterClient rateLimiterClient;

  public RateLimiterCallbacks(RateLimiterClient rateLimiterClient, int i) {
    this.id = i;
    this.rateLimiterClient = rateLimiterClient;
  }

  @Override // io.reactivex.functions.Function
  public Object apply(Object obj) {
    // apply ignores id and always calls g with the input cast to RateLimit.
    return RateLimiterClient.g(this.rateLimiterClient, (RateLimitProto.RateLimit) obj);
  }

  @Override // io.reactivex.functions.Consumer
  public void accept(Object obj) {
    // Id 0 expects a RateLimit and calls a. Any other id expects a Throwable and calls c, so the
    // wrong input type throws ClassCastException.
    switch (this.id) {
      case 0:
        RateLimiterClient.a(this.rateLimiterClient, (RateLimitProto.RateLimit) obj);
        return;
      default:
        RateLimiterClient.c(this.rateLimiterClient, (Throwable) obj);
        return;
    }
  }
}
