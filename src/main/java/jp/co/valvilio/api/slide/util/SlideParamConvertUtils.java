package jp.co.valvilio.api.slide.util;

/**
 * Slide SDK parameter conversion utilities class
 */
public class SlideParamConvertUtils {

    /**
     * Converts 3 integers of year, month, day into date integer like 20171107.
     * <pre>
     * Example:
     * int result = 0;
     * try {
     *     result = SlideParamConvertUtils.toDateInt(2017, 11, 7);
     * } catch (IllegalArgumentException e) {
     *     // do something
     * }
     * assert (result == 20171107);
     * </pre>
     * @param year year portion of date
     * @param month month portion of date
     * @param day day of date
     * @return converted integer
     * @throws IllegalArgumentException when wrong format is used.
     * year, month, day must be positive integer. year must be 4 digits. month must be 1 or 2
     * digits.
     */
    public static int toDateInt(int year, int month, int day) throws IllegalArgumentException {
        // This is a range check only. Day 31 passes for any month, so (2017, 2, 31) gives
        // 20170231.
        if (year < 1 || month < 1 || day < 1 || month > 12 || day > 31) {
            throw new IllegalArgumentException("year, month, day must be positive integer");
        }

        String strYear = Integer.toString(year);
        // Years 1 to 999 and five-digit years both fail here, so only 1000 to 9999 pass.
        if (strYear.length() != 4) {
            throw new IllegalArgumentException("int year should be 4 digits.");
        }
        String strMonth = Integer.toString(month);
        if (strMonth.length() > 2) {
            throw new IllegalArgumentException("int month should be 1 or 2 digits.");
        } else if (strMonth.length() == 1) {
            // Zero-padding turns 7 into "07", so (2017, 11, 7) concatenates to "20171107".
            strMonth = String.format("%02d", month);
        }
        String strDay = Integer.toString(day);
        if (strDay.length() > 2) {
            throw new IllegalArgumentException("int month should be 1 or 2 digits.");
        } else if (strDay.length() == 1) {
            strDay= String.format("%02d", day);
        }
        // The largest possible result is 99991231, which fits in an int.
        return Integer.parseInt(strYear+strMonth+strDay);
    }
}
