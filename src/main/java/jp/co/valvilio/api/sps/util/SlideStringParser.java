package jp.co.valvilio.api.sps.util;

import java.util.ArrayList;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserChild;
import jp.co.valvilio.api.sps.slide.user.model.SlideUserInterestUnit;
import jp.co.valvilio.api.sps.slide.user.model.type.UserGenderType;

/**
 * Utility class for parsing string into API required format.
 *
 */
public class SlideStringParser {
  /**
   * Parses children string received from profile user api message param into {@link SlideUserChild} objects.
   * <p> </p>
   * Below is an example setup
   * <pre>
   *     // Yields two children: gender code 1 aged 12, gender code 0 aged 5
   *     ArrayList<SlideUserChild> children = SlideStringParser.parseChildren("1-12,0-5")
   * </pre>
   *
   * @param child String from json listed under the key "child" in Profile User API
   * @return {@code List} of {@link SlideUserChild} objects.
   */
  public static ArrayList<SlideUserChild> parseChildren(final String child) {
    // Null input gives an empty list, never null.
    final ArrayList<SlideUserChild> separatedChildren = new ArrayList<SlideUserChild>();
    if(child != null) {
      // Entries are comma-separated "gender-age" pairs. For example, "1-12,0-5" gives two
      // children.
      final String[] perChild = child.split(",");
      for (String fChild : perChild) {
        if(fChild != null) {
          final String[] separatedChild = fChild.split("-");
          // Entries without exactly one hyphen, such as "3" or "1-2-3", are skipped silently. A
          // non-numeric part throws NumberFormatException from parseInt.
          if (separatedChild.length == 2) {
            final int genderCode = Integer.parseInt(separatedChild[0]);
            final int childAge = Integer.parseInt(separatedChild[1]);
            final UserGenderType genderType = UserGenderType.of(genderCode);
            final SlideUserChild slideUserChild = new SlideUserChild(childAge, genderType);
            separatedChildren.add(slideUserChild);
          }
        }
      }
    }
    return separatedChildren;
  }

  /**
   * Parses interestUnits string received from profile user api message param into {@link SlideUserInterestUnit} objects.
   * <p> </p>
   * Below is an example setup
   * <pre>
   *     // Yields two units: level1=0, level2=0 and level1=3, level2=2
   *     ArrayList<SlideUserInterestUnit> interestUnits = SlideStringParser.parseInterestUnits("0,3-2")
   * </pre>
   *
   * @param interestUnits String from json listed under the key "interest_units" in Profile User API
   * @return {@code List} of {@link SlideUserInterestUnit} objects.
   */
  public static ArrayList<SlideUserInterestUnit> parseInterestUnits(final String interestUnits) {
    final ArrayList<SlideUserInterestUnit> separatedInterestUnits = new ArrayList<SlideUserInterestUnit>();
    if(interestUnits != null) {
      // Each entry is "level1" or "level1-level2". For example, "0,3-2" gives (0, 0) and (3, 2).
      // An empty string yields one empty entry, which is skipped.
      final String[] perInterestUnit = interestUnits.split(",");
      for (String fInterestUnit : perInterestUnit) {
        if(fInterestUnit != null) {
          final String[] separatedInterestUnit = fInterestUnit.split("-");
          // A bare level1 gets level2 = 0. "3-" also lands here, because split drops the trailing
          // empty part. Entries with two or more hyphens are skipped.
          if (separatedInterestUnit.length == 1) {
            if (separatedInterestUnit[0].isEmpty()) {
              continue;
            }
            final int level1 = Integer.parseInt(separatedInterestUnit[0]);
            final int level2 = 0;
            final SlideUserInterestUnit slideUserInterestUnit = new SlideUserInterestUnit(level1, level2);
            separatedInterestUnits.add(slideUserInterestUnit);
          } else if (separatedInterestUnit.length == 2) {
            final int level1 = Integer.parseInt(separatedInterestUnit[0]);
            final int level2 = Integer.parseInt(separatedInterestUnit[1]);
            final SlideUserInterestUnit slideUserInterestUnit = new SlideUserInterestUnit(level1, level2);
            separatedInterestUnits.add(slideUserInterestUnit);
          }
        }
      }
    }
    return separatedInterestUnits;
  }
}
