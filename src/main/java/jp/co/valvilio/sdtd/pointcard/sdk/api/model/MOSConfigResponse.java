package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * The barcode screen's delay settings (seconds and points) from the MOS config. Written from the generated AutoParcelGson_MOSConfigResponse beside it: the properties it implements.
 */
@AutoParcelGson
public abstract class MOSConfigResponse implements Parcelable {

    public abstract int getBarcodeDelayTimeSDK();

    public abstract int getBarcodeDelayPointsSDK();

    public abstract static class Builder {
        public abstract Builder barcodeDelayTimeSDK(int barcodeDelayTimeSDK);

        public abstract Builder barcodeDelayPointsSDK(int barcodeDelayPointsSDK);

        public abstract MOSConfigResponse build();
    }
}
