/*
 * Sends two playback commands over a MultiscreenClient: ending video play and a search carrying
 * text. Each method records an analytics event, then throws if the client is not connected, builds
 * a JSON command and sends it with a "cg":"00" pair spliced in front. Unlike CommandSender, a
 * failed connection check here throws without calling disconnect().
 */
package app.msip.client;

import android.text.TextUtils;

import app.analytics.core.AnalyticsManager;
import app.multiscreen.MultiscreenClient;

import java.util.HashMap;

import org.json.JSONObject;

public class PlaybackCommandSender {
    public MultiscreenClient connection;

    public PlaybackCommandSender(MultiscreenClient connection) {
        this.connection = connection;
    }

    public void endVideoPlay() throws Exception {
        String eventName = "== endVideoPlay";
        HashMap<String, String> eventCommand = new HashMap<>();
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_ENDVIDEOPLAY");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        // Only throws; the client is not disconnected on this path.
        if (!connection.isConnected()) {
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            commandJson.put("command", "endVideoPlay");
            String jsonStr = commandJson.toString();
            int index = jsonStr.indexOf("{");
            String subJsonstr = jsonStr.substring(index + 1);
            // Turns {"command":"endVideoPlay"} into {"cg":"00","command":"endVideoPlay"}; a JSON
            // error leaves text as "".
            text = "{\"cg\":\"00\"," + subJsonstr;
        } catch (Exception e) {

        }
        connection.sendMessage(text);
    }

    /**
     * 语音搜索
     *
     * @param searchName
     * @throws Exception
     */
    public void search(String searchName) throws Exception {
        String eventName = "== search";
        HashMap<String, String> eventCommand = new HashMap<>();
        eventCommand.put("type", "MULTI-SCREEN_INTERACTION_SEARCH");
        eventCommand.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        // The search text is logged before any check, so null or empty text still reaches
        // analytics.
        eventCommand.put("text", searchName);
        eventCommand.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(eventCommand);
        if (!connection.isConnected()) {
            throw new Exception("没有与websocket服务器建立连接或服务器断开了 !!!");
        }
        // Runs after the connection check; both null and "" are rejected.
        if (TextUtils.isEmpty(searchName)) {
            throw new Exception("语音搜索消息不能为空 !!!");
        }
        String text = "";
        try {
            JSONObject commandJson = new JSONObject();
            commandJson.put("command", "search");
            JSONObject objData = new JSONObject();
            // Sent as data.text, giving {"cg":"00","command":"search","data":{"text":...}}.
            objData.put("text", searchName);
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
