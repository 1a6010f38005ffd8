/*
 * Static one-line helpers that build package-manager flag sets, cast an accessibility listener,
 * read a typed parcelable from an Intent and build Edwards-curve key specifications from
 * java.security.spec. None of them keeps state; each returns straight from its single framework
 * call or constructor.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.accessibility.AccessibilityManager;

import com.inmobi.media.Ya;

import java.math.BigInteger;
import java.security.spec.EdECPoint;
import java.security.spec.EdECPrivateKeySpec;
import java.security.spec.EdECPublicKeySpec;
import java.security.spec.NamedParameterSpec;

/* Thin wrappers around framework API calls. */
public final class ApiCompatHelper {

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void doNothing() {
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // A zero flag set asks for no optional package information.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(128L);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener toAccessibilityListener(Object listener) {
        // This is an unchecked cast, so passing an object of any other type throws
        // ClassCastException here.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static Object getTelemetryControlInfo(Intent intent) {
        // The class-typed getParcelableExtra overload exists only from API level 33 and returns
        // null when the extra is absent.
        return intent.getParcelableExtra("lpTelemetryControlInfo", Ya.class);
    }

    public static NamedParameterSpec createNamedParameterSpec(String name) {
        return new NamedParameterSpec(name);
    }

    public static EdECPoint createEdEcPoint(BigInteger y, boolean xIsOdd) {
        // The EdECPoint constructor takes the odd-x flag first, so the arguments are swapped
        // relative to this method's parameter order.
        return new EdECPoint(xIsOdd, y);
    }

    public static EdECPrivateKeySpec createEdEcPrivateKeySpec(NamedParameterSpec parameters, byte[] bytes) {
        return new EdECPrivateKeySpec(parameters, bytes);
    }

    public static EdECPublicKeySpec createEdEcPublicKeySpec(NamedParameterSpec parameters, EdECPoint point) {
        return new EdECPublicKeySpec(parameters, point);
    }
}
