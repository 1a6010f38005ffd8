package jp.co.valvilio.api.rae.idinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;


/** Value type whose implementation is AutoParcelGson_GetEncryptedEasyIdResult (written from the members that class overrides). */
@AutoParcelGson
public abstract class GetEncryptedEasyIdResult implements Parcelable {

    public abstract String getEasyId();

    public abstract static class Builder {
        public abstract Builder easyId(String easyId);
        public abstract GetEncryptedEasyIdResult build();
    }
}
