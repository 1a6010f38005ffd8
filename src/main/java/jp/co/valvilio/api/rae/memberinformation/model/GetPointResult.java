package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetPointResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetPointResult implements Parcelable {

    public abstract int getFixedPoints();
    public abstract int getFuturePoints();
    public abstract int getLimitedTimePoints();
    public abstract int getPendingPoints();
    public abstract int getRakutenCash();
    public abstract RankType getRank();

    public abstract static class Builder {
    }
}
