package com.valvilio.tech.mobile.sdkutils.logger

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

open class Logger @JvmOverloads constructor(private val mTag: String = "") {
    private var isDebug = false

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    /**
     * printLog calls from [Logger] uses stack trace depth of 5,
     * to get correct caller information to print.
     * this specify to print caller info from which
     * @param stackFramePosition
     */
    fun setDebugLevel(stackFramePosition: Int) {
        this.stackFramePosition = stackFramePosition
    }

    /**
     * printLog calls from [Logger] uses stack trace depth of 5,
     * to get correct caller information to print.
     * this specify to print caller info from which
     * will return what call from was set with stackFramePosition
     * */
    private var stackFramePosition = 5
    fun logDebug(msgFormat: String?, vararg args: Any) {
        printLog(Log.DEBUG, null, msgFormat, *args)
    }

    fun warn(throwable: Throwable?, msgFormat: String?, vararg args: Any) {
        printLog(Log.WARN, throwable, msgFormat, *args)
    }

    fun logError(throwable: Throwable?, msgFormat: String?, vararg args: Any) {
        printLog(Log.ERROR, throwable, msgFormat, *args)
    }

    private fun getCallerInfo(): String {
        val stackTraceElements =
            Thread.currentThread().stackTrace
        val length = stackTraceElements.size
        // The clamp is written back to the field, so a position that once exceeded a short stack
        // stays reduced on later calls.
        if (stackFramePosition >= length) {
            stackFramePosition = length - 1
        } else if (stackFramePosition < 0) {
            stackFramePosition = 0
        }
        var location: StackTraceElement? = null
        // Picks the first frame at or after stackFramePosition whose class is not this instance's
        // runtime class, so frames of the logger itself are skipped.
        for (i in Math.min(stackFramePosition, length) until length) {
            if (stackTraceElements[i].className != javaClass.name) {
                location = stackTraceElements[i]
                break
            }
        }
        return if (location != null) {
            location.className + "#" + location.methodName + ":" +
                    location.lineNumber + " "
        } else ""
    }

    /**
     * Serializes output and the stackFramePosition clamp in getCallerInfo across threads.
     */
    @Synchronized
    private fun printLog(priority: Int, throwable: Throwable?, msgFormat: String?, vararg args: Any) {
        // DEBUG and lower priorities, such as VERBOSE, are dropped unless setDebug(true) was
        // called.
        if (priority <= Log.DEBUG && !isDebug) {
            return
        }
        val sb = StringWriter(256)
        // caller location, to find quick access to source line number
        if (priority <= Log.DEBUG) {
            sb.append(getCallerInfo())
        }
        var message = msgFormat
        // The message is formatted only when args are given, so a '%' in a message with no args is
        // printed as is.
        if (!msgFormat.isNullOrEmpty() && args.isNotEmpty()) {
            message = String.format(msgFormat!!, *args)
        }
        sb.append(message)
        if (throwable != null) {
            sb.append("\nCaused by: ")
            // Writes the stack trace into the same buffer after "Caused by: ". The flush makes it
            // visible before toString.
            val writer = PrintWriter(sb, false)
            throwable.printStackTrace(writer)
            writer.flush()
        }
        val finalLog = sb.toString()

        // Assert-priority messages are not printed
        if (finalLog.length >= 4000) {
            // Split long messages by line
            val lines = finalLog.split("\n")
            // Messages of 4000 characters or more are logged one line at a time. A single line
            // longer than that is still passed whole.
            for (line in lines) {
                val subLines = line.lines()
                for (subLine in subLines) {
                    if (priority == Log.ASSERT) {
                        continue
                    }
                    Log.println(priority, mTag, subLine)
                }
            }
        } else if (priority != Log.ASSERT) {
            Log.println(priority, mTag, finalLog)
        }
    }

    companion object {
        /**
         * Deprecated functionality, has no effect.
         */
        @Deprecated("Using this method will have no effect.",
            ReplaceWith("`loggerInstance.setDebug(<true/false>)`"))
        /**
         * No-op. The setting lives on each Logger instance.
         */
        fun setDebug(debug: Boolean) { /* Empty intentionally */
        }

        /**
         * Deprecated functionality, has no effect.
         */
        @Deprecated("Using this method will have no effect.",
            ReplaceWith("`loggerInstance.setDebugLevel(<value>)`"))
        fun setDebugLevel(stackFramePosition: Int) { /* Empty intentionally */
        }
    }
}
