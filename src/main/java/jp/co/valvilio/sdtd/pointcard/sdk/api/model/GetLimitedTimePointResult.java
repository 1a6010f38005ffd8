package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import java.util.List;

import auto.parcelgson.AutoParcelGson;

/**
 * The limited-time point API's answer: the entries by term, their total and whether the list was cut. Written from the generated AutoParcelGson_GetLimitedTimePointResult beside it: the properties it implements.
 */
@AutoParcelGson
public abstract class GetLimitedTimePointResult implements Parcelable {

    public abstract List<TermPointInfo> getTermPointInfo();

    public abstract int getTermPointTotal();

    public abstract boolean getTruncated();

    public abstract static class Builder {
        public abstract Builder termPointInfo(List<TermPointInfo> termPointInfo);

        public abstract Builder termPointTotal(int termPointTotal);

        public abstract Builder truncated(boolean truncated);

        public abstract GetLimitedTimePointResult build();
    }
}
