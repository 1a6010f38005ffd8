/*
 * Backslash-escapes text for single- or double-quoted JavaScript string literals. Backslashes are
 * replaced first so that the escapes added afterwards are not doubled.
 */
package com.galmedex

internal object JsEscaper {
    fun escape(text: String): String =
        text
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
}
