package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_TermPointInfo (written from the members that class overrides). */
@AutoParcelGson
public abstract class TermPointInfo implements Parcelable {

    public abstract String getTermEnd();
    public abstract int getTermPoint();

    public abstract static class Builder {
    }
}
