/*
 * Formats an HttpCookie as a semicolon-separated attribute string.
 */
package jp.co.valvilio.slide.common.util;

import java.net.HttpCookie;
import java.util.regex.Pattern;

public final class StringUtils {
  static {
    Pattern.compile("^[\\u4e00-\\u9faf]*$");
    Pattern.compile("^[\\u3040-\\u309F]*$");
    Pattern.compile("^[\\u30A0-\\u30FF]*$");
    Pattern.compile("^[\\uFF65-\\uFF9F]*$");
    Pattern.compile("[\\s\u3000]+");
  }

  /**
   * Example: name a, value b, path /, max-age 60 and HttpOnly give "a=b; Path=/; Max-Age=60;
   * HttpOnly; Domain=.service.example; ", ending in "; ". The domain is fixed, and
   * cookie.getDomain() is never read.
   */
  public static String toCookieString(HttpCookie cookie) {
    StringBuilder builder = new StringBuilder();
    builder.append(cookie.getName());
    builder.append("=");
    builder.append(cookie.getValue());
    builder.append("; ");

    builder.append("Path=");
    builder.append(cookie.getPath());
    builder.append("; ");

    builder.append("Max-Age=");
    builder.append(cookie.getMaxAge());
    builder.append("; ");

    if (cookie.isHttpOnly()) {
      builder.append("HttpOnly; ");
    }

    builder.append("Domain=");
    builder.append(".service.example");
    builder.append("; ");

    return builder.toString();
  }

}
