package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Set;

/**
 * The implementation auto-parcel-gson generates for TokenParam: immutable, Parcelable, read and written by Gson
 * through its fields. Required properties: grantType.
 */
final class AutoParcelGson_TokenParam extends TokenParam {

    private final GrantType grantType;
    private final String authorizationCode;
    private final String privacyPolicyVersion;
    private final Set<String> scopes;
    private final String mallId;
    private final String serviceId;
    private final String username;
    private final String password;
    private final String refreshToken;
    private final String loginRoute;
    private final SolvedChallenge solvedChallenge;

    private AutoParcelGson_TokenParam(GrantType grantType, String authorizationCode, String privacyPolicyVersion, Set<String> scopes, String mallId, String serviceId, String username, String password, String refreshToken, String loginRoute, SolvedChallenge solvedChallenge) {
        if (grantType == null) {
            throw new NullPointerException("Null grantType");
        }
        this.grantType = grantType;
        this.authorizationCode = authorizationCode;
        this.privacyPolicyVersion = privacyPolicyVersion;
        this.scopes = scopes;
        this.mallId = mallId;
        this.serviceId = serviceId;
        this.username = username;
        this.password = password;
        this.refreshToken = refreshToken;
        this.loginRoute = loginRoute;
        this.solvedChallenge = solvedChallenge;
    }

    @Override
    public GrantType getGrantType() {
        return grantType;
    }

    @Override
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    @Override
    public Set<String> getScopes() {
        return scopes;
    }

    @Override
    public String getMallId() {
        return mallId;
    }

    @Override
    public String getServiceId() {
        return serviceId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getLoginRoute() {
        return loginRoute;
    }

    @Override
    public SolvedChallenge getSolvedChallenge() {
        return solvedChallenge;
    }

    @Override
    public String toString() {
        return "TokenParam{"
                + "grantType=" + grantType + ", "
                + "authorizationCode=" + authorizationCode + ", "
                + "privacyPolicyVersion=" + privacyPolicyVersion + ", "
                + "scopes=" + scopes + ", "
                + "mallId=" + mallId + ", "
                + "serviceId=" + serviceId + ", "
                + "username=" + username + ", "
                + "password=" + password + ", "
                + "refreshToken=" + refreshToken + ", "
                + "loginRoute=" + loginRoute + ", "
                + "solvedChallenge=" + solvedChallenge
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenParam) {
            TokenParam that = (TokenParam) o;
            return (this.grantType == null ? that.getGrantType() == null : this.grantType.equals(that.getGrantType()))
                    && (this.authorizationCode == null ? that.getAuthorizationCode() == null : this.authorizationCode.equals(that.getAuthorizationCode()))
                    && (this.privacyPolicyVersion == null ? that.getPrivacyPolicyVersion() == null : this.privacyPolicyVersion.equals(that.getPrivacyPolicyVersion()))
                    && (this.scopes == null ? that.getScopes() == null : this.scopes.equals(that.getScopes()))
                    && (this.mallId == null ? that.getMallId() == null : this.mallId.equals(that.getMallId()))
                    && (this.serviceId == null ? that.getServiceId() == null : this.serviceId.equals(that.getServiceId()))
                    && (this.username == null ? that.getUsername() == null : this.username.equals(that.getUsername()))
                    && (this.password == null ? that.getPassword() == null : this.password.equals(that.getPassword()))
                    && (this.refreshToken == null ? that.getRefreshToken() == null : this.refreshToken.equals(that.getRefreshToken()))
                    && (this.loginRoute == null ? that.getLoginRoute() == null : this.loginRoute.equals(that.getLoginRoute()))
                    && (this.solvedChallenge == null ? that.getSolvedChallenge() == null : this.solvedChallenge.equals(that.getSolvedChallenge()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (grantType == null) ? 0 : grantType.hashCode();
        h *= 1000003;
        h ^= (authorizationCode == null) ? 0 : authorizationCode.hashCode();
        h *= 1000003;
        h ^= (privacyPolicyVersion == null) ? 0 : privacyPolicyVersion.hashCode();
        h *= 1000003;
        h ^= (scopes == null) ? 0 : scopes.hashCode();
        h *= 1000003;
        h ^= (mallId == null) ? 0 : mallId.hashCode();
        h *= 1000003;
        h ^= (serviceId == null) ? 0 : serviceId.hashCode();
        h *= 1000003;
        h ^= (username == null) ? 0 : username.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= (loginRoute == null) ? 0 : loginRoute.hashCode();
        h *= 1000003;
        h ^= (solvedChallenge == null) ? 0 : solvedChallenge.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(grantType);
        out.writeValue(authorizationCode);
        out.writeValue(privacyPolicyVersion);
        out.writeValue(scopes);
        out.writeValue(mallId);
        out.writeValue(serviceId);
        out.writeValue(username);
        out.writeValue(password);
        out.writeValue(refreshToken);
        out.writeValue(loginRoute);
        out.writeValue(solvedChallenge);
    }

    private static final ClassLoader CL = AutoParcelGson_TokenParam.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcelGson_TokenParam> CREATOR = new Parcelable.Creator<AutoParcelGson_TokenParam>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoParcelGson_TokenParam createFromParcel(Parcel in) {
            return new AutoParcelGson_TokenParam(
                    (GrantType) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (Set<String>) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    (SolvedChallenge) in.readValue(CL)
            );
        }

        @Override
        public AutoParcelGson_TokenParam[] newArray(int size) {
            return new AutoParcelGson_TokenParam[size];
        }
    };

    public static final class Builder extends TokenParam.Builder {
        private final BitSet set$ = new BitSet();
        private GrantType grantType;
        private String authorizationCode;
        private String privacyPolicyVersion;
        private Set<String> scopes;
        private String mallId;
        private String serviceId;
        private String username;
        private String password;
        private String refreshToken;
        private String loginRoute;
        private SolvedChallenge solvedChallenge;

        public Builder() {
        }

        public Builder(TokenParam source) {
            grantType(source.getGrantType());
            authorizationCode(source.getAuthorizationCode());
            privacyPolicyVersion(source.getPrivacyPolicyVersion());
            scopes(source.getScopes());
            mallId(source.getMallId());
            serviceId(source.getServiceId());
            username(source.getUsername());
            password(source.getPassword());
            refreshToken(source.getRefreshToken());
            loginRoute(source.getLoginRoute());
            solvedChallenge(source.getSolvedChallenge());
        }

        @Override
        public TokenParam.Builder grantType(GrantType grantType) {
            this.grantType = grantType;
            set$.set(0);
            return this;
        }

        @Override
        public TokenParam.Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        @Override
        public TokenParam.Builder privacyPolicyVersion(String privacyPolicyVersion) {
            this.privacyPolicyVersion = privacyPolicyVersion;
            return this;
        }

        @Override
        public TokenParam.Builder scopes(Set<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        @Override
        public TokenParam.Builder mallId(String mallId) {
            this.mallId = mallId;
            return this;
        }

        @Override
        public TokenParam.Builder serviceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        @Override
        public TokenParam.Builder username(String username) {
            this.username = username;
            return this;
        }

        @Override
        public TokenParam.Builder password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public TokenParam.Builder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        @Override
        public TokenParam.Builder loginRoute(String loginRoute) {
            this.loginRoute = loginRoute;
            return this;
        }

        @Override
        public TokenParam.Builder solvedChallenge(SolvedChallenge solvedChallenge) {
            this.solvedChallenge = solvedChallenge;
            return this;
        }

        @Override
        public TokenParam build() {
            if (set$.cardinality() < 1) {
                String[] names = {"grantType"};
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        sb.append(' ').append(names[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + sb);
            }
            return new AutoParcelGson_TokenParam(grantType, authorizationCode, privacyPolicyVersion, scopes, mallId, serviceId, username, password, refreshToken, loginRoute, solvedChallenge);
        }
    }
}
