/*
 * On creation the screen builds a permission helper, binds the category list to an adapter and
 * queues the category request on the shared Volley queue. Picking a category stores it and
 * registers the picker as the permission callback. The picked image comes back in onActivityResult
 * and is copied into a fixed cache file. MaskActivity then opens with the stored category's id and
 * that file's path.
 */
package norbedor.maker.police.uniform.photoeditor.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;

import adapters.CategoryAdapter;

import app.selrolin.BaseActivity;
import app.selrolin.CategoryLoadCallback;
import app.selrolin.ErrorToastCallback;

import network.RequestQueueHolder;

import permissions.ui.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.model.CategoryList;

/**
 * The start screen: the suit categories from the config server. A tap asks for the storage
 * permission that saving the pictures needs (up to Android 9), then the system picker for a
 * photo, copies it to a file and opens the mask screen with the category and that file.
 */
public class AllSuit_CategoryActivity extends BaseActivity {
    public static final int PICK_PHOTO = 1;
    public final List<CategoryList.Data> categories = new ArrayList<>();
    public RecyclerView categoryList;
    public CategoryList.Data selected;
    public PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only Android 9 and lower ask for write access; newer versions pass an empty permission
        // list.
        this.permissionHelper = new PermissionHelper(this, Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[0]);
        setContentView(R.layout.activity_category);
        this.categoryList = findViewById(R.id.category_list);
        this.categoryList.setAdapter(new CategoryAdapter(this));
        // The URL starts with RequestQueueHolder's config-server prefix, so the system-property
        // redirect applies to it.
        RequestQueueHolder.getInstance(this).add(new StringRequest("https://cdn.example/config/category.json", new CategoryLoadCallback(this), new ErrorToastCallback(this)));
    }

    public static void onCategoriesLoaded(AllSuit_CategoryActivity activity) {
        // Rebinds every row; no item positions are reported.
        activity.categoryList.getAdapter().notifyDataSetChanged();
    }

    public void pickPhoto(CategoryList.Data category) {
        this.selected = category;
        // The picker starts only when the helper invokes this callback, and its result is matched
        // by PICK_PHOTO.
        this.permissionHelper.setCallback(() -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a data Uri end here.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The same cache file is reused, so each pick overwrites the last one.
        File file = new File(getCacheDir(), "picked_photo");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On a read or write failure the toast is shown and the mask screen is not opened.
            Toast.makeText(this, R.string.image_open_error, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, MaskActivity.class)
                .putExtra("suit_type", this.selected.id)
                .putExtra("resultUri", file.getAbsolutePath()));
    }
}
