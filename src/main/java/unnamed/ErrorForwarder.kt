/*
 * Forwards a Volley error to errorListener. Kind 0 passes it on unchanged and skips a null
 * listener; any other kind wraps the message in GenericTosError.
 */
package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTosError

class ErrorForwarder(
    val errorListener: Response.ErrorListener?,
    val kind: Int,
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        when (kind) {
            0 -> {
                errorListener?.onErrorResponse(error)
            }

            else -> {
                // A null error or listener throws NullPointerException here, and a null message
                // becomes empty text.
                val message: String = error!!.message ?: ""
                errorListener!!.onErrorResponse(GenericTosError(message))
            }
        }
    }
}
