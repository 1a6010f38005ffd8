/*
 * Immutable, Parcelable value holding a required access token and an optional set of scopes, built
 * only through the nested Builder or restored from a Parcel. The Builder collects values, checks
 * that the token was supplied, then calls the private constructor, which is the single point that
 * rejects a null token. equals, hashCode and toString all read the same two fields, so equal
 * objects hash alike. writeToParcel and the Parcel constructor share a field order and must be
 * changed together.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Set;

final class AutoParcelGson_TokenValidateParam extends TokenValidateParam {

    private final String accessToken;
    private final Set<String> scopes;

    /**
     * Accepts any TokenValidateParam, not only this class, and compares through its getters;
     * accessToken needs no null check because the constructor never stores null, while scopes may
     * be null and is compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenValidateParam) {
            TokenValidateParam that = (TokenValidateParam) o;
            return this.accessToken.equals(that.getAccessToken())
                    && (this.scopes == null ? that.getScopes() == null : this.scopes.equals(that.getScopes()));
        }
        return false;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and for each field multiplies by 1000003 then XORs in that field's hash, so
        // h = ((1 * 1000003) ^ tokenHash) * 1000003 ^ scopesHash, with 0 used when scopes is null.
        int h = 1;
        h *= 1000003;
        h ^= this.accessToken.hashCode();
        h *= 1000003;
        h ^= (scopes == null) ? 0 : this.scopes.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TokenValidateParam{"
                + "accessToken=" + accessToken + ", "
                + "scopes=" + scopes
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order written here, token then scopes, is the order the Parcel constructor reads
        // back; swapping one side without the other would mix up the fields.
        out.writeValue(accessToken);
        out.writeValue(scopes);
    }

    public static final Parcelable.Creator<AutoParcelGson_TokenValidateParam> CREATOR = new Parcelable.Creator<AutoParcelGson_TokenValidateParam>() {
        @Override
        public AutoParcelGson_TokenValidateParam createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenValidateParam(in);
        }

        @Override
        public AutoParcelGson_TokenValidateParam[] newArray(int size) {
            return new AutoParcelGson_TokenValidateParam[size];
        }
    };
    /**
     * Class loader handed to readValue so the values read from a Parcel resolve against this
     * class's loader.
     */
    private static final ClassLoader CL = AutoParcelGson_TokenValidateParam.class.getClassLoader();

    private AutoParcelGson_TokenValidateParam(String accessToken, Set<String> scopes) {
        // Catches a token passed explicitly as null: Builder.accessToken(null) still marks the
        // property as set, so build() gets past its own check and fails here with a
        // NullPointerException instead.
        if (accessToken == null) {
            throw new NullPointerException("Null accessToken");
        }
        this.accessToken = accessToken;
        this.scopes = scopes;
    }


    @SuppressWarnings("unchecked")
    private AutoParcelGson_TokenValidateParam(Parcel in) {
        this(
            (String) in.readValue(CL),
            (Set<String>) in.readValue(CL)
        );
    }

    public static final class Builder extends TokenValidateParam.Builder {
        /**
         * Bit 0 records whether accessToken(...) was called; scopes has no bit because it is
         * optional and may stay null.
         */
        private final BitSet set$ = new BitSet();
        private String accessToken;
        private Set<String> scopes;

        public Builder() {
        }

        @Override
        public TokenValidateParam.Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            set$.set(0);
            return this;
        }

        @Override
        public TokenValidateParam.Builder scopes(Set<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        @Override
        public TokenValidateParam build() {
            // With one required property, a cardinality below 1 means accessToken was never
            // called; the loop then lists each unset name, giving "Missing required properties:
            // accessToken".
            if (set$.cardinality() < 1) {
                String[] names = {"accessToken"};
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        sb.append(' ').append(names[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + sb);
            }
            return new AutoParcelGson_TokenValidateParam(accessToken, scopes);
        }

        /**
         * Copies both values through the setters, so bit 0 is set and build() passes its check as
         * long as the source token is non-null.
         */
        public Builder(TokenValidateParam source) {
            accessToken(source.getAccessToken());
            scopes(source.getScopes());
        }
    }

}
