/*
 * Static helpers for the platform MediaParser. Most of them set one parameter by its string key,
 * passing either true or a caption format list. The rest forward reads, length queries, a cast and
 * the advance call to the parser or its input readers without changing them. Only the parameter
 * setters change parser state; the other helpers keep no state of their own.
 */
package unnamed;

import android.media.MediaParser;

import java.io.IOException;
import java.util.ArrayList;

public final class MediaParserOptions {
    public static void setCaptionFormats(MediaParser mediaParser, ArrayList captionFormats) {
        // The list is passed on as the parameter value unchanged; its element type is not checked
        // here.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", captionFormats);
    }

    public static void enableDummySeekMap(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", true);
    }

    public static void enableChunkIndexAsMediaFormat(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", true);
    }

    public static void overrideInBandCaptionDeclarations(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", true);
    }

    public static void enableSupplementalData(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", true);
    }

    public static void enableEagerTrackType(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", true);
    }

    public static void enableInBandCryptoInfo(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", true);
    }

    public static int readInput(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws IOException {
        // Returns the number of bytes placed into buffer starting at offset, never more than
        // length; the platform reader returns -1 once the input has ended.
        return inputReader.read(buffer, offset, length);
    }

    public static long getInputLength(MediaParser.InputReader inputReader) {
        // The platform returns -1 when the total input length is unknown, so callers must not
        // treat the result as a size without checking it.
        return inputReader.getLength();
    }

    public static MediaParser.InputReader castInputReader(Object obj) {
        // Throws ClassCastException when obj is not an InputReader.
        return (MediaParser.InputReader) obj;
    }

    public static void disableMatroskaCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", true);
    }

    public static void advanceParser(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        // Propagates an IOException from the reader to the caller.
        mediaParser.advance(seekableInputReader);
    }
}
