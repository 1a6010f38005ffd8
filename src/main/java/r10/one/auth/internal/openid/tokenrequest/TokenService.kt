package r10.one.auth.internal.openid.tokenrequest

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject
import r10.one.auth.internal.openid.authorization.AuthorizationException
import r10.one.auth.internal.openid.authorization.SystemClock

/** Posts a [TokenRequest] to the token endpoint and hands the answer or the error to [callback]. */
class TokenService(private val request: TokenRequest, private val callback: TokenResponseCallback) {

    fun performRequest() {
        val result = try {
            val connection = URL(request.tokenEndpoint.toString()).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.setRequestProperty("Accept", "application/json")
            val body = request.requestParameters().entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            connection.outputStream.use { it.write(body.toByteArray()) }
            val status = connection.responseCode
            val json = JSONObject(((if (status < 400) connection.inputStream else connection.errorStream) ?: throw IOException("HTTP $status")).bufferedReader().use { it.readText() })
            if (json.has("error")) {
                null to AuthorizationException(AuthorizationException.TYPE_OAUTH_TOKEN_ERROR, status, json.getString("error"),
                    json.optString("error_description").ifEmpty { null })
            } else {
                TokenResponse(
                    json.optString("access_token").ifEmpty { null },
                    if (json.has("expires_in")) SystemClock.INSTANCE.currentTimeMillis + json.getLong("expires_in") * 1000 else null,
                    json.optString("id_token").ifEmpty { null },
                    json.optString("refresh_token").ifEmpty { null },
                ) to null
            }
        } catch (e: IOException) {
            null to AuthorizationException.GeneralErrors.NETWORK_ERROR.exception
        } catch (e: JSONException) {
            null to AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR.exception
        }
        callback.onTokenResponse(result.first, result.second)
    }
}
