/*
 * Opens the background picker screen and, when a network is reported available, fetches the
 * background list as a string through Volley while a loading dialog blocks the screen. The
 * response goes to BackgroundResponseListener and failures to BackgroundErrorListener. Both
 * receive this activity, whose backgrounds list, recyclers and loadingDialog are public fields.
 * Offline, only a toast appears and no request is made.
 */
package norbedor.maker.police.uniform.photoeditor.edit;

import permissions.ui.ConnectivityChecker;

import H7.BackgroundErrorListener;
import H7.BackgroundResponseListener;

import app.selrolin.BaseActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;

import network.RequestQueueHolder;

import java.util.ArrayList;

import norbedor.maker.police.uniform.photoeditor.R;
import norbedor.maker.police.uniform.photoeditor.model.BackgroundList;

public class ShuitBackgroundActivity extends BaseActivity {

    /**
     * Reset to a new empty list just before each request.
     */
    public ArrayList<BackgroundList.Data> backgrounds = new ArrayList<>();
    public RecyclerView backgroundRecycler;
    public RecyclerView headerRecycler;
    /**
     * Created only when a network is available; otherwise it stays null.
     */
    public Dialog loadingDialog;
    public static final int INITIAL_INDEX  = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        backgroundRecycler = findViewById(R.id.backgroundList); //find recyclerview
        headerRecycler = findViewById(R.id.background_header_list); //find recyclerview

        ImageView button = findViewById(R.id.back_button_bg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        if (ConnectivityChecker.isNetworkAvailable(this)) { //check if internet is available
            loadingDialog = new Dialog(ShuitBackgroundActivity.this);
            LayoutInflater inflater = LayoutInflater.from(ShuitBackgroundActivity.this);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.progress_background, null);
            // Must run before setContentView on the dialog; requesting a window feature after
            // content is set throws.
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated progress layout visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setContentView(view);
            // Non-cancelable, so the back key does not close it while loading.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            Log.e("rrrrrrrrrr", "clickBgImages: 222222222" );
            backgrounds = new ArrayList<>();
            // A StringRequest built without a method is a GET; it is added to the shared queue
            // from RequestQueueHolder.
            RequestQueueHolder.getInstance(this).add(new StringRequest("https://cdn.example/config/background.json", new BackgroundResponseListener(this), new BackgroundErrorListener(this)));
        }else if (!ConnectivityChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.app_no_internet), Toast.LENGTH_SHORT).show();
        }

    }


}
