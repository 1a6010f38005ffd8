// Stand-in for com.adjust.sdk.LogLevel (Adjust SDK, not served by Maven Central).
package com.adjust.sdk

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }
