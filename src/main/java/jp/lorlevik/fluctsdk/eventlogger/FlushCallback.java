/*
 * Carries the owning EventLogger to a FlushTask so it can reach the callback and the debouncer.
 */
package jp.lorlevik.fluctsdk.eventlogger;

class FlushCallback {
    public final EventLogger owner;

    public FlushCallback(EventLogger eventLogger) {
        this.owner = eventLogger;
    }
}
