/*
 * Converts integer occupation codes 0 to 17 into constants through of(), and back into codes
 * through value(); the codes have no gaps, so each value in that range has exactly one constant.
 */
package jp.co.valvilio.api.sps.slide.user.model.type;

public enum UserOccupationType {
    UNKNOWN (0),
    SALES(1),
    ENGINEER(2),
    GENERAL_AFFAIRS(3),
    FINAICIAL_AFFAIRS(4),
    PLANNER(5),
    CLERICAL(6),
    MANAGER(7),
    EXECUTIVE(8),
    GOV_EMPLOYEE(9),
    TEACHER(10),
    SPECIALIST(11),
    INDEPENDENT_BUSINESS(12),
    PART_TIMER(13),
    CONTRACT_EMPLOYEE(14),
    HOUSEPERSON(15),
    STUDENT(16),
    OTHERS(17);

    private final int occupation;

    private UserOccupationType(int occupation) {
        this.occupation = occupation;
    }

    /**
     * Compares the code against all 18 constants in order; an unmatched code such as 18 or -1
     * returns UNKNOWN, whose value() is 0.
     */
    public static UserOccupationType of(int occupation) {
        for (UserOccupationType v : UserOccupationType.values()) {
            if (v.value() == occupation)
                return v;
        }
        return UNKNOWN;
    }

    public int value() {
        return occupation;
    }
}
