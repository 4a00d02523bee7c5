package listeners;

import android.content.Intent;
import android.view.View;

import norbedor.maker.police.uniform.photoeditor.edit.EditImageActivity;

/**
 * Opens the system image picker; the picked image comes back to the edit screen as request 20.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public TitleClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null title lets the system use its default chooser title. Changing 20 needs the same
        // change where the edit screen reads the result.
        this.activity.startActivityForResult(Intent.createChooser(intent, null), 20);
    }
}
