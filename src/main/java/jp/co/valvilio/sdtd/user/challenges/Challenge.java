/*
 * Read-only view of a server challenge: its page id, sealed envelope and computed guess.
 */
package jp.co.valvilio.sdtd.user.challenges;

public interface Challenge {
    String getPageId();

    String getSealedEnvelope();

    String getGuess();
}
