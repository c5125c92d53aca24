/*
 * Wraps a native library ("common") for a peer-to-peer live stream channel and holds one shared
 * instance. getInstance builds that instance once: it configures the native channel, reuses or
 * creates a stored device id, then initializes the channel on a background thread. Playback,
 * recording and login control goes straight to native methods, while onMediaBuffer and onMessage
 * pass incoming frames and messages on to the listeners set through setReceiverListener and
 * registerRecordListener.
 */
package com.example.p2ptestandroid.p2p;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.Random;

/**
 * P2P直播接口。
 */

public class P2PChannel {

    /**
     * Fixed user id passed as the uid to initChannel when getInstance first creates the channel.
     */
    public static final String P2P_USER = "android_1001";
    public FileOutputStream fos;
    public String rtspPath = "/data/data/com.example.AIConstructionSite/";

    public static P2PChannel p2PChannel;
    public static String deviceId;

    public ReceiverListener listener;
    public RecordListener mRecordListener;

    public interface RecordListener {
        void onSuccess(String res);
    }

    static {
        // Runs when the class is first loaded, so the library is loaded before any native method
        // here can be called; if the library is missing, class loading fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("common");
    }

    /**
     * 获取单例对象
     */
    public static P2PChannel getInstance(Context context, String p2pUrl) {
        // Only the first call configures the channel; later calls ignore context and p2pUrl and
        // return the existing instance.
        if (p2PChannel == null) {
            p2PChannel = new P2PChannel();
            //初始化P2P频道
            p2PChannel.configChannel(p2pUrl, true);
            SharedPreferences sharedPreferences = context.getSharedPreferences("sp_device", Context.MODE_PRIVATE);
            String id = sharedPreferences.getString("deviceId", null);
            if (id == null) {
                // A new id is "android00" plus a random number from 0 to 999, e.g. 42 gives
                // "android0042"; commit stores it so later launches reuse the same id.
                id = "android00" + new Random().nextInt(1000);
                sharedPreferences.edit().putString("deviceId", id).commit();
            }
            deviceId = id;
            // initChannel runs on its own thread, so getInstance can return before the native
            // channel has finished initializing.
            new Thread() {
                @Override
                public void run() {
                    p2PChannel.initChannel(P2P_USER, deviceId);
                }
            }.start();

        }
        return p2PChannel;
    }

    /**
     * 配置P2P频道
     */
    public native void configChannel(String channel, boolean bTranslate);

    public native void initChannel(String uid, String tag);

    /**
     * 增加配置
     */
    public native void config(String key, String data, String json);

    /**
     * Same as the three-argument config with json set to null.
     */
    public void config(String key, String data) {
        config(key, data, null);
    }

    public native void checkNat();

    /**
     * 直播过程中管理播放状态
     */
    public native void play(String deviceId);

    public native void pause(String deviceId);

    public native void playVod(String deviceId, String file);

    public native void pauseVod(String deviceId);

    /**
     * 录像播放
     */
    public native void seekVod(String deviceId, String file, int second);

    /**
     * 释放引擎
     */
    public native void releaseChannel();

    public void release() {
    }

    /**
     * 登录、登出P2P频道(当前用户)
     */
    public native void bindChannel(String uid);

    public native void getDeviceList(String uid);

    public native void unBindChannel(String uid);

    /**
     * 查询指定日期的录像
     */
    public native void getRecordList(String deviceId, String startSecond);

    /**
     * Passes null as startSecond to the native query.
     */
    public void getRecordList(String deviceId) {
        getRecordList(deviceId, null);
    }

    /**
     * 主动向发送设备发送文字消息
     */
    public native void sendMsg(String deviceId, String msg);

    /**
     * 媒体数据回调
     *
     * @param from:数据发送端标识
     * @param data:一帧媒体数据
     * @param size:媒体数据长度
     */

    public void onMediaBuffer(String from, byte[] data, int size) {
        Log.i("P2PChannel", "onMediaBuffer, from:" + from + ", length:" + size);
        try {
            // Frames tagged "AI_FACE" go to onFaceData along with their size; all others go to
            // onMediaData with the flag false and the size dropped.
            if ("AI_FACE".equals(from)) {
                if (listener != null) {
                    listener.onFaceData(data, size);
                }
            } else {
                if (listener != null) {
                    listener.onMediaData(false, data);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by a listener are caught and printed here, so they never leave
            // this callback.
            e.printStackTrace();
        }
    }

    /**
     * 获取设备发送状态及其他命令的回调函数
     *
     * @param from: 发送端标识
     * @param msg:命令数据
     */

    public void onMessage(String from, String msg) {
        Log.i("P2PChannel", "from:" + from + ",  msg:" + msg);
        // A "QUERY" message goes to the record listener and is still passed to the general
        // listener below, because there is no else.
        if ("QUERY".equals(from)) {
            if (mRecordListener != null) {
                mRecordListener.onSuccess(msg);
            }
        }
        if (listener != null) {
            listener.onMessage(from, msg);
        }

    }


    public void registerRecordListener(RecordListener recordListener) {
        mRecordListener = recordListener;
    }


    /**
     * 注册各种消息的监听
     */
    public void setReceiverListener(ReceiverListener listener) {
        // The listener is stored before registerReceiver, so it is already in place when the
        // native side starts delivering data.
        this.listener = listener;
        registerReceiver();
    }

    public native void registerReceiver();

    /**
     * 媒体和命令数据回调函数，需要自行定义
     */
    public interface ReceiverListener {
        /**
         * @param data：一帧媒体数据
         * @param size：媒体数据长度
         */
        void onFaceData(byte[] data, int size);
        /**
         * @param data：一帧媒体数据
         */
        void onMediaData(boolean from, byte[] data);

        /**
         * 媒体和命令数据回调处理
         *
         * @param from：发送端标识
         * @param msg：命令数据
         */
        void onMessage(String from, String msg);
    }


}
