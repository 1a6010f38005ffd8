/*
 * Builds the POST form for an Engine token request from a TokenParam and parses the returned
 * token. The constructor sets the client credentials, grant type and scopes, then adds the fields
 * for the chosen grant type. For PASSWORD it also gathers device data from DeviceInformation into
 * a tracking_parameters JSON field and an Accept-Language header. Invalid parameters throw from
 * the constructor, so no request is built. parseBody checks the body for an error before
 * deserializing it with RequestUtils.TokenResultDeserializer.
 */
package jp.co.valvilio.api.rae.engine;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.rae.engine.model.SolvedChallenge;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.sdtd.deviceinformation.DeviceInformation;

import unnamed.StringUtil;

final class TokenRequest extends EngineBaseRequest<TokenResult> {

    /**
     * Create request
     * @param client to make the request on
     * @param tokenParam set values
     * @param emitter for response
     */
    public TokenRequest(EngineClient client, TokenParam tokenParam, RequestFuture<TokenResult> emitter,
                        RequestFuture<TokenResult> cancelEmitter) {
        super(client, emitter, cancelEmitter);

        setMethod(Request.Method.POST);
        // This is the path for every grant type except GLOBAL_ID, which replaces it further down.
        setUrlPath("engine/token");

        setBodyParam("client_id", client.getClientId());
        setBodyParam("client_secret", client.getClientSecret());
        setBodyParam("grant_type", tokenParam.getGrantType().getValue());

        final Set<String> scopes = tokenParam.getScopes();
        final StringBuilder sb = new StringBuilder();
        // Scopes are trimmed and comma-joined in the set's iteration order, e.g. {" a", "b "}
        // becomes "a,b". An empty set sends an empty scope.
        for (String s : scopes) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(s.trim());
        }
        setBodyParam("scope", sb.toString());

        switch (tokenParam.getGrantType()) {
            case AUTHORIZATION_CODE:
                // Only null is rejected here, so an empty authorization code is still sent.
                if (tokenParam.getAuthorizationCode() == null) {
                    throw new IllegalArgumentException("Authorization-Code must be set");
                }
                setBodyParam("code", tokenParam.getAuthorizationCode());
                break;
            case REFRESH_TOKEN:
                if (tokenParam.getRefreshToken() == null) {
                    throw new IllegalArgumentException("Refresh-Token must be set");
                }
                setBodyParam("refresh_token", tokenParam.getRefreshToken());
                break;
            case PASSWORD: {
                // username/password
                final String username = tokenParam.getUsername();
                final String password = tokenParam.getPassword();
                // PASSWORD rejects empty as well as null credentials, unlike GLOBAL_ID below,
                // which only rejects null.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    throw new IllegalArgumentException("Username/Password must be set");
                }
                setBodyParam("username", username);
                setBodyParam("password", password);

                // service id
                final String serviceId = tokenParam.getServiceId();
                if (serviceId != null) {
                    setBodyParam("service_id", serviceId);
                }

                // solved challenge
                final SolvedChallenge solvedChallenge = tokenParam.getSolvedChallenge();
                // The challenge object is serialized with plain Gson and sent as a JSON string in
                // a single form field.
                if (solvedChallenge != null) {
                    final Gson gson = new Gson();
                    setBodyParam("challenger_parameters", gson.toJson(solvedChallenge));
                }

                // privacy policy
                String ppVersion;
                // Takes the caller's privacy policy version, or the built-in default when none is
                // set. It is sent inside tracking_parameters as pp_version.
                switch (tokenParam.getGrantType()) {
                    case PASSWORD:
                        ppVersion = tokenParam.getPrivacyPolicyVersion();
                        if (ppVersion == null) {
                            ppVersion = "20170213";
                        }
                        break;
                    default:
                        throw new IllegalArgumentException();
                }

                // tracking parameters
                Map<String, Object> trackingParameters = new HashMap<>();
                trackingParameters.put("pp_version", ppVersion);
                trackingParameters.put("device_model_identifier", DeviceInformation.getModelIdentifier());
                trackingParameters.put("device_fp", DeviceInformation.getFingerprint());
                trackingParameters.put("time_zone", DeviceInformation.getDeviceTimezoneOffset());
                trackingParameters.put("application_identifier", DeviceInformation.getCurrentApplication().getPackageName());

                // OS info in the form "Android[ platform]/release"
                final String versionNumber = DeviceInformation.getPlatformSpecifier();
                // Example: release "9" with no platform specifier gives "Android/9", and specifier
                // "X" gives "Android X/9".
                final String platform = StringUtil.concatToBuilder(versionNumber == null ? "Android" : "Android " + versionNumber, "/")
                        .append(Build.VERSION.RELEASE)
                        .toString();
                trackingParameters.put("os_info", platform);

                String deviceName = DeviceInformation.getDeviceName();
                if (deviceName != null) {
                    // URL-safe Base64 without padding or line breaks keeps arbitrary device-name
                    // text free of '+', '/', '=' and newlines inside the JSON field.
                    deviceName = Base64.encodeToString(deviceName.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    trackingParameters.put("device_name", deviceName);
                }

                Location location = DeviceInformation.getLastKnownLocation();
                if (location != null) {
                    trackingParameters.put("longitude", location.getLongitude());
                    trackingParameters.put("latitude", location.getLatitude());
                }

                String carrier = DeviceInformation.getCellularOperator();
                if (carrier != null) {
                    // The carrier name is encoded the same way as the device name.
                    carrier = Base64.encodeToString(carrier.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    trackingParameters.put("carrier_name", carrier);
                }

                String networkType = DeviceInformation.getDataNetworkTechnology();
                if (networkType != null) {
                    trackingParameters.put("network_type", networkType);
                }

                // Gson turns the map into one JSON object string, and the location values go out
                // as JSON numbers.
                setBodyParam("tracking_parameters", new GsonBuilder().create().toJson(trackingParameters));

                // header
                float priority = 1.0F;
                StringBuilder languages = new StringBuilder();
                boolean firstLanguage = true;
                // Builds an Accept-Language list with falling q values, e.g. ["ja", "en"] gives
                // "ja;q=1.0, en;q=0.9". Priority drops by 0.1 per language, and the loop stops
                // once it reaches 0.5 or less, so only the first few preferences are sent. An
                // empty list yields an empty header.
                for (String lang : DeviceInformation.getUserPreferredLanguages()) {
                    if (!firstLanguage) {
                        languages.append(", ");
                    } else {
                        firstLanguage = false;
                    }
                    languages.append(lang);
                    languages.append(";q=");
                    languages.append(priority);
                    priority -= 0.1F;
                    if (priority <= 0.5F) {
                        break;
                    }
                }
                setHeader("Accept-Language", languages.toString());

                break;
            }
            case GLOBAL_ID:
                // username/password
                if (tokenParam.getUsername() == null || tokenParam.getPassword() == null) {
                    throw new IllegalArgumentException("Username/Password must be set");
                }
                // Global ID logins use a separate endpoint but keep the client, grant type and
                // scope fields already set.
                setUrlPath("engine/gtoken");
                setBodyParam("username", tokenParam.getUsername());
                setBodyParam("password", tokenParam.getPassword());

                // optional for global_id
                if (tokenParam.getMallId() != null) {
                    setBodyParam("mall_id", tokenParam.getMallId());
                }
                if (tokenParam.getLoginRoute() != null) {
                    setBodyParam("login_route", tokenParam.getLoginRoute());
                }
                break;
            // Client credentials need nothing beyond the client id, secret and scope already
            // added.
            case CLIENT_CREDENTIALS:
                break;
            default:
                // This is reached only for a grant type that has no case here.
                throw new AssertionError("Unknown GrantType: " + tokenParam.getGrantType());
        }
    }

    @Override
    public final TokenResult parseBody(String body) throws Exception {
        final JsonParser parser = new JsonParser();
        final JsonObject jsonObj = parser.parse(body).getAsJsonObject();
        // An error object in a successful body raises EngineException here before any token field
        // is read, so such a body never reaches the deserializer.
        RequestUtils.checkForError(jsonObj);

        // Build TokenResult
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(TokenResult.class, new RequestUtils.TokenResultDeserializer())
                .create();
        // The registered deserializer converts the comma-separated scope string into a set and
        // defaults is_first_time to false.
        return gson.fromJson(jsonObj, TokenResult.class);
    }

}
