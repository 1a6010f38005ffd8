/*
 * Each display mode carries a string label; NODISPLAY's label is NONE, not its constant name.
 */
package com.valvilio.gap.ads.mission_core.dto;

public enum DisplayType {
    MODAL("MODAL"),
    BANNER("BANNER"),
    NODISPLAY("NONE"),
    CUSTOM("CUSTOM"),
    BANNER50("BANNER_50"),
    BANNER250("BANNER_250");

    public final String label;
    DisplayType(String label) {
        this.label = label;
    }
}
