package app.device.fragment;

import com.example.p2ptestandroid.p2p.P2PChannel;

import app.common.util.CommonUtils;

/**
 * P2P 加载线程
 */
public class P2pDeviceLoader extends Thread {
    public final DeviceListFragment fragment;

    public P2pDeviceLoader(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The channel is created once and reused on later runs; every run attaches a fresh listener.
     */
    @Override
    public void run() {
        if (fragment.channel == null) {
            String p2pServer = CommonUtils.getDefaultPrefString("p2pServer");
            fragment.channel = P2PChannel.getInstance(fragment.getContext(), p2pServer);
        }
        if (fragment.channel != null) {
            fragment.channel.setReceiverListener(new DeviceListListener(fragment));
        }
        // Waits one second after attaching the listener before asking for the list; the reply
        // arrives in DeviceListListener.onMessage.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fragment.channel.getDeviceList(null);
    }
}
