/*
 * Lets the user position a photo under the mask_police overlay by touch, then snapshots the
 * composite, clears its background colour and saves it to a temp file. onCreateView decodes the
 * photo named by the resultUri argument, fits it and the mask drawables to the screen, sizes the
 * stacked views to the fitted mask_white bitmap, installs a MaskView and wires the photo's
 * touches. onTouch passes each event to four gesture helpers, whose callbacks update zoomScale,
 * rotationAngle and focusX/focusY, and then rebuilds imageMatrix from those values. The
 * remove-background click samples pixel (100,100), makes matching colours transparent, writes the
 * file under Pictures/.temp and posts a SelroLinTask 700 ms later.
 */
package app.selrolin;

import I7.MaskView;
import I7.MultiTouchHandler;
import I7.PanHandler;
import I7.RotationHandler;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zipoapps.premiumhelper.util.z_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import norbedor.maker.police.uniform.photoeditor.R;

public class SelroLinFragment extends Fragment implements View.OnTouchListener {
    /**
     * Layout that the remove-background click draws into a bitmap; onCreateView sizes it to the
     * fitted white mask.
     */
    public RelativeLayout captureView;
    /**
     * Photo anchor in view pixels. It starts at the fitted photo's centre, moves by pan deltas and
     * is clamped to 0..screenWidth, with focusY clamped to 0..screenHeight-200.
     */
    public float focusX;
    public float focusY;
    public int imageHeight;
    /**
     * Rebuilt from identity on every touch in a fixed order: scale, then rotate about the scaled
     * centre, then translate toward the focus point.
     */
    public final Matrix imageMatrix;
    public int imageWidth;
    public ImageView maskPoliceView;
    /**
     * Assigned only when the sampled pixel is not pure black and never cleared, so a later click
     * with a black sample reuses the earlier result.
     */
    public Bitmap maskedBitmap;
    public MaskView maskView;
    public int screenHeight;
    public int screenWidth;
    public Bitmap screenshotBitmap;
    public Bitmap sampleBitmap;
    /**
     * Half the scaled photo size, computed once in onCreateView; onTouch computes its pivot
     * locally and does not read these fields.
     */
    public float scaledHalfWidth;
    public float scaledHalfHeight;
    public String suitType;
    /**
     * Set only after the compressed bitmap has been written to the temp file's stream.
     */
    public Uri tempImageUri;
    public ImageView photoView;

    public Bitmap sourceBitmap;
    public RelativeLayout overlayLayout;


    /**
     * Snapshot pixel whose colour defines the background. The snapshot must be wider and taller
     * than 100 px; otherwise getPixel throws and nothing is masked.
     */
    public final int sampleX = 100;
    public final int sampleY = 100;
    /**
     * Half-width of each channel window. A sampled red of 240 removes reds from 220 to 260, which
     * in practice means 220 to 255.
     */
    public final int colorTolerance = 20;
    public int alpha = 255;

    /**
     * Degrees accumulated from rotation deltas, with no wrap or bound.
     */
    public float rotationAngle;
    /**
     * Multiplicative zoom that ScaleListener keeps within 0.2..10.
     */
    public float zoomScale;
    public ScaleGestureDetector scaleDetector;
    public PanHandler panHandler;
    public RotationHandler rotationDetector;
    public MultiTouchHandler touchHandler;
    public Dialog loadingDialog;
    public RelativeLayout photoContainer;
    public Uri resultUri;
    public String tempDirectory;

    public String tempFilePath;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * fragment; it delays the post-save task.
     */
    public final Handler handler;

    /**
     * Copies every pixel into an array and replaces each pixel whose red, green and blue all fall
     * inside their inclusive ranges with fully transparent; alpha is not tested. It returns a new
     * ARGB_8888 bitmap and leaves the source as it was. For example, ranges of 220..260 on all
     * channels clear white and near-white pixels, while a pixel outside any one range keeps its
     * colour and alpha.
     */
    public static Bitmap removeColorRange(Bitmap source, int redMin, int redMax, int greenMin, int greenMax, int blueMin, int blueMax) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index, matching the stride w passed to getPixels.
                int index = y * w + x;
                if (Color.red(pixels[index]) >= redMin && Color.red(pixels[index]) <= redMax &&
                        Color.green(pixels[index]) >= greenMin && Color.green(pixels[index]) <= greenMax &&
                        Color.blue(pixels[index]) >= blueMin && Color.blue(pixels[index]) <= blueMax) {
                    pixels[index] = Color.TRANSPARENT;
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Identity matrix, zero rotation and unit zoom before any gesture.
     */
    public SelroLinFragment() {
        this.imageMatrix = new Matrix();
        this.rotationAngle = 0.0f;
        this.zoomScale = 1.0f;
        this.handler = new Handler();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView removeBgButton;
        View rootView = inflater.inflate(R.layout.fragment_mask_policeeditor, container, false);
        // Screen size limits every bitmap fit and the pan clamps.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.photoContainer = rootView.findViewById(R.id.photo_container);
        this.captureView = rootView.findViewById(R.id.black_overlay);
        this.overlayLayout = rootView.findViewById(R.id.overlay_layout);
        this.maskPoliceView = rootView.findViewById(R.id.mask_police_view);

        removeBgButton = rootView.findViewById(R.id.btn_remove_bg);

        // The whole sequence (dialog, snapshot, masking, save, scheduling) runs synchronously on
        // the UI thread inside this click.
        removeBgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                z_2.u();
                Dialog dialog = new Dialog(SelroLinFragment.this.requireContext(), R.style.CustomDialog);
                loadingDialog = dialog;
                dialog.setContentView(R.layout.dialog_es_loading);
                // The user cannot close the dialog with back or an outside tap while the work
                // runs.
                loadingDialog.setCancelable(false);
                ((TextView) loadingDialog.findViewById(R.id.tv_title)).setText(R.string.text_remove_bg);
                ((TextView) loadingDialog.findViewById(R.id.bottomText)).setText(R.string.text_loading);
                loadingDialog.show();
                try {
                    View captureView = SelroLinFragment.this.captureView;
                    // A transparent background before drawing keeps the layout's own fill out of
                    // the snapshot, so only its children are captured.
                    captureView.setBackgroundColor(Color.TRANSPARENT);
                    // Measured sizes are zero before the first layout pass, and createBitmap
                    // throws in that case; the catch only logs, so screenshotBitmap keeps its
                    // previous value.
                    SelroLinFragment.this.screenshotBitmap = Bitmap.createBitmap(captureView.getMeasuredWidth(), captureView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(SelroLinFragment.this.screenshotBitmap);
                    captureView.draw(canvas);
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                // The snapshot itself is sampled and masked; no copy is made.
                SelroLinFragment.this.sampleBitmap = SelroLinFragment.this.screenshotBitmap;
                try {
                    int pixel = SelroLinFragment.this.sampleBitmap.getPixel(SelroLinFragment.this.sampleX, SelroLinFragment.this.sampleY);
                    int red = Color.red(pixel);
                    int green = Color.green(pixel);
                    int blue = Color.blue(pixel);
                    System.out.println("### r g b " + red + " " + green + " " + blue);
                    int tolerance = SelroLinFragment.this.colorTolerance;
                    // A sampled (240, 240, 240) gives the window 220..260 on each channel, and
                    // negative minimums or maximums above 255 simply widen the match.
                    int redMin = red - tolerance;
                    int redMax = red + tolerance;
                    int greenMin = green - tolerance;
                    int greenMax = green + tolerance;
                    int blueMin = blue - tolerance;
                    int blueMax = blue + tolerance;
                    // A pure black sample skips masking, so maskedBitmap keeps whatever it held
                    // before.
                    if (red != 0 || green != 0 || blue != 0) {
                        SelroLinFragment.this.maskedBitmap = removeColorRange(SelroLinFragment.this.sampleBitmap, redMin, redMax, greenMin, greenMax, blueMin, blueMax);
                    }

                } catch (Exception e) {
                }
                Bitmap result = SelroLinFragment.this.maskedBitmap;
                // Output goes to a hidden .temp folder in public Pictures; the result of mkdirs is
                // not checked.
                SelroLinFragment.this.tempDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.temp/";
                if(!new File(SelroLinFragment.this.tempDirectory).exists()) {
                    new File(SelroLinFragment.this.tempDirectory).mkdirs();
                }
                final String path = SelroLinFragment.this.tempDirectory;
                // The name comes from the current time to the second (yyyyMMdd_HHmmss.jpg), so two
                // clicks within one second write the same file.
                String filePath = new StringBuilder(path)
                        .append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
                        .format(new Date()))
                        .append(".jpg")
                        .toString();
                SelroLinFragment.this.tempFilePath = String.valueOf(new File(filePath));
                File file = new File(SelroLinFragment.this.tempFilePath);
                Log.e("aaaaaaa", "onCreate: " + file);
                Log.e("aaaaaaa", "onCreate: " + path);
                // The parent is the temp directory handled above, so this check repeats that one.
                if (!new File(file.getParent()).exists()) {
                    new File(file.getParent()).mkdirs();
                }

                // Cleared first, so the follow-up task opens no erase screen when the file is not
                // written.
                SelroLinFragment.this.tempImageUri = null;
                // try-with-resources closes the stream even when compress or the insert throws,
                // and every failure is swallowed.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG ignores the quality value and keeps the transparent pixels made by the
                    // masking.
                    result.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // Registers the file with MediaStore by its absolute path through the data
                    // column.
                    ContentValues values = new ContentValues(3);
                    values.put("title", "temp");
                    values.put("mime_type", "image/jpeg");
                    values.put("_data", file.getAbsolutePath());
                    SelroLinFragment.this.tempImageUri = Uri.fromFile(file.getAbsoluteFile());
                    SelroLinFragment.this.requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception ignored) {
                }
                // The save has already finished synchronously, and the follow-up task runs 700 ms
                // later on the fragment's handler.
                handler.postDelayed(new SelroLinTask(SelroLinFragment.this, 0), 700);
            }
        });

        // Arguments must hold suit_type and resultUri; if there is no arguments bundle, these
        // calls throw.
        this.suitType = this.getArguments().getString("suit_type");
        String result = this.getArguments().getString("resultUri");
        this.resultUri = Uri.parse(result);
        try {
            // Opening and closing a stream only checks that the URI resolves; an IOException is
            // printed and ignored.
            requireContext().getContentResolver().openInputStream(this.resultUri).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The same string is decoded as a file path, so it has to be a plain file path; decodeFile
        // returns null for anything it cannot read.
        this.sourceBitmap = BitmapFactory.decodeFile(result);
        // The white mask is fitted to the screen, and its fitted size becomes the size of every
        // stacked view below, so all layers share one box.
        final Bitmap faceContour = fitBitmap(((BitmapDrawable)getResources().getDrawable(getResources().getIdentifier(
                "mask_white", "drawable", requireContext().getPackageName()))).getBitmap(), screenWidth, screenHeight);
        final Bitmap caseSuit = fitBitmap(((BitmapDrawable)getResources().getDrawable(getResources().getIdentifier(
                "mask_police", "drawable", requireContext().getPackageName()))).getBitmap(), screenWidth, screenHeight);
        this.photoView = rootView.findViewById(R.id.photo_view);
        // The photo is fitted on its own, so its size differs from the mask box when the two
        // aspect ratios differ.
        this.sourceBitmap = fitBitmap(this.sourceBitmap, screenWidth, screenHeight);
        this.photoView.setImageBitmap(this.sourceBitmap);
        this.maskPoliceView.setImageBitmap(caseSuit);
        this.photoContainer.getLayoutParams().width = faceContour.getWidth();
        this.photoContainer.getLayoutParams().height = faceContour.getHeight();
        this.photoView.getLayoutParams().width = faceContour.getWidth();
        this.photoView.getLayoutParams().height = faceContour.getHeight();
        this.captureView.getLayoutParams().width = faceContour.getWidth();
        this.captureView.getLayoutParams().height = faceContour.getHeight();
        this.overlayLayout.getLayoutParams().width = faceContour.getWidth();
        this.overlayLayout.getLayoutParams().height = faceContour.getHeight();
        this.maskPoliceView.getLayoutParams().width = faceContour.getWidth();
        this.maskPoliceView.getLayoutParams().height = faceContour.getHeight();


        // The MaskView's paints, screen size and bitmaps are set directly through its public
        // fields.
        MaskView view = new MaskView(requireContext());
        view.antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        view.clearPaint = new Paint();
        view.maskPaint = new Paint();
        view.initialized = true;
        this.maskView = view;
        final Context context = requireContext();
        view.setWillNotDraw(false);
        // The CLEAR xfermode on clearPaint relies on the software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.screenWidth = metrics.widthPixels;
        view.screenHeight = metrics.heightPixels;
        view.baseMaskBitmap = faceContour;
        // clearPaint erases wherever it draws; turning antialiasing off keeps the erased edges
        // hard.
        view.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        view.clearPaint.setAntiAlias(false);
        view.faceResId = view.getResources().getIdentifier("mask_face", "drawable", context.getPackageName());
        view.transResId = view.getResources().getIdentifier("mask_trans", "drawable", context.getPackageName());
        view.faceBitmap = BitmapFactory.decodeResource(view.getResources(), view.faceResId);
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), view.transResId);
        // The trans drawable is rasterised at its intrinsic size onto a mutable ARGB_8888 bitmap,
        // so any Drawable type can be used, not only bitmaps.
        Bitmap mutableBitmap_trans = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap_trans);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        view.transBitmap = mutableBitmap_trans;
        view.faceBitmap = MaskView.scaleToScreen(view.faceBitmap, view.screenWidth, view.screenHeight);
        view.transBitmap = MaskView.scaleToScreen(view.transBitmap, view.screenWidth, view.screenHeight);
        // The mask view replaces all existing children of the container.
        this.photoContainer.removeAllViews();
        this.photoContainer.addView(this.maskView);

        this.imageWidth = this.sourceBitmap.getWidth();
        this.imageHeight = this.sourceBitmap.getHeight();
        this.imageMatrix.reset();

        // Focus starts at the fitted photo's centre; a 1080x1440 photo gives (540, 720).
        this.focusX = imageWidth / 2.0f;
        this.focusY = imageHeight / 2.0f;
        System.out.println("##### mFocusX : ++++ " + this.focusX + " mFocusY : ++++ " + this.focusY);

        ImageView imageView = rootView.findViewById(R.id.photo_view);
        imageView.setOnTouchListener(this);
        System.out.println("##### " + this.imageWidth + " mFocusY : ++++ " + this.imageHeight);
        this.scaledHalfWidth  = imageWidth * zoomScale /2;
        this.scaledHalfHeight = imageHeight * zoomScale/2;
        this.imageMatrix.reset();
        this.imageMatrix.postScale(zoomScale, zoomScale);

        // Offsets by size/2.5: with zoom 1 and a 1080-wide photo focused at 540, the left edge
        // lands at 540 - 432 = 108.
        this.imageMatrix.postTranslate(focusX-(imageWidth*zoomScale / 2.5f), focusY-(imageHeight*zoomScale/ 2.5f));
        imageView.setImageMatrix(imageMatrix);
        System.out.println("MFocus x:"+focusX+"MFocus y:"+focusY+"New x"+(focusX-scaledHalfWidth)+"New Y:"+(focusY-scaledHalfHeight));

        // ScaleListener and RotateListener are the only listeners that change fragment state; pan
        // movement is applied inline in onTouch.
        scaleDetector = new ScaleGestureDetector(requireContext(), new ScaleListener());
        touchHandler = new MultiTouchHandler(requireContext(), new RotateListener());
        panHandler = new PanHandler(new PanListener());
        rotationDetector = new RotationHandler(requireContext(), new GestureListener());

        return rootView;
    }


    /**
     * Scales uniformly by the smaller of the width and height ratios so the bitmap fits inside
     * newWidth x newHeight with its aspect kept. For example, 2000x1000 into 1080x1920 gives
     * ratios 0.54 and 1.92; 0.54 wins and the result is 1080x540. Sizes are truncated to whole
     * pixels, and a bitmap smaller than the box is enlarged.
     */
    public final Bitmap fitBitmap(Bitmap background, int newWidth, int newHeight) {
        int w = background.getWidth();
        int h = background.getHeight();


        float scale = newWidth/(float)w;
        float scaleY = newHeight/(float)h;

        if (scale < scaleY) {
            scaleY = scale;
        } else {
            scale = scaleY;
        }


        h = (int) (h * scale);
        w = (int) (w * scale);


        return Bitmap.createScaledBitmap(background, w, h, true);
    }


    /**
     * Feeds every event to the scale, multi-touch, pan and rotation helpers in that order, then
     * rebuilds the photo matrix from the updated zoom, angle and focus. Returning true consumes
     * the event, so the view keeps receiving the rest of the gesture.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);

        MultiTouchHandler touchHandler = this.touchHandler;
        // Masking with ACTION_MASK strips the pointer index so multi-touch actions compare as plain
        // action codes.
        int touchAction = event.getAction() & MotionEvent.ACTION_MASK;
        if (!touchHandler.gestureInProgress) {
            touchHandler.handleStartProgressEvent(event, touchAction);
        } else {
            touchHandler.handleInProgressEvent(event, touchAction);
        }

        // Pan gesture: moves the photo's focus point with the finger
        PanHandler panHandler = this.panHandler;
        int panAction = event.getAction() & MotionEvent.ACTION_MASK;
        if (!panHandler.gestureInProgress) {
            // A new down recycles events left over from an earlier gesture and records this event
            // as the baseline.
            if (panAction == MotionEvent.ACTION_DOWN) {
                if (panHandler.previousEvent != null) {
                    panHandler.previousEvent.recycle();
                    panHandler.previousEvent = null;
                }
                if (panHandler.currentEvent != null) {
                    panHandler.currentEvent.recycle();
                    panHandler.currentEvent = null;
                }
                panHandler.gestureInProgress = false;
                panHandler.previousEvent = MotionEvent.obtain(event);
                panHandler.updateStateByEvent(event);
            } else if (panAction == MotionEvent.ACTION_MOVE) {
                // The first move after a down only marks the gesture active; position changes
                // count from the next move on.
                panHandler.gestureInProgress = true;
            }
        } else if (panAction == MotionEvent.ACTION_MOVE) {
            panHandler.updateStateByEvent(event);
            // A move is applied only while the pressure ratio stays above 0.67. For example, 0.5
            // after 0.8 gives 0.625, so the move is skipped and previousEvent is not replaced.
            if (panHandler.currentPressure / panHandler.previousPressure > 0.67F) {
                PointF focusDelta = panHandler.focusDelta;
                this.focusX += focusDelta.x;
                this.focusY += focusDelta.y;
                // keep the focus point inside the visible area
                if (this.focusX <= 0.0F) {
                    this.focusX = 0.0F;
                } else if (this.focusX > this.screenWidth) {
                    this.focusX = this.screenWidth;
                }
                if (this.focusY <= 0.0F) {
                    this.focusY = 0.0F;
                } else if (this.focusY > this.screenHeight - 200) {
                    this.focusY = this.screenHeight - 200;
                }
                // The baseline moves forward only after an accepted move.
                panHandler.previousEvent.recycle();
                panHandler.previousEvent = MotionEvent.obtain(event);
            }
        } else if (panAction == MotionEvent.ACTION_UP || panAction == MotionEvent.ACTION_CANCEL) {
            // Up or cancel recycles both stored events and ends the gesture, so the next down
            // starts clean.
            if (panHandler.previousEvent != null) {
                panHandler.previousEvent.recycle();
                panHandler.previousEvent = null;
            }
            if (panHandler.currentEvent != null) {
                panHandler.currentEvent.recycle();
                panHandler.currentEvent = null;
            }
            panHandler.gestureInProgress = false;
        }

        RotationHandler rotationDetector = this.rotationDetector;
        int rotationAction = event.getAction() & MotionEvent.ACTION_MASK;
        if (!rotationDetector.gestureInProgress) {
            rotationDetector.handleStartProgressEvent(event, rotationAction);
        } else {
            rotationDetector.handleInProgressEvent(event, rotationAction);
        }

        // Pivot is the centre of the scaled, unrotated photo, because scaling comes first;
        // 1080x1440 at zoom 1 gives (540, 720).
        float pivotX = imageWidth * zoomScale /2;
        float pivotY = imageHeight * zoomScale/2;
        this.imageMatrix.reset();
        this.imageMatrix.postScale(zoomScale, zoomScale);
        this.imageMatrix.postRotate(rotationAngle, pivotX, pivotY);
        this.imageMatrix.postTranslate(focusX-(imageWidth*zoomScale / 2.5f), focusY-(imageHeight*zoomScale/ 2.5f));
        ((ImageView) v).setImageMatrix(imageMatrix);

        return true;
    }

    /**
     * Declares no overrides; the pan delta is read from the handler's focusDelta inside onTouch.
     */
    public final class PanListener extends PanHandler.PanCallback { }


    /**
     * Adds each rotation delta to rotationAngle, and the matrix rebuild at the end of onTouch
     * applies it.
     */
    public final class RotateListener extends MultiTouchHandler.TouchListener {
        @Override
        public final boolean onRotate(MultiTouchHandler detector) {
            SelroLinFragment.this.rotationAngle += detector.getRotationDegreesDelta();
            return true;
        }
    }

    /**
     * Multiplies the zoom by each frame's scale factor and then clamps it to 0.2..10; for example,
     * 9 times 1.5 gives 13.5, which is clamped to 10.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            SelroLinFragment.this.zoomScale *= detector.getScaleFactor();
            zoomScale = Math.max(0.2f, Math.min(SelroLinFragment.this.zoomScale, 10.0f));
            return true;
        }
    }
    /**
     * Declares no overrides of its own.
     */
    public final class GestureListener extends RotationHandler.RotationListener {
    }
}
