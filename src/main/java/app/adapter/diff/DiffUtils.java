/*
 * Holds one shared DiffUtil item callback that hands every comparison to the old item's Diffable
 * methods, so each item type decides its own identity, content equality and change payload.
 */
package app.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffUtils {
    public static final DiffUtil.ItemCallback<Diffable> itemCallback = new DiffUtil.ItemCallback<Diffable>() {
        @Override
        public boolean areContentsTheSame(Diffable oldItem, Diffable newItem) {
            return oldItem.isContentSame(newItem);
        }

        @Override
        public boolean areItemsTheSame(Diffable oldItem, Diffable newItem) {
            return oldItem.isSameItem(newItem);
        }

        @Override
        public Object getChangePayload(Diffable oldItem, Diffable newItem) {
            return oldItem.getChangePayload(newItem);
        }
    };
}
