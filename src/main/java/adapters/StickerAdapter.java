/*
 * Shows sticker thumbnails as 64 dp squares built in code, loading each entry's image with Glide.
 * context, items and clickListener are public fields with no constructor, so they must be set
 * before use. A tap hands the bound Sticker.Data to clickListener.onStickerSelected.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import listeners.StickerSelectListener;
import norbedor.maker.police.uniform.photoeditor.model.Sticker;

/**
 * The sticker tool's thumbnails; a tap hands the sticker to the click listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Sticker.Data> items;
    public StickerSelectListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (parent.getResources().getDisplayMetrics().density * 64);
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(4, 4, 4, 4);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is captured at bind time, so the listener reports the sticker this row
        // currently shows.
        final Sticker.Data data = this.items.get(position);
        // Glide ties the load to context, so it follows that context's lifecycle.
        Glide.with(this.context).load(data.image).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onStickerSelected(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
