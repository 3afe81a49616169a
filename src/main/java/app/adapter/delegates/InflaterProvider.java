/*
 * Gets a layout inflater for a parent view group from that parent's context, as one shared
 * one-argument function.
 */
package app.adapter.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InflaterProvider extends Lambda implements Function1 {
    public static final InflaterProvider INSTANCE = new InflaterProvider();

    @Override
    public Object invoke(Object o) {
        ViewGroup parent = (ViewGroup) o;
        // Using the parent's context ties inflated views to the parent's context and its theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater;
    }

    public InflaterProvider() {
        super(1);
    }
}
