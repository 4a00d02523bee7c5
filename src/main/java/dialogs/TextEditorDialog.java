/*
 * A dialog fragment that prefills an edit field from its arguments. On Done it passes the typed
 * text and the unchanged start colour to a listener, then closes.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import norbedor.maker.police.uniform.photoeditor.R;

/**
 * Takes a text for the edit screen, starting from the arguments' "extra_input_text" in the colour
 * "extra_color_code"; Done hands both to the text edit listener.
 */
public class TextEditorDialog extends DialogFragment {
    /**
     * Set by the host before Done is tapped; while it is null, the text is discarded.
     */
    public OnTextEditListener textEditListener;

    public interface OnTextEditListener {
        void onDone(String inputText, int colorCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_text_editor, container, false);
        final EditText editText = view.findViewById(R.id.add_text_edit_text);
        // requireArguments throws if no arguments were set; a missing colour key reads as 0.
        final int colorCode = requireArguments().getInt("extra_color_code");
        editText.setText(requireArguments().getString("extra_input_text"));
        editText.setTextColor(colorCode);
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Empty text is not delivered, but the dialog is dismissed either way.
                if (textEditListener != null && !text.isEmpty()) {
                    textEditListener.onDone(text, colorCode);
                }
                dismiss();
            }
        });
        return view;
    }
}
