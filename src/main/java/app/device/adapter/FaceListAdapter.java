/*
 * Shows face bitmaps in a RecyclerView. The owner fills the public bitmaps list, getItemCount
 * reports its size, and each bound row puts the bitmap at its position into the image view that
 * its holder looked up once.
 */
package app.device.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;

import java.util.ArrayList;
import java.util.List;

public class FaceListAdapter extends RecyclerView.Adapter{

    /**
     * The owner fills and replaces this list directly. The screen changes only after the
     * RecyclerView's notify methods are called, because this class calls none of them.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates a FaceViewHolder.
        FaceViewHolder viewHolder = (FaceViewHolder) holder;
        Bitmap bitmap = bitmaps.get(position);
        viewHolder.faceImage.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_layout, parent, false);
        return new FaceViewHolder(view);
    }

    public class FaceViewHolder extends RecyclerView.ViewHolder{

        public ImageView faceImage;

        public FaceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so binding does no view search.
            faceImage = itemView.findViewById(R.id.image_face);
        }
    }
}
