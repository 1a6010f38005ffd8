package jp.co.valvilio.sps.web.model.ads

/**
 * The ad template named by GenericAd.template.
 */
enum class AdTemplateType(val template: String) {
    ADTYPE_CARD("card"),
    ADTYPE_BASIC("basic"),
    ADTYPE_CIRCULAR("circular"),
    ADTYPE_CUP("cup"),
    ADTYPE_FEED("feed"),
    ADTYPE_NORMAL("normal"),
    ADTYPE_NORMAL_WEBVIEW("normal_webview"),
    ADTYPE_RANKING("ranking"),
    ADTYPE_RESERVED("reserved"),
    ADTYPE_INSTREAM("instream"),
    ADTYPE_LP("lp"),
    ADTYPE_SHORTS("shorts");

    companion object {
        /** An unknown template name gives ADTYPE_RESERVED. */
        fun getAdTemplateType(template: String): AdTemplateType =
            entries.firstOrNull { it.template == template } ?: ADTYPE_RESERVED
    }
}
