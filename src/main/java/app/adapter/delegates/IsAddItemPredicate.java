/*
 * Tells whether a list entry is an AddItem; the list and position arguments are ignored.
 */
package app.adapter.delegates;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IsAddItemPredicate extends Lambda implements Function3 {
    public static final IsAddItemPredicate INSTANCE = new IsAddItemPredicate();

    @Override
    public Object invoke(Object item, Object items, Object position) {
        // A null item gives false; the result is a boxed Boolean.
        return item instanceof AddItem;
    }

    public IsAddItemPredicate() {
        super(3);
    }
}
