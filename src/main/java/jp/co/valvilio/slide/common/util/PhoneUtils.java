/*
 * Matches exactly eleven digits beginning 070, 080 or 090.
 */
package jp.co.valvilio.slide.common.util;

import java.util.regex.Pattern;

public class PhoneUtils {
  public static Pattern mobilePhonePattern = Pattern.compile("^0[7-9]0[0-9]{8}$");
}
