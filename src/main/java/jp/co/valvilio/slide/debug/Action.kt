package jp.co.valvilio.slide.debug

enum class Action(val value: String) {
    Mock("mock"),
    Firebase("firebase"),
    WebView("webview"),
    /**
     * LandingPage's value is "lp", not its name, so match on value.
     */
    LandingPage("lp"),
    Unknown("unknown"),
    ;

    companion object
}

/**
 * The action whose value is [value]; Unknown when none has it.
 */
fun Action.Companion.getAction(value: String): Action = Action.entries.find { it.value == value } ?: Action.Unknown
