/*
 * Inflates the add item's view binding from a layout inflater and a parent view group, as one
 * shared two-argument function.
 */
package app.adapter.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.dalnonix.tgstickers.databinding.ItemAddBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddItemBinder extends Lambda implements Function2 {
    public static final AddItemBinder INSTANCE = new AddItemBinder();

    @Override
    public Object invoke(Object o, Object o1) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup root = (ViewGroup) o1;
        // Passing false leaves attaching the view to the caller; the parent only supplies layout
        // parameters.
        ItemAddBinding binding = ItemAddBinding.inflate(layoutInflater, root, false);
        return binding;
    }

    public AddItemBinder() {
        // The 2 is the function's arity.
        super(2);
    }
}
