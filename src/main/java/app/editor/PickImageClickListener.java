/*
 * On click, launches the editor's image picker with an image-only type.
 */
package app.editor;

import android.view.View;

import app.dalnonix.tgstickers.editor.EditorFragment;
import app.dalnonix.tgstickers.editor.ImagePicker;

/**
 * Asks the system for a picture through the activity's picker; the picked one reaches the
 * editor through the picker's callback.
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        ImagePicker imagePicker = fragment.getImagePicker();
        // When there is no picker, the click does nothing.
        if (imagePicker != null) {
            // App.pickPicture expects this to start an ACTION_GET_CONTENT request with this type.
            imagePicker.getLauncher().launch("image/*");
        }
    }

    public PickImageClickListener(EditorFragment fragment) {
        this.fragment = fragment;
    }
}
