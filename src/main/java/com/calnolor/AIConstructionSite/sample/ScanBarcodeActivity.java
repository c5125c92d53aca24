/*
 * Scans a barcode with the camera and returns its text to the caller as the barcodeParam extra
 * with RESULT_OK. The camera opens through initCamera, either in onResume when the preview surface
 * already exists or in surfaceCreated. On API 23 and later, surfaceCreated first requests the
 * CAMERA permission and leaves the opening to onRequestPermissionsResult. initCamera opens the
 * shared CameraManager driver and creates a CaptureActivityHandler, which getHandler returns
 * through CaptureCallback; a decode ends in handleDecode, which beeps and finishes. onPause undoes
 * this by stopping the preview, ending the decode thread and releasing the camera, while onDestroy
 * stops the inactivity timer and releases the beep player.
 */
package com.calnolor.AIConstructionSite.sample;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.calnolor.AIConstructionSite.R;

import scanner.core.barcode.camera.AmbientLightManager;
import scanner.core.barcode.camera.CameraManager;
import scanner.core.barcode.camera.FlashlightManager;
import scanner.core.barcode.camera.PreviewCallbackManager;
import scanner.core.barcode.decoding.CaptureCallback;
import scanner.core.barcode.decoding.InactivityTimer;
import scanner.resource.id.DecodeMessages;

import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.ScheduledFuture;

import wd.zing.master.decoding.CaptureActivityHandler;
import wd.zing.master.view.ViewfinderView;

@SuppressWarnings("deprecation")
public class ScanBarcodeActivity extends Activity implements CaptureCallback, SurfaceHolder.Callback {

    /**
     * Created by initCamera and cleared in onPause, so it is null whenever no camera has been
     * opened since the last pause.
     */
    public CaptureActivityHandler captureHandler;
    public ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for surfaceCreated.
     */
    public boolean hasSurface;
    public Vector<BarcodeFormat> decodeFormats;
    public String characterSet;
    public InactivityTimer inactivityTimer;
    public MediaPlayer beepPlayer;
    public boolean playBeep;
    public boolean resumed;
    /**
     * Set by initCamera, or null if openDriver threw.
     */
    public Camera camera;

    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // An IOException or RuntimeException from openDriver leaves camera null and returns
            // before any handler exists, so no decoding starts.
            camera = CameraManager.cameraManager.openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            camera = null;
            return;
        }
        // An existing handler is kept; onPause clears it, so each resume after a pause builds a
        // new one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scan_barcode_main_activity);

        Application application = getApplication();
        // The static CameraManager is built once from the Application and then reused for as long
        // as the process lives.
        if (CameraManager.cameraManager == null) {
            CameraManager.cameraManager = new CameraManager(application);
        }

        viewfinderView = findViewById(R.id.viewfinder_view);
        LinearLayout backLL = findViewById(R.id.back_ll);
        final TextView backTV = findViewById(R.id.capture_back);
        backLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ScanBarcodeActivity.this.finish();
            }
        });

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onDestroy() {
        // Cancels any pending inactivity task with interruption, shuts down the timer's executor,
        // then releases the beep player.
        InactivityTimer timer = inactivityTimer;
        ScheduledFuture<?> inactivityFuture = timer.inactivityFuture;
        if (inactivityFuture != null) {
            inactivityFuture.cancel(true);
            timer.inactivityFuture = null;
        }
        timer.executor.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Teardown order: mark the handler DONE, stop the preview and detach its callbacks, tell
        // the decode thread to quit and wait for it, then drop pending decode results, so no
        // decode result is handled after the pause.
        CaptureActivityHandler handler = captureHandler;
        if (handler != null) {
            // Stop the preview and shut down the decode thread
            handler.state = CaptureActivityHandler.State.DONE;
            CameraManager cameraManager = CameraManager.cameraManager;
            Camera previewCamera = cameraManager.camera;
            if (previewCamera != null && cameraManager.previewing) {
                if (!cameraManager.useOneShotPreviewCallback) {
                    previewCamera.setPreviewCallback(null);
                }
                cameraManager.camera.stopPreview();
                PreviewCallbackManager previewCallbackManager = cameraManager.previewCallbackManager;
                previewCallbackManager.handler = null;
                previewCallbackManager.message = 0;
                AmbientLightManager ambientLightManager = cameraManager.ambientLightManager;
                ambientLightManager.handler = null;
                ambientLightManager.message = 0;
                cameraManager.previewing = false;
            }
            // join blocks this thread until the decode thread exits; an interruption ends the wait
            // without an error.
            Message.obtain(handler.decodeThread.getHandler(), DecodeMessages.quit).sendToTarget();
            try {
                handler.decodeThread.join();
            } catch (InterruptedException e) {
            }
            handler.removeMessages(DecodeMessages.decode_succeeded);
            handler.removeMessages(DecodeMessages.decode_failed);
            captureHandler = null;
        }
        // Close the camera driver
        CameraManager cameraManager = CameraManager.cameraManager;
        // Runs whether or not a handler existed; the flashlight is turned off before the camera is
        // released.
        if (cameraManager.camera != null) {
            FlashlightManager.setFlashlight(false);
            cameraManager.camera.release();
            cameraManager.camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SurfaceView preview = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = preview.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so initialize the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A silent or vibrate ringer turns the beep off, and initBeepSound then builds no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        resumed = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Camera camera = this.camera;
        // No camera yet (permission pending or open failed): nothing to orient.
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int degrees = 0;
        // The sensor orientation and facing are read from camera id 0.
        Camera.getCameraInfo(0, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // Maps each display rotation to its angle in degrees.
        if (rotation != Surface.ROTATION_0) {
            if (rotation != Surface.ROTATION_90) {
                if (rotation != Surface.ROTATION_180) {
                    if (rotation == Surface.ROTATION_270) {
                        degrees = 270;
                    }
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
        }
        // Front cameras are mirrored, so their orientation is compensated the other way
        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first callback after the surface appears does anything; surfaceDestroyed clears
        // hasSurface again.
        if (!hasSurface) {
            hasSurface = true;
            // Request code 2 is the one onRequestPermissionsResult checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // On API 23 and later the camera opens once the permission is granted, in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
            } else {
                initCamera(holder);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the camera only if CAMERA, the first permission requested, was granted and the
        // surface still exists; a denial leaves the preview without a camera.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && hasSurface) {
            initCamera(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
        }
    }

    @Override
    public Handler getHandler() {
        // Null until initCamera succeeds, and null again after onPause.
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * A code was read: beep, hand its text back as "barcodeParam" and close.
     */
    @Override
    public void handleDecode(Result result) {
        inactivityTimer.onActivity();
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        Intent data = new Intent();
        data.putExtra("barcodeParam", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Lets the next surfaceCreated open the camera again.
        hasSurface = false;
    }

    private void initBeepSound() {
        // Called on every resume, but it builds the player only while none exists and beeps are
        // on.
        if (playBeep && beepPlayer == null) {
            // 设置声音控制键的类型
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置播放结束时监听
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                // 设置数据源
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once the data source is set. A failure to set the
                // source or to prepare drops the player, so handleDecode skips the beep.
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    // When the beep has finished playing, rewind to queue up another one.
    public final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

}
