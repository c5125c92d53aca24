package app.media;

/**
 * Media kinds by MIME type ("video/mp4", "audio/mpeg", "image/jpeg").
 */
public class MediaTypes {

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }
}
