/*
 * Handles channel callbacks for DeviceListFragment and uses only text messages: a LIST reply is
 * parsed into DeviceInfo records, filtered, and pushed into the fragment's devices list and
 * adapter through runnables posted to the grid view, so the view changes run on the UI thread.
 * Face and media data are ignored.
 */
package app.device.fragment;

import android.util.Log;
import android.view.View;

import com.example.p2ptestandroid.p2p.P2PChannel;

import java.util.ArrayList;
import java.util.List;

import app.device.adapter.MonitorListAdapter;
import app.device.info.DeviceInfo;

/**
 * 设备监听器
 */
public class DeviceListListener implements P2PChannel.ReceiverListener {
    public final DeviceListFragment fragment;

    public DeviceListListener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFaceData(byte[] data, int index) {

    }

    @Override
    public void onMediaData(boolean control, byte[] data) {

    }

    @Override
    public void onMessage(String cmd, String content) {
        // Runs for every message, LIST or not, so any reply ends the pull-to-refresh indicator.
        fragment.refreshLayout.finishRefresh();
        if ("LIST".equals(cmd)) {
            // A LIST with no content shows the empty view and leaves devices and the adapter
            // untouched.
            if (content == null) {
                fragment.recyclerView.post(new ShowEmptyListRunnable(fragment));
                return;
            }
            // A new list is built from every reply. It replaces the shared list and is copied into
            // the adapter later, on the UI thread.
            final List<DeviceInfo> found = new ArrayList<DeviceInfo>();
            // Entries are separated by semicolons and fields by commas; for example
            // "user:client_server1,device:d1;user:phone,device:d2" gives two entries, and only the
            // first passes the filter below.
            String[] lines = content.split(";");
            for (int i = 0; i < lines.length; i++) {
                DeviceInfo device = new DeviceInfo();
                String line = lines[i];
                if (line != null) {
                    String[] kvs = line.split(",");
                    for (int j = 0; j < kvs.length; j++) {
                        // Keys are found anywhere in a field with indexOf, and the value is
                        // everything after the key; the first key that matches, in the order user,
                        // device, client point, client ep, wins.
                        if (kvs[j].indexOf("user:") >= 0) {
                            device.userId = kvs[j].substring(kvs[j].indexOf("user:") + "user:".length());
                        }
                        else if (kvs[j].indexOf("device:") >= 0) {
                            device.deviceId = kvs[j].substring(kvs[j].indexOf("device:") + "device:".length());
                        }
                        else if (kvs[j].indexOf("client point:") >= 0) {
                            device.clientIP = kvs[j].substring(kvs[j].indexOf("client point:") + "client point:".length());
                        }
                        else if (kvs[j].indexOf("client ep:") >= 0) {
                            device.publicIP = kvs[j].substring(kvs[j].indexOf("client ep:") + "client ep:".length());
                        }
                    }
                }
                Log.i("DeviceListActivity", "device info:" + device.toString());
                // Entries without a user field, or whose user does not start with client_server,
                // are logged but dropped.
                if (device.userId != null && device.userId.startsWith("client_server")) {
                    found.add(device);
                }
            }
            // Posted before the adapter update, so when that runnable runs the devices list
            // already holds this reply's entries, even when there are none.
            fragment.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    fragment.devices.clear();
                    fragment.devices.addAll(found);
                }
            });
            // On an empty result the grid is hidden, but the adapter keeps its previous items.
            if (found.size() == 0) {
                fragment.recyclerView.post(new ShowEmptyListRunnable(fragment));
                return;
            }
            if (fragment.adapter != null) {
                // The adapter is refilled on the UI thread, replacing its previous contents, and
                // the grid shows again after an empty reply.
                fragment.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        MonitorListAdapter monitorAdapter = fragment.adapter;
                        List<DeviceInfo> deviceInfos = fragment.devices;
                        monitorAdapter.items.clear();
                        monitorAdapter.items.addAll(deviceInfos);
                        monitorAdapter.notifyDataSetChanged();
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                        fragment.emptyView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
