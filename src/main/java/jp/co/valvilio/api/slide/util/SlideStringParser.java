package jp.co.valvilio.api.slide.util;

import java.util.ArrayList;

import jp.co.valvilio.api.slide.model.SlideUserChild;
import jp.co.valvilio.api.slide.model.SlideUserInterestUnit;
import jp.co.valvilio.api.slide.model.type.UserGenderType;

/**
 * Utility class to parse string
 */
public class SlideStringParser {


    /**
     * Parse a string containing user related children information to convert into
     * {@link java.util.ArrayList ArrayList} of {@link SlideUserChild SlideUserChild}.
     *
     * @param strUserChilds string containing user related children information including comma
     * separated <code>gender</code>, <code>dash</code>, and <code>age</code>
     * @return a list of {@link SlideUserChild SlideUserChild} parsed from given string
     */
    public static ArrayList<SlideUserChild> parseUserChildren(String strUserChilds) {
        // A null input gives an empty list, never null.
        ArrayList<SlideUserChild> result = new ArrayList<>();
        if (strUserChilds != null) {
            // Input like "1-5,2-8" yields two children: gender 1 age 5, and gender 2 age 8.
            String[] entries = strUserChilds.split(",");
            for (String entry : entries) {
                if (entry != null) {
                    String[] parts = entry.split("-");
                    // Entries without exactly one dash, such as "1" or "1-2-3", are skipped
                    // silently.
                    if (parts.length == 2) {
                        // A non-numeric part, including one with spaces like " 5", throws
                        // NumberFormatException and aborts the whole parse.
                        int gender = Integer.parseInt(parts[0]);
                        int age = Integer.parseInt(parts[1]);
                        UserGenderType userGender = UserGenderType.of(gender);
                        SlideUserChild userChild = new SlideUserChild(age, userGender);
                        result.add(userChild);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Parse a string containing user interest information to convert into
     * {@link java.util.ArrayList ArrayList} of {@link SlideUserInterestUnit SlideUserInterestUnit}.
     *
     * @param strUserInterestUnits string containing user interest information including comma
     * separated <code>id</code>, <code>dash</code>, and <code>rank</code>.
     * @return a list of {@link SlideUserInterestUnit SlideUserInterestUnit} parsed from given
     * string
     */
    public static ArrayList<SlideUserInterestUnit>
                                            parseUserInterestUnits(String strUserInterestUnits) {
        ArrayList<SlideUserInterestUnit> result = new ArrayList<>();
        if (strUserInterestUnits != null) {
            String[] entries = strUserInterestUnits.split(",");
            for (String entry : entries) {
                if (entry != null) {
                    String[] parts = entry.split("-");
                    int id;
                    int rank;
                    // An id without a dash gets rank 0, so "12,34-2" yields (12, 0) and (34, 2).
                    if (parts.length == 1) {
                        // An empty input "" splits into one empty entry, which is skipped.
                        if (parts[0].isEmpty()) {
                            continue;
                        }
                        id = Integer.parseInt(parts[0]);
                        rank = 0;
                    } else if (parts.length == 2) {
                        id = Integer.parseInt(parts[0]);
                        rank = Integer.parseInt(parts[1]);
                    } else {
                        // Entries with more than one dash are skipped.
                        continue;
                    }
                    SlideUserInterestUnit userInterestUnit = new SlideUserInterestUnit(id, rank);
                    result.add(userInterestUnit);
                }
            }
        }
        return result;
    }

}
