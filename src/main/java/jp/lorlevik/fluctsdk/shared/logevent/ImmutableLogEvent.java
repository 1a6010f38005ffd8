package jp.lorlevik.fluctsdk.shared.logevent;

/**
 * One recorded SDK log event, unchanged once built; EventLogger queues and batches these.
 */
public final class ImmutableLogEvent {
}
