/*
 * Writes formatted messages to the Android log under one tag, with every error, warning and debug
 * entry point funneling into a synchronized write. Debug-level output is dropped unless debug is
 * true, and is prefixed with the calling class, method and line, found by walking the current
 * thread's stack from debugLevel. An attached throwable has its stack trace appended, and texts of
 * 4000 characters or more are logged line by line.
 */
package com.valvilio.tech.mobile.analytics.utils

import android.util.Log

import java.io.PrintWriter
import java.io.StringWriter

public open class Logger(
    val tag: String = ""
) {
    protected companion object {
        /**
         * Longer messages are logged line by line.
         */
        private const val MAX_LOG_LENGTH = 4000
    }

    public var debug: Boolean = false

    /**
     * Starting stack index for the caller search; buildCallerPrefix clamps it into the stack's
     * range and stores the clamped value back here.
     */
    public var debugLevel: Int = 5

    public fun errorException(
            ex: Exception?,
            s: String?,
            vararg args: Any?
    ) {
        write(Log.ERROR, ex, s, *args)
    }

    public fun error(ex: Throwable?, s: String?, vararg args: Any?) {
        write(Log.ERROR, ex, s, *args)
    }

    public fun warn(s: String?, vararg args: Any?) {
        write(Log.WARN, null, s, *args)
    }

    public fun warnException(
            ex: Exception?,
            s: String?,
            vararg args: Any?
    ) {
        write(Log.WARN, ex, s, *args)
    }

    public fun debug(s: String?, vararg args: Any?) {
        write(Log.DEBUG, null, s, *args)
    }

    public fun debugException(
            ex: Exception?,
            s: String?,
            vararg args: Any?
    ) {
        write(Log.DEBUG, ex, s, *args)
    }

    // Describes the first stack frame from debugLevel on that is outside this logger class.
    private fun buildCallerPrefix(): String {
        val stackIdx = debugLevel
        val stackTrace = Thread.currentThread().stackTrace

        if (stackIdx >= stackTrace.size) {
            debugLevel = stackTrace.size - 1
        } else if (stackIdx < 0) {
            debugLevel = 0
        }

        var traceElement: StackTraceElement? = null
        // Skips frames whose class name equals this instance's runtime class; the first other
        // frame becomes the caller.
        for (i in debugLevel.coerceAtMost(stackTrace.size) until stackTrace.size) {
            val elementName = stackTrace[i].className
            if (elementName != javaClass.name) {
                traceElement = stackTrace[i]
                break
            }
        }

        return if (traceElement != null) {
            "${traceElement.className}#${traceElement.methodName}:${traceElement.lineNumber} "
        } else {
            ""
        }
    }

    @Synchronized
    private fun write(
            level: Int,
            ex: Throwable?,
            message: String?,
            vararg args: Any?
    ) {
        // Verbose and debug messages, levels up to Log.DEBUG, return here when debug is off,
        // before any formatting work.
        if (!debug && level <= Log.DEBUG) {
            return
        }
        val stringWriter = StringWriter(256)

        if (level <= Log.DEBUG) {
            stringWriter.append(buildCallerPrefix())
        }

        // Formats only when arguments are given, so a message with a literal percent sign passes
        // through unchanged when called without args.
        val formatMessage = if (message.isNullOrEmpty() || args.isEmpty()) {
            message
        } else {
            String.format(message, *args)
        }
        stringWriter.append(formatMessage)

        ex?.run {
            stringWriter.append("\nCaused by: ")
            val printWriter = PrintWriter(stringWriter, false)
            ex.printStackTrace(printWriter)
            printWriter.flush()
        }
        val logString = stringWriter.toString()

        when {
            // Short texts go out in one call, while longer ones are logged line by line; assert
            // level writes nothing either way.
            logString.length < MAX_LOG_LENGTH -> if (level != Log.ASSERT) Log.println(level, tag, logString)
            else -> logString.split("\n")
                    .flatMap { line -> line.lines() }
                    .forEach { line ->
                        when (level) {
                            // Assert-level messages are not logged
                            Log.ASSERT -> {
                            }
                            else -> Log.println(level, tag, line)
                        }
                    }
        }
    }
}
