package app.socket.callback;

import com.elvilio.client.wsc.bean.MsDevice;

import java.util.List;

/**
 * Hears the results of the multiscreen SDK's HTTP calls. Code "0000" means success.
 */
public interface SocketListener {
    /** The result of a bind, with the devices now bound. */
    void onBind(String statusCode, List<MsDevice> binds);

    /** The result of fetching the bound devices. */
    void onFetchBinds(String statusCode, boolean wsAutoConnectFlag, String groupType, List<MsDevice> binds,
                      boolean isUnAuthPlay, boolean isPayAuthPlay);

    /** The result of an unbind, with the server's message. */
    void onUnbind(String statusCode, String bindRetName);
}
