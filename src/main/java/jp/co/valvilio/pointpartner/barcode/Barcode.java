package jp.co.valvilio.pointpartner.barcode;

/**
 * The stored barcode that BarcodeService restores: number, renewal time in ms, points-usable flag and app id.
 */
final class Barcode {

    public final String number;
    public final long renewalTime;
    public final boolean pointsUsable;
    public final String appId;

    Barcode(String number, long renewalTime, boolean pointsUsable, String appId) {
        this.number = number;
        this.renewalTime = renewalTime;
        this.pointsUsable = pointsUsable;
        this.appId = appId;
    }
}
