/*
 * Builds a RecyclerView adapter whose list updates are diffed off the main thread through the
 * shared Diffable callback, with views supplied by the given delegates.
 */
package app.adapter.diff;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import java.util.Arrays;
import java.util.List;

public final class DiffAdapterDelegates extends AsyncListDifferDelegationAdapter<Diffable> {
    public DiffAdapterDelegates(List<? extends AdapterDelegate<List<Diffable>>> adapterDelegates) {
        super(DiffUtils.itemCallback);
        // Delegates are added in list order, and the manager asks them in turn which one handles a
        // given item.
        for (AdapterDelegate<List<Diffable>> delegate : adapterDelegates) {
            delegatesManager.addDelegate(delegate);
        }
    }

    public DiffAdapterDelegates(AdapterDelegate<List<Diffable>>... adapterDelegates) {
        // The varargs form only wraps the array as a list for the other constructor.
        this(Arrays.asList(adapterDelegates));
    }
}
