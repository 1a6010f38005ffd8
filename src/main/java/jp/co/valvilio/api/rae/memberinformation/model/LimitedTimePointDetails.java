package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.ArrayList;
import java.util.List;

/** Value type whose implementation is AutoParcelGson_LimitedTimePointDetails (written from the members that class overrides). */
@AutoParcelGson
public abstract class LimitedTimePointDetails implements Parcelable {

    public static Builder builder() {
        return new AutoParcelGson_LimitedTimePointDetails.Builder();
    }

    public abstract List<LimitedTimePointExpiration> getPointsExpireWithinAMonth();
    public abstract int getPointsValidForOverAMonth();

    public abstract static class Builder {
        public abstract LimitedTimePointDetails build();
        public abstract Builder setPointsExpireWithinAMonth(ArrayList paramPointsExpireWithinAMonth);
        public abstract Builder setPointsValidForOverAMonth(int paramPointsValidForOverAMonth);
    }
}
