package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.List;

/** Value type whose implementation is AutoParcelGson_GetLimitedTimePointResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetLimitedTimePointResult implements Parcelable {

    public abstract List<TermPointInfo> getTermPointInfo();
    public abstract int getTermPointTotal();
    public abstract boolean getTruncated();

    public abstract static class Builder {
    }
}
