/*
 * Opens a bottom-sheet chooser for the search button, with camera, album and cancel entries, and
 * starts a one-picture PictureSelector request with request code 188 from whichever entry is
 * picked. The dialog is kept in the fragment's pictureDialog so that each button handler can
 * dismiss it, and every click replaces it with a new dialog.
 */
package live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.calnolor.AIConstructionSite.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.image.loader.ImageLoader;

public class PictureSelectClickListener implements View.OnClickListener {

    public final MonitorLiveFragment fragment;

    public PictureSelectClickListener(MonitorLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pictureDialog = new BottomSheetDialog(fragment.getContext());
        fragment.pictureDialog.setCancelable(true);
        fragment.pictureDialog.setContentView(R.layout.dialog_select_picture);
        fragment.pictureDialog.show();
        TextView cameraBtn = fragment.pictureDialog.findViewById(R.id.tv_camera);
        TextView pictureBtn = fragment.pictureDialog.findViewById(R.id.tv_album);
        TextView cancleBtn = fragment.pictureDialog.findViewById(R.id.tv_cancel);
        View.OnClickListener cancleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.pictureDialog.dismiss();
            }
        };
        // A button absent from the dialog layout is simply left without a handler.
        if (cancleBtn != null) {
            cancleBtn.setOnClickListener(cancleListener);
        }
        // Album selection launches the picker for a single picture and then closes the chooser.
        View.OnClickListener pictureListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = fragment.getActivity();
                PictureSelector selector = PictureSelector.create(activity);
                PictureSelectionModel selectionModel = selector.openGallery(1);
                // The config is edited directly: isSingleDirectReturn returns as soon as one
                // picture is chosen, and selectionMode 1 is single selection.
                PictureSelectionConfig config = selectionModel.selectionConfig;
                config.isSingleDirectReturn = true;
                config.selectionMode = 1;
                selectionModel.imageEngine(ImageLoader.getInstance());
                // 188 is the request code that the picked picture is returned under.
                selectionModel.forResult(188);
                //关闭dialog
                fragment.pictureDialog.dismiss();
            }
        };
        if (pictureBtn != null) {
            pictureBtn.setOnClickListener(pictureListener);
        }
        // The camera path opens the camera and leaves selectionMode unset, unlike the album
        // path. It also closes the chooser after launching.
        View.OnClickListener cameraListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = fragment.getActivity();
                PictureSelector selector = PictureSelector.create(activity);
                PictureSelectionModel selectionModel = selector.openCamera(1);
                selectionModel.selectionConfig.isSingleDirectReturn = true;
                selectionModel.imageEngine(ImageLoader.getInstance());
                selectionModel.forResult(188);
                //关闭dialog
                fragment.pictureDialog.dismiss();
            }
        };
        if (cameraBtn != null) {
            cameraBtn.setOnClickListener(cameraListener);
        }
    }
}
