package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The one-time barcode (OneTimeBarcode API) result: the barcode number, when it must be renewed and whether
 * points can be used with it.
 */
public class OTBNumberInfo {

    @SerializedName("resultStatus")
    private Result resultStatus;
    @SerializedName("resultDetail")
    private Result resultDetail;
    @SerializedName("barcodeNumber")
    private String barcodeNumber;
    @SerializedName("renewAfter")
    private String renewAfter;
    @SerializedName("pointsUsable")
    private int pointsUsable;

    public Result getResultStatus() {
        return resultStatus;
    }

    public Result getResultDetail() {
        return resultDetail;
    }

    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    public String getRenewAfter() {
        return renewAfter;
    }

    public int getPointsUsable() {
        return pointsUsable;
    }

    /** A result field of the response: {"value": "..."}. */
    public static class Result {
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
