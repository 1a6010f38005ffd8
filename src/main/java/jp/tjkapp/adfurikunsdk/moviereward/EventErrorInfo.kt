package jp.tjkapp.adfurikunsdk.moviereward

/** An error as an event reports it: its kind ("play_error"), the network's code and message. */
class EventErrorInfo(val type: String, val code: Int, val message: String?)
