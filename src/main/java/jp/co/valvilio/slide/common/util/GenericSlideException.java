/*
 * A VolleyError subtype with no members of its own, usable wherever Volley expects an error.
 */
package jp.co.valvilio.slide.common.util;

import com.android.volley.VolleyError;

public class GenericSlideException extends VolleyError {
}
