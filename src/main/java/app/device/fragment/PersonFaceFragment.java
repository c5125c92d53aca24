/*
 * Shows live face-recognition results for one device over P2P, with optional H.264 decoding of its
 * video. loadData gets the channel, installs a receiver listener, then runs PersonFaceStarter to
 * bind, play and turn face recognition on. Face data arrives as text holding Base64 images, which
 * are decoded into bitmaps and appended to a three-column grid on the UI thread. Media packets
 * reach decode only while decodeEnabled is set, and the decoder is created on the first one.
 * onDestroyView pauses the stream, turns face recognition off, detaches the listener, releases the
 * channel and stops the decoder.
 */
package app.device.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.p2ptestandroid.p2p.P2PChannel;
import com.calnolor.AIConstructionSite.R;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.base.BaseFragment;
import app.common.util.CommonUtils;
import app.device.adapter.FaceListAdapter;

/**
 * P2P 人脸识别
 */
public class PersonFaceFragment extends BaseFragment {

    public P2PChannel channel;

    /**
     * The device that every channel command here is sent for.
     */
    public String deviceId;
    /**
     * 解码器
     */
    public MediaCodec decoder;
    /**
     * Its surface is the decoder's output target, so it must be set before the first media packet
     * once decoding is on.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * 解码标识
     */
    public boolean decodeEnabled;
    /**
     * 人脸识别标识
     */
    public boolean aiFaceEnabled;

    public RecyclerView imageList;
    public FaceListAdapter imageAdapter;

    /**
     * Face recognition starts on and video decoding starts off, so media packets are dropped until
     * decodeEnabled is set true.
     */
    public PersonFaceFragment() {
        decodeEnabled = false;
        aiFaceEnabled = true;
    }

    @Override
    public String getLogTag() {
        return "PersonFaceFragment";
    }

    @Override
    public void initView(View parentView) {
        imageList = parentView.findViewById(R.id.image_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        imageList.setLayoutManager(gridLayoutManager);
        imageAdapter = new FaceListAdapter();
        imageList.setAdapter(imageAdapter);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_person_face;
    }

    @Override
    public void loadData() {
        String p2pServer = CommonUtils.getDefaultPrefString("p2pServer");
        channel = P2PChannel.getInstance(getContext(), p2pServer);
        // The listener is set before PersonFaceStarter runs, so data sent after play reaches it.
        channel.setReceiverListener(new P2PChannel.ReceiverListener() {
            @Override
            public void onFaceData(final byte[] data, int index) {
                if (imageAdapter != null) {
                    if (aiFaceEnabled) {
                        imageList.post(new Runnable() {
                            @Override
                            public void run() {
                                FaceListAdapter adapter = imageAdapter;
                                String content;
                                try {
                                    content = new String(data, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Log.i("test", "bitmap:" + content);
                                // 内容格式为 "前缀,Base64图片数据"
                                String[] parts = content.split(",");
                                // Content without a comma is dropped; text after a second comma is
                                // ignored.
                                if (parts.length < 2) {
                                    return;
                                }
                                byte[] imageBytes;
                                try {
                                    // Invalid Base64 is logged and dropped, as are bytes that
                                    // BitmapFactory cannot turn into an image below.
                                    imageBytes = Base64.decode(parts[1], Base64.DEFAULT);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                if (bitmap == null) {
                                    return;
                                }
                                adapter.bitmaps.add(bitmap);
                                // The new bitmap is always the last item: with three bitmaps
                                // shown, the fourth lands at index 3.
                                adapter.notifyItemInserted(adapter.bitmaps.size() - 1);
                            }
                        });
                    }
                }
            }

            @Override
            public void onMediaData(boolean control, final byte[] data) {
                if (!decodeEnabled) {
                    return;
                }
                // Created on the first packet, so the 1280x720 H.264 setup waits until decoding is
                // actually used.
                if (decoder == null) {
                    initDecoder();
                }
                decode(data);
            }

            @Override
            public void onMessage(String from, String msg) {

            }
        });
        new PersonFaceStarter(this).run();
    }

    @Override
    public void onDestroyView() {
        new Thread() {
            @Override
            public void run() {
                channel.pause(deviceId);
                channel.pauseVod(deviceId);
                if (aiFaceEnabled) {
                    channel.config(deviceId, "closeAIFace");
                    aiFaceEnabled = false;
                }
                channel.setReceiverListener(null);
                channel.release();
            }
        }.run();
        // Null when no media packet arrived while decoding was on, so only an existing decoder is
        // stopped and released.
        if (decoder != null) {
            decoder.stop();
            decoder.release();
        }
        super.onDestroyView();
    }

    /**
     * Configures an H.264 decoder for 1280x720 frames that renders onto the surfaceHolder's
     * surface, then starts it; any failure is only printed.
     */
    private void initDecoder() {
        String MIME_TYPE = "video/avc"; // H.264 Advanced Video
        int width = 1280;
        int height = 720;
        try {
            decoder = MediaCodec.createDecoderByType(MIME_TYPE);

            MediaFormat mMediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
            mMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

            decoder.configure(mMediaFormat, surfaceHolder.getSurface(), null, 0);
            decoder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * H.264 视频解码
     */
    private void decode(byte[] byteData) {
        if (byteData.length == 1) {
            return;
        }
        int startIndex = 0;
        byte[] byteSps = null;
        byte[] byteIFrame = null;
        // Scans for the last four-byte start code 00 00 00 01 that is followed by byte 0x65 and
        // keeps its offset in startIndex; later matches overwrite earlier ones.
        for (int i = 0; i < byteData.length - 4; i++) {
            if (((byteData[i] << 24) | (byteData[i + 1] << 16) | (byteData[i + 2] << 8) |
                    (byteData[i + 3])) == 1) {
                if (byteData[i + 4] == 0x65) {
                    startIndex = i;
                }
            }
        }

        // Bytes before that offset go in as codec config and the rest as the frame: a match at 40
        // gives config bytes 0 to 39 and frame bytes 40 to the end. With no match startIndex stays
        // 0, the config part is empty, and the whole packet is queued as one frame.
        byteSps = Arrays.copyOfRange(byteData, 0, startIndex);
        byteIFrame = Arrays.copyOfRange(byteData, startIndex, byteData.length);

        if (byteSps.length != 0) {
            // Timeouts are in microseconds, so the config buffer waits up to 100 ms and the frame
            // buffer and output up to 10 ms; if no buffer frees in time, that input is dropped.
            int inputBufferIndex = decoder.dequeueInputBuffer(100000);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                inputBuffer.put(byteSps);
                decoder.queueInputBuffer(inputBufferIndex, 0, byteSps.length, 16, MediaCodec
                        .BUFFER_FLAG_CODEC_CONFIG);
            }
        }

        int inputBufferIndex = decoder.dequeueInputBuffer(10000);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufferIndex);
            inputBuffer.clear();
            inputBuffer.put(byteIFrame);
            decoder.queueInputBuffer(inputBufferIndex, 0, byteIFrame.length, 16, 0);
        }

        MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
        int outputBufferIndex = decoder.dequeueOutputBuffer(mBufferInfo, 10000);
        // Format, buffer-change and try-again signals release nothing; a real output index is
        // released with render true, which draws the frame to the surface.
        switch (outputBufferIndex) {
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
            case MediaCodec.INFO_TRY_AGAIN_LATER:
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                break;
            default:
                ByteBuffer outputBuffer = decoder.getOutputBuffer(outputBufferIndex);
                decoder.releaseOutputBuffer(outputBufferIndex, true);
                break;
        }
    }
}
