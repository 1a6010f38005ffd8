/*
 * Static helpers for view inspection and drawing setup: enum ordinals for ten blend modes,
 * registrations of text auto-size and tint properties with a PropertyMapper, creation of the
 * exception for an unmapped property map, and a force-dark opt-out.
 */
package unnamed;

import android.graphics.BlendMode;
import android.view.View;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

public final class BlendModeInspectionHelper {
    /**
     * ordinal() gives the position of the constant in the enum's declaration order, so every
     * getter here returns an index that only has meaning against that same enum.
     */
    public static int getDstAtopBlendMode() {
        return BlendMode.DST_ATOP.ordinal();
    }

    public static int getDstBlendMode() {
        return BlendMode.DST.ordinal();
    }

    public static int getDstInBlendMode() {
        return BlendMode.DST_IN.ordinal();
    }

    public static int getDstOutBlendMode() {
        return BlendMode.DST_OUT.ordinal();
    }

    public static int getPlusBlendMode() {
        return BlendMode.PLUS.ordinal();
    }

    public static int getSrcAtopBlendMode() {
        return BlendMode.SRC_ATOP.ordinal();
    }

    public static int getSrcInBlendMode() {
        return BlendMode.SRC_IN.ordinal();
    }

    public static int getSrcOutBlendMode() {
        return BlendMode.SRC_OUT.ordinal();
    }

    public static int getSrcOverBlendMode() {
        return BlendMode.SRC_OVER.ordinal();
    }

    public static int getXorBlendMode() {
        return BlendMode.XOR.ordinal();
    }

    /**
     * mapInt registers an int-typed property by name and returns the id that a PropertyReader
     * later uses to write the value.
     */
    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMaxTextSize", id);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMinTextSize", id);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeStepGranularity", id);
    }

    /**
     * The tint properties go through mapObject, not mapInt, because their values are objects
     * rather than plain ints.
     */
    public static int mapBackgroundTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTint", id);
    }

    public static int mapBackgroundTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTintMode", id);
    }

    public static int mapDrawableTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTint", id);
    }

    public static int mapDrawableTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTintMode", id);
    }

    /**
     * The platform inspection API uses this exception when properties are read before
     * mapProperties has run.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void setForceDarkAllowed(View view) {
        // Passing false opts this view out of the system's automatic dark theming.
        view.setForceDarkAllowed(false);
    }
}
