/*
 * Contract for obtaining one challenge, with network failures reported as IOException.
 */
package jp.co.valvilio.sdtd.user.challenges;

import java.io.IOException;

public interface ChallengeService {
    Challenge getChallenge() throws IOException;
}
