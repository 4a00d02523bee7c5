/*
 * Runs the photo-editing screen. onCreate decodes the image URI passed in the Erase_image extra,
 * scales it to fit the screen and wires four toolbar tools: a background picker, colour filters,
 * text stickers and downloaded stickers. Saving renders the save_rel layout into a bitmap, stores
 * its PNG bytes in the GalleryImage table, writes a timestamped PNG under the public Pictures
 * folder and then opens ShareActivity with that path. Results returned to onActivityResult swap
 * the main image and set hasCustomImage, which decides whether saving first offers a GIF-or-image
 * choice. Unlock positions and their image URLs are read from LockBGImage at creation and on
 * restart, and onStop and onDestroy clear Glide's memory cache and delete the cache directory.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import adapters.FilterAdapter;
import adapters.StickerAdapter;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selrolin.BaseActivity;
import app.selrolin.EraseTouchListener;
import database.DatabaseManager;
import dialogs.TextEditorDialog;
import helper.HelperRunnable;
import listeners.ScanCompletedListener;
import listeners.StickerErrorListener;
import listeners.StickerResponseListener;
import listeners.StickerSelectListener;
import listeners.TitleClickListener;
import network.RequestQueueHolder;
import permissions.ui.ConnectivityChecker;
import requests.PendingRequest;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.util.d_2;
import com.zipoapps.premiumhelper.util.z_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.collections.CollectionsKt;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.main.ShareActivity;
import norbedor.maker.police.uniform.photoeditor.model.Filter;
import norbedor.maker.police.uniform.photoeditor.model.Sticker;

/**
 * Each helper listener and runnable built here is handed this activity instance, including
 * StickerSelectListener, StickerResponseListener, GifProgressTask, GifCreateRunnable and
 * TitleClickListener, and the editor state lives in its public fields.
 */
public class EditImageActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Static, so the views of the most recently created instance replace any earlier ones;
     * onCreate assigns them, and onSaveClick and the toolbar listeners recolour them.
     */
    public static ImageView textToolIcon;
    public static TextView backgroundToolLabel;
    public static TextView filterToolLabel;
    public static TextView stickerToolLabel;
    public static TextView textToolLabel;
    public ImageView backgroundIcon;
    public Button gifButton;
    public Dialog stickerDialog;
    /**
     * Decoded from the URI returned under request code 20; recycled and cleared in onDestroy.
     */
    public Bitmap pendingBitmap;
    /**
     * The incoming image resized in onCreate to fit the screen and shown in canvasImageView; it
     * can be the same object as originalBitmap, because createScaledBitmap returns its source when
     * the size does not change.
     */
    public Bitmap scaledBitmap;
    public RelativeLayout overlayLayout;
    /**
     * Parsed from the required Erase_image intent extra and opened through the content resolver in
     * onCreate.
     */
    public Uri eraseImageUri;
    public Dialog saveDialog;
    public Button saveImageButton;
    /**
     * Created in saveGifImage to run GifProgressTask at a fixed 2000 ms rate.
     */
    public Timer gifTimer;
    public Button cancelButton;
    public ImageView mainImageView;
    public Cursor dbCursor;
    /**
     * Last render of the save_rel layout; captureScreenshot returns this field, so after a failed
     * capture it still holds the previous render or null.
     */
    public Bitmap capturedBitmap;
    public String savedImagePath;
    public TextView titleView;
    /**
     * Replaced by a new empty list each time the sticker tool is opened; populateStickers hands
     * whatever it holds to a StickerAdapter.
     */
    public ArrayList<Sticker.Data> stickerDataList = new ArrayList<>();
    public StickerView stickerView;
    /**
     * Set to this in onCreate and used as the Context inside the anonymous listeners.
     */
    public EditImageActivity activityRef;
    public RecyclerView stickerList;
    public RelativeLayout saveChoiceLayout;
    public PendingRequest pendingRequest;
    public Uri savedImageUri;
    /**
     * Contents of the Police folder, sorted with SavedFileComparator by loadSavedImages; left
     * untouched when that folder does not exist.
     */
    public File[] savedImageFiles;
    public LinearLayout textToolLayout;
    public ImageView filterIcon;
    public ImageView stickerToolIcon;
    public RecyclerView filterList;
    public LinearLayout backgroundToolLayout;
    /**
     * Display width in pixels, read once in onCreate; together with screenHeight it is the
     * bounding box for the scaled image.
     */
    public int screenWidth;
    public LinearLayout filterToolLayout;
    public LinearLayout stickerToolLayout;
    public Button confirmButton;
    public int screenHeight;
    public String savedFolderPath;
    /**
     * The bitmap exactly as decoded from eraseImageUri, before any scaling.
     */
    public Bitmap originalBitmap;
    public ImageView canvasImageView;
    public Bitmap screenshotBitmap = null;
    public ProgressDialog gifProgressDialog;
    public String imagePath;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * main thread's looper; saveImage uses it to delay the capture by 1000 ms.
     */
    public final Handler mainHandler = new Handler();
    public final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Rebuilt in onRestart as a copy of lockedImageUrls, in the same order.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public final ArrayList<String> lockedImageUrls = new ArrayList<>();
    /**
     * unlockpos values read from LockBGImage; loadLockedImageUrls queries once per entry, so this
     * list must be filled first.
     */
    public final ArrayList<Integer> unlockPositions = new ArrayList<>();
    /**
     * Filled together by loadSavedImages, one name and one date per matching file, so the two
     * lists stay the same length and index-aligned.
     */
    public final ArrayList<String> savedImageNames = new ArrayList<>();
    public final ArrayList<String> savedImageDates = new ArrayList<>();
    /**
     * Emptied, with the index reset to 0, at the start of each saveGifImage call.
     */
    public final ArrayList<Bitmap> gifFrames = new ArrayList<>();
    public int gifFrameIndex;
    public DatabaseManager dbHelper;
    /**
     * Written to and read from the instance-state Bundle under the key picUri, so it survives
     * recreation of the activity.
     */
    public Uri pictureUri = null;
    /**
     * Set to true after an image arrives under request code 20 or result code 33; onSaveClick then
     * shows the GIF-or-image choice instead of saving straight away.
     */
    public boolean hasCustomImage = false;
    public int gifProgressValue = 0;
    /**
     * Read in saveImage to choose between opening ShareActivity (1) and the exit confirmation (2);
     * the exit overlay's confirm button sets it to 2 before finishing.
     */
    public int shareAction = 1;

    /**
     * Called with the activity once sticker data is ready. It first dismisses the loading dialog
     * opened by the sticker tool, so stickerDialog must already exist. It then binds
     * stickerDataList to a new horizontal StickerAdapter.
     */
    public static void populateStickers(EditImageActivity activity) {
        activity.stickerDialog.dismiss();
        Log.e("array_Sticker", "onResponse:  array_background "+ activity.stickerDataList.size());
        activity.stickerList.setVisibility(View.VISIBLE);
        activity.stickerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives this list object itself; because the sticker tool later assigns a
        // new list to stickerDataList, an adapter built earlier keeps showing its old list.
        ArrayList<Sticker.Data> stickerData = activity.stickerDataList;

        StickerAdapter stickerAdapter = new StickerAdapter();
        stickerAdapter.context = activity;
        stickerAdapter.items = stickerData;
        activity.stickerList.setAdapter(stickerAdapter);
        Log.e("array_Sticker", "onResponse:  array_background "+ activity.stickerDataList.size());
        // clickListener is a plain field on the adapter, so assigning it after setAdapter still
        // takes effect for later taps.
        stickerAdapter.clickListener = new StickerSelectListener(activity);
    }

    @Override
    public final void showExitConfirmation() {

        this.overlayLayout.setVisibility(View.VISIBLE);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Marks the pending action as exit, then closes the activity; the overlay is
                // hidden as the activity goes away.
                shareAction=2;
                finish();
                overlayLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Cancel only hides the overlay and leaves shareAction unchanged.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                overlayLayout.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Resets the four toolbar icons and four labels to their unselected look and hides the filter
     * list. With a custom image it then asks for GIF or still image; otherwise it saves a still
     * image immediately.
     */
    public void onSaveClick(View view) {
        z_2.u();

        this.stickerView.z = true;
        this.stickerView.invalidate();
        this.filterList.setVisibility(View.INVISIBLE);
        this.filterIcon.setBackgroundColor(Color.TRANSPARENT);
        // A colour with alpha 00 applied with SRC_ATOP, the mode ImageView.setColorFilter(int)
        // uses, leaves the icon's pixels as they are, which removes the selected-state tint.
        this.filterIcon.setColorFilter(Color.parseColor("#00ffffff"));
        this.stickerToolIcon.setBackgroundColor(Color.TRANSPARENT);
        this.stickerToolIcon.setColorFilter(Color.parseColor("#00ffffff"));
        this.backgroundIcon.setBackgroundColor(Color.TRANSPARENT);
        this.backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
        this.textToolIcon.setBackgroundColor(Color.TRANSPARENT);
        this.textToolIcon.setColorFilter(Color.parseColor("#00ffffff"));
        this.backgroundToolLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_icon_color));
        this.stickerToolLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_icon_color));
        this.textToolLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_icon_color));
        this.filterToolLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_icon_color));
        // The choice panel's two buttons, wired in onCreate, hide it again and call saveGifImage
        // or saveStillImage.
        if (this.hasCustomImage) {
            this.saveChoiceLayout.setVisibility(View.VISIBLE);
        } else {
            saveImage(null);
        }
    }

    /**
     * Click target of saveImageButton; forwards to saveImage with the clicked view.
     */
    public void saveStillImage(View view) {
        saveImage(view);

    }
    /**
     * Deletes depth-first and stops at the first entry it cannot delete, returning false and
     * leaving the rest in place. Null input, and a path that is neither file nor directory (such
     * as one that does not exist), return false. Example: for dir containing a and sub/b it
     * deletes a, then b, then sub, then dir, and returns true only if all four deletions succeed.
     */
    public final boolean deleteRecursive(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            // File.list() returns null when the directory cannot be read, and the for-each loop
            // then throws a NullPointerException; both callers catch exceptions around this call.
            for (String str : file.list()) {
                if (!deleteRecursive(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }


    /**
     * Rebuilds savedImageNames and savedImageDates from the Police folder. On KitKat and older the
     * folder is at the external storage root; on newer versions it is under the app's own external
     * files directory.
     */
    public final void loadSavedImages() {
        this.savedImageNames.clear();
        this.savedImageDates.clear();
        File file;
        if (this.sdkVersion <= Build.VERSION_CODES.KITKAT) {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/Police/");
        } else {
            file = new File(getExternalFilesDir(null).getAbsolutePath() + "/Police/");
        }
        if (file.isDirectory()) {
            this.savedImageFiles = file.listFiles();
            // Sorting first means both lists come out in SavedFileComparator order.
            Arrays.sort(this.savedImageFiles, new SavedFileComparator());
            for (int i = 0; i < this.savedImageFiles.length; i++) {
                String absolutePath = this.savedImageFiles[i].getAbsolutePath();
                this.imagePath = absolutePath;
                // Only paths containing police_ are recorded. The name and date are cut at fixed
                // character offsets of the absolute path: 24 and 31 to 33 for sdcard0 paths,
                // otherwise 76 and 83 to 85. They therefore depend on the exact length of the
                // folder prefix. The date is the two characters at those offsets with any dot
                // removed, so 7. becomes 7. imagePath is left holding the last file's path.
                if (absolutePath.contains("sdcard0")) {
                    if (this.imagePath.contains("police_")) {
                        this.savedImageNames.add(this.imagePath.substring(24));
                        this.savedImageDates.add(this.imagePath.substring(31, 33).replace(".", ""));
                    }
                } else if (this.imagePath.contains("police_")) {
                    this.savedImageNames.add(this.imagePath.substring(76));
                    this.savedImageDates.add(this.imagePath.substring(83, 85).replace(".", ""));
                }
            }
        }
    }


    /**
     * Draws the save_rel layout into a new ARGB_8888 bitmap of its measured size; at 4 bytes per
     * pixel, a 1080 by 1920 layout needs about 8.3 MB. If the layout has not been measured, its
     * size is 0 and createBitmap throws. The catch only logs, so the previous capture or null is
     * returned.
     */
    public final Bitmap captureScreenshot() {
        try {
            RelativeLayout relativeLayout = findViewById(R.id.save_rel);
            this.capturedBitmap = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            relativeLayout.draw(new Canvas(this.capturedBitmap));
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("Failed to capture screenshot because:");
            message.append(e.getMessage());
            Log.d("ScreenShotActivity", message.toString());
        }
        return this.capturedBitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {


        InputStream inputStream;
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful pick with a data URI reaches the decode step.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            Uri data = intent.getData();

            // A result without a data URI is ignored and the current image stays.
            if (data != null) {

                try {
                    // If the URI cannot be opened, inputStream stays null. decodeStream then
                    // returns null, the image view is cleared, and hasCustomImage is set to true
                    // just as after a successful decode.
                    inputStream = getContentResolver().openInputStream(data);
                } catch (FileNotFoundException e) {
                    try {
                        e.printStackTrace();
                        inputStream = null;
                    } catch (Exception e2) {
                        Toast.makeText(this, getString(R.string.image_open_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Log.d("ELINA12", "Here Done---------");
                pendingBitmap = BitmapFactory.decodeStream(inputStream);
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException ignored) {
                }
                // Setting Color.TRANSPARENT replaces any ColorMatrix filter chosen from the filter
                // list; applied SRC_ATOP with alpha 0, it leaves the new image untinted.
                this.mainImageView.setColorFilter(Color.TRANSPARENT);
                this.mainImageView.setImageBitmap(pendingBitmap);
                this.hasCustomImage = true;
            }
        } else if (requestCode == 32 && resultCode == 33) {


            // Glide loads asynchronously, so the view updates after this method returns;
            // DiskCacheStrategy.DATA caches the unmodified source data on disk.
            String returnedImagePath = intent.getStringExtra("imagePath");
            this.mainImageView.setColorFilter(Color.TRANSPARENT);


            Glide.with(this).load(returnedImagePath).diskCacheStrategy(DiskCacheStrategy.DATA).into(this.mainImageView);

            this.hasCustomImage = true;
            // Reloaded so the saved-image lists reflect the Police folder as it is now.
            loadSavedImages();
        }
        else if (requestCode == 32 && resultCode == 36) {
            // Result 36 keeps whatever image is shown and only clears the tint and the
            // custom-image flag.
            this.mainImageView.setColorFilter(Color.TRANSPARENT);
            this.hasCustomImage = false;

        } else if (requestCode == 101 && resultCode == 50) {

            Log.e("currentimage", "onActivityResult: 9999");
            // If extras exist but hold no currentimage key, String.valueOf yields the string null.
            // Opening that path then fails, the IOException is caught, and the image view is
            // cleared with a null bitmap.
            String backgroundImagePath = String.valueOf(intent.getExtras().get("currentimage"));
            Log.e("currentimage", "onActivityResult: " + backgroundImagePath);
            File file = new File(backgroundImagePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.mainImageView.setColorFilter(Color.TRANSPARENT);
            mainImageView.setImageBitmap(bitmap);
            // A background returned here is not treated as a custom image, so the next save goes
            // straight to a still image.
            this.hasCustomImage = false;

        }
    }



    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        this.stickerView = findViewById(R.id.sticker_view);
        findViewById(R.id.edit_back_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showExitConfirmation();
            }
        });

        this.backgroundToolLayout = findViewById(R.id.ll_background);
        this.filterToolLayout = findViewById(R.id.ll_filter);
        this.stickerToolLayout = findViewById(R.id.ll_sticker);
        this.textToolLayout = findViewById(R.id.ll_text);

        this.dbHelper = new DatabaseManager(this);

        // Needs dbHelper from the line above; loadLockedImageUrls later depends on the positions
        // loaded here.
        loadUnlockPositions();
        this.canvasImageView = findViewById(R.id.coloar_img_canvas_to_erase);
        this.canvasImageView.setOnTouchListener(new EraseTouchListener());
        this.filterList = findViewById(R.id.rv_filter_1);
        this.backgroundIcon = findViewById(R.id.iv_background_erase_coloring);
        this.stickerToolIcon = findViewById(R.id.iv_shape_1);
        this.filterIcon = findViewById(R.id.iv_filter_1);
        this.textToolIcon = findViewById(R.id.iv_effectFilter_filter_1);
        this.titleView = findViewById(R.id.tv_title_coloring);
        this.mainImageView = findViewById(R.id.coloar_img_to_erase);
        this.stickerList = findViewById(R.id.rv_sticker_1);
        this.backgroundToolLabel = findViewById(R.id.iv_effect_erase_coloring);
        this.stickerToolLabel = findViewById(R.id.text_color_shape_coloring);
        this.filterToolLabel = findViewById(R.id.iv_sticker_1);
        this.textToolLabel = findViewById(R.id.iv_text_1);
        // Must be set before any anonymous listener can run, since each of them passes activityRef
        // as its Context.
        this.activityRef = this;
        confirmButton = findViewById(R.id.confirm_button);

        cancelButton = findViewById(R.id.cancel_text);

        overlayLayout = findViewById(R.id.overlay_layout_new);
        // Hidden until showExitConfirmation makes it visible.
        overlayLayout.setVisibility(View.INVISIBLE);

        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;

        this.saveChoiceLayout = findViewById(R.id.adview_rel);
        // Hidden until onSaveClick finds a custom image; both buttons below hide it again before
        // saving.
        this.saveChoiceLayout.setVisibility(View.INVISIBLE);
        this.gifButton = findViewById(R.id.btn_gif_save);
        this.saveImageButton = findViewById(R.id.btn_save_image);
        this.gifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                saveChoiceLayout.setVisibility(View.INVISIBLE);
                saveGifImage(view);
            }
        });
        this.saveImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                saveChoiceLayout.setVisibility(View.INVISIBLE);
                saveStillImage(view);
            }
        });
        // Uri.parse throws a NullPointerException when the Erase_image extra is missing, so
        // whoever starts this activity must supply it.
        this.eraseImageUri = Uri.parse(getIntent().getStringExtra("Erase_image"));
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(this.eraseImageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // decodeStream returns null for a null stream or undecodable data, and the check below
        // then closes the screen.
        Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException ignored) {
        }
        this.scaledBitmap = decodedBitmap;
        // Both fields point to the same decoded bitmap until the fitted copy replaces
        // scaledBitmap.
        this.originalBitmap = decodedBitmap;

        int maxWidth=screenWidth;
        int maxHeight=screenHeight;

        if (decodedBitmap == null) {
            super.finish();
            return;
        }
        int width = decodedBitmap.getWidth();
        int height = decodedBitmap.getHeight();
        float targetWidth = (float) maxWidth;
        float targetHeight = (float) maxHeight;
        // Fit the image into the screen while keeping its aspect ratio.
        if (!(height == maxHeight && width == maxWidth)) {
            // Scales by the smaller of the two ratios so the whole image fits. On a 1080 by 1920
            // screen, a 2000 by 1000 image gets ratios 0.54 and 1.92, uses 0.54 and becomes 1080
            // by 540. A 500 by 500 image is enlarged by 2.16 to 1080 by 1080. An image exactly the
            // screen size keeps its dimensions.
            float widthScale = targetWidth / ((float) width);
            float scale = targetHeight / ((float) height);


            if (widthScale < scale) {
                scale = widthScale;
            }

            targetWidth = scale * ((float) width);
            targetHeight = scale * ((float) height);
        }
        // The int casts truncate, so 540.9 becomes 540; filtering is enabled for smoother
        // resampling. When the size is unchanged, createScaledBitmap returns decodedBitmap itself.
        this.scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, (int) targetWidth, (int) targetHeight, true);
        this.canvasImageView.setImageBitmap(this.scaledBitmap);
        if (this.scaledBitmap == null) {
            super.finish();
        }
        // Reads URLs for the unlock positions loaded earlier in onCreate.
        loadLockedImageUrls();
        loadSavedImages();
        // Highlights the background tool, hides both lists and opens ShuitBackgroundActivity under
        // request code 101; the chosen file comes back to onActivityResult with result code 50.
        this.backgroundToolLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                stickerList.setVisibility(View.INVISIBLE);
                filterList.setVisibility(View.INVISIBLE);
                backgroundIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_selected_color));
                backgroundToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_selected_color));
                stickerToolIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                filterIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                textToolIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                stickerToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                filterToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                textToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                backgroundIcon.setBackgroundColor(Color.TRANSPARENT);
                Log.e("rrrrrrrrrr", "clickBgImages: 1111111111");
                startActivityForResult(new Intent(activityRef, ShuitBackgroundActivity.class), 101);
            }
        });
        this.filterToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Rebuilds the filter list on every tap and stores it in the static
                // ConnectivityChecker.filters, which onFilterClick reads by position. Its 16
                // entries line up by index with the 16 thumbnails added below, so the first
                // thumbnail applies F02 and the third F01. Each ColorMatrix has 4 rows of 5 for R,
                // G, B, A: output = row times (R, G, B, A) plus the offset, clamped to 0..255. In
                // F03, a red of 100 becomes 1.5 × 100 − 40 = 110.
                ConnectivityChecker.filters = CollectionsKt.listOf(new Filter[]{new Filter("F02", new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F03", new ColorMatrix(new float[]{1.5f, 0.0f, 0.0f, 0.0f, -40.0f, 0.0f, 1.5f, 0.0f, 0.0f, -40.0f, 0.0f, 0.0f, 1.5f, 0.0f, -40.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F01", new ColorMatrix(new float[]{2.0f, -1.0f, 0.0f, 0.0f, 0.0f, -1.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F12", new ColorMatrix(new float[]{1.9125278f, -0.8545345f, -0.09155508f, 0.0f, 11.793604f, -0.30878335f, 1.7658908f, -0.10601743f, 0.0f, -70.35205f, -0.23110338f, -0.7501899f, 1.8475978f, 0.0f, 30.950941f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F04", new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.2f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.2f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F05", new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.25f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F06", new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F07", new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F08", new ColorMatrix(new float[]{1.438f, -0.062f, -0.062f, 0.0f, 0.0f, -0.122f, 1.378f, -0.122f, 0.0f, 0.0f, -0.016f, -0.016f, 1.483f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F09", new ColorMatrix(new float[]{1.1285583f, -0.39673823f, -0.03992559f, 0.0f, 63.729588f, -0.1640434f, 1.0835252f, -0.054988053f, 0.0f, 24.732409f, -0.1678601f, -0.56034166f, 1.6014851f, 0.0f, 35.62983f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F10", new ColorMatrix(new float[]{2.0f, -0.4f, 0.5f, 0.0f, 0.0f, -0.5f, 2.0f, -0.4f, 0.0f, 0.0f, -0.4f, -0.5f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F11", new ColorMatrix(new float[]{0.6279346f, 0.32021835f, -0.039654084f, 0.0f, 9.651286f, 0.025783977f, 0.64411885f, 0.032591276f, 0.0f, 7.462829f, 0.046605557f, -0.0851233f, 0.5241648f, 0.0f, 5.1591907f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("F13", new ColorMatrix(new float[]{0.59970236f, 0.34553242f, -0.27082986f, 0.0f, 47.431927f, -0.03770325f, 0.86095774f, 0.15059553f, 0.0f, -36.968414f, 0.24113636f, -0.07441038f, 0.4497218f, 0.0f, -7.562075f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("BW01", new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("BW02", new ColorMatrix(new float[]{0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})), new Filter("BW03", new ColorMatrix(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}))});
                stickerList.setVisibility(View.INVISIBLE);
                filterList.setVisibility(View.VISIBLE);
                filterIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_selected_color));
                filterToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_selected_color));
                backgroundToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                stickerToolIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                backgroundIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                textToolIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                stickerToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                textToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                // items is given the same list object before it is filled, so the adapter sees all
                // 16 drawables added afterwards.
                FilterAdapter filterAdapter = new FilterAdapter();
                ArrayList<Integer> filterResId = new ArrayList<>();
                filterAdapter.items = filterResId;
                filterAdapter.context = activityRef;
                filterResId.add(R.drawable.filter_1);
                filterResId.add(R.drawable.filter_2);
                filterResId.add(R.drawable.filter_3);
                filterResId.add(R.drawable.filter_4);
                filterResId.add(R.drawable.filter_5);
                filterResId.add(R.drawable.filter_6);
                filterResId.add(R.drawable.filter_7);
                filterResId.add(R.drawable.filter_8);
                filterResId.add(R.drawable.filter_9);
                filterResId.add(R.drawable.filter_10);
                filterResId.add(R.drawable.filter_11);
                filterResId.add(R.drawable.filter_12);
                filterResId.add(R.drawable.filter_13);
                filterResId.add(R.drawable.filter_14);
                filterResId.add(R.drawable.filter_15);
                filterResId.add(R.drawable.filter_16);
                filterList.setLayoutManager(new LinearLayoutManager(activityRef, LinearLayoutManager.HORIZONTAL, false));
                filterList.setAdapter(filterAdapter);

                // Tapping a thumbnail replaces mainImageView's colour filter, so filters do not
                // stack; the position must stay within the 16 entries of
                // ConnectivityChecker.filters.
                filterAdapter.clickListener = new FilterAdapter.OnFilterClickListener() {
                    @Override
                    public void onFilterClick(int position) {
                        mainImageView.setColorFilter(new ColorMatrixColorFilter(ConnectivityChecker.filters.get(position).colorMatrix));
                    }
                };

            }
        });
        // Opens TextEditorDialog with empty text and the unselected toolbar colour as the starting
        // text colour; confirmed text becomes a TextSticker on stickerView.
        this.textToolLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                stickerView.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.INVISIBLE);
                filterList.setVisibility(View.INVISIBLE);
                int textColor = ContextCompat.getColor(activityRef, R.color.toolbar_icon_color);
                Bundle arguments = new Bundle();
                arguments.putString("extra_input_text", "");
                arguments.putInt("extra_color_code", textColor);
                TextEditorDialog textEditorDialog = new TextEditorDialog();
                textEditorDialog.setArguments(arguments);
                textEditorDialog.show(getSupportFragmentManager(), "k");
                // Assigned after show(). A DialogFragment's show commits its transaction
                // asynchronously, so the dialog is not yet running when this field is set.
                textEditorDialog.textEditListener = new TextEditorDialog.OnTextEditListener() {
                    @Override
                    public void onDone(String inputText, int colorCode) {
                        // Each confirmation adds a new sticker without removing earlier ones.
                        stickerView.addSticker(new TextSticker(activityRef).setText(inputText).setTextColor(colorCode));
                    }
                };
            }
        });
        // Shows a progress dialog, empties stickerDataList and queues a Volley request whose
        // response and error listeners receive this activity; populateStickers later dismisses the
        // dialog and fills stickerList. Each tap sends a new request and creates a new dialog.
        this.stickerToolLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                stickerList.setVisibility(View.VISIBLE);
                filterList.setVisibility(View.GONE);
                stickerView.setVisibility(View.VISIBLE);
                stickerDialog = new Dialog(activityRef);
                View dialogView = LayoutInflater.from(activityRef).inflate(R.layout.progress_background, null);
                stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                stickerDialog.setContentView(dialogView);
                // Back presses and outside taps cannot close it; only code that dismisses
                // stickerDialog can.
                stickerDialog.setCancelable(false);
                stickerDialog.show();
                // A new list rather than clear(), so an adapter bound by an earlier
                // populateStickers call keeps its own data.
                stickerDataList = new ArrayList<>();
                RequestQueueHolder.getInstance(activityRef).add(new StringRequest("https://cdn.example/config/sticker.json", new StickerResponseListener(activityRef), new StickerErrorListener(activityRef)));
                stickerView.z = false;
                stickerView.invalidate();
                filterIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                filterToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                backgroundToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                backgroundIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                textToolIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
                stickerToolIcon.setColorFilter(ContextCompat.getColor(activityRef, R.color.toolbar_selected_color));
                stickerToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_selected_color));
                textToolLabel.setTextColor(ContextCompat.getColor(activityRef, R.color.toolbar_icon_color));
            }
        });
        this.titleView.setOnClickListener(new TitleClickListener(this));
    }

    @Override
    public final void onDestroy() {

        Glide.get(this).clearMemory();
        Bitmap bitmap = this.screenshotBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.screenshotBitmap = null;
        }
        Bitmap bitmap2 = this.capturedBitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
            this.capturedBitmap = null;
        }
        Bitmap bitmap3 = this.originalBitmap;
        if (bitmap3 != null) {
            bitmap3.recycle();
            this.originalBitmap = null;
        }
        Bitmap bitmap4 = this.scaledBitmap;
        if (bitmap4 != null) {
            bitmap4.recycle();
            this.scaledBitmap = null;
        }
        Bitmap bitmap5 = this.pendingBitmap;
        if (bitmap5 != null) {
            bitmap5.recycle();
            this.pendingBitmap = null;
        }
        this.selectedPaths.clear();
        this.lockedImageUrls.clear();
        this.unlockPositions.clear();
        // These calls are only requests; the runtime decides when, or whether, collection actually
        // runs.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            // Any exception while deleting, including a NullPointerException from an unreadable
            // directory, is swallowed, so destruction continues to super.onDestroy.
            deleteRecursive(getCacheDir());


        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    @Override
    public final void onRestart() {
        this.selectedPaths.clear();
        loadUnlockPositions();
        loadLockedImageUrls();
        for (int i = 0; i < this.lockedImageUrls.size(); i++) {
            this.selectedPaths.add(this.lockedImageUrls.get(i));
        }
        loadSavedImages();
        runOnUiThread(new RestartRefreshRunnable());
        super.onRestart();
    }


    @Override
    public final void onRestoreInstanceState(Bundle bundle) {

        super.onRestoreInstanceState(bundle);
        this.pictureUri = bundle.getParcelable("picUri");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {

        super.onSaveInstanceState(bundle);
        bundle.putParcelable("picUri", this.pictureUri);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.stickerView != null) {
            this.stickerView.z = false;
            this.stickerView.invalidate();
        }
        super.onResume();
    }

    @Override
    public final void onStart() {

        super.onStart();
    }

    @Override
    public final void onStop() {

        Glide.get(this).clearMemory();
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception ignored) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onStop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {


        ImageView imageView = (ImageView) view;
        // Touch handling on this view always ends in a NullPointerException.
        throw null;

    }




    /**
     * Loads every unlockpos value from LockBGImage in cursor order, keeping duplicates; an empty
     * table leaves the list empty. The readable database is reopened through openHelper and stored
     * on dbHelper.database on each call, and only the cursor is closed afterwards.
     */
    public final void loadUnlockPositions() {
        this.unlockPositions.clear();
        DatabaseManager helper = this.dbHelper;
        helper.database = helper.openHelper.getReadableDatabase();
        this.dbCursor = this.dbHelper.database.rawQuery("select unlockpos from LockBGImage", null);
        while (this.dbCursor.moveToNext()) {
            this.unlockPositions.add(this.dbCursor.getInt(0));
        }
        this.dbCursor.close();
    }

    /**
     * Runs one query per unlock position and appends each matching img_url. Example: positions [3,
     * 5] query for 3 and then 5. A position listed twice is queried twice, so its URLs appear
     * twice, and a position with several rows adds all of them.
     */
    public final void loadLockedImageUrls() {
        this.lockedImageUrls.clear();
        for (int i = 0; i < this.unlockPositions.size(); i++) {
            int position = this.unlockPositions.get(i);
            DatabaseManager helper = this.dbHelper;
            helper.database = helper.openHelper.getReadableDatabase();
            this.dbCursor = this.dbHelper.database.rawQuery("select  img_url from LockBGImage where  unlockpos  = '" + position + "'", null);
            while (this.dbCursor.moveToNext()) {
                this.lockedImageUrls.add(this.dbCursor.getString(0));
            }
            this.dbCursor.close();
        }
    }


    /**
     * Resets the frame list and index, then shows a horizontal progress dialog from 0 to 100 that
     * cannot be cancelled. It starts a Timer running GifProgressTask every 2000 ms after a 1 ms
     * delay, and starts GifCreateRunnable on a new thread. Both tasks receive this activity and
     * run off the main thread.
     */
    public void saveGifImage(final View view) {
        this.gifFrames.clear();
        this.gifFrameIndex = 0;
        this.gifProgressDialog = new ProgressDialog(this);
        this.gifProgressDialog.setMessage("Gif image creating");
        this.gifProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.gifProgressDialog.setIndeterminate(false);
        this.gifProgressDialog.setProgress(0);
        // Passing null hides the current/max count under the bar, leaving only the percentage.
        this.gifProgressDialog.setProgressNumberFormat(null);
        this.gifProgressDialog.setCancelable(false);
        this.gifProgressDialog.setMax(100);
        this.gifProgressDialog.show();
        this.gifProgressValue = 0;
        this.gifTimer = new Timer();
        // scheduleAtFixedRate keeps a steady 2000 ms cadence and runs late executions back to back
        // to catch up.
        this.gifTimer.scheduleAtFixedRate(new GifProgressTask(this), 1, 2000);
        new Thread(new GifCreateRunnable(this)).start();
    }
    /**
     * Shows a full-screen saving dialog that cannot be cancelled. After a 1000 ms delay on the
     * main thread it captures save_rel, stores the PNG bytes in GalleryImage and writes a
     * timestamped PNG under Pictures. Unless another app's task is in front, it then opens
     * ShareActivity. The dialog is dismissed after a failed file write and at the end.
     */
    public void saveImage(View view) {
        this.saveDialog = new Dialog(this, R.style.full_screen_dialog);
        this.saveDialog.setContentView(R.layout.dialog_saving);
        this.saveDialog.setCancelable(false);
        ((TextView) this.saveDialog.findViewById(R.id.colorTxt)).setText(getString(R.string.text_saving));
        ((TextView) this.saveDialog.findViewById(R.id.Txt1)).setText(getString(R.string.text_please_wait));
        this.saveDialog.show();
        this.mainHandler.postDelayed(new Runnable() {
            public final void run() {
                screenshotBitmap = captureScreenshot();

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality argument; 0 here and 100
                // below produce the same bytes.
                screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                try {
                    // A new DatabaseManager replaces the field. Closing its openHelper afterwards
                    // closes the database, so later reads reopen it through getReadableDatabase.
                    dbHelper = new DatabaseManager(activityRef);
                    dbHelper.database = dbHelper.openHelper.getWritableDatabase();
                    DatabaseManager helper = dbHelper;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Gimage", byteArray);
                    // Failures here are swallowed and saving continues with the file copy.
                    helper.database.insert("GalleryImage", null, contentValues);
                    dbHelper.openHelper.close();
                } catch (Exception ignored) {
                    dbHelper.openHelper.close();
                }
                Bitmap bitmap = screenshotBitmap;
                try {
                    StringBuilder sb = new StringBuilder();
                    // The folder is Pictures/Police Suit Photo Editor/ followed by
                    // ConnectivityChecker.folderName and a slash; mkdirs creates any missing
                    // levels.
                    sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                    sb.append("/Police Suit Photo Editor/");
                    sb.append(ConnectivityChecker.folderName);
                    sb.append("/");
                    savedFolderPath = sb.toString();
                    if (!new File(savedFolderPath).exists()) {
                        new File(savedFolderPath).mkdirs();
                    }
                    // The timestamp has one-second resolution, so two saves in the same second share
                    // one path and the later file replaces the earlier one.
                    savedImagePath = String.valueOf(new File(savedFolderPath + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".png"));
                    // The name is the pattern yyyyMMdd_HHmmss plus .png: eight date digits, an
                    // underscore, six time digits.
                    File file = new File(savedImagePath);
                    Log.e("aaaaaaa", "onCreate: " + file);
                    Log.e("aaaaaaa", "onCreate: " + savedFolderPath);
                    // The parent is savedFolderPath without its trailing slash, so this repeats
                    // the check above.
                    if (!new File(file.getParent()).exists()) {
                        new File(file.getParent()).mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Asks the media scanner to index the new file so gallery apps can list it;
                    // ScanCompletedListener receives the callback.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
                    // The URI is built from the plain file path.
                    savedImageUri = Uri.parse(savedImagePath);
                } catch (Exception e) {
                    // A file that could not be written is not shared.
                    saveDialog.dismiss();
                    // Returning here skips the sharing step.
                    Toast.makeText(activityRef, R.string.image_save_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Skip sharing only when another app's task is known to be in front.
                showShare:
                {
                    try {

                        // Since Android 5.0, getRunningTasks is restricted for third-party apps
                        // and may report only the caller's own tasks.
                        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                        // Any exception from this check falls through to sharing; breaking out of
                        // the labelled block jumps straight to dismissing the dialog.
                        if (!runningTasks.isEmpty()
                                && !runningTasks.get(0).topActivity.getPackageName().equals(getPackageName())) {
                            break showShare;
                        }
                    } catch (Exception ignored) {
                    }
                    // shareAction is set to 1 right before it is read, so the ShareActivity branch
                    // is the one taken here.
                    shareAction = 1;
                    String uri = savedImageUri.toString();
                    int action = shareAction;
                    if (action == 1) {
                        // pendingShare is set on PremiumHelper's settings before a HelperRunnable
                        // wrapping the same instance is passed to d_2.a.
                        PremiumHelper.getInstance().settings.pendingShare = true;
                        PremiumHelper appHelper = PremiumHelper.getInstance();

                        appHelper.settings.pendingShare = true;
                        d_2.a(activityRef, new HelperRunnable(appHelper));
                        // ShareActivity receives the saved path string as imageToShare-uri, the id
                        // 1 and a null location.
                        Intent intent = new Intent(activityRef, ShareActivity.class);
                        intent.putExtra("imageToShare-uri", uri);
                        intent.putExtra("id", "1");
                        intent.putExtra("location", (String) null);
                        // An existing ShareActivity at the top of the stack is reused instead of a
                        // second one being started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        startActivity(intent);
                    } else if (action == 2) {
                        showExitConfirmation();
                    }
                }
                // Reached both after starting ShareActivity and when the task check skipped
                // sharing.
                saveDialog.dismiss();
            }
        }, 1000);

    }






    /**
     * Simulates a tap on the text tool, which opens TextEditorDialog through the listener set in
     * onCreate.
     */
    public void textClick(View view) {
        this.textToolLayout.performClick();
    }


}
