/*
 * Fetches a challenge for the configured page and, when the server asks for it, solves a
 * proof-of-work before wrapping everything in a ChallengeImpl. requestChallenge posts the page id
 * with tracking params and branches on the response type. Type 0 needs no guess. Type 127 fetches
 * proof-of-work params with the sealed envelope and runs ProofOfWork.solve. Any other type yields
 * a null guess. A solver timeout is sent as an analytics event and triggers a fresh request, until
 * the retry budget runs out and null is returned. Every network call goes through request, which
 * turns runtime failures and null bodies into IOException.
 */
package jp.co.valvilio.sdtd.user.challenges;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.sdtd.analytics.EventBroadcaster;
import jp.co.valvilio.sdtd.user.challenges.internal.Challenger;
import jp.co.valvilio.sdtd.user.challenges.internal.ProofOfWork;
import jp.co.valvilio.sdtd.user.challenges.internal.TimeoutStatsException;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Response;
import jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.TrackingParams;
import jp.co.valvilio.sdtd.user.challenges.internal.get.parameters.ProofOfWorkParams;


import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Value;

@lombok.Builder
@RequiredArgsConstructor
public class DefaultChallengeService implements ChallengeService {
    /**
     * Extra requests allowed after proof-of-work timeouts, so one getChallenge call fetches at
     * most four challenges.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * Used only to turn a timeout's attempt count into a rate; the solver's own limit is its
     * separate constant combined with POW_TIME_UNIT.
     */
    private static final int POW_TIME_ALLOC = 5;

    private static final TimeUnit POW_TIME_UNIT = TimeUnit.SECONDS;

    @NonNull public final String baseUrl;

    @NonNull public final String pageId;

    @NonNull
    public final Context context;

    @Override
    public final Challenge getChallenge() throws IOException {
        return requestChallenge(MAX_RETRIES);
    }

    /**
     * retriesLeft counts down through recursive calls. The method returns null once a timeout
     * happens with none left.
     */
    public final Challenge requestChallenge(int retriesLeft) throws IOException {
        final Context context = this.context;
        // A new Api is built on every call, including each retry.
        Challenger.Api api = Challenger.createApi(baseUrl);

        final Response res = request("challenge", () -> api.postChallenge(jp.co.valvilio.sdtd.user.challenges.internal.get.challenge.Request.builder()
                .pageId(pageId)
                .trackingParams(TrackingParams.with(context).build())
                .build()).execute().body());
        // Left as "" for type 0 and null for unrecognised types, so callers can tell the two cases
        // apart.
        String guess;
        switch (res.getType()) {
            case 0:
                guess = "";
                break;

            case 127:
                // The sealed envelope from the first response selects which proof-of-work params
                // the server returns.
                ProofOfWorkParams powParams = request("proof-of-work params", () -> api.getProofOfWorkParams(res.getSealedEnvelope()).execute().body());

                Long seed = powParams.getSeed();
                String key = powParams.getKey();
                String mask = powParams.getMask();

                Map<String, String> powAnalyticsData = new HashMap<>();
                powAnalyticsData.put("seed", seed + "");
                powAnalyticsData.put("key", key);
                powAnalyticsData.put("mask", mask);
                // Counts this fetch within the retry sequence: first call with 3 left gives 1, the
                // last retry with 0 left gives 4.
                powAnalyticsData.put("attempts", (MAX_RETRIES + 1 - retriesLeft) + "");

                try {
                    // POW_TIME_UNIT is seconds, so the solver gives up after five seconds.
                    ProofOfWork.Result pow = ProofOfWork.solve(key, mask, seed, POW_TIME_UNIT);
                    powAnalyticsData.put("bandwidth", pow.getAttemptsPerSecond() + "");
                    powAnalyticsData.put("time", pow.getElapsedMillis() + "");
                    EventBroadcaster.sendEvent(context, "_rem_pow_stats", powAnalyticsData);

                    guess = pow.getGuess();
                } catch (TimeoutStatsException timeoutException) {
                    long powTimeoutMillis = POW_TIME_UNIT.toMillis(POW_TIME_ALLOC);
                    // Attempts per second over the whole allowance: 12000 attempts over 5000 ms
                    // gives 1000 * 12000 / 5000 = 2400.
                    long rate = TimeUnit.SECONDS.toMillis(1) * timeoutException.attempts / powTimeoutMillis;

                    powAnalyticsData.put("bandwidth", rate + "");
                    powAnalyticsData.put("time", powTimeoutMillis + "");
                    EventBroadcaster.sendEvent(context, "_rem_pow_timeout", powAnalyticsData);

                    // The retry's result is returned as is, so a solved retry sends its own stats
                    // event with a higher attempts value.
                    if (retriesLeft > 0) {
                        return requestChallenge(retriesLeft - 1);
                    } else {
                        return null;
                    }
                }
                break;

            default:
                guess = null;
        }

        // The response type is kept on the value even though the Challenge interface does not
        // expose it.
        return ChallengeImpl.builder()
                .pageId(pageId)
                .sealedEnvelope(res.getSealedEnvelope())
                .type(res.getType())
                .guess(guess)
                .build();
    }

    /** What LoginManagerImpl fills for this service (it builds the service through the constructor). */
    public static class Builder {
        public String baseUrl;
        public String pageId;
        public Context context;
    }

    @lombok.Builder
    @Value
    public static class ChallengeImpl implements Challenge {
        /**
         * Lombok null checks make building fail if the page id or envelope is null. A null guess
         * is allowed.
         */
        @NonNull String pageId;
        @NonNull String sealedEnvelope;
        String guess;
        int type;
    }

    /**
     * Lets lambdas that throw IOException from execute() be passed to request.
     */
    interface Request<T> {
        T execute() throws IOException;
    }

    /**
     * IOExceptions from execute pass through unchanged. Runtime failures, including the
     * NullPointerException from a null body, become an IOException naming what was requested.
     */
    public static <T> T request(String what, Request<T> r) throws IOException {
        try {
            return Objects.requireNonNull(r.execute());
        } catch (RuntimeException e) {
            throw new IOException("While requesting " + what, e);
        }
    }
}
