/*
 * Shows the start screen's categories from the activity's categories list. Each row is built in
 * code as a horizontal layout holding a square image and a name text. Binding loads the thumb with
 * Glide and sets the name. A tap passes the bound entry to the activity's pickPhoto.
 */
package adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import norbedor.maker.police.uniform.photoeditor.main.AllSuit_CategoryActivity;
import norbedor.maker.police.uniform.photoeditor.model.CategoryList;

/**
 * The suit categories of the start screen, each a thumbnail and its name. A tap picks a photo for
 * that category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AllSuit_CategoryActivity activity;

    public CategoryAdapter(AllSuit_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 96 dp converted to pixels, used for both the row height and the square image.
        int size = (int) (parent.getResources().getDisplayMetrics().density * 96);
        LinearLayout row = new LinearLayout(this.activity);
        row.setPadding(8, 8, 8, 8);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        row.addView(new ImageView(this.activity), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(this.activity);
        name.setTextSize(20);
        name.setPadding(16, 0, 0, 0);
        row.addView(name);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryList.Data data = this.activity.categories.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // Children are found by position, 0 for the image and 1 for the name, matching the order
        // they are added in onCreateViewHolder.
        Glide.with(this.activity).load(data.thumb).into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(data.name);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is captured on each bind, so a recycled row always picks the category
                // it currently shows.
                activity.pickPhoto(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.activity.categories.size();
    }
}
