/*
 * Reset contract; it declares no methods.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

public interface LuckyCoinResetService {
}
