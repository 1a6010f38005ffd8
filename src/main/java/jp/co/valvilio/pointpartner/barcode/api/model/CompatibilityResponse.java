package jp.co.valvilio.pointpartner.barcode.api.model;

import com.google.gson.annotations.SerializedName;

/** The CompatibilityCheck API result: whether this device may show the barcode image, and a message. */
public class CompatibilityResponse {

    @SerializedName("resultStatus")
    private String resultStatus;
    @SerializedName("compatibilityStatus")
    private int compatibilityStatus = -1;
    @SerializedName("compatibilityMessage")
    private String compatibilityMessage;

    public String getResultStatus() {
        return resultStatus;
    }

    public int getCompatibilityStatus() {
        return compatibilityStatus;
    }

    public String getCompatibilityMessage() {
        return compatibilityMessage;
    }
}
