package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for PictureSelector 2.x's picker screens (album grid, and the camera screen, for which
 * this host has no camera): one row per picture of the device gallery (the public Pictures folder,
 * newest first), its thumbnail loaded by the app's image engine. A tap returns that picture as the
 * result (single, direct return); back cancels.
 */
public class PictureSelectorActivity extends Activity {

    public PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PictureSelectionConfig.instance;
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // Camera mode only changes this title: the list below is the same gallery, whereas the
        // library's openCamera takes a new photo.
        title.setText(config.camera ? "拍照" : "相册");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        column.addView(title);
        File[] pictures = galleryPictures();
        if (pictures.length == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            column.addView(empty);
        }
        for (final File picture : pictures) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView thumb = new ImageView(this);
            row.addView(thumb, new LinearLayout.LayoutParams(120, 120));
            if (config.imageEngine != null) {
                config.imageEngine.loadGridImage(this, picture.getAbsolutePath(), thumb);
            }
            TextView name = new TextView(this);
            name.setText(picture.getName());
            name.setPadding(24, 0, 0, 0);
            row.addView(name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<LocalMedia> result = new ArrayList<>();
                    result.add(new LocalMedia(picture.getAbsolutePath()));
                    setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result));
                    finish();
                }
            });
            column.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    /** The pictures of the device gallery, newest first. */
    public static File[] galleryPictures() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Only .jpg, .jpeg and .png files directly in the public Pictures folder are listed, not
        // every album of the device as the library's picker shows.
        File[] files = folder == null ? null : folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png)$"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return files;
    }
}
