/*
 * Lets a list item compare itself with a newer item for diffing.
 */
package app.adapter.diff;

public interface Diffable {
    boolean isSameItem(Diffable newItem);

    boolean isContentSame(Diffable newItem);

    Object getChangePayload(Diffable newItem);
}
