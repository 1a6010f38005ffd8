/*
 * Holds one yearly rule for a time-zone offset change (month, day-of-month indicator, optional day
 * of week, time or end of day, time definition and three offsets) and converts it to and from a
 * compact binary form. write() packs every field into one int and spills any value too large for
 * its slot into up to four extra ints. read() consumes those extras in the same order (time,
 * standard offset, offset before, offset after), validates the values, then builds the rule. Java
 * serialization is redirected through writeReplace, and equals, hashCode and toString compare,
 * hash and describe the rule by its field values.
 */
package j$.time.zone;

import j$.time.DayOfWeek;
import j$.time.LocalTime;
import j$.time.Month;
import j$.time.ZoneOffset;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;

public final class ZoneOffsetTransitionRule implements Serializable {

    private static final long serialVersionUID = 6889046316657758795L;
    public final Month month;
    /**
     * Positive values count from the start of the month and negative values count back from its
     * end, -1 being the last day; read() rejects zero and anything outside -28..31.
     */
    public final byte dayOfMonthIndicator;
    /**
     * Null means the rule falls on the exact date; otherwise the day is that weekday on or after,
     * or on or before, the indicated day, as toString spells out.
     */
    public final DayOfWeek dayOfWeek;
    public final LocalTime time;
    /**
     * When true, the transition happens at 24:00, time holds midnight, and write() encodes the
     * hour as 24.
     */
    public final boolean endOfDay;
    public final d timeDefinition;
    public final ZoneOffset standardOffset;
    public final ZoneOffset offsetBefore;
    public final ZoneOffset offsetAfter;

    // Decodes a rule packed by write(): one int, followed by extra ints for values that do not fit their slot.
    public static ZoneOffsetTransitionRule read(DataInput dataInput) throws IOException {
        // Bit layout, high to low: month in 28-31, day indicator plus 32 in 22-27, day-of-week
        // value in 19-21 (0 for none), hour in 14-18, timeDefinition ordinal in 12-13,
        // standard-offset slot in 4-11, before slot in 2-3 and after slot in 0-1.
        int payload = dataInput.readInt();
        // The unsigned shift matters because month 12 sets the sign bit when packed (12 << 28 is
        // negative), and >>> still yields 12.
        Month month = Month.H(payload >>> 28);
        int unsignedInt26Offset = (0xfc00000 & payload) >>> 22;
        // Removes the +32 bias, so a stored 31 becomes -1 (last day) and 47 becomes 15.
        int dayOfMonthIndicator = unsignedInt26Offset - 32;
        int unsignedInt19DayOfWeek = (0x380000 & payload) >>> 19;
        DayOfWeek dayOfWeek = unsignedInt19DayOfWeek == 0 ? null : DayOfWeek.q(unsignedInt19DayOfWeek);
        int timeHourOfDay = (0x7c000 & payload) >>> 14;
        d timeDefinition = d.values()[(payload & 0x3000) >>> 12];
        int standardOffsetSlotInt8 = (payload & 0xff0) >>> 4;
        int offsetBeforeStandardSlotInt2 = (payload & 0xc) >>> 2;
        int offsetAfterBeforeSlotInt2 = payload & 3;
        LocalTime time;
        // 31 marks a time that is not a whole hour, and its full value follows as the first extra
        // int.
        if (timeHourOfDay == 31) {
            time = LocalTime.ofSecondOfDay(dataInput.readInt());
        } else {
            // Slot 24 means end of day, and the modulo turns it into hour 0 so that time becomes
            // midnight, as the end-of-day check below requires.
            int hour = timeHourOfDay % 24;
            LocalTime min = LocalTime.MIN;
            j$.time.temporal.a.HOUR_OF_DAY.P(hour);
            time = LocalTime.e[hour];
        }
        int standardOffsetSeconds;
        // 255 marks an offset that is not a multiple of 15 minutes, read in full from the next
        // extra int; otherwise slot 132 gives (132 - 128) * 900 = 3600 seconds, which is +01:00.
        if (standardOffsetSlotInt8 == 255) {
            standardOffsetSeconds = dataInput.readInt();
        } else {
            standardOffsetSeconds = (standardOffsetSlotInt8 - 128) * 900;
        }
        ZoneOffset standardOffset = ZoneOffset.Q(standardOffsetSeconds);
        // Slots 0-2 mean 0, 30 or 60 minutes above the standard offset, while slot 3 means the
        // absolute offset follows; with standard +01:00, slot 2 gives 3600 + 3600 = 7200, which is
        // +02:00.
        ZoneOffset offsetBefore = ZoneOffset.Q(offsetBeforeStandardSlotInt2 == 3 ? dataInput.readInt()
            : offsetBeforeStandardSlotInt2 * 1800 + standardOffset.getTotalSeconds());
        ZoneOffset offsetAfter = offsetAfterBeforeSlotInt2 == 3 ? ZoneOffset.Q(dataInput.readInt())
            : ZoneOffset.Q(offsetAfterBeforeSlotInt2 * 1800 + standardOffset.getTotalSeconds());
        boolean endOfDay = timeHourOfDay == 24;
        // Validation happens here rather than in the constructor, so a corrupt stream ends in an
        // exception instead of an out-of-range rule.
        Objects.requireNonNull(month, "month");
        Objects.requireNonNull(time, "time");
        Objects.requireNonNull(timeDefinition, "timeDefnition");
        if (dayOfMonthIndicator < -28 || dayOfMonthIndicator > 31 || dayOfMonthIndicator == 0) {
            throw new IllegalArgumentException("Day of month indicator must be between -28 and 31 inclusive excluding zero");
        }
        if (endOfDay && !time.equals(LocalTime.MIDNIGHT)) {
            throw new IllegalArgumentException("Time must be midnight when end of day flag is true");
        }
        if (time.getNano() != 0) {
            throw new IllegalArgumentException("Time's nano-of-second must be zero");
        }
        return new ZoneOffsetTransitionRule(month, dayOfMonthIndicator, dayOfWeek, time,
            endOfDay, timeDefinition, standardOffset,
            offsetBefore, offsetAfter);
    }

    /**
     * Stores the arguments as given and narrows dayOfMonthIndicator to a byte; read() runs the
     * range checks before calling it.
     */
    public ZoneOffsetTransitionRule(Month month, int dayOfMonthIndicator, DayOfWeek dayOfWeek,
        LocalTime time, boolean endOfDay, d timeDefinition,
        ZoneOffset standardOffset, ZoneOffset offsetBefore, ZoneOffset offsetAfter) {
        this.month = month;
        this.dayOfMonthIndicator = (byte) dayOfMonthIndicator;
        this.dayOfWeek = dayOfWeek;
        this.time = time;
        this.endOfDay = endOfDay;
        this.timeDefinition = timeDefinition;
        this.standardOffset = standardOffset;
        this.offsetBefore = offsetBefore;
        this.offsetAfter = offsetAfter;
    }

    /**
     * Any direct deserialization of this class's fields fails, because serialization writes the
     * object returned by writeReplace instead.
     */
    private void readObject(ObjectInputStream in) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    private Object writeReplace() {
        return new a((byte) 3, this);
    }

    // Packs the rule into one int; values that do not fit their slot are written as extra ints.
    public final void write(DataOutput out) throws IOException {
        // End of day is encoded as 86400 seconds so that it stays distinct from midnight at the
        // start of the day.
        int timeSecs = endOfDay ? 86400 : time.V();
        int offsetSecs = standardOffset.getTotalSeconds();
        int offsetBeforeSecs = offsetBefore.getTotalSeconds() - offsetSecs;
        int offsetAfterSecs = offsetAfter.getTotalSeconds() - offsetSecs;
        // Whole hours fit the 5-bit slot, with 24 for end of day; 01:30 is 5400 seconds, not a
        // multiple of 3600, so it takes marker 31 and its seconds are written separately.
        int timeByte = timeSecs % 3600 == 0 ? (endOfDay ? 24 : time.getHour()) : 31;
        // +05:45 is 20700 seconds, or 23 * 900, so its slot is 23 + 128 = 151; an offset that is
        // not a multiple of 900 takes marker 255.
        int stdOffsetByte = offsetSecs % 900 == 0 ? (offsetSecs / 900) + 128 : 255;
        // Only differences of 0, +30 or +60 minutes from standard fit the 2-bit slot; any other
        // difference, including a negative one, takes marker 3, and the absolute offset is written
        // afterwards, not the difference.
        int beforeByte = (offsetBeforeSecs == 0 || offsetBeforeSecs == 1800
            || offsetBeforeSecs == 3600 ? offsetBeforeSecs / 1800 : 3);
        int afterByte = (offsetAfterSecs == 0 || offsetAfterSecs == 1800
            || offsetAfterSecs == 3600 ? offsetAfterSecs / 1800 : 3);
        int dowByte = dayOfWeek == null ? 0 : dayOfWeek.getValue();
        // Addition acts like bitwise OR here because each value occupies its own bit range, and
        // the +32 bias maps -28..31 into 4..63, which fits six bits.
        int b = (month.getValue() << 28)
            + ((dayOfMonthIndicator + 32) << 22)
            + (dowByte << 19)
            + (timeByte << 14)
            + (timeDefinition.ordinal() << 12)
            + (stdOffsetByte << 4)
            + (beforeByte << 2)
            + afterByte;
        out.writeInt(b);
        // The extra ints must follow in exactly the order read() consumes them.
        if (timeByte == 31) {
            out.writeInt(timeSecs);
        }
        if (stdOffsetByte == 255) {
            out.writeInt(offsetSecs);
        }
        if (beforeByte == 3) {
            out.writeInt(offsetBefore.getTotalSeconds());
        }
        if (afterByte == 3) {
            out.writeInt(offsetAfter.getTotalSeconds());
        }
    }

    @Override
    public final boolean equals(Object otherRule) {
        if (otherRule == this) {
            return true;
        }
        if (otherRule instanceof ZoneOffsetTransitionRule) {
            ZoneOffsetTransitionRule other = (ZoneOffsetTransitionRule) otherRule;
            // Enums are compared by identity, so a null dayOfWeek on both sides still matches.
            return month == other.month
                && dayOfMonthIndicator == other.dayOfMonthIndicator
                && dayOfWeek == other.dayOfWeek
                && timeDefinition == other.timeDefinition
                && time.equals(other.time)
                && endOfDay == other.endOfDay
                && standardOffset.equals(other.standardOffset)
                && offsetBefore.equals(other.offsetBefore)
                && offsetAfter.equals(other.offsetAfter);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A missing day of week hashes as 7, outside the seven weekday ordinals, and the three
        // offsets are mixed in by XOR.
        int hash = ((time.V() + (endOfDay ? 1 : 0)) << 15)
            + (month.ordinal() << 11)
            + ((dayOfMonthIndicator + 32) << 5)
            + ((dayOfWeek == null ? 7 : dayOfWeek.ordinal()) << 2)
            + (timeDefinition.ordinal());
        return hash ^ standardOffset.hashCode()
            ^ offsetBefore.hashCode() ^ offsetAfter.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder();
        // The label is Gap when offsetAfter's b_3 exceeds offsetBefore's, and Overlap otherwise.
        buf.append("TransitionRule[")
                .append(offsetAfter.b_3 - offsetBefore.b_3 > 0 ? "Gap " : "Overlap ")
                .append(offsetBefore).append(" to ").append(offsetAfter).append(", ");
        if (dayOfWeek != null) {
            // -1 reads as the last day, while -3 prints as "on or before last day minus 2".
            if (dayOfMonthIndicator == -1) {
                buf.append(dayOfWeek.name())
                        .append(" on or before last day of ")
                        .append(month.name());
            } else if (dayOfMonthIndicator < 0) {
                buf.append(dayOfWeek.name())
                        .append(" on or before last day minus ")
                        .append(-dayOfMonthIndicator - 1)
                        .append(" of ")
                        .append(month.name());
            } else {
                buf.append(dayOfWeek.name())
                        .append(" on or after ")
                        .append(month.name())
                        .append(' ')
                        .append(dayOfMonthIndicator);
            }
        } else {
            // Without a day of week the rule is a fixed date such as MARCH 25.
            buf.append(month.name())
                    .append(' ')
                    .append(dayOfMonthIndicator);
        }
        buf.append(" at ").append(endOfDay ? "24:00" : time.toString())
                .append(" ").append(timeDefinition)
                .append(", standard offset ").append(standardOffset)
                .append(']');
        return buf.toString();
    }

}
