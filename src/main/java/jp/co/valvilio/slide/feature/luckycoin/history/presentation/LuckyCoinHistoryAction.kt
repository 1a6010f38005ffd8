package jp.co.valvilio.slide.feature.luckycoin.history.presentation

/** One-off events of the lucky-coin history screen, sent by [LuckyCoinHistoryViewModel]. */
sealed interface LuckyCoinHistoryAction {
    /** The close button was tapped: the screen finishes. */
    data object DismissLuckyCoinHistory : LuckyCoinHistoryAction

    /** Loading the history failed for lack of a network. */
    data object ShowNetworkError : LuckyCoinHistoryAction

    /** The history server answered with an error. */
    data object ShowServerError : LuckyCoinHistoryAction
}
