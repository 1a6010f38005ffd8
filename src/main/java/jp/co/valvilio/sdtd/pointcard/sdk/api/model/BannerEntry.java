package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Value type for one banner, holding start time, end time, image and link strings, annotated for
 * AutoParcelGson. builder() returns an AutoParcelGson_BannerEntry.Builder, whose setters each
 * return the builder for chaining, and build() produces the entry.
 */
@AutoParcelGson
public abstract class BannerEntry implements Parcelable {

    public static Builder builder() {
        return new AutoParcelGson_BannerEntry.Builder();
    }

    public abstract String getStartTime();

    public abstract String getEndTime();

    public abstract String getImage();

    public abstract String getLink();

    public abstract static class Builder {

        public abstract Builder startTime(String val);

        public abstract Builder endTime(String val);

        public abstract Builder image(String val);

        public abstract Builder link(String val);

        public abstract BannerEntry build();
    }
}
