/*
 * Shows one camera device: a SurfaceView sized to a 16:9 frame above a three-page pager (preview,
 * car, review list) with a tab indicator. initView reads deviceId and userId from the Intent
 * extras, hands deviceId to the preview and review fragments, and registers a surface callback.
 * When the surface is created, its holder is shared with the preview fragment and initMediaPlayer
 * builds an IjkMediaPlayer that renders a low-latency UDP stream on it. The review play listener
 * can call the same method, which releases any earlier player first. onDestroy stops and releases
 * whichever player is current.
 */
package com.calnolor.AIConstructionSite.page.p2p;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.wheatapp.component.wdui.views.NoScrollViewPager;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.ui.pager.FragmentListPagerAdapter;
import app.p2p.devicedetail.DeviceDetailInfoListener;
import app.p2p.devicedetail.DeviceDetailPageChangeListener;
import app.p2p.devicedetail.DeviceDetailPagerAdapter;
import app.p2p.devicedetail.DeviceDetailReviewPlayListener;
import live.listener.ReviewPlayListener;
import app.device.fragment.CarFragment;
import app.device.fragment.PersonFaceFragment;
import app.device.fragment.ReviewListFragment;
import indicator.view.pager.sync.IndicatorPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DeviceDetailActivity extends BaseActivity {

    public ImageView backButton; // 返回键

    public PersonFaceFragment previewFragment;
    /**
     * Only read in this class: when true, a re-created surface keeps the current player instead of
     * building a new one.
     */
    public boolean playerStarted = false;

    public MagicIndicator indicator;
    public NoScrollViewPager viewPager;
    public SurfaceView surfaceView;
    public ProgressBar loadingProgress;
    /**
     * The player in use; initMediaPlayer replaces it and onDestroy stops and releases it.
     */
    public IjkMediaPlayer mediaPlayer;
    /**
     * Overwritten in initView by the "deviceId" extra before any fragment receives it.
     */
    public String deviceId = "35001";  // 这个地方是直接写死了
    /**
     * Set in surfaceCreated; initMediaPlayer binds the player to this holder, so it has to run
     * after the surface exists.
     */
    public SurfaceHolder surfaceHolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initView() {
        //改变状态栏图标和文字颜色
        CommonUtils.setStatusBarDarkMode(this,false);
        TextView mSampleTv = findViewById(R.id.sample_text);
        backButton = findViewById(R.id.iv_back_toobar);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both values come from the launching Intent's extras; userId is only shown in the label.
        deviceId = getIntent().getExtras().getString("deviceId");// 这里有界面传入的
        String userId = getIntent().getExtras().getString("userId");// 这里有界面传入的
        mSampleTv.setText("当前连接的摄像头："+userId+": "+deviceId);
        indicator = CommonUtils.findActivityView(this, R.id.list_indicator);
        viewPager = CommonUtils.findActivityView(this, R.id.list_content);

        //region 分页控制
        ArrayList fragments = new ArrayList<>();
        // Pages in order are preview (index 0), car (1) and review list (2); the review list also
        // gets the play listener through which a chosen recording reaches this activity.
        previewFragment = new PersonFaceFragment();
        previewFragment.deviceId = deviceId;
        fragments.add(previewFragment);
        fragments.add(new CarFragment());
        ReviewPlayListener playListener = new DeviceDetailReviewPlayListener(this);
        ReviewListFragment reviewListFragment = new ReviewListFragment();
        reviewListFragment.deviceId = deviceId;
        reviewListFragment.recordQuery = playListener;
        fragments.add(reviewListFragment);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position (from page 0,
        // pages 1 and 2 are both within 2), so the preview fragment and its surfaceHolder survive
        // swipes.
        viewPager.setOffscreenPageLimit(2);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new DeviceDetailPagerAdapter(this));
        indicator.setNavigator(navigator);

        // Both page listeners get every page event; the second keeps the indicator's selection in
        // step with the pager.
        viewPager.addOnPageChangeListener(new DeviceDetailPageChangeListener(this));

        // 指示器跟随分页切换
        viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(indicator));
        //endregion

        surfaceView = findViewById(R.id.surface_view);
        loadingProgress = CommonUtils.findActivityView(this, R.id.loading_progress);

        // getRealMetrics gives the full display size, including system bars.
        DisplayMetrics realMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(realMetrics);//屏幕实际宽高
        int widthPixel = realMetrics.widthPixels;
        int heightPixel= realMetrics.heightPixels;
        Log.w("MainActivity" ,"widthPixel = "+widthPixel+",heightPixel = "+heightPixel);

        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = widthPixel;
        // Height follows a 1920:1080 frame, and multiplying before dividing keeps precision: width
        // 1080 gives 1080*1080/1920 = 607 after integer division.
        lp.height = widthPixel*1080/1920;//按1920/1080的比例

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The holder is stored before the guard, so the activity and the preview fragment
                // see the new surface even when the player is not rebuilt.
                surfaceHolder = holder;
                previewFragment.surfaceHolder = holder;
                if(playerStarted){
                    return;
                }
                initMediaPlayer();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    /**
     * Called from surfaceCreated and, before a recording plays, from
     * DeviceDetailReviewPlayListener, so surfaceHolder is already set. Any previous player is
     * released first, so only one instance owns the surface.
     */
    public void initMediaPlayer() {
        Logger.log("DeviceDetailActivity", "initMediaPlayer", Log.INFO);
        if (mediaPlayer != null) {
            mediaPlayer.release();//释放旧的播放器
        }
        // The new player is configured before setDataSource and prepareAsync, since options are
        // read when the stream opens. The player-category options turn off packet buffering, allow
        // frame dropping and disable audio, trading smoothness for lower delay.
        mediaPlayer = new IjkMediaPlayer();
        //udp优化
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1L);

        //这个来设置更低的延迟时间
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start",1L);
        mediaPlayer.setLogEnabled(true);
        // DeviceDetailInfoListener receives this activity and gets the player's info events.
        mediaPlayer.setOnInfoListener(new DeviceDetailInfoListener(this));
        mediaPlayer.setDisplay(surfaceHolder);
        try {
            mediaPlayer.setDataSource("udp://127.0.0.1:1234");
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        // Stop the media player playback and release the resources
        if(mediaPlayer!=null) {
            // Playback is stopped before release frees the native player, and super.onDestroy runs
            // last.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public String getLogTag() {
        return "DeviceDetailActivity";
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initData() {

    }
}
