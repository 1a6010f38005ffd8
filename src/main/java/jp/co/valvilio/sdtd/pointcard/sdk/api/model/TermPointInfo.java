package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

/**
 * Points that expire at one term end (the point API's limited-time entries). Written from the generated AutoParcelGson_TermPointInfo beside it: the properties it implements.
 */
@AutoParcelGson
public abstract class TermPointInfo implements Parcelable {

    public abstract int getTermPoint();

    public abstract String getTermEnd();

    public abstract static class Builder {
        public abstract Builder termPoint(int termPoint);

        public abstract Builder termEnd(String termEnd);

        public abstract TermPointInfo build();
    }
}
