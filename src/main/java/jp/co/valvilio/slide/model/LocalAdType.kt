/*
 * Lists local ad kinds, each with a distinct integer code; the codes are not contiguous.
 */
package jp.co.valvilio.slide.model

enum class LocalAdType(val code: Int) {
    API_RESULT(0),
    ADFURI(2),
    RUNA_BANNER(3),
    RUNA_CARD(4),
    RUNA_WEB(5),
    RUNA_WEB_CARD(6),
    EXTEND(1000),
    EMPTY(1001);

    companion object
}
