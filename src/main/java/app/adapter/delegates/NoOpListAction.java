/*
 * A shared one-argument function that ignores its argument and returns Unit, for places that need
 * an action but should do nothing.
 */
package app.adapter.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpListAction extends Lambda implements Function1 {
    public static final NoOpListAction INSTANCE = new NoOpListAction();

    @Override
    public Object invoke(Object o) {
        return Unit.INSTANCE;
    }

    public NoOpListAction() {
        super(1);
    }
}
