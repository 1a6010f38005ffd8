/*
 * Wraps platform calls used for layout-inspector support of a toolbar and for building
 * WindowInsets. Each map method registers one named attribute with a PropertyMapper and returns
 * the property id the mapper assigns, which a caller keeps so it can read the value back later.
 * mapObject, mapInt and mapResourceId decide how the inspector shows the value. The remaining
 * methods forward insets into a WindowInsets.Builder, or set a view's transition alpha and
 * visibility.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class ToolbarAttrMapper {
    /**
     * The id parameter is the attribute id given to the mapper, and the returned int is a separate
     * property id assigned by the mapper, so the two must not be mixed up.
     */
    public static int mapNavigationIcon(PropertyMapper mapper, int id) {
        return mapper.mapObject("navigationIcon", id);
    }

    public static int mapPopupTheme(PropertyMapper mapper, int id) {
        // Uses mapResourceId, so the inspector shows the popup theme as a resource reference,
        // while the contentInsetStartWithNavigation and titleMarginBottom methods use mapInt for
        // plain integers.
        return mapper.mapResourceId("popupTheme", id);
    }

    public static int mapSubtitle(PropertyMapper mapper, int id) {
        return mapper.mapObject("subtitle", id);
    }

    public static int mapTitle(PropertyMapper mapper, int id) {
        return mapper.mapObject("title", id);
    }

    public static int mapContentInsetStartWithNavigation(PropertyMapper mapper, int id) {
        return mapper.mapInt("contentInsetStartWithNavigation", id);
    }

    /**
     * Starts the builder from an existing WindowInsets, so the setters below replace only the
     * inset kinds they are given.
     */
    public static WindowInsets.Builder createInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setTransitionAlpha(float alpha, View view) {
        view.setTransitionAlpha(alpha);
    }

    /**
     * The visibility argument comes first and the view second, the reverse of the platform call's
     * receiver-then-argument order.
     */
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static int mapLogo(PropertyMapper mapper, int id) {
        return mapper.mapObject("logo", id);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static int mapTitleMarginBottom(PropertyMapper mapper, int id) {
        return mapper.mapInt("titleMarginBottom", id);
    }

    public static int mapLogoDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("logoDescription", id);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static int mapCollapseContentDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("collapseContentDescription", id);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static int mapMenu(PropertyMapper mapper, int id) {
        return mapper.mapObject("menu", id);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static int mapNavigationContentDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("navigationContentDescription", id);
    }
}
