/*
 * On confirm, closes the text picker dialog by navigating up, then emits the entered text to the
 * dialog's shared flow.
 */
package app.editor.text;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dalnonix.tgstickers.editor.textPicker.TextPickerDialog;

public final class TextPickerConfirmListener implements View.OnClickListener {
    public final TextPickerDialog dialog;

    @Override
    public final void onClick(View view) {
        TextPickerDialog dialog = this.dialog;
        NavController controller = NavHostFragment.findNavController(dialog);
        controller.navigateUp();
        // tryEmit never suspends, so it can be called straight from this click handler.
        dialog.provider.tryEmit(dialog.getViewBinding().editText.getText().toString());
    }

    public TextPickerConfirmListener(TextPickerDialog dialog) {
        this.dialog = dialog;
    }
}
