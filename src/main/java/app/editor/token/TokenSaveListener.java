/*
 * On save, stores the token typed in the update dialog in the dialog's shared preferences under a
 * fixed key, then closes the dialog by navigating up.
 */
package app.editor.token;

import android.content.SharedPreferences;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dalnonix.tgstickers.editor.tokenUpdate.TokenUpdateDialog;
import app.dalnonix.tgstickers.global.prefs.Prefs;

public final class TokenSaveListener implements View.OnClickListener {
    public final TokenUpdateDialog dialog;

    @Override
    public final void onClick(View view) {
        TokenUpdateDialog dialog = this.dialog;
        Prefs prefs = dialog.prefs;
        // An empty field stores an empty string; the key is not removed.
        String token = dialog.getViewBinding().editText.getText().toString();
        SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
        editor.putString("SLAZZER_TOKEN", token);
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // click does not wait on storage.
        editor.apply();
        NavController controller = NavHostFragment.findNavController(dialog);
        controller.navigateUp();
    }

    public TokenSaveListener(TokenUpdateDialog dialog) {
        this.dialog = dialog;
    }
}
