/*
 * Abstract description of a solved challenge made of a guess, a page id and a sealed envelope, all
 * held as strings. builder() starts an empty instance and edit() starts a Builder pre-filled from
 * this one, both delegating to AutoParcelGson_SolvedChallenge, and the result is Parcelable.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

@AutoParcelGson
public abstract class SolvedChallenge implements Parcelable {

    public static Builder builder() {
        return new AutoParcelGson_SolvedChallenge.Builder();
    }

    public abstract String getGuess();
    public abstract String getPageId();
    public abstract String getSealedEnvelope();

    /**
     * Returns a new Builder seeded with this object's values, so changes apply to the built copy
     * and leave this instance untouched.
     */
    public Builder edit() {
        return new AutoParcelGson_SolvedChallenge.Builder(this);
    }

    public static abstract class Builder {
        public abstract Builder guess(String value);
        public abstract Builder pageId(String value);
        public abstract Builder sealedEnvelope(String value);

        public abstract SolvedChallenge build();
    }
}
