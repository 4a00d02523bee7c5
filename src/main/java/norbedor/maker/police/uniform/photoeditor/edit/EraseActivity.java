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
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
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

/**
 * Screen for erasing or restoring parts of the zoomed image before returning it to the caller.
 * Every toolbar control sends its click to onClick, which picks the branch by view id.
 */
public class EraseActivity extends BaseActivity implements View.OnClickListener {

    public Bitmap capturedBitmap;

    public Bitmap workingBitmap;


    public Uri zoomUri;


    public Uri suitUri;


    public InputStream zoomStream;


    public RelativeLayout touchArea;


    public EraseCanvasView drawingView;
    public EraseCanvasView maskView;
    public SeekBar sizeBar;
    public SeekBar brightnessBar;
    public SeekBar widthBar;
    public SeekBar opacityBar;
    public LinearLayout eraseOptionsPanel;
    public LinearLayout adjustOptionsPanel;
    public FrameLayout animatedFrame;
    public ImageView eraseIcon;
    public ImageView blurIcon;
    public ImageView adjustIcon;
    public ImageView adjustIconTwo;
    public ImageView undoIcon;
    public ImageView redoIcon;

    public TextView eraseLabel;
    public TextView blurLabel;
    public TextView adjustTitle;
    public TextView adjustLabel;
    public TextView undoLabel;
    public TextView redoLabel;


    public String zoomPath;


    public String suitPath;
    public String outputDirectory;
    public String outputFilePath;

    public Intent launchIntent;


    /**
     * Shows neither option panel. Each tool branch calls this first, so at most one panel is
     * visible at a time.
     */
    public final void hidePanels() {
        this.eraseOptionsPanel.setVisibility(View.GONE);
        this.adjustOptionsPanel.setVisibility(View.GONE);
    }


     @Override
    public void onClick(View v) {
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 200.0f);
        // Slides the options frame up from 200 pixels below its place to its resting position.
        // setFillAfter keeps it at the end position once the animation finishes.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        int id = v.getId();
        // Save branch. It takes the final bitmap, turns editing off and sets mode 0 before
        // capturing, so the capture shows the finished result.
        if (id == 2131362041) {
            hidePanels();
            this.workingBitmap = this.drawingView.getFinalBitmap();
            this.maskView.setVisibility(View.GONE);
            this.drawingView.setEditingEnabled(false);
            this.drawingView.setMODE(0);
            this.drawingView.invalidate();

            try {
                // Draws the layout into a bitmap of its measured size. The background is made
                // transparent first, so uncovered areas stay transparent in the ARGB_8888 capture.
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131362441);
                relativeLayout.setBackgroundColor(0);
                capturedBitmap = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                relativeLayout.draw(new Canvas(capturedBitmap));
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }

            Bitmap screenshot = capturedBitmap;
            // Files go into a fixed folder under the public Pictures directory. The folder is
            // created if it is missing.
            this.outputDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Police Suit Photo Editor/CouOut Image/";
            File file = new File(this.outputDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is the current time plus the output directory, for example
            // ".../20240101_151500.png".
            String fileTitle = this.outputDirectory + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".png";
            this.outputFilePath = String.valueOf(new File(fileTitle));
            File file2 = new File(String.valueOf(this.outputFilePath));
            Log.e("aaaaaaa", "onCreate: " + file2);
            Log.e("aaaaaaa", "onCreate: " + this.outputDirectory);
            // Makes sure the parent folder exists, in case the earlier mkdirs call did not create
            // it.
            File parentFile2 = file2.getParentFile();
            if (!parentFile2.exists()) {
                parentFile2.mkdirs();
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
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
                contentValues.put("title", "temp");
                contentValues.put("mime_type", "image/png");
                contentValues.put("_data", file2.getAbsolutePath());
                Uri fromFile = Uri.fromFile(file2.getAbsoluteFile());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (Exception ignored) {
            }

            // Hands the saved path back to the caller under "Erase_image" with result code 55,
            // then closes this screen.
            String filePath= outputFilePath;
            Intent localIntent = new Intent();
            localIntent.putExtra("Erase_image", filePath);
            setResult(55, localIntent);
            finish();
        } else if (id != 2131361996) {
            switch (id) {
                // Adjust tool. It shows the adjust panel, sets mode 2, and clears any pan listener
                // so touches reach the drawing view.
                case 2131362360:
                    hidePanels();
                    this.adjustIcon.setColorFilter(ContextCompat.getColor(this, 2131100339));
                    this.adjustTitle.setTextColor(ContextCompat.getColor(this, 2131100339));
                    this.maskView.setVisibility(View.GONE);
                    // The slider shows the view's offset shifted by 300, so an offset of 0 puts
                    // the thumb at 300 and an offset of -300 puts it at 0.
                    this.sizeBar.setProgress(this.drawingView.getOffset() + 300);
                    this.adjustOptionsPanel.setVisibility(View.VISIBLE);
                    translateAnimation.setDuration(500);
                    translateAnimation.setFillAfter(true);
                    this.animatedFrame.startAnimation(translateAnimation);
                    this.drawingView.setEditingEnabled(true);
                    this.touchArea.setOnTouchListener(null);
                    this.drawingView.setMODE(2);
                    this.drawingView.invalidate();


                    // Turns the icon and label back to the normal toolbar color 500 ms later. This
                    // matches the length of the slide animation.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adjustIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                            adjustTitle.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                        }
                    }, 500);

                    break;
                // Mode 1 tool. It uses the erase options panel, and the mask view stays hidden.
                case 2131362361:
                    this.adjustIconTwo.setColorFilter(ContextCompat.getColor(this, 2131100339));
                    this.adjustLabel.setTextColor(ContextCompat.getColor(this, 2131100339));
                    hidePanels();
                    this.maskView.setVisibility(View.GONE);
                    this.brightnessBar.setProgress(this.drawingView.getOffset() + 300);
                    this.drawingView.setEditingEnabled(true);
                    this.touchArea.setOnTouchListener(null);
                    this.drawingView.setMODE(1);
                    this.drawingView.invalidate();
                    this.eraseOptionsPanel.setVisibility(View.VISIBLE);
                    translateAnimation.setDuration(500);
                    translateAnimation.setFillAfter(true);
                    this.animatedFrame.startAnimation(translateAnimation);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            adjustIconTwo.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                            adjustLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                        }
                    }, 500);
                    break;
                default:
                    switch (id) {
                        case 2131362362:
                            this.undoIcon.setColorFilter(ContextCompat.getColor(this, 2131100339));
                            this.undoLabel.setTextColor(ContextCompat.getColor(this, 2131100339));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    undoIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    undoLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);

                            // Shows a modal dialog that cannot be cancelled while the step runs.
                            // The dialog is dismissed from the worker thread after a 500 ms pause.
                            final Dialog undoDialog = new Dialog(EraseActivity.this, R.style.full_screen_dialog);
                            undoDialog.setContentView(R.layout.dialog_permission);
                            undoDialog.setCancelable(false);
                            final TextView tv = (TextView) undoDialog.findViewById(R.id.shareDownloadTV);
                            ((TextView) undoDialog.findViewById(R.id.RP)).setText(EraseActivity.this.getString(R.string.pekalo) + "...");
                            undoDialog.show();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        // Path and bitmap changes are posted to the UI thread,
                                        // because the view may only be touched there.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Step one path forward and redraw from the base bitmap
                                                EraseCanvasView canvasView = drawingView;
                                                ArrayList<Path> paths = canvasView.paths;
                                                Log.i("testings", (canvasView.currentIndex + 1 >= paths.size()) + " Curindx " + canvasView.currentIndex + " " + paths.size());
                                                // Moves forward only while a later path exists, so
                                                // currentIndex never goes past paths.size() - 1.
                                                // When there is no later path, the image is left
                                                // untouched.
                                                if (canvasView.currentIndex + 1 < paths.size()) {
                                                    canvasView.setImageBitmap(canvasView.baseBitmap);
                                                    canvasView.currentIndex++;
                                                    canvasView.redrawPaths();
                                                }
                                            }
                                        });
                                        // The pause keeps the dialog on screen for roughly half a
                                        // second. The dismiss call still runs if the sleep is
                                        // interrupted.
                                        Thread.sleep(500);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //dismiss the dialog
                                    undoDialog.dismiss();
                                }
                            }).start();
                            // Returns instead of breaking, because no panel or mode change follows
                            // this branch.
                            return;

                        // Erase tool. It is the only mode that shows the mask view, and it sets
                        // mode 4.
                        case 2131362363:
                            this.eraseIcon.setColorFilter(ContextCompat.getColor(this, 2131100339));
                            this.eraseLabel.setTextColor(ContextCompat.getColor(this, 2131100339));
                            hidePanels();
                            this.maskView.setVisibility(View.VISIBLE);
                            this.brightnessBar.setProgress(this.drawingView.getOffset() + 300);
                            this.eraseOptionsPanel.setVisibility(View.VISIBLE);
                            translateAnimation.setDuration(500);
                            translateAnimation.setFillAfter(true);
                            this.animatedFrame.startAnimation(translateAnimation);
                            this.drawingView.setEditingEnabled(true);
                            this.touchArea.setOnTouchListener(null);
                            this.drawingView.setMODE(4);
                            this.drawingView.invalidate();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    eraseIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    eraseLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);
                            break;
                        case 2131362364:
                            this.redoIcon.setColorFilter(ContextCompat.getColor(this, 2131100339));
                            this.redoLabel.setTextColor(ContextCompat.getColor(this, 2131100339));


                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    redoIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    redoLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);

                            final Dialog redoDialog = new Dialog(EraseActivity.this, R.style.full_screen_dialog);
                            redoDialog.setContentView(R.layout.dialog_permission);
                            redoDialog.setCancelable(false);
                            final TextView tv3 = (TextView) redoDialog.findViewById(R.id.shareDownloadTV);
                            ((TextView) redoDialog.findViewById(R.id.RP)).setText(EraseActivity.this.getString(R.string.pekalo2) + "...");
                            redoDialog.show();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Reset to the base bitmap and step one path back
                                                EraseCanvasView canvasView = drawingView;
                                                // The base bitmap is restored before the index
                                                // check. The remaining paths are then redrawn on top
                                                // of it.
                                                canvasView.setImageBitmap(canvasView.baseBitmap);
                                                ArrayList<Path> paths = canvasView.paths;
                                                Log.i("testings", "Performing UNDO Curindx " + canvasView.currentIndex + "  " + paths.size());
                                                // Steps back only while currentIndex is 0 or more,
                                                // so the lowest index it can reach is -1. For
                                                // example, 0 becomes -1.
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
                                    redoDialog.dismiss();
                                }
                            }).start();
                            return;


                        // Pan mode. Editing is off and the touch area gets its own touch listener,
                        // so gestures move the view instead of drawing.
                        case 2131362365:
                            this.blurIcon.setColorFilter(ContextCompat.getColor(this, 2131100339));
                            this.blurLabel.setTextColor(ContextCompat.getColor(this, 2131100339));
                            this.maskView.setVisibility(View.GONE);
                            this.drawingView.setEditingEnabled(false);
                            this.touchArea.setOnTouchListener(new EraseTouchListener());
                            this.drawingView.setMODE(0);
                            this.drawingView.invalidate();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    blurIcon.setColorFilter(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                    blurLabel.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.toolbar_icon_color));
                                }
                            }, 500);

                            break;
                    }
            }
        } else {
            // Discard branch. It hides the panels and the mask, then leaves through goBack without
            // setting a result.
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
        this.zoomUri = Uri.parse(this.zoomPath);
        try {
            this.zoomStream = getContentResolver().openInputStream(this.zoomUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            this.zoomStream = null;
        }
        this.workingBitmap = BitmapFactory.decodeStream(this.zoomStream);
        try {
            if (this.zoomStream != null) this.zoomStream.close();
        } catch (IOException ignored) {
        }
        this.suitUri = Uri.parse(this.suitPath);
        try {
            inputStream = getContentResolver().openInputStream(this.suitUri);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        }

        BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException ignored) {
        }
        ((ImageView) findViewById(R.id.discardTick)).setOnClickListener(this);
        ((TextView) findViewById(R.id.saveTick)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.eraseView)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.brushStrokeView)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.adjustView)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.brightnessView)).setOnClickListener(this);
        this.undoIcon = (ImageView) findViewById(R.id.undoPopup);
        this.undoIcon.setOnClickListener(this);
        this.undoLabel = (TextView) findViewById(R.id.undo);
        this.redoIcon = (ImageView) findViewById(R.id.repairPopup);
        ImageView repairIcon = (ImageView) findViewById(R.id.repair);
        this.redoIcon.setOnClickListener(this);

        this.eraseOptionsPanel = (LinearLayout) findViewById(R.id.eraseSizeControlLayout);

        this.widthBar = (SeekBar) findViewById(R.id.widthSeek);
        this.brightnessBar = (SeekBar) findViewById(R.id.brightnessSeek);
        this.adjustOptionsPanel = (LinearLayout) findViewById(R.id.eraseBrightnessControlLayout);
        this.opacityBar = (SeekBar) findViewById(R.id.strokeSeek);
        this.sizeBar = (SeekBar) findViewById(R.id.sizeSeek);
        // One listener instance serves both the size bar and the brightness bar.
        EraseSliderListener eraseSliderListener = new EraseSliderListener(this);
        this.sizeBar.setOnSeekBarChangeListener(eraseSliderListener);
        this.brightnessBar.setOnSeekBarChangeListener(eraseSliderListener);

        this.touchArea = (RelativeLayout) findViewById(R.id.rlMaskEdit);

        // The posted action runs after the touch area has been laid out, so measured sizes are
        // available to it.
        this.touchArea.post(new PostLayoutAction(this, 0));

        this.widthBar.setOnSeekBarChangeListener(new WidthSliderListener(this));
        this.opacityBar.setOnSeekBarChangeListener(new OpacitySliderListener(this));
        this.eraseIcon = (ImageView) findViewById(R.id.eraseViewIcon);
        this.eraseLabel = (TextView) findViewById(R.id.eraseLabel);
        this.blurIcon = (ImageView) findViewById(R.id.brushStrokeViewIconone);
        this.blurLabel = (TextView) findViewById(R.id.brushStrokeLabel);
        this.adjustIcon = (ImageView) findViewById(R.id.adjustViewIcon);
        this.adjustTitle = (TextView) findViewById(R.id.adjustViewTitle);
        this.adjustIconTwo = (ImageView) findViewById(R.id.brightnessViewIcon);
        this.adjustLabel = (TextView) findViewById(R.id.brightnessLabel);
        this.redoLabel = (TextView) findViewById(R.id.redo);
        this.animatedFrame = (FrameLayout) findViewById(R.id.animatedFrame);
        // Keeps the launch intent. Only its "btnselected" extra is read here, for logging.
        launchIntent=getIntent();
        Log.e("----intenterase",""+launchIntent.getStringExtra("btnselected"));
    }





}
