package app.selrolin;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import norbedor.maker.police.uniform.photoeditor.edit.EraseActivity;

/**
 * Runs after the remove-background save: closes the loading dialog and opens the erase screen on
 * the saved picture ("zoom") and the picked photo ("suit"). The host activity gets the erase
 * screen's result under the given request code.
 */
public final class SelroLinTask implements Runnable {
    public final SelroLinFragment fragment;
    public final int requestCode;

    public SelroLinTask(SelroLinFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        SelroLinFragment fragment = this.fragment;
        // Dismissed before the checks, so the dialog closes even when nothing opens.
        fragment.loadingDialog.dismiss();
        // Detached fragments return early because requireContext and requireActivity would throw.
        if (fragment.tempImageUri == null || !fragment.isAdded()) {
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), EraseActivity.class);
        intent.putExtra("zoom", fragment.tempImageUri.toString());
        intent.putExtra("suit", Uri.fromFile(new File(fragment.resultUri.getPath())).toString());
        // Started from the activity, so the host activity's onActivityResult gets the result, not
        // the fragment.
        fragment.requireActivity().startActivityForResult(intent, this.requestCode);
    }
}
