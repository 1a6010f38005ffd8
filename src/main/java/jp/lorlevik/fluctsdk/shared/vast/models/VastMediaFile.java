package jp.lorlevik.fluctsdk.shared.vast.models;

/**
 * The media file of a VAST linear creative that the player plays.
 */
public class VastMediaFile {

    public final String uri;

    public VastMediaFile(String uri) {
        this.uri = uri;
    }
}
