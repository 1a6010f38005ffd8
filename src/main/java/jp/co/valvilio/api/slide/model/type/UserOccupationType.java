/*
 * Maps stored occupation codes to constants and back; the codes run without gaps from 1 to 17,
 * with UNKNOWN at 0.
 */
package jp.co.valvilio.api.slide.model.type;

public enum UserOccupationType {

    UNKNOWN(0),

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


    UserOccupationType(int value) {
        this.occupation = value;
    }

    /**
     * Matches on the stored code, not on declaration position; any code outside 0 to 17 yields
     * UNKNOWN, so of(18) gives UNKNOWN.
     */
    public static UserOccupationType of(int value) {
        for (UserOccupationType type : values()) {
            if (type.occupation == value) {
                return type;
            }
        }
        return UNKNOWN;
    }


    public int value() {
        return occupation;
    }


}
