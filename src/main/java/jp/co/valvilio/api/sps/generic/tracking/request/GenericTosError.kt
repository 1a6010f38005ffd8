/*
 * A VolleyError subclass that carries only a message, usable wherever Volley expects an error.
 */
package jp.co.valvilio.api.sps.generic.tracking.request

import com.android.volley.VolleyError

class GenericTosError(message: String?) : VolleyError(message)
