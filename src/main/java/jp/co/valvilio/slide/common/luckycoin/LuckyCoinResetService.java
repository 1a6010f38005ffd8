/*
 * Empty service interface with no declared methods.
 */
package jp.co.valvilio.slide.common.luckycoin;

public interface LuckyCoinResetService {
}
