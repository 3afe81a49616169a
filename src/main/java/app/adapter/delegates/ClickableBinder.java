/*
 * Sets up a view holder so that a click anywhere on its item view runs the given action, and gives
 * it a bind step that does nothing.
 */
package app.adapter.delegates;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickableBinder extends Lambda implements Function1 {
    public final Function0<Unit> onClick;

    @Override
    public Object invoke(Object o) {
        AdapterDelegateViewBindingViewHolder holder = (AdapterDelegateViewBindingViewHolder) o;
        View itemView = holder.itemView;
        Function0<Unit> onClick = this.onClick;
        // Each run sets a new ClickDelegate, replacing any listener already on the item view.
        itemView.setOnClickListener(new ClickDelegate(onClick));
        // NoOpListAction returns Unit for any argument, so binding data to this holder changes
        // nothing on screen.
        holder.bind(NoOpListAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public ClickableBinder(Function0<Unit> onClick) {
        super(1);
        this.onClick = onClick;
    }
}
