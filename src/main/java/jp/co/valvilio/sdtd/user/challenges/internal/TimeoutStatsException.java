/*
 * Timeout signal from ProofOfWork.solve that carries how many attempts ran before the time limit,
 * letting callers compute an attempt rate.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import java.util.concurrent.TimeoutException;

public class TimeoutStatsException extends TimeoutException {
    public final long attempts;

    public TimeoutStatsException(long attempts) {
        super("Timed out while computing Proof-of-Work");
        this.attempts = attempts;
    }

    private static final long serialVersionUID = -1L;
}
