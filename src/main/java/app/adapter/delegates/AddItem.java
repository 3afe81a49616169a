/*
 * Marks the add entry in a diffed list: it is the same item only as an object equal to it, and has
 * the same content as any AddItem.
 */
package app.adapter.delegates;

import app.adapter.diff.Diffable;

import java.util.Objects;

public final class AddItem implements Diffable {
    @Override
    public boolean isSameItem(Diffable newItem) {
        return Objects.equals(newItem, this);
    }

    @Override
    public Object getChangePayload(Diffable newItem) {
        // Each call returns a new object, so no two payloads ever compare equal.
        return new Object();
    }

    @Override
    public boolean isContentSame(Diffable newItem) {
        return newItem instanceof AddItem;
    }
}
