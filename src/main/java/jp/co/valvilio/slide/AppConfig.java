/*
 * Holds static constants: a boolean flag and two Long range bounds.
 */
package jp.co.valvilio.slide;

public class AppConfig {
    public static final Boolean FLAG = false;
    public static final Long RANGE_MIN = 3000000000L;
    public static final Long RANGE_MAX = 3999999999L;
}
