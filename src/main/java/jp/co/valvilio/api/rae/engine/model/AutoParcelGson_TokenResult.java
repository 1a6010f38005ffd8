package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Set;

/**
 * The implementation auto-parcel-gson generates for TokenResult: immutable, Parcelable, read and written by Gson
 * through its fields. Required properties: accessToken, refreshToken, tokenType, expiresIn, scopes.
 */
final class AutoParcelGson_TokenResult extends TokenResult {

    private final String accessToken;
    private final String refreshToken;
    private final String tokenType;
    private final int expiresIn;
    private final Set<String> scopes;
    private final boolean firstTime;

    private AutoParcelGson_TokenResult(String accessToken, String refreshToken, String tokenType, int expiresIn, Set<String> scopes, boolean firstTime) {
        if (accessToken == null) {
            throw new NullPointerException("Null accessToken");
        }
        this.accessToken = accessToken;
        if (refreshToken == null) {
            throw new NullPointerException("Null refreshToken");
        }
        this.refreshToken = refreshToken;
        if (tokenType == null) {
            throw new NullPointerException("Null tokenType");
        }
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        if (scopes == null) {
            throw new NullPointerException("Null scopes");
        }
        this.scopes = scopes;
        this.firstTime = firstTime;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public int getExpiresIn() {
        return expiresIn;
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Override
    public boolean isFirstTime() {
        return firstTime;
    }

    @Override
    public String toString() {
        return "TokenResult{"
                + "accessToken=" + accessToken + ", "
                + "refreshToken=" + refreshToken + ", "
                + "tokenType=" + tokenType + ", "
                + "expiresIn=" + expiresIn + ", "
                + "scopes=" + scopes + ", "
                + "firstTime=" + firstTime
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult that = (TokenResult) o;
            return (this.accessToken == null ? that.getAccessToken() == null : this.accessToken.equals(that.getAccessToken()))
                    && (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken()))
                    && (this.tokenType == null ? that.getTokenType() == null : this.tokenType.equals(that.getTokenType()))
                    && this.expiresIn == that.getExpiresIn()
                    && (this.scopes == null ? that.getScopes() == null : this.scopes.equals(that.getScopes()))
                    && this.firstTime == that.isFirstTime();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (accessToken == null) ? 0 : accessToken.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= (tokenType == null) ? 0 : tokenType.hashCode();
        h *= 1000003;
        h ^= expiresIn;
        h *= 1000003;
        h ^= (scopes == null) ? 0 : scopes.hashCode();
        h *= 1000003;
        h ^= firstTime ? 1231 : 1237;
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(accessToken);
        out.writeValue(refreshToken);
        out.writeValue(tokenType);
        out.writeValue(expiresIn);
        out.writeValue(scopes);
        out.writeValue(firstTime);
    }

    private static final ClassLoader CL = AutoParcelGson_TokenResult.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcelGson_TokenResult> CREATOR = new Parcelable.Creator<AutoParcelGson_TokenResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoParcelGson_TokenResult createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenResult(
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (Integer) in.readValue(CL),
                    (Set<String>) in.readValue(CL),
                    (Boolean) in.readValue(CL)
            );
        }

        @Override
        public AutoParcelGson_TokenResult[] newArray(int size) {
            return new AutoParcelGson_TokenResult[size];
        }
    };

    public static final class Builder extends TokenResult.Builder {
        private final BitSet set$ = new BitSet();
        private String accessToken;
        private String refreshToken;
        private String tokenType;
        private int expiresIn;
        private Set<String> scopes;
        private boolean firstTime;

        public Builder() {
        }

        public Builder(TokenResult source) {
            accessToken(source.getAccessToken());
            refreshToken(source.getRefreshToken());
            tokenType(source.getTokenType());
            expiresIn(source.getExpiresIn());
            scopes(source.getScopes());
            firstTime(source.isFirstTime());
        }

        @Override
        public TokenResult.Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            set$.set(0);
            return this;
        }

        @Override
        public TokenResult.Builder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            set$.set(1);
            return this;
        }

        @Override
        public TokenResult.Builder tokenType(String tokenType) {
            this.tokenType = tokenType;
            set$.set(2);
            return this;
        }

        @Override
        public TokenResult.Builder expiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
            set$.set(3);
            return this;
        }

        @Override
        public TokenResult.Builder scopes(Set<String> scopes) {
            this.scopes = scopes;
            set$.set(4);
            return this;
        }

        @Override
        public TokenResult.Builder firstTime(boolean firstTime) {
            this.firstTime = firstTime;
            return this;
        }

        @Override
        public TokenResult build() {
            if (set$.cardinality() < 5) {
                String[] names = {"accessToken", "refreshToken", "tokenType", "expiresIn", "scopes"};
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 5; i++) {
                    if (!set$.get(i)) {
                        sb.append(' ').append(names[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + sb);
            }
            return new AutoParcelGson_TokenResult(accessToken, refreshToken, tokenType, expiresIn, scopes, firstTime);
        }
    }
}
