/*
 * Plays recorded video of one camera channel for people found by face search, and lets the user
 * add people by choosing or taking a photo. A figure passed in through FigureInfoHolder, and each
 * figure found later, goes to resetRecordList. That method turns the figure's time fragments into
 * clips of per-minute recording URLs and loads the first clip into the player. A chosen image is
 * decoded by PictureLoadTask and sent as Base64 to FigureLoader for a face id; if that id is new,
 * a second request fetches the figure's info, and the IGetFigureCallback methods receive both
 * answers. currentVideoClip and the playing flags in recordAdapter.clips are the shared state that
 * clip taps, playlist completion and figure switches keep in step.
 */
package com.calnolor.AIConstructionSite.page.analysis;

import android.util.Log;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.ui.PlayerView;
import com.calnolor.AIConstructionSite.page.analysis.callback.IGetFigureCallback;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureFragmentInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.VideoClipBean;

import app.clip.adapter.FigureAdapter;
import app.clip.adapter.VideoClipAdapter;
import app.clip.listener.VideoClipPlayListener;
import app.image.loader.ImageLoader;
import app.image.loader.FigureInfoHolder;
import app.clip.task.PictureLoadTask;
import app.figure.FigureLoader;
import app.http2.HostSetting;
import app.common.util.CommonUtils;
import app.util.Logger;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FaceAnalysisActivity extends BaseActivity implements FigureAdapter.FigureActionListener, IGetFigureCallback, VideoClipPlayListener, View.OnClickListener, PlayerView.VideoPlayerControlListener, PlayerView.VideoListPlayerStateListener{
    public static final String TAG = "FaceAnalysisActivity";

    /**
     * titleRl is visible in portrait and titleRl2 in landscape; setPortraitScreen and
     * setLandscapeScreen always swap the two together.
     */
    public RelativeLayout titleRl, titleRl2;
    public RecyclerView figureRv, recordRv;
    public FigureAdapter figureAdapter;

    /**
     * Refreshed on every configuration change and read by both resize helpers, which run only when
     * it is non-null.
     */
    public DisplayMetrics realScreenRelatedInformation;
    public PlayerView playerView;
    /**
     * Set true only by a landscape configuration change. The back key and the back buttons check
     * it to return to portrait instead of closing the screen.
     */
    public boolean isFullScreen = false;
    public VideoClipAdapter recordAdapter;
    public FigureLoader viewModel;
    public BottomSheetDialog mDialog;
    /**
     * Clip currently loaded in the player, or null when the shown figure has no usable fragments.
     * Its figure id tells which figure is on screen.
     */
    public VideoClipBean currentVideoClip;

    /**
     * channelId, deviceId and channelName come from the intent extras. The first two form the
     * recording path and go with figure-info requests; channelName labels each clip.
     */
    public String channelId;
    public String deviceId;
    public String channelName;

    /**
     * Builds one recording URL per minute from start to end, both ends included. Each minute is
     * formatted as a year-month/day/hour/minute path under the device and channel folders.
     */
    private List<String> getPathListByStartAndEnd(String start, String end) {
        List<String> pathList = new ArrayList<>();

        long startMil = TimeUtils.parseTimeMillis(start, "yyyy-MM-dd HH:mm:ss");
        long endMil = TimeUtils.parseTimeMillis(end, "yyyy-MM-dd HH:mm:ss");

        // An end at or before the start gives an empty list, so that clip has nothing to play.
        if(endMil<=startMil){
            return pathList;
        }

        // one recorded file per minute between start and end
        int count = (int) ((endMil - startMil)/(60*1000));
        // Example: start and end 150 seconds apart give count = 2, so URLs are built for start,
        // start + 1 min and start + 2 min.
        for(int i=0;i<=count;i++){
            long mil = startMil + i*60*1000;
            String ss =  TimeUtils.formatTime(mil,"yyyyMM/dd/HH/mm");
            String url = HostSetting.resolve("http://203.0.113.10:13720/preview/ay-file/record/record01/data/record_data/"+deviceId+"/"+channelId+"/"+ss+".mp4");
            // Null results from HostSetting.resolve are skipped, as are repeats of a URL already
            // in the list.
            if(url!=null&&!pathList.contains(url)){
                pathList.add(url);
            }
        }
        return pathList;
    }


    /**
     * Without extras the three fields stay null, and the paths and requests built from them will
     * contain "null".
     */
    private void parseIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        channelId = extras.getString("channelId");
        deviceId = extras.getString("deviceId");
        channelName = extras.getString("channelName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_analysis;
    }

    @Override
    public void initView() {
        CommonUtils.setStatusBarDarkMode(this, false);
        initProgressDialog(R.layout.dialog_loading);

        titleRl = findViewById(R.id.rl_title);
        titleRl2 = findViewById(R.id.rl_title2);
        titleRl.setBackgroundColor(getResources().getColor(R.color.color_0071ff));
        titleRl.findViewById(R.id.iv_back_toobar).setOnClickListener(this);
        titleRl2.findViewById(R.id.iv_back_toobar).setOnClickListener(this);
        TextView titleName = titleRl.findViewById(R.id.tv_title_name);
        TextView titleName2 = titleRl2.findViewById(R.id.tv_title_name);
        titleName.setText("以图搜人");
        titleName2.setText("以图搜人");

        playerView = findViewById(R.id.pv_player_analysis);
        playerView.setVideoPlayerControlListener(this);
        playerView.setVideoListPlayerStateListener(this);
        
        
        figureRv = CommonUtils.findActivityView(this, R.id.figure_rv);
        figureRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        figureAdapter = new FigureAdapter(this);
        figureRv.setAdapter(figureAdapter);

        // Placeholder figure with face id "camera", added before any real figure from initData.
        FigureBean bean = new FigureBean();
        bean.setFaceId("camera");
        figureAdapter.addFigure(bean);

        recordRv = CommonUtils.findActivityView(this, R.id.record_rv);
        recordRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new VideoClipAdapter(this);
        recordRv.setAdapter(recordAdapter);
        
        setListener();
    }

    private void setListener() {
    }


    @Override
    public void initData() {
        parseIntentData();
        // Shared holder filled before this screen opens. onDestroy clears it, so a later instance
        // sees null unless it is set again.
        FigureInfo info = FigureInfoHolder.instance.info;
        if(info==null){
            return;
        }
        FigureBean bean = info.getResult();
        if(bean==null){
            return;
        }
        figureAdapter.addFigure(bean);
        resetRecordList(bean);
    }

    /**
     * Replaces the record list with one clip per non-null fragment of the figure. Only the first
     * clip added starts marked playing and becomes current, and the player is loaded with that
     * clip's paths.
     */
    private void resetRecordList(FigureBean bean){
        List<VideoClipBean> list = new ArrayList<>();
        List<FigureFragmentInfo> fragments = bean.getFragments();
        // Cleared so that the first non-null fragment of this figure becomes the current clip,
        // even when another figure was shown before.
        currentVideoClip = null;
        for(int i=0;i<CommonUtils.sizeOrZero(fragments);i++){
            FigureFragmentInfo fragmentInfo = CommonUtils.getListItem(fragments, i);
            if(fragmentInfo==null){
                continue;
            }

            VideoClipBean clip = new VideoClipBean();
            clip.setName(this.channelName);
            clip.setPathList(getPathListByStartAndEnd(fragmentInfo.getStartTime(), fragmentInfo.getEndTime()));
            clip.setStart(fragmentInfo.getStartTime());
            clip.setEnd(fragmentInfo.getEndTime());
            clip.setFigureId(bean.getFaceId());

            if(currentVideoClip==null){
                clip.setPlaying(true);
                currentVideoClip = clip;
            }

            list.add(clip);
        }

        // The adapter's own list is changed in place, then redrawn in full.
        recordAdapter.clips.clear();
        recordAdapter.clips.addAll(list);
        recordAdapter.notifyDataSetChanged();
        // With no usable fragment the player gets an empty playlist instead of the previous
        // figure's clips.
        playerView.initPlaylist(this, currentVideoClip==null ? new ArrayList<String>() : currentVideoClip.getPathList());
        playerView.setEnableFullToggle(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code passed to forResult by both picker options in onClick.
                case 188:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if(CommonUtils.isCollectionEmpty(medias)){
                        return;
                    }

                    // Only the first selected item is used, even if the picker returned several.
                    LocalMedia media = CommonUtils.getListItem(medias, 0);
                    if(media==null){
                        return;
                    }

                    String path = media.getPath();
                    if(CommonUtils.isEmpty(path)){
                        return;
                    }

                    // Dismissed by the figure-id or figure-info callbacks once the image has been
                    // sent, or by onLoadFailure when the image cannot be read.
                    showProgressDialog();

                    PictureLoadTask task = new PictureLoadTask(this, path, new PictureLoadTask.PictureLoadCallback() {
                        @Override
                        public void onLoadFailure() {
                            Logger.log(TAG, "getPictureFailed", Log.ERROR);
                            dismissProgressDialog();
                            CommonUtils.showShortToast("图片加载失败");
                        }

                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            Logger.log(TAG, "getPictureSuccess", Log.INFO);
                           // The answer arrives in onGetFigureIdSuccess or onGetFigureIdFailed,
                           // and either path dismisses the progress dialog shown above.
                           viewModel.requestFigureId(CommonUtils.bitmapToBase64(bitmap));
                        }
                    });
                    task.execute();

                    break;
            }
        }
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(FigureLoader.class);
        // The loader reports back through this callback field, which holds a proxy built from this
        // activity for IGetFigureCallback.
        viewModel.callback = viewModel.createProxy(this, this, IGetFigureCallback.class);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            setPortrait();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onFigureClick(FigureBean bean) {
        // Tapping the figure already shown does nothing. When there is no current clip, any tap
        // reloads the record list.
        if(currentVideoClip!=null && CommonUtils.isEqual(bean.getFaceId(), currentVideoClip.getFigureId())){
            return;
        }

        // Stored on the adapter so it can highlight the chosen face when it redraws.
        figureAdapter.selectedFaceId = bean.getFaceId();
        figureAdapter.notifyDataSetChanged();
        resetRecordList(bean);
    }

    @Override
    public void onCameraClick() {
        // A new sheet is built on each tap. mDialog keeps the latest one, which the picker and
        // cancel rows dismiss.
        mDialog = new BottomSheetDialog(this);
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.dialog_select_picture);
        mDialog.show();

        TextView tvCamera = mDialog.findViewById(R.id.tv_camera);
        TextView tvAlbum = mDialog.findViewById(R.id.tv_album);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back buttons of both title bars and the three rows of the picture
        // sheet.
        switch (v.getId()) {
            case R.id.iv_back_toobar: {
                if (isFullScreen) {
                    setPortrait();
                    return;
                }

                finish();
                return;
            }
            case R.id.tv_album: {
                // Both picker options return straight after a single pick, and the result comes
                // back to onActivityResult.
                PictureSelectionModel model = PictureSelector.create(this).openGallery(1);
                PictureSelectionConfig config = model.selectionConfig;
                config.isSingleDirectReturn = true;
                config.selectionMode = 1;
                model.imageEngine(ImageLoader.getInstance());
                model.forResult(188);

                mDialog.dismiss();
                return;
            }

            case R.id.tv_camera: {
                PictureSelectionModel model = PictureSelector.create(this).openCamera(1);
                model.selectionConfig.isSingleDirectReturn = true;

                model.imageEngine(ImageLoader.getInstance());
                model.forResult(188);

                mDialog.dismiss();
                return;
            }

            case R.id.tv_cancel:
                mDialog.dismiss();
                return;
        }
    }

    /**
     * Called by the player to show or hide the landscape title bar over the video.
     */
    @Override
    public void disPlayFullInfoView(boolean isDisplay) {
        CommonUtils.setViewVisible(titleRl2, isDisplay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the figure handed to this screen is not reused by a later one.
        FigureInfoHolder.instance.info = null;
        if(playerView!=null){
            playerView.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.log(TAG, "onConfigurationChanged:" + newConfig.orientation, Log.DEBUG);
        // Metrics are re-read before any resizing. If the window manager is missing, neither the
        // layout nor isFullScreen changes.
        realScreenRelatedInformation = getRealScreenRelatedInformation();
        if (realScreenRelatedInformation == null) {
            return;
        }

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                isFullScreen = false;
                setPortraitScreen();
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                isFullScreen = true;
                setLandscapeScreen();
                break;

            default:
                break;
        }
    }

    /**
     * getRealMetrics gives the full physical display size, including areas taken by system bars.
     * The values are logged and returned.
     */
    public DisplayMetrics getRealScreenRelatedInformation() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int densityDpi = displayMetrics.densityDpi;
        float density = displayMetrics.density;
        float scaledDensity = displayMetrics.scaledDensity;

        StringBuilder builder = new StringBuilder();
        builder.append("widthPixels = ").append(widthPixels).append(",heightPixels = ").append(heightPixels)
                .append("\n,densityDpi = ").append(densityDpi).append("\n,density = ").append(density)
                .append(",scaledDensity = ").append(scaledDensity);

        Logger.log(TAG, builder.toString(), Log.DEBUG);
        return displayMetrics;
    }

    /**
     * Only asks for portrait. isFullScreen and the player size are updated afterwards in
     * onConfigurationChanged.
     */
    private void setPortrait(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The player is sized to the whole real screen, and the compact title bar replaces the normal
     * one.
     */
    private void setLandscapeScreen() {
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        layoutParams.height = realScreenRelatedInformation.heightPixels;
        layoutParams.width = realScreenRelatedInformation.widthPixels;

        playerView.setLayoutParams(layoutParams);
        titleRl.setVisibility(View.GONE);
        titleRl2.setVisibility(View.VISIBLE);
    }

    private void setPortraitScreen() {
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        // Portrait uses a fixed 211 dp player height at the full screen width.
        layoutParams.height = CommonUtils.dpToPx(211);
        layoutParams.width = realScreenRelatedInformation.widthPixels;

        playerView.setLayoutParams(layoutParams);
        titleRl.setVisibility(View.VISIBLE);
        titleRl2.setVisibility(View.GONE);
    }

    @Override
    public void onVideoClipPlay(VideoClipBean bean) {
        // Tapping the clip already playing (same object) changes nothing.
        if(this.currentVideoClip!=null&& this.currentVideoClip==bean){
            return;
        }

        // Every playing flag is cleared first, so only the tapped clip stays marked.
        List<VideoClipBean> allClips = recordAdapter.clips;
        for(int i=0;i<CommonUtils.sizeOrZero(allClips);i++){
            VideoClipBean clip = CommonUtils.getListItem(allClips, i);
            clip.setPlaying(false);
        }

        bean.setPlaying(true);
        recordAdapter.notifyDataSetChanged();

        // A clip with the same start time as the current one only resumes playback instead of
        // reloading its playlist.
        if(this.currentVideoClip!=null && CommonUtils.isEqual(this.currentVideoClip.getStart(), bean.getStart())){
            this.playerView.setPlaybackPaused(false);
            this.currentVideoClip = bean;
            return;
        }

        // Any other clip replaces the player's playlist with its own per-minute URLs.
        this.playerView.initPlaylist(this, bean.getPathList());
        this.currentVideoClip = bean;
    }

    @Override
    public void onVideoListPlayComplete() {
        // Moves to the clip after the first playing one. Example: with clips A, B, C and B
        // playing, C is marked and loaded. When C is the one playing, a null next item ends the
        // search and nothing changes.
        List<VideoClipBean> allClips = recordAdapter.clips;
        for(int i=0;i<CommonUtils.sizeOrZero(allClips);i++){
            VideoClipBean clip = CommonUtils.getListItem(allClips, i);
            if(!clip.isPlaying()){
                continue;
            }

            VideoClipBean nextClip = CommonUtils.getListItem(allClips, i+1);
            if(nextClip==null){
                return;
            }

            clip.setPlaying(false);
            nextClip.setPlaying(true);
            recordAdapter.notifyDataSetChanged();

            playerView.initPlaylist(this, nextClip.getPathList());
            currentVideoClip = nextClip;
            break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.playerView!=null){
            // saveAndPause here and retryFromStart in onResume are the player's pause/resume pair
            // across the activity lifecycle.
            this.playerView.saveAndPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.playerView!=null){
            this.playerView.retryFromStart();
        }
    }

    @Override
    public void onGetFigureIdSuccess(String figureId) {
        // A face id already in the figure list is not requested again. The user is told whether
        // that person has a name on record, and the screen switches to the figure unless it is
        // already shown.
        List<FigureBean> adt = figureAdapter.figures;
        if(!CommonUtils.isCollectionEmpty(adt)){
            for (int i = 0; i < CommonUtils.sizeOrZero(adt); i++) {
                FigureBean bean = CommonUtils.getListItem(adt, i);
                if(CommonUtils.isEqual(figureId, bean.getFaceId())){
                    if(CommonUtils.isEmpty(bean.getUserName())){
                        CommonUtils.showShortToast("该人物记录中已存在,他还未登记");
                    }else{
                        CommonUtils.showShortToast("该人物记录中已存在， 他是"+bean.getUserName());
                    }

                    if(currentVideoClip==null|| !CommonUtils.isEqual(figureId, currentVideoClip.getFigureId())){
                        // Dismisses the photo-source sheet before switching figures.
                        mDialog.dismiss();
                        onFigureClick(bean);
                    }

                    dismissProgressDialog();

                    return;
                }
            }
        }

        // New face id: the progress dialog stays open until onGetFigureInfoSuccess or
        // onGetFigureInfoFailed answers.
        viewModel.requestFigureInfo(this.deviceId, this.channelId, figureId);
    }

    @Override
    public void onGetFigureIdFailed() {
        dismissProgressDialog();
        CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
    }

    @Override
    public void onGetFigureInfoSuccess(FigureInfo info) {
        dismissProgressDialog();

        // A reply with no result counts as no record found.
        FigureBean bean = info.getResult();
        if(bean==null){
            CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
            return;
        }

        // The returned face id is checked against the list again, because the info reply can name
        // a face that is already listed.
        List<FigureBean> adt = figureAdapter.figures;
        if(!CommonUtils.isCollectionEmpty(adt)){
            for (int i = 0; i < CommonUtils.sizeOrZero(adt); i++) {
                FigureBean f = CommonUtils.getListItem(adt, i);
                if(CommonUtils.isEqual(bean.getFaceId(), f.getFaceId())){
                    if(CommonUtils.isEmpty(f.getUserName())){
                        CommonUtils.showShortToast("该人物记录中已存在,他还未登记");
                    }else{
                        CommonUtils.showShortToast("该人物记录中已存在， 他是"+f.getUserName());
                    }

                    if(currentVideoClip==null|| !CommonUtils.isEqual(bean.getFaceId(), currentVideoClip.getFigureId())){
                        onFigureClick(bean);
                    }

                    return;
                }
            }
        }

        // A face not seen before is added to the figure list and its clips replace the current
        // ones at once.
        figureAdapter.addFigure(bean);
        resetRecordList(bean);
    }

    @Override
    public void onGetFigureInfoFailed() {
        // On failure the figure list and the player keep their current state.
        dismissProgressDialog();
        CommonUtils.showShortToast(CommonUtils.getResString(R.string.no_figure_record));
    }
}
