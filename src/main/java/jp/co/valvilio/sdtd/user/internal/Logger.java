/*
 * Writes messages to the Android log under a fixed tag, building each from a caller location taken
 * from the stack, the space-joined message parts and an optional stack trace. Debug output depends
 * on the process-wide debugEnabled flag, and messages of 4000 characters or more are split over
 * several log calls.
 */
package jp.co.valvilio.sdtd.user.internal;

import android.util.Log;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    /**
     * Static, so one switch governs debug output of every Logger.
     */
    public static boolean debugEnabled;

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Logs the message parts, joined by spaces, at the given priority. A trailing
     * {@link Throwable} is appended with its stack trace. Debug messages are dropped
     * unless {@link #debugEnabled} is set.
     */
    @SuppressFBWarnings("INFORMATION_EXPOSURE_THROUGH_AN_ERROR_MESSAGE")
    public final synchronized void log(int priority, Object... message) {
        if (priority == Log.DEBUG && !debugEnabled) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        Throwable throwable = null;
        boolean first = true;

        for (int i = 0, n = message.length; i < n; ++i) {
            Object c = message[i];

            // Only the last argument is treated as the throwable; a Throwable anywhere else is
            // joined by its toString. Example: log(ERROR, "a", null, e) builds "a (null)" and then
            // appends e's trace.
            if (i == n - 1 && c instanceof Throwable) {
                throwable = (Throwable) c;
                break;
            }

            if (!first) {
                builder.append(" ");
            }

            first = false;
            builder.append(c == null ? "(null)" : c.toString());
        }

        // Prefix the message with the location of the caller.
        StringWriter out = new StringWriter(256);
        // Frame 4 is taken as the caller of log; the length check avoids an index error on short
        // stacks, and the prefix names a different frame if log is reached through a different
        // call depth.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        if (elements.length > 4) {
            StackTraceElement element = elements[4];

            String cls = element.getClassName();
            String mtd = element.getMethodName();
            Integer line = element.getLineNumber();

            out.append("(");
            out.append(cls == null ? "null" : cls);
            out.append("#");
            out.append(mtd == null ? "null" : mtd);
            out.append(":");
            out.append(line.toString());
            out.append(") ");
        }

        out.append(builder.toString());

        if (throwable != null) {
            out.append("\nCaused by: ");

            // Printing the trace into the same StringWriter keeps message and trace in one string,
            // so the length check below covers both.
            PrintWriter writer = new PrintWriter(out, false);
            throwable.printStackTrace(writer);
            writer.flush();
        }

        final String m = out.toString();
        final int limit = 4000;

        if (m.length() < limit) {
            // ASSERT messages are built but never printed, in this branch and in the split branch.
            if (priority != Log.ASSERT) {
                Log.println(priority, tag, m);
            }
        } else {
            // If the message is bigger than limit, break it in between newlines.
            int start = 0;
            // Each line is printed on its own and the newline itself is dropped; a line longer
            // than limit is cut into limit-sized pieces. Example: 9000 characters with no newline
            // print as 4000, 4000 and 1000 characters, after which start is 9001, past end.
            int end = m.length();

            while (start < end) {
                int nextIndex = m.indexOf('\n', start);
                int nextNewline = nextIndex == -1 ? end : nextIndex;
                boolean partDone = false;

                do {
                    int segment = Math.min(nextNewline, start + limit);
                    String part = m.substring(start, segment);

                    if (priority != Log.ASSERT) {
                        Log.println(priority, tag, part);
                    }

                    if (segment >= nextNewline) {
                        partDone = true;
                        start = segment + 1;
                    } else {
                        start = segment;
                    }
                } while (!partDone);
            }
        }
    }
}
