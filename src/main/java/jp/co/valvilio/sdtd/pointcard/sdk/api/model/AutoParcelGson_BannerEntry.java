/*
 * Immutable banner record with four required text fields: image, start time, end time and link. It
 * can be rebuilt from a Parcel and compared by value against any BannerEntry. Its Builder records
 * which fields were set and refuses to build until all four are. Parcel writes and reads use the
 * same field order, and both sides must keep it.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;

import unnamed.BuilderHelper;

final class AutoParcelGson_BannerEntry extends BannerEntry {

    public static final Parcelable.Creator<AutoParcelGson_BannerEntry> CREATOR = new Parcelable.Creator<AutoParcelGson_BannerEntry>() {
        @Override
        public AutoParcelGson_BannerEntry createFromParcel(Parcel in) {
            return new AutoParcelGson_BannerEntry(in);
        }

        @Override
        public AutoParcelGson_BannerEntry[] newArray(int size) {
            return new AutoParcelGson_BannerEntry[size];
        }
    };
    /**
     * Class loader passed to Parcel.readValue when an entry is rebuilt.
     */
    private static final ClassLoader CL = AutoParcelGson_BannerEntry.class.getClassLoader();

    private final String image;
    /**
     * The JSON key differs from the field name, while image and link are read under their own
     * names.
     */
    @SerializedName("start_datetime")
    private final String startTime;
    @SerializedName("end_datetime")
    private final String endTime;
    private final String link;

    /**
     * Every field is checked, so a built or unparcelled entry never holds null, and equals and
     * hashCode rely on that.
     */
    private AutoParcelGson_BannerEntry(String image, String startTime, String endTime, String link) {
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (startTime == null) {
            throw new NullPointerException("Null startTime");
        }
        this.startTime = startTime;
        if (endTime == null) {
            throw new NullPointerException("Null endTime");
        }
        this.endTime = endTime;
        if (link == null) {
            throw new NullPointerException("Null link");
        }
        this.link = link;
    }

    private AutoParcelGson_BannerEntry(Parcel in) {
        // Reads must follow the order of writeToParcel; swapping two would silently move values
        // between fields, and a null read ends in the NullPointerException above.
        this(
                (String)in.readValue(CL),
                (String)in.readValue(CL),
                (String)in.readValue(CL),
                (String)in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getImage());
        dest.writeValue(this.getStartTime());
        dest.writeValue(this.getEndTime());
        dest.writeValue(this.getLink());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any BannerEntry implementation and compares through its getters, not its fields.
        if (o instanceof BannerEntry) {
            BannerEntry that = (BannerEntry) o;
            return image.equals(that.getImage())
                    && startTime.equals(that.getStartTime())
                    && endTime.equals(that.getEndTime())
                    && link.equals(that.getLink());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in the next field's hash. Int overflow wraps
        // without error, and the order of the fields changes the result.
        h *= 1000003;
        h ^= image.hashCode();
        h *= 1000003;
        h ^= startTime.hashCode();
        h *= 1000003;
        h ^= endTime.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return BuilderHelper.appendAndFinish(BuilderHelper.newBuilder("BannerEntry{image=").append(image)
                .append(", startTime=").append(startTime)
                .append(", endTime=").append(endTime)
                .append(", link="), link, "}");
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    public static final class Builder extends BannerEntry.Builder {

        private String link;

        private String image;

        private String startTime;

        private String endTime;

        /**
         * Bits 0 to 3 mark image, startTime, endTime and link as set, and build checks that all
         * four are.
         */
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        public Builder(BannerEntry source) {
            image(source.getImage());
            startTime(source.getStartTime());
            endTime(source.getEndTime());
            link(source.getLink());
        }

        @Override
        public BannerEntry.Builder image(String image) {
            this.image = image;
            // The bit is set even for null, so image(null) passes the count in build but fails in
            // the constructor with "Null image".
            this.set$.set(0);
            return this;
        }

        @Override
        public BannerEntry.Builder startTime(String startTime) {
            this.startTime = startTime;
            this.set$.set(1);
            return this;
        }


        @Override
        public BannerEntry.Builder endTime(String endTime) {
            this.endTime = endTime;
            this.set$.set(2);
            return this;
        }



        @Override
        public BannerEntry.Builder link(String link) {
            this.link = link;
            this.set$.set(3);
            return this;
        }

        @Override
        public BannerEntry build() {
            if (this.set$.cardinality() < 4) {
                // Names are indexed by bit. For example, with only image and link set (bits 0 and
                // 3) the message is "Missing required properties: startTime endTime".
                String[] VALUES = new String[]{"image", "startTime", "endTime", "link"};
                StringBuilder missing = new StringBuilder();
                for(int i = 0; i < 4; i++) {
                    if(!this.set$.get(i)) {
                        missing.append(' ');
                        missing.append(VALUES[i]);
                    }
                }

                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new AutoParcelGson_BannerEntry(this.image, startTime, endTime, link);
            }
        }
    }
}
