/*
 * Integer codes for each kind of ad source handled locally, including an empty-ad placeholder.
 */
package jp.co.valvilio.slide.common.ads.model

enum class LocalAdType(val code: Int) {

    /**
     * API 取得結果
     */
    API_RESULT(0),

    /**
     * アドふり
     */
    ADFURI(2),

    RUNA_WEB(5),

    RUNA_WEB_CARD(6),

    EXTEND(1000),

    /**
     * 空の広告情報
     */
    EMPTY(1001);

    companion object
}
