/*
 * Starts text entry from the editor. On each click it opens a TextPickerDialog scope below the
 * editor's scope and installs a module built from the editor's pick requests. Only after that does
 * it navigate to the dialog, so the dialog's scope already holds its bindings when the dialog is
 * created.
 */
package app.editor;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dalnonix.tgstickers.R;
import app.dalnonix.tgstickers.editor.EditorFragment;
import app.dalnonix.tgstickers.editor.textPicker.TextPickerDialog;
import app.editor.text.TextPickerModule;

import kotlin.jvm.internal.Reflection;

import toothpick.ktp.KTP;
import toothpick.ktp.binding.BindingExtensionKt;

/**
 * Opens the text picker's scope below the editor's, handing it the editor's pick requests, then
 * shows the picker.
 */
public final class OpenTextPickerClickListener implements View.OnClickListener {
    public final EditorFragment fragment;

    @Override
    public final void onClick(View view) {
        EditorFragment fragment = this.fragment;
        // From Java, KTP is reached through INSTANCE, the module builder through
        // BindingExtensionKt, and the Kotlin classes through Reflection.
        KTP.INSTANCE.openScopes(Reflection.getOrCreateKotlinClass(EditorFragment.class), Reflection.getOrCreateKotlinClass(TextPickerDialog.class))
                .installModules(BindingExtensionKt.module(new TextPickerModule(fragment.getPickRequests())));
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigate(new ActionOnlyNavDirections(R.id.action_editor_fragment_to_text_picker_dialog));
    }

    public OpenTextPickerClickListener(EditorFragment fragment) {
        this.fragment = fragment;
    }
}
