/*
 * Adapts a no-argument function to a click listener, running it on each click whichever view was
 * clicked.
 */
package app.adapter.delegates;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickDelegate implements View.OnClickListener {
    public final Function0 onClickAction;

    @Override
    public final void onClick(View view) {
        Function0 onClickAction = this.onClickAction;
        // The function's return value is discarded.
        onClickAction.invoke();
    }

    public ClickDelegate(Function0 onClickAction) {
        this.onClickAction = onClickAction;
    }
}
