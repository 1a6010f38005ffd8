package jp.co.valvilio.slide.common.abtest;

/**
 * This interface represents an A/B Test Var object from an A/B Test Service.
 */
public interface AbTestVar {}
