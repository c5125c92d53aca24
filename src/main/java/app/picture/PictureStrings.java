package app.picture;

import com.calnolor.AIConstructionSite.R;

/**
 * Strings of the picture picker's "too many selected" tips (each takes the maximum count).
 */
public class PictureStrings {
    public static final int picture_message_max_num = R.string.picture_message_max_num;
    public static final int picture_message_video_max_num = R.string.picture_message_video_max_num;
    public static final int picture_message_audio_max_num = R.string.picture_message_audio_max_num;
}
