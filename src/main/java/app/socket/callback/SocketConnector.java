package app.socket.callback;

import com.elvilio.client.bean.BookingData;
import com.elvilio.client.bean.VoiceControlCommondInfo;
import com.elvilio.client.wsc.bean.Content;

import java.util.List;

/**
 * Hears the commands that arrive over the multiscreen long connection.
 */
public interface SocketConnector {
    /** The other screen's content, answering a pull (pull-r). */
    void onDeviceList(String statusCode, String bindRetName, List<Content> binds);

    /** A control command's action. */
    void onDeviceCode(String deviceId);

    /** The content list of an endVideoPlay reply. */
    void onBindList(String statusCode, String bindRetName, List<Content> binds);

    /** The data of a customDataSend command. */
    void onBindInfo(String deviceId);

    /** The files of a pushApk command. */
    void onContentList(List<Object> contentList);

    /** The text of a search command. */
    void onMessage(String msg);

    /** The position of a seek command. */
    void onProgress(int progress);

    /** A custom-info command other than type 1002. */
    void onStatusCode(int statusCode, String desCriptor);

    /** The data of a booking command. */
    void onBookingData(BookingData dat);

    /** The files of a pushImage command. */
    void onContentListAlt(List<Object> contentList);

    /** A voiceControl command. */
    void onVoiceCommand(VoiceControlCommondInfo info);
}
