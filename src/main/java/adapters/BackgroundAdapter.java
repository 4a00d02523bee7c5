/*
 * Lists the activity's backgrounds in one of two forms, chosen at construction: a text row showing
 * the name for the header list, or a full-width thumbnail. Rows are built in code with fixed,
 * density-scaled heights. Tapping any row loads the full image as a bitmap through Glide, writes
 * it as a PNG to background.png in the app's files folder, and ends the activity with that file's
 * path as its result.
 */
package adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import norbedor.maker.police.uniform.photoeditor.edit.ShuitBackgroundActivity;
import norbedor.maker.police.uniform.photoeditor.model.BackgroundList;

/**
 * The backgrounds of the background screen, as names (the header list) or as thumbnails. A tap
 * saves the full image to a file and returns its path to the edit screen.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ShuitBackgroundActivity activity;
    public final boolean header;

    public BackgroundAdapter(ShuitBackgroundActivity activity, boolean header) {
        this.activity = activity;
        this.header = header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Heights are in dp, 48 for a name and 120 for a thumbnail, multiplied by the density. The
        // padding is in raw pixels.
        float density = parent.getResources().getDisplayMetrics().density;
        View view = this.header ? new TextView(this.activity) : new ImageView(this.activity);
        view.setPadding(8, 8, 8, 8);
        view.setLayoutParams(new ViewGroup.LayoutParams(this.header ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, (int) (density * (this.header ? 48 : 120))));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is captured on each bind, so a recycled row's listener is replaced and always
        // refers to the entry it now shows.
        final BackgroundList.Data data = this.activity.backgrounds.get(position);
        if (this.header) {
            ((TextView) holder.itemView).setText(data.name);
        } else {
            Glide.with(this.activity).load(data.thumb).into((ImageView) holder.itemView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.activity.backgrounds.size();
    }

    /**
     * Works asynchronously: nothing happens until Glide delivers the bitmap, and each tap starts a
     * new load.
     */
    public void select(BackgroundList.Data data) {
        Glide.with(this.activity).asBitmap().load(data.image).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Every selection overwrites the same file, so only the last saved image is kept.
                File file = new File(activity.getFilesDir(), "background.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // If writing fails, the activity stays open and no result is set.
                    return;
                }
                // Request 101 of the edit screen takes result 50 with the saved file's path.
                activity.setResult(50, new Intent().putExtra("currentimage", file.getAbsolutePath()));
                activity.finish();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
