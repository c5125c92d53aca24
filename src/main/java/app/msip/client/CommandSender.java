/*
 * Turns remote-control requests into JSON command strings and sends them over the shared
 * MultiscreenClient; the requests are barrage text, bookings, content pushes, a pull, a seek,
 * custom info and status queries. Most methods first record an analytics event through
 * AnalyticsManager.updateConfig. Each method then requires connection.isConnected(), calling
 * disconnect() and throwing when it is false, and some also check their arguments. Each then
 * builds a JSONObject with a "command" key and an optional "data" object, splices a leading
 * "cg":"00" pair into its text, and hands the result to connection.sendMessage. The methods share
 * no state besides the connection field.
 */
package app.msip.client;

import android.text.TextUtils;

import com.elvilio.client.wsc.bean.Content;

import app.analytics.core.AnalyticsManager;
import app.multiscreen.MultiscreenClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommandSender {
    /**
     * Public and non-final, so it can be replaced after construction; every method reads it again
     * on each call, and a null value makes a method throw NullPointerException at its
     * isConnected() check.
     */
    public MultiscreenClient connection;

    public CommandSender(MultiscreenClient connection) {
        this.connection = connection;
    }

    /**
     * 发送弹幕消息
     *
     * @param msg
     * @throws Exception
     */
    public void sendBarrage(String msg) throws Exception {
        // The connection check comes before the message check, so a disconnected client given an
        // empty message gets the connection error; disconnect() is called before the exception is
        // thrown.
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }

        // TextUtils.isEmpty is true for both null and "", so both are rejected, while
        // whitespace-only text such as " " passes.
        if (TextUtils.isEmpty(msg)) {
            throw new Exception("发送弹幕消息不能为空 !!!");
        }
        String text = "";
        // Any exception while building the JSON is caught and ignored, leaving text as "", and
        // that empty string is what sendMessage receives below.
        try {
            JSONObject commandJson = new JSONObject();
            commandJson.put("command", "barrage");
            JSONObject objData = new JSONObject();
            objData.put("text", msg);
            commandJson.put("data", objData);
            String jsonStr = commandJson.toString();
            // For msg "hi", toString() gives {"command":"barrage","data":{"text":"hi"}}; cutting
            // after the first '{' and prefixing {"cg":"00", yields
            // {"cg":"00","command":"barrage","data":{"text":"hi"}}, so cg always comes first in
            // the text. The trailing comma in the prefix is valid only because the object always
            // holds at least the command key.
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 预约
     *
     * @param contentList
     * @throws Exception
     */
    public void sendBooking(List<Content> contentList) throws Exception {
        // Unlike most methods in this class, sendBooking records no analytics event before
        // checking the connection.
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }

        // A null list throws NullPointerException here rather than this message; an empty list is
        // rejected with the exception.
        if (contentList.size() <= 0) {
            throw new Exception("预约数据不能为空 !!!");
        }

        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            commandJson.put("command", "booking");
            JSONArray jsonArray = new JSONArray();
            if (contentList.size() > 0) {
                // One JSON object is built per Content and stored at index i, so the array keeps
                // the list's order; pushContent builds the same field set, so a field added here
                // must also be added there.
                for (int i = 0; i < contentList.size(); i++) {
                    JSONObject content = new JSONObject();
                    // With org.json, putting a null value removes the key, so any reference field
                    // that is null is simply absent from that entry.
                    content.put("isDelBook", contentList.get(i).isDelBook);
                    content.put("bookStartTime", contentList.get(i).bookStartTime);    //预约开始时间
                    content.put("bookEndTime", contentList.get(i).bookEndTime);        //预约结束时间
                    content.put("formType", contentList.get(i).formType);
                    content.put("name", contentList.get(i).name);                        //名称
                    content.put("country", contentList.get(i).country);                //国家
                    content.put("intergrity", contentList.get(i).intergrity);
                    content.put("broadcastType", contentList.get(i).broadcastType);
                    content.put("broadcastAge", contentList.get(i).broadcastAge);      //栏目年龄
                    content.put("issuer", contentList.get(i).issuer);
                    content.put("language", contentList.get(i).language);              //语言
                    content.put("url", contentList.get(i).url);
                    content.put("currentTime", contentList.get(i).currentTime);        //当前时间
                    content.put("contentId", contentList.get(i).contentId);
                    content.put("pContentId", contentList.get(i).pContentId);
                    content.put("next", contentList.get(i).next);
                    content.put("isMultiVideoMode", contentList.get(i).isMultiVideoMode);
                    content.put("objType", contentList.get(i).objType);
                    content.put("beginTime", contentList.get(i).beginTime);            //开始播放时间
                    content.put("endTime", contentList.get(i).endTime);                //结束时间
                    content.put("tvPlayUrl", contentList.get(i).tvPlayUrl);            //播放地址
                    content.put("userId", contentList.get(i).userId);                  //用户ID
                    content.put("userToken", contentList.get(i).userToken);            //用户token
                    content.put("userNum", contentList.get(i).userNum);                //用户号码
                    content.put("mId", contentList.get(i).mId);
                    content.put("cmId", contentList.get(i).cmId);
                    content.put("childContId", contentList.get(i).childContId);
                    content.put("nodeId", contentList.get(i).nodeId);                  //nodeid
                    content.put("customExtParam", contentList.get(i).customExtParam);  //自定义参数
                    content.put("lowRateUrl", contentList.get(i).lowRateUrl);                  //低码率
                    content.put("lowTvPlayUrl", contentList.get(i).lowTvPlayUrl);
                    content.put("midRateUrl", contentList.get(i).midRateUrl);                  //中码率
                    content.put("midTvPlayUrl", contentList.get(i).midTvPlayUrl);
                    content.put("highRateUrl", contentList.get(i).highRateUrl);                  //高码率
                    content.put("highTvPlayUrl", contentList.get(i).highTvPlayUrl);
                    content.put("rate", contentList.get(i).rate);                  //码率
                    content.put("skipStart", contentList.get(i).skipStart);                  //片头
                    content.put("skipEnd", contentList.get(i).skipEnd);                  //片尾
                    content.put("skipStartTime", contentList.get(i).skipStartTime);                  //片头时间点
                    content.put("skipEndTime", contentList.get(i).skipEndTime);
                    content.put("programId", contentList.get(i).programId);
                    content.put("episode", contentList.get(i).episode);
                    content.put("episodeCode", contentList.get(i).episodeCode);
                    content.put("videoSubType", contentList.get(i).videoSubType);
                    content.put("imageSUrl", contentList.get(i).imageSUrl);
                    content.put("imageHUrl", contentList.get(i).imageHUrl);
                    jsonArray.put(i, content);
                }
            }
            // The payload nests as data.content (the array) plus data.bookingTime.
            JSONObject objData = new JSONObject();
            objData.put("content", jsonArray);

            // bookingTime is the moment of sending, formatted as a 19-character yyyy-MM-dd
            // HH:mm:ss string in the device's default time zone; Locale.US keeps the digits ASCII
            // whatever the device locale.
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String bookingTime = format.format(date);
            objData.put("bookingTime", bookingTime);
            commandJson.put("data", objData);
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            // Same splice as in sendBarrage, giving {"cg":"00","command":"booking","data":{...}}.
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 查询展示信息
     *
     * @throws Exception
     */
    public void getContentInfo() throws Exception {
        String eventName = "== getContentInfo";
        // The event map carries the type, a timestamp from the MsSdkClient singleton, and result
        // "0"; it is recorded before the connection check, so it is logged even when the method
        // then throws.
        HashMap<String, String> eventCommand = new HashMap<>();
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_GETCONTENTINFO");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);

        // A failed check disconnects and throws, so nothing is sent.
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            // Status queries carry no data object, so the sent text is just
            // {"cg":"00","command":"status-content"}.
            commandJson.put("command", "status-content");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 查询当前播放时间
     *
     * @throws Exception
     */
    public void getCurrentTime() throws Exception {
        String eventName = "== getCurrentTime";
        HashMap<String, String> eventCommand = new HashMap<>();
        // Recorded before the connection check, like the other query events.
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_GETCURRENTTIME");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            // Sends {"cg":"00","command":"status-currentTime"}; any reply arrives through whatever
            // handles the connection's incoming messages, not through this method.
            commandJson.put("command", "status-currentTime");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 发送自定义信息
     *
     * @param customInfoType
     * @param customParam    参数
     * @throws Exception
     */
    public void sendCustomInfo(int customInfoType, String customParam) throws Exception {
        HashMap<String, String> eventCommand = new HashMap<>();
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_GETCUSTOMSTATUSINFO");
        // The analytics map holds only strings, so the int is converted with "" + customInfoType;
        // a null customParam is stored as a null map value.
        eventCommand.put("customInfoType", "" + customInfoType);
        eventCommand.put("customParam", customParam);
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        // Neither argument is checked, so any customInfoType and an empty or null customParam are
        // sent.
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            commandJson.put("command", "custom-info");
            // Unlike the other commands, customInfoType and customParam sit at the top level
            // beside "command" rather than inside a "data" object, and customInfoType stays a JSON
            // number here; a null customParam leaves that key out.
            commandJson.put("customInfoType", customInfoType);
            commandJson.put("customParam", customParam);
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 查询灯信息
     *
     * @throws Exception
     */
    public void getLightStatus() throws Exception {
        String eventName = "== getLight";
        HashMap<String, String> eventCommand = new HashMap<>();
        // The same analytics pattern as the other status queries, with only the type string
        // differing.
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_GETLIGHT");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            // Sends {"cg":"00","command":"status-light"}.
            commandJson.put("command", "status-light");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 查询是否播放暂停状态
     *
     * @throws Exception
     */
    public void getPlayerStatus() throws Exception {
        String eventName = "== getPlayerStatus";
        HashMap<String, String> eventCommand = new HashMap<>();
        // Recorded before the connection is checked.
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_GETPLAYERSTATUS");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            // Sends {"cg":"00","command":"status-isPlay"}.
            commandJson.put("command", "status-isPlay");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 查询总时长
     *
     * @throws Exception
     */
    public void getTotalTime() throws Exception {
        String eventName = "== getTotalTime";
        HashMap<String, String> eventCommand = new HashMap<>();
        // Recorded before the connection is checked.
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_GETTOTALTIME");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            // Sends {"cg":"00","command":"status-totalTime"}.
            commandJson.put("command", "status-totalTime");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 查询音量
     *
     * @throws Exception
     */
    public void getVolume() throws Exception {
        String eventName = "== getVolume";
        HashMap<String, String> eventCommand = new HashMap<>();
        // Recorded before the connection is checked.
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_GETVOLUME");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            // Sends {"cg":"00","command":"status-volume"}.
            commandJson.put("command", "status-volume");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    public void pull() throws Exception {
        String eventName = "== pull";
        HashMap<String, String> eventCommand = new HashMap<>();
        // Recorded before the connection is checked.
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_PULL");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            // Sends {"cg":"00","command":"pull"}; like the status queries it takes no arguments
            // and carries no data object.
            commandJson.put("command", "pull");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    public void pushContent(List<Content> contentList) throws Exception {
        String eventName = "== push";
        HashMap<String, String> eventCommand = new HashMap<>();
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_PUSH");
        // This reads element 0 before any size check, so contentList must be non-empty by this
        // point; an empty list throws IndexOutOfBoundsException here, before the connection or
        // size checks run.
        eventCommand.put("contentId", contentList.get(0).contentId);
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        // By this point the list is known to have at least one element, because get(0) above has
        // already succeeded.
        if (contentList.size() <= 0) {
            throw new Exception("推屏数据不能为空 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            commandJson.put("command", "push");
            JSONArray jsonArray = new JSONArray();
            if (contentList.size() > 0) {
                // The same per-Content field set as sendBooking, stored at index i so list order
                // is kept.
                for (int i = 0; i < contentList.size(); i++) {
                    JSONObject content = new JSONObject();
                    content.put("isDelBook", contentList.get(i).isDelBook);
                    content.put("bookStartTime", contentList.get(i).bookStartTime);    //预约开始时间
                    content.put("bookEndTime", contentList.get(i).bookEndTime);        //预约结束时间
                    content.put("formType", contentList.get(i).formType);
                    content.put("name", contentList.get(i).name);                        //名称
                    content.put("country", contentList.get(i).country);                //国家
                    content.put("intergrity", contentList.get(i).intergrity);
                    content.put("broadcastType", contentList.get(i).broadcastType);
                    content.put("broadcastAge", contentList.get(i).broadcastAge);      //栏目年龄
                    content.put("issuer", contentList.get(i).issuer);
                    content.put("language", contentList.get(i).language);              //语言
                    content.put("url", contentList.get(i).url);
                    content.put("currentTime", contentList.get(i).currentTime);        //当前时间
                    content.put("contentId", contentList.get(i).contentId);
                    content.put("pContentId", contentList.get(i).pContentId);
                    content.put("next", contentList.get(i).next);
                    content.put("isMultiVideoMode", contentList.get(i).isMultiVideoMode);
                    content.put("objType", contentList.get(i).objType);
                    content.put("beginTime", contentList.get(i).beginTime);            //开始播放时间
                    content.put("endTime", contentList.get(i).endTime);                //结束时间
                    content.put("tvPlayUrl", contentList.get(i).tvPlayUrl);            //播放地址
                    content.put("userId", contentList.get(i).userId);                  //用户ID
                    content.put("userToken", contentList.get(i).userToken);            //用户token
                    content.put("userNum", contentList.get(i).userNum);                //用户号码
                    content.put("mId", contentList.get(i).mId);
                    content.put("cmId", contentList.get(i).cmId);
                    content.put("childContId", contentList.get(i).childContId);
                    content.put("nodeId", contentList.get(i).nodeId);                  //nodeid
                    content.put("customExtParam", contentList.get(i).customExtParam);  //自定义参数
                    content.put("lowRateUrl", contentList.get(i).lowRateUrl);                  //低码率
                    content.put("lowTvPlayUrl", contentList.get(i).lowTvPlayUrl);
                    content.put("midRateUrl", contentList.get(i).midRateUrl);                  //中码率
                    content.put("midTvPlayUrl", contentList.get(i).midTvPlayUrl);
                    content.put("highRateUrl", contentList.get(i).highRateUrl);                  //高码率
                    content.put("highTvPlayUrl", contentList.get(i).highTvPlayUrl);
                    content.put("rate", contentList.get(i).rate);            //码率
                    content.put("skipStart", contentList.get(i).skipStart);    //片头
                    content.put("skipEnd", contentList.get(i).skipEnd);        //片尾
                    content.put("skipStartTime", contentList.get(i).skipStartTime);        //片头时间点
                    content.put("skipEndTime", contentList.get(i).skipEndTime);
                    content.put("programId", contentList.get(i).programId);
                    content.put("episode", contentList.get(i).episode);
                    content.put("episodeCode", contentList.get(i).episodeCode);
                    content.put("videoSubType", contentList.get(i).videoSubType);
                    content.put("imageSUrl", contentList.get(i).imageSUrl);
                    content.put("imageHUrl", contentList.get(i).imageHUrl);
                    jsonArray.put(i, content);
                }
            }
            // Unlike sendBooking, the push payload carries only data.content, with no bookingTime.
            JSONObject objData = new JSONObject();
            objData.put("content", jsonArray);
            commandJson.put("data", objData);
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 拖动进度条
     *
     * @param time 播放位置
     * @throws Exception
     */
    public void seek(int time) throws Exception {
        String eventName = "== seek";
        HashMap<String, String> eventCommand = new HashMap<>();
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_SEEK");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        // The seek position is recorded as a string even when it is negative, because the
        // analytics step runs before the range check below.
        eventCommand.put("time", "" + time);
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            connection.disconnect();
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        // Zero is accepted; only negative positions are rejected, and only after a connection
        // check has passed.
        if (time < 0) {
            throw new Exception("拖动进度时间不能小于0 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            commandJson.put("command", "seek");
            JSONObject objData = new JSONObject();
            // The position is sent as an integer under data.seekTo, for example seek(90) sends
            // {"cg":"00","command":"seek","data":{"seekTo":90}}.
            objData.put("seekTo", time);
            commandJson.put("data", objData);
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }
}
