package jp.lorlevik.fluctsdk.shared.vast.models;

/**
 * A tracking event sent once playback reaches offset (milliseconds).
 */
public class VastHasOffsetTracking {

    public final long offset;

    public final String uri;

    public VastHasOffsetTracking(long offset, String uri) {
        this.offset = offset;
        this.uri = uri;
    }
}
