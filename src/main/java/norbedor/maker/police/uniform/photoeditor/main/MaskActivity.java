/*
 * Adds one SelroLinFragment with the launching intent's extras as its arguments. It turns the
 * erase screen's result into an EditImageActivity launch.
 */
package norbedor.maker.police.uniform.photoeditor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.selrolin.BaseActivity;
import app.selrolin.SelroLinFragment;

import java.io.File;

import norbedor.maker.police.uniform.photoeditor.edit.EditImageActivity;

/**
 * Hosts the mask screen with the intent's "suit_type" and "resultUri", and opens the edit screen
 * on the picture that the erase screen returns.
 */
public class MaskActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding another would
        // stack a duplicate.
        if (savedInstanceState == null) {
            SelroLinFragment fragment = new SelroLinFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive here because SelroLinTask starts the erase screen from the hosting
        // activity; only result code 55 with data is acted on.
        if (resultCode == 55 && data != null) {
            Uri erased = Uri.fromFile(new File(data.getStringExtra("Erase_image")));
            startActivity(new Intent(this, EditImageActivity.class).putExtra("Erase_image", erased.toString()));
        }
    }
}
