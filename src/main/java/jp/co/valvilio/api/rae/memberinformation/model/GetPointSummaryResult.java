package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetPointSummaryResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetPointSummaryResult implements Parcelable {

    public static Builder builder() {
        return new AutoParcelGson_GetPointSummaryResult.Builder();
    }

    public abstract PointSummary getPointSummary();

    public abstract static class Builder {
        public abstract Builder setPointSummary(PointSummary pointSummary);
        public abstract GetPointSummaryResult build();
    }
}
