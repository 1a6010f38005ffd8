package jp.tjkapp.adfurikunsdk.moviereward

/** How much the SDK logs (AdfurikunSdk.setLogLevel): NONE keeps only its warnings and errors. */
enum class LogLevel { NONE, VERBOSE }
