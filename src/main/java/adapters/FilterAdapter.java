/*
 * Shows filter thumbnails as 64 dp squares built in code, each from a drawable resource id in
 * items. context, items and clickListener are public fields with no constructor, so they must be
 * set before rows are laid out or tapped.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The filter tool's thumbnails; a tap hands the filter's position to the click listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Integer> items;
    public Context context;
    public OnFilterClickListener clickListener;

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(this.items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped, so it reflects moves made after
                // binding. It can be NO_POSITION (-1) while the row is being removed.
                clickListener.onFilterClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
