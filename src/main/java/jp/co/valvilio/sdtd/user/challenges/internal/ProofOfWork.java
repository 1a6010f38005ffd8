/*
 * Searches by trial for a 16-byte ASCII string that begins with the given key and whose seeded
 * hash has its top 16 bits equal to the hex mask. Each attempt refills the bytes after the key
 * from ALPHABET with a 48-bit linear congruential generator. It then hashes the two little-endian
 * 8-byte halves together with the seed and compares the result's top bits. solve returns the
 * matching string with timing stats, or throws TimeoutStatsException with the attempt count once
 * the time limit passes.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.charset.Charset;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import lombok.Builder;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.experimental.UtilityClass;

@UtilityClass
public class ProofOfWork {
    /**
     * 64 entries indexed by a 6-bit value, so every generated index from 0 to 63 is in range.
     */
    public static final byte[] ALPHABET = {0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4a, 0x4b, 0x4c, 0x4d, 0x4e, 0x4f, 0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5a, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x69, 0x6a, 0x6b, 0x6c, 0x6d, 0x6e, 0x6f, 0x70, 0x71, 0x72, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78, 0x79, 0x7a, 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42};

    @SuppressFBWarnings(value = {"PREDICTABLE_RANDOM", "DMI_RANDOM_USED_ONLY_ONCE"}, justification = "Using Random() for non-cryptographic purpose")
    public static Result solve(String key, String mask, long seed, TimeUnit timeout) throws TimeoutStatsException {
        final long startTime = System.nanoTime();

        // timeout is only a unit; the limit is POW_TIMEOUT of it, so SECONDS gives 5,000,000,000
        // ns.
        long timeoutNanos = TimeUnit.NANOSECONDS.convert(POW_TIMEOUT, timeout);
        byte[] keyBytes = key.getBytes(Charset.forName("US-ASCII"));
        int keyBytesLength = keyBytes.length;
        byte[] sol = new byte[16];
        // The key stays a fixed prefix; only positions after it are regenerated per attempt.
        System.arraycopy(keyBytes, 0, sol, 0, keyBytesLength);

        // "00ff" parses to 255. A mask above 0xFFFF can never equal a 16-bit value, so the search
        // then always ends in a timeout.
        long maskDec = Long.valueOf(mask, 16);

        // A random starting state makes repeated solves of the same params try different
        // candidates.
        long rand = new Random().nextLong();
        long a = 25214903917L;
        // Masking keeps the state to 48 bits, so rand >>> 42 always lies in 0..63.
        long m = (1L << 48) - 1;

        long retries = 0L;
        // Time is checked once per attempt, so the limit is exceeded by at most one attempt's
        // work.
        while (System.nanoTime() - startTime < timeoutNanos) {
            retries++;
            // With a 16-byte key this loop never runs, and every attempt tests the same string.
            for (int i = keyBytesLength; i < 16; i++) {
                rand = (a * rand + 11L) & m;
                sol[i] = ALPHABET[(int) (rand >>> 42)];
            }
            long s0;
            // Little endian long here
            long s1 = (((((((sol[7] & 0xFFL) << 8
                    | (sol[6] & 0xFFL)) << 8
                    | (sol[5] & 0xFFL)) << 8
                    | (sol[4] & 0xFFL)) << 8
                    | (sol[3] & 0xFFL)) << 8
                    | (sol[2] & 0xFFL)) << 8
                    | (sol[1] & 0xFFL)) << 8
                    | (sol[0] & 0xFFL);
            // Bytes 0 to 7 are mixed with the seed into v0.
            s0 = s1 * 0x87c37b91114253d5L;
            s0 = Long.rotateLeft(s0, 31);
            s0 *= 0x4cf5ad432745937fL;
            s0 = Long.rotateLeft(seed ^ s0, 27);
            long v0 = (s0 + seed) * 5 + 0x52dce729;

            // Bytes 8 to 15 go through a mirrored mix and are then added to v0 at the end.
            s1 = (((((((sol[15] & 0xFFL) << 8
                    | (sol[14] & 0xFFL)) << 8
                    | (sol[13] & 0xFFL)) << 8
                    | (sol[12] & 0xFFL)) << 8
                    | (sol[11] & 0xFFL)) << 8
                    | (sol[10] & 0xFFL)) << 8
                    | (sol[9] & 0xFFL)) << 8
                    | ((sol[8]) & 0xFFL);
            s1 *= 0x4cf5ad432745937fL;
            s1 = Long.rotateLeft(s1, 33);
            s1 *= 0x87c37b91114253d5L;
            s1 = Long.rotateLeft(seed ^ s1, 31);
            s1 += v0;

            long v1 = s1 * 5 + 0x38495ab5;

            long v0End = v0 ^ 0x10;
            long v1End = v1 ^ 0x10;
            // Each lane is added into the other before the final mixing, so both halves of sol
            // affect both lanes.
            long v0Add1 = v0End + v1End;
            long v1Add1 = v1End + v0Add1;

            v0 = v0Add1;
            v0 ^= v0 >>> 33;
            v0 *= 0xff51afd7ed558ccdL;
            v0 ^= v0 >>> 33;
            v0 *= 0xc4ceb9fe1a85ec53L;
            v0 ^= v0 >>> 33;

            v1 = v1Add1;
            v1 ^= v1 >>> 33;
            v1 *= 0xff51afd7ed558ccdL;
            v1 ^= v1 >>> 33;
            v1 *= 0xc4ceb9fe1a85ec53L;
            v1 ^= v1 >>> 33;
            // The sum of the two finalised lanes is the value whose top bits are tested. With a
            // 16-bit target, a match takes about 65,536 attempts on average.
            v1 = v0 + v1;
            // The guess is accepted when the top 16 bits of the seeded hash equal the mask
            if (maskDec == (v1 >>> 48)) {
                final long elapsedNanos = System.nanoTime() - startTime;

                return Result.builder()
                        .elapsedMillis(TimeUnit.NANOSECONDS.toMillis(elapsedNanos))
                        .attemptsPerSecond(TimeUnit.SECONDS.toNanos(1) * retries / elapsedNanos)
                        .guess(new String(sol, Charset.forName("US-ASCII")))
                        .build();
            }
        }
        // The count lets callers derive an attempt rate even without a solution.
        throw new TimeoutStatsException(retries);
    }

    @RequiredArgsConstructor
    @Value
    @Builder
    public static class Result {
        long elapsedMillis, attemptsPerSecond;
        String guess;
    }

    /**
     * Combined with the caller-supplied unit to form the search time limit.
     */
    private static final long POW_TIMEOUT = 5;
}
