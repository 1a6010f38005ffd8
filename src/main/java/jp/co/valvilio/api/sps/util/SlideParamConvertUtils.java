package jp.co.valvilio.api.sps.util;

/**
 * Utilities for converting params for usage in methods.
 *
 */
public class SlideParamConvertUtils {

  /**
   * Convert int year, month and day to yyyyMMdd format.
   *
   * <p/>
   *
   * Example:
   * <pre>
   *   int year = 2018;
   *   int month = 5;
   *   int day = 9;
   *   int date = SlideParamConvertUtils.toIntDate(year, month, day)
   *   System.out.println(Integer.toString(date)) // prints "20180509"
   * </pre>
   *
   * @param year  Must have positive length of 4
   * @param month Must be positive and at most 2 digits
   * @param day   Must be positive and at most 2 digits
   * @return Integer in yyyyMMdd format
   * @throws IllegalArgumentException If year, month or day does not fulfill above requirements.
   */
  public static int toIntDate(final int year, final int month, final int day) throws IllegalArgumentException {
    // Month is limited to 1..12 and day to 1..31. Day is not checked against the month.
    if (year < 1 || month < 1 || day < 1 || month > 12 || day > 31) {
      throw new IllegalArgumentException("year, month, day must be positive integer");
    }
    final String yyyy = Integer.toString(year);
    // Year must be 1000..9999, so the result always has eight digits and fits in an int (at most
    // 99991231).
    if (yyyy.length() != 4) {
      throw new IllegalArgumentException("int year should be 4 digits.");
    }
    String MM = Integer.toString(month);
    if (MM.length() > 2) {
      throw new IllegalArgumentException("int month should be 1 or 2 digits.");
    }
    // Zero-pads single digits: month 5 becomes "05", so (2018, 5, 9) yields 20180509.
    if (MM.length() == 1) {
      MM = String.format("%02d", month);
    }
    String dd = Integer.toString(day);
    if (dd.length() > 2) {
      throw new IllegalArgumentException("int month should be 1 or 2 digits.");
    }
    if (dd.length() == 1) {
      dd = String.format("%02d", day);
    }
    final String yyyyMMdd = yyyy + MM + dd;
    return Integer.parseInt(yyyyMMdd);
  }
}
