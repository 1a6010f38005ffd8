/*
 * Converts view type codes to constants and back; of returns UNKNOWN, whose own code is -1, for
 * anything other than 1 or 2.
 */
package jp.co.valvilio.api.slide.model.type;

public enum ViewType {

    UNKNOWN(-1),
    NORMAL(1),
    CONTENTS(2);


    private final int viewType;


    ViewType(int viewType) {
        this.viewType = viewType;
    }

    public static ViewType of(int value) {
        for (ViewType type : values()) {
            if (type.viewType == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return viewType;
    }


}
