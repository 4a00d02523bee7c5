/*
 * Loads the image named by the "zoom" intent extra, lets the user edit it on an EraseCanvasView
 * with several tools, and saves the result as a PNG. onCreate decodes the image into
 * workingBitmap, registers this activity as click listener for the toolbar, attaches slider
 * listeners to the four seek bars, and posts a PostLayoutAction on the touch area. onClick
 * dispatches on the clicked view id. Tool buttons set drawingView's mode, the touch listener and
 * which options panel slides in. The two step buttons move drawingView.currentIndex and redraw.
 * Save renders rlMaskEdit to a bitmap, writes it under the public Pictures folder, and returns its
 * path with result code 55.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import androidx.core.content.ContextCompat;

import H7.EraseSliderListener;
import H7.OpacitySliderListener;
import H7.PostLayoutAction;
import H7.WidthSliderListener;

import app.selrolin.BaseActivity;

import app.selrolin.EraseTouchListener;

import P7.EraseCanvasView;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import norbedor.maker.police.uniform.photoeditor.R;

public class EraseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Snapshot of the rlMaskEdit layout taken in the save branch; it keeps its earlier value (null
     * on the first save) if creating or drawing the bitmap throws.
     */
    public Bitmap capturedBitmap;

    /**
     * Decoded from the zoom image in onCreate, and replaced by drawingView.getFinalBitmap() when
     * saving; null when the image could not be opened or decoded.
     */
    public Bitmap workingBitmap;


    /**
     * Parsed from the "zoom" extra; the source of workingBitmap.
     */
    public Uri zoomUri;


    /**
     * Parsed from the "suit" extra in onCreate.
     */
    public Uri suitUri;


    /**
     * Opened and closed within onCreate; set to null when the content resolver cannot find the
     * URI.
     */
    public InputStream zoomStream;


    /**
     * The rlMaskEdit layout. Only the move tool gives it an EraseTouchListener; every other tool
     * clears its touch listener.
     */
    public RelativeLayout touchArea;


    /**
     * Editing surface. onClick sets its mode to 0 for move and save, 1 for brightness, 2 for
     * adjust and 4 for erase, and reads its paths and currentIndex to step.
     */
    public EraseCanvasView drawingView;
    /**
     * Shown only while the erase tool is active; every other tool and save hide it.
     */
    public EraseCanvasView maskView;
    /**
     * Shown in the adjust panel; both offset bars display drawingView.getOffset() + 300, so an
     * offset of -50 appears as progress 250.
     */
    public SeekBar offsetBar;
    /**
     * Offset bar inside the erase options panel; it shares one EraseSliderListener with offsetBar.
     */
    public SeekBar eraseOffsetBar;
    public SeekBar widthBar;
    public SeekBar opacityBar;
    /**
     * Options panel used by the erase and brightness tools.
     */
    public LinearLayout eraseOptionsPanel;
    /**
     * Options panel used by the adjust tool.
     */
    public LinearLayout offsetOptionsPanel;
    /**
     * Slid up by 200 px over 500 ms each time a tool opens a panel.
     */
    public FrameLayout animatedFrame;
    public ImageView eraseIcon;
    public ImageView moveIcon;
    public ImageView offsetIcon;
    public ImageView brightenIcon;
    /**
     * Holds the undoPopup view, whose click steps drawingView one path forward.
     */
    public ImageView stepForwardIcon;
    /**
     * Holds the repairPopup view, whose click steps drawingView one path back.
     */
    public ImageView stepBackIcon;

    public TextView eraseLabel;
    public TextView moveLabel;
    public TextView offsetLabel;
    public TextView brightenLabel;
    public TextView stepForwardLabel;
    public TextView stepBackLabel;


    /**
     * Raw "zoom" extra; it must be present because Uri.parse throws on null.
     */
    public String zoomPath;


    /**
     * Raw "suit" extra; it must be present for the same reason.
     */
    public String suitPath;
    /**
     * Set on each save to the app's folder under the public Pictures directory.
     */
    public String outputDirectory;
    /**
     * Full path of the last saved PNG, returned to the caller under "Erase_image".
     */
    public String outputFilePath;

    /**
     * Kept from onCreate; only its "btnselected" extra is logged.
     */
    public Intent launchIntent;


    /**
     * Closes both options panels. Each tool calls it before opening its own panel so that only one
     * panel is visible; save and discard call it too.
     */
    public final void hidePanels() {
        this.eraseOptionsPanel.setVisibility(View.GONE);
        this.offsetOptionsPanel.setVisibility(View.GONE);
    }


     /**
      * Every click builds the same slide-up animation, even when the chosen branch does not start
      * it. Save and discard run first, then the tool ids.
      */
     @Override
    public void onClick(View v) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        int id = v.getId();
        // Save: finalize the edit, snapshot the edit area, write it as PNG and finish with the
        // path.
        if (id == R.id.saveTick) {
            hidePanels();
            // The final bitmap is taken before editing is disabled. maskView is hidden and mode 0
            // is set before the layout is drawn below, so the snapshot shows that state.
            this.workingBitmap = this.drawingView.getFinalBitmap();
            this.maskView.setVisibility(View.GONE);
            this.drawingView.setEditingEnabled(false);
            this.drawingView.setMode(0);
            this.drawingView.invalidate();

            try {
                RelativeLayout relativeLayout = findViewById(R.id.rlMaskEdit);
                // A transparent background together with ARGB_8888 keeps uncovered areas
                // transparent in the PNG.
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                // Uses the measured size; a zero width or height makes createBitmap throw, and the
                // catch below only logs it.
                capturedBitmap = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                relativeLayout.draw(new Canvas(capturedBitmap));
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }

            // If capture failed on the first save this is null, compress throws, and the catch
            // below shows the toast.
            Bitmap screenshot = capturedBitmap;
            // A folder inside the shared Pictures directory, created on first save by mkdirs,
            // which also makes any missing parents.
            this.outputDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Police Suit Photo Editor/CouOut Image/";
            File directory = new File(this.outputDirectory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The file name is the current time plus the output directory, for example
            // ".../20240101_151500.png".
            String fileTitle = this.outputDirectory + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".png";
            this.outputFilePath = String.valueOf(new File(fileTitle));
            File outputFile = new File(this.outputFilePath);
            Log.e("aaaaaaa", "onCreate: " + outputFile);
            Log.e("aaaaaaa", "onCreate: " + this.outputDirectory);
            // The parent is outputDirectory itself, so this check normally finds it already
            // created above.
            File parentDirectory = outputFile.getParentFile();
            if (!parentDirectory.exists()) {
                parentDirectory.mkdirs();
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (Exception e) {
                // A picture that could not be saved is not handed back, and the screen stays open.
                Toast.makeText(this, R.string.image_save_error, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Registers the file in the MediaStore through its absolute path, so gallery apps
                // can list it. A failure to register is swallowed, as the file is written.
                ContentValues contentValues = new ContentValues(3);
                // "_data" carries the absolute file path; "title" is the fixed text "temp" for
                // every save.
                contentValues.put("title", "temp");
                contentValues.put("mime_type", "image/png");
                contentValues.put("_data", outputFile.getAbsolutePath());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (Exception ignored) {
            }

            Intent localIntent = new Intent();
            localIntent.putExtra("Erase_image", this.outputFilePath);
            // The path goes back under "Erase_image" with result code 55, and the activity closes.
            setResult(55, localIntent);
            finish();
        } else if (id != R.id.discardTick) {
            switch (id) {
                // Offset tool. It shows the offset panel, sets mode 2, and clears any pan listener
                // so touches reach the drawing view.
                case R.id.adjustView:
                    hidePanels();
                    this.offsetIcon.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                    this.offsetLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                    this.maskView.setVisibility(View.GONE);
                    this.offsetBar.setProgress(this.drawingView.getOffset() + 300);
                    this.offsetOptionsPanel.setVisibility(View.VISIBLE);
                    // fillAfter keeps the frame at its final position after the 500 ms slide.
                    translateAnimation.setDuration(500);
                    translateAnimation.setFillAfter(true);
                    this.animatedFrame.startAnimation(translateAnimation);
                    this.drawingView.setEditingEnabled(true);
                    this.touchArea.setOnTouchListener(null);
                    this.drawingView.setMode(2);
                    this.drawingView.invalidate();


                    // The selected tint is only a 500 ms flash; the icon and label then return to
                    // the normal toolbar colour.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            offsetIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                            offsetLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                        }
                    }, 500);

                    break;
                // Brightness tool: mode 1, same panel as erase, but with maskView hidden.
                case R.id.brightnessView:
                    this.brightenIcon.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                    this.brightenLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                    hidePanels();
                    this.maskView.setVisibility(View.GONE);
                    this.eraseOffsetBar.setProgress(this.drawingView.getOffset() + 300);
                    this.drawingView.setEditingEnabled(true);
                    this.touchArea.setOnTouchListener(null);
                    this.drawingView.setMode(1);
                    this.drawingView.invalidate();
                    this.eraseOptionsPanel.setVisibility(View.VISIBLE);
                    translateAnimation.setDuration(500);
                    translateAnimation.setFillAfter(true);
                    this.animatedFrame.startAnimation(translateAnimation);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            brightenIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                            brightenLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                        }
                    }, 500);
                    break;
                default:
                    // Second dispatch level for the step buttons and the erase and move tools.
                    switch (id) {
                        // Step forward. A non-cancelable dialog is shown while a worker thread
                        // posts the step to the UI thread, sleeps 500 ms, then dismisses the
                        // dialog.
                        case R.id.undoPopup:
                            this.stepForwardIcon.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                            this.stepForwardLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_selected_color));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    stepForwardIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    stepForwardLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);

                            final Dialog stepForwardDialog = new Dialog(EraseActivity.this, R.style.full_screen_dialog);
                            stepForwardDialog.setContentView(R.layout.dialog_permission);
                            stepForwardDialog.setCancelable(false);
                            ((TextView) stepForwardDialog.findViewById(R.id.RP)).setText(EraseActivity.this.getString(R.string.pekalo) + "...");
                            stepForwardDialog.show();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Step one path forward and redraw from the base bitmap
                                                EraseCanvasView canvasView = drawingView;
                                                ArrayList<Path> paths = canvasView.paths;
                                                Log.i("testings", (canvasView.currentIndex + 1 >= paths.size()) + " Curindx " + canvasView.currentIndex + " " + paths.size());
                                                // Steps only if a later path exists. Example: index
                                                // 2 with 4 paths becomes 3; at index 3, 3 + 1 < 4
                                                // fails and nothing changes.
                                                if (canvasView.currentIndex + 1 < paths.size()) {
                                                    // The image is set back to baseBitmap before
                                                    // redrawPaths runs with the new index.
                                                    canvasView.setImageBitmap(canvasView.baseBitmap);
                                                    canvasView.currentIndex++;
                                                    canvasView.redrawPaths();
                                                }
                                            }
                                        });
                                        // Keeps the dialog on screen for at least half a second
                                        // after the step is queued.
                                        Thread.sleep(500);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //dismiss the dialog
                                    stepForwardDialog.dismiss();
                                }
                            }).start();
                            // Return rather than break; no code follows the switch either way.
                            return;

                        // Erase tool: mode 4, with maskView shown over the image and the erase
                        // options panel opened.
                        case R.id.eraseView:
                            this.eraseIcon.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                            this.eraseLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                            hidePanels();
                            this.maskView.setVisibility(View.VISIBLE);
                            this.eraseOffsetBar.setProgress(this.drawingView.getOffset() + 300);
                            this.eraseOptionsPanel.setVisibility(View.VISIBLE);
                            translateAnimation.setDuration(500);
                            translateAnimation.setFillAfter(true);
                            this.animatedFrame.startAnimation(translateAnimation);
                            this.drawingView.setEditingEnabled(true);
                            this.touchArea.setOnTouchListener(null);
                            this.drawingView.setMode(4);
                            this.drawingView.invalidate();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    eraseIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    eraseLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);
                            break;
                        // Step back, run through the same dialog, worker thread and 500 ms timing
                        // as the forward step.
                        case R.id.repairPopup:
                            this.stepBackIcon.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                            this.stepBackLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_selected_color));


                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    stepBackIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    stepBackLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);

                            final Dialog stepBackDialog = new Dialog(EraseActivity.this, R.style.full_screen_dialog);
                            stepBackDialog.setContentView(R.layout.dialog_permission);
                            stepBackDialog.setCancelable(false);
                            ((TextView) stepBackDialog.findViewById(R.id.RP)).setText(EraseActivity.this.getString(R.string.pekalo2) + "...");
                            stepBackDialog.show();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Reset to the base bitmap and step one path back
                                                EraseCanvasView canvasView = drawingView;
                                                // This reset happens even when no step is taken
                                                // below.
                                                canvasView.setImageBitmap(canvasView.baseBitmap);
                                                ArrayList<Path> paths = canvasView.paths;
                                                Log.i("testings", "Performing UNDO Curindx " + canvasView.currentIndex + "  " + paths.size());
                                                // Example: index 0 becomes -1; at -1 the check
                                                // fails, but the image was already reset to
                                                // baseBitmap.
                                                if (canvasView.currentIndex >= 0) {
                                                    canvasView.currentIndex--;
                                                    canvasView.redrawPaths();
                                                    Log.i("testings", " Curindx " + canvasView.currentIndex + "  " + paths.size());
                                                }
                                            }
                                        });
                                        Thread.sleep(500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //dismiss the dialog
                                    stepBackDialog.dismiss();
                                }
                            }).start();
                            return;


                        // Move tool: editing off, mode 0, and EraseTouchListener takes touches on
                        // the edit area; open panels are left as they are.
                        case R.id.brushStrokeView:
                            this.moveIcon.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                            this.moveLabel.setTextColor(ContextCompat.getColor(this, R.color.toolbar_selected_color));
                            this.maskView.setVisibility(View.GONE);
                            this.drawingView.setEditingEnabled(false);
                            this.touchArea.setOnTouchListener(new EraseTouchListener());
                            this.drawingView.setMode(0);
                            this.drawingView.invalidate();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    moveIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    moveLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);

                            break;
                    }
            }
        } else {
            // Discard: closes panels, hides the mask and calls goBack without saving or setting a
            // result.
            hidePanels();
            this.maskView.setVisibility(View.GONE);
            goBack();
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase);
        InputStream inputStream = null;
        this.zoomPath = getIntent().getStringExtra("zoom");
        this.suitPath = getIntent().getStringExtra("suit");
        // Uri.parse throws on a null string, so the activity needs the "zoom" extra.
        this.zoomUri = Uri.parse(this.zoomPath);
        try {
            this.zoomStream = getContentResolver().openInputStream(this.zoomUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            this.zoomStream = null;
        }
        // BitmapFactory.decodeStream returns null for a null or undecodable stream, leaving
        // workingBitmap null.
        this.workingBitmap = BitmapFactory.decodeStream(this.zoomStream);
        try {
            if (this.zoomStream != null) this.zoomStream.close();
        } catch (IOException ignored) {
        }
        this.suitUri = Uri.parse(this.suitPath);
        try {
            // The suit image is opened the same way; a missing file only prints the stack trace
            // and leaves inputStream null.
            inputStream = getContentResolver().openInputStream(this.suitUri);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        }

        BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException ignored) {
        }
        findViewById(R.id.discardTick).setOnClickListener(this);
        findViewById(R.id.saveTick).setOnClickListener(this);
        findViewById(R.id.eraseView).setOnClickListener(this);
        findViewById(R.id.brushStrokeView).setOnClickListener(this);
        findViewById(R.id.adjustView).setOnClickListener(this);
        findViewById(R.id.brightnessView).setOnClickListener(this);
        // The undoPopup view itself is both the clicked view and the icon; its id matches
        // R.id.undoPopup in onClick.
        this.stepForwardIcon = findViewById(R.id.undoPopup);
        this.stepForwardIcon.setOnClickListener(this);
        this.stepForwardLabel = findViewById(R.id.undo);
        this.stepBackIcon = findViewById(R.id.repairPopup);
        this.stepBackIcon.setOnClickListener(this);

        this.eraseOptionsPanel = findViewById(R.id.eraseSizeControlLayout);

        this.widthBar = findViewById(R.id.widthSeek);
        this.eraseOffsetBar = findViewById(R.id.brightnessSeek);
        this.offsetOptionsPanel = findViewById(R.id.eraseBrightnessControlLayout);
        this.opacityBar = findViewById(R.id.strokeSeek);
        // Ids and roles differ: sizeSeek is the adjust-panel offset bar, and brightnessSeek is the
        // erase-panel offset bar.
        this.offsetBar = findViewById(R.id.sizeSeek);
        // One listener instance serves both offset bars.
        EraseSliderListener eraseSliderListener = new EraseSliderListener(this);
        this.offsetBar.setOnSeekBarChangeListener(eraseSliderListener);
        this.eraseOffsetBar.setOnSeekBarChangeListener(eraseSliderListener);

        // The same rlMaskEdit layout is drawn to the PNG on save.
        this.touchArea = findViewById(R.id.rlMaskEdit);

        // Queued on the view, so the action runs after onCreate returns, once the view is
        // attached.
        this.touchArea.post(new PostLayoutAction(this, 0));

        // Width and opacity bars each get their own listener, bound to this activity.
        this.widthBar.setOnSeekBarChangeListener(new WidthSliderListener(this));
        this.opacityBar.setOnSeekBarChangeListener(new OpacitySliderListener(this));
        this.eraseIcon = findViewById(R.id.eraseViewIcon);
        this.eraseLabel = findViewById(R.id.eraseLabel);
        this.moveIcon = findViewById(R.id.brushStrokeViewIconone);
        this.moveLabel = findViewById(R.id.brushStrokeLabel);
        this.offsetIcon = findViewById(R.id.adjustViewIcon);
        this.offsetLabel = findViewById(R.id.adjustViewTitle);
        this.brightenIcon = findViewById(R.id.brightnessViewIcon);
        this.brightenLabel = findViewById(R.id.brightnessLabel);
        this.stepBackLabel = findViewById(R.id.redo);
        this.animatedFrame = findViewById(R.id.animatedFrame);
        launchIntent=getIntent();
        Log.e("----intenterase",""+launchIntent.getStringExtra("btnselected"));
    }





}
