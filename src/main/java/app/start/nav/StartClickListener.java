/*
 * Handles the start screen's click by making the stickers screen's injection scope ready and then
 * navigating to that screen. The scope and StickersModule must be in place first so the stickers
 * fragment can inject from them when it is created.
 */
package app.start.nav;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.stickers.di.StickersModule;
import app.dalnonix.tgstickers.R;
import app.dalnonix.tgstickers.start.StartFragment;
import app.dalnonix.tgstickers.stickers.StickersFragment;

import kotlin.jvm.internal.Reflection;

import toothpick.ktp.KTP;
import toothpick.ktp.binding.BindingExtensionKt;

public final class StartClickListener implements View.OnClickListener {
    public final StartFragment fragment;

    @Override
    public final void onClick(View view) {
        StartFragment fragment = this.fragment;
        // Open the stickers scope below the start scope before navigating there
        KTP.INSTANCE.openScopes(Reflection.getOrCreateKotlinClass(StartFragment.class), Reflection.getOrCreateKotlinClass(StickersFragment.class))
                .installModules(BindingExtensionKt.module(StickersModule.INSTANCE));
        // The controller is looked up from the start fragment, which must sit inside a navigation
        // host or this throws.
        NavController controller = NavHostFragment.findNavController(fragment);
        // The action takes no arguments, so an argument-free ActionOnlyNavDirections with only its
        // id is enough.
        controller.navigate(new ActionOnlyNavDirections(R.id.action_start_fragment_to_stickers_fragment));
    }

    public StartClickListener(StartFragment fragment) {
        this.fragment = fragment;
    }
}
