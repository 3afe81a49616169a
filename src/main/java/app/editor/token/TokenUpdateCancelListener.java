/*
 * On cancel, closes the token update dialog by navigating up, leaving the stored token as it was.
 */
package app.editor.token;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dalnonix.tgstickers.editor.tokenUpdate.TokenUpdateDialog;

public final class TokenUpdateCancelListener implements View.OnClickListener {
    public final TokenUpdateDialog dialog;

    @Override
    public final void onClick(View view) {
        TokenUpdateDialog dialog = this.dialog;
        // findNavController throws if the dialog fragment is not inside a navigation host.
        NavController controller = NavHostFragment.findNavController(dialog);
        controller.navigateUp();
    }

    public TokenUpdateCancelListener(TokenUpdateDialog dialog) {
        this.dialog = dialog;
    }
}
