/*
 * Loads the picture at the path given in the intent into an image view with Glide. The share
 * button wraps the file in a FileProvider content Uri for an ACTION_SEND chooser.
 */
package norbedor.maker.police.uniform.photoeditor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

import norbedor.maker.police.uniform.photoeditor.R;

/**
 * Shows a saved picture ("imageToShare-uri", a file path) and shares it with another app.
 */
public class ShareActivity extends AppCompatActivity {
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Uri.parse followed by getPath accepts either a bare path, as GifCreateRunnable sends, or
        // a file Uri string.
        this.imagePath = Uri.parse(getIntent().getStringExtra("imageToShare-uri")).getPath();
        Glide.with(this).load(this.imagePath).into((ImageView) findViewById(R.id.share_image));
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority must match a FileProvider declared for this package, and the file
                // must lie in one of its configured paths, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".fileprovider", new File(imagePath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content Uri without a storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.text_share)));
            }
        });
    }
}
