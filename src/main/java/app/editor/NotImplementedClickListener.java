/*
 * Shows a short toast with the not_implemented string when its control is clicked.
 */
package app.editor;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dalnonix.tgstickers.R;

/**
 * Tells the user that what the control stands for is not implemented yet.
 */
public final class NotImplementedClickListener implements View.OnClickListener {
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        // requireContext throws if the fragment is no longer attached; EditorTest reads the toast
        // text as Not implemented yet.
        Toast.makeText(fragment.requireContext(), R.string.not_implemented, Toast.LENGTH_SHORT).show();
    }

    public NotImplementedClickListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
