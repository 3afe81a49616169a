/*
 * On click, asks the fragment's NavController to go up one destination, back to the screen that
 * opened the current one.
 */
package app.editor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    public NavigateUpClickListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
