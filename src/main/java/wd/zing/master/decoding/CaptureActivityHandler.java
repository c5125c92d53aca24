/*
 * Drives the scan loop on the main thread. The constructor starts DecodeThread and the camera
 * preview. Each decode_failed then asks for another frame for the decode thread, and each
 * auto_focus re-arms focus while state is PREVIEW. A decoded result sets SUCCESS, which stops both
 * loops until restart_preview. CameraManager.cameraManager must be set before construction.
 */
package wd.zing.master.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

import scanner.core.barcode.camera.CameraManager;
import scanner.core.barcode.decoding.CaptureCallback;
import scanner.resource.id.DecodeMessages;

/**
 * 扫码主线程 Handler：启动预览和解码线程，轮流请求预览帧，解码成功时交给页面。
 */
public final class CaptureActivityHandler extends Handler {

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public final CaptureCallback activity;
    public final DecodeThread decodeThread;
    public State state;

    public CaptureActivityHandler(CaptureCallback activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS lets restartPreviewAndDecode pass its guard and make the first
        // requests.
        state = State.SUCCESS;
        // The preview must be running first, because both request methods do nothing while
        // previewing is false.
        CameraManager.cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        CameraManager cameraManager = CameraManager.cameraManager;
        switch (message.what) {
            case DecodeMessages.auto_focus:
                // Focus keeps cycling while previewing; after a result or shutdown it stops.
                if (state == State.PREVIEW) {
                    cameraManager.requestAutoFocus(this, DecodeMessages.auto_focus);
                }
                break;
            case DecodeMessages.restart_preview:
                restartPreviewAndDecode();
                break;
            case DecodeMessages.decode_succeeded:
                state = State.SUCCESS;
                // No new frame is requested here, so decoding pauses until a restart_preview
                // message arrives.
                activity.handleDecode((Result) message.obj);
                break;
            case DecodeMessages.decode_failed:
                // No code in that frame: decode the next one.
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeMessages.decode);
                break;
            default:
                break;
        }
    }

    public void restartPreviewAndDecode() {
        // While already in PREVIEW the guard skips the call, so a repeated restart does not send a
        // second frame request.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager cameraManager = CameraManager.cameraManager;
            // getHandler blocks until the decode thread has created its handler.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeMessages.decode);
            cameraManager.requestAutoFocus(this, DecodeMessages.auto_focus);
            activity.drawViewfinder();
        }
    }
}
