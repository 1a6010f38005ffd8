package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetRaResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetRaResult implements Parcelable {

    public abstract String getRa();

    public abstract static class Builder {
        public abstract Builder ra(String ra);
        public abstract GetRaResult build();
    }
}
