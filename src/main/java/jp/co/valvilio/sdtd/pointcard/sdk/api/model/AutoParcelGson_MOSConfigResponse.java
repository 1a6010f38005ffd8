/*
 * Immutable pair of barcode delay settings, read from JSON by Gson and carried between Android
 * components as a Parcelable. Both int values travel in one order, time then points, through the
 * constructor, writeToParcel, the Parcel constructor, equals, hashCode and toString. The Builder
 * tracks in a BitSet which of the two were set, and build() throws until both are present.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

final class AutoParcelGson_MOSConfigResponse extends MOSConfigResponse {

    /**
     * The annotation ties each field to its JSON key, so renaming the Java field leaves parsing
     * unchanged.
     */
    @SerializedName("barcodeDelayTimeSDK")
    private final int barcodeDelayTimeSDK;
    @SerializedName("barcodeDelayPointsSDK")
    private final int barcodeDelayPointsSDK;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality goes through the getters, so any MOSConfigResponse subclass with the same two
        // values is equal.
        if (o instanceof MOSConfigResponse) {
            MOSConfigResponse that = (MOSConfigResponse) o;
            return this.barcodeDelayTimeSDK == that.getBarcodeDelayTimeSDK()
                    && this.barcodeDelayPointsSDK == that.getBarcodeDelayPointsSDK();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example with barcodeDelayTimeSDK 2: 1 * 1000003 = 1000003, and XOR with 2 gives 1000001.
        // That result is multiplied by the prime again before barcodeDelayPointsSDK is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= this.barcodeDelayTimeSDK;
        h *= 1000003;
        h ^= this.barcodeDelayPointsSDK;
        return h;
    }

    @Override
    public String toString() {
        return "MOSConfigResponse{"
                + "barcodeDelayTimeSDK=" + barcodeDelayTimeSDK
                + ", "+ "barcodeDelayPointsSDK=" + barcodeDelayPointsSDK
                + "}";
    }

    public static final Parcelable.Creator<AutoParcelGson_MOSConfigResponse> CREATOR = new Parcelable.Creator<AutoParcelGson_MOSConfigResponse>() {
        @Override
        public AutoParcelGson_MOSConfigResponse createFromParcel(Parcel in) {
            return new AutoParcelGson_MOSConfigResponse(in);
        }

        @Override
        public AutoParcelGson_MOSConfigResponse[] newArray(int size) {
            return new AutoParcelGson_MOSConfigResponse[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_MOSConfigResponse.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as boxed values in this order; the Parcel constructor must read them in the same
        // order.
        dest.writeValue(this.barcodeDelayTimeSDK);
        dest.writeValue(this.barcodeDelayPointsSDK);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private AutoParcelGson_MOSConfigResponse(int barcodeDelayTimeSDK, int barcodeDelayPointsSDK) {
        this.barcodeDelayTimeSDK = barcodeDelayTimeSDK;
        this.barcodeDelayPointsSDK = barcodeDelayPointsSDK;
    }

    private AutoParcelGson_MOSConfigResponse(Parcel in) {
        // Each readValue yields an Integer that the cast unboxes, first the time and then the
        // points.
        this(
                (int) in.readValue(CL),
                (int) in.readValue(CL));
    }

    @Override
    public int getBarcodeDelayTimeSDK() {
        return barcodeDelayTimeSDK;
    }

    @Override
    public int getBarcodeDelayPointsSDK() {
        return barcodeDelayPointsSDK;
    }

    /**
     * Bit 0 of set$ marks barcodeDelayTimeSDK and bit 1 marks barcodeDelayPointsSDK, matching the
     * name list in build().
     */
    public static final class Builder extends MOSConfigResponse.Builder {
        private int barcodeDelayTimeSDK;
        private int barcodeDelayPointsSDK;
        private final BitSet set$ = new BitSet();

        public Builder() {}

        /**
         * Copying both values sets both bits, so a builder seeded from a response can build at
         * once.
         */
        public Builder(MOSConfigResponse response) {
            barcodeDelayTimeSDK(response.getBarcodeDelayTimeSDK());
            barcodeDelayPointsSDK(response.getBarcodeDelayPointsSDK());
        }

        @Override
        public MOSConfigResponse.Builder barcodeDelayTimeSDK(int barcodeDelayTimeSDK) {
            this.barcodeDelayTimeSDK = barcodeDelayTimeSDK;
            set$.set(0);
            return this;
        }

        @Override
        public MOSConfigResponse.Builder barcodeDelayPointsSDK(int barcodeDelayPointsSDK) {
            this.barcodeDelayPointsSDK = barcodeDelayPointsSDK;
            set$.set(1);
            return this;
        }

        @Override
        public MOSConfigResponse build() {
            // With only barcodeDelayTimeSDK set, the message is "Missing required properties:
            // barcodeDelayPointsSDK"; each append adds the leading space before a name.
            if (set$.cardinality() < 2) {
                String[] propertyNames = {
                    "barcodeDelayTimeSDK",
                    "barcodeDelayPointsSDK",
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcelGson_MOSConfigResponse(
                    this.barcodeDelayTimeSDK,
                    this.barcodeDelayPointsSDK);
        }

    }

}
