/*
 * Holds one shared flow of error messages as strings. Code holding the mutable field emits into
 * it, and readers collect the errors field, which is the same flow.
 */
package app.dalnonix.tgstickers.global.error;

import android.content.Context;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import toothpick.InjectConstructor;

@InjectConstructor
public final class ErrorHandler {


    public ErrorHandler(Context context) {
        // No replay, one buffered error; further errors are dropped while it is pending
        mutableErrors = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_LATEST);
        // Both fields point to one instance; the SharedFlow type only keeps collectors from
        // emitting through it.
        errors = mutableErrors;
    }

    public final MutableSharedFlow<String> mutableErrors;
    public final SharedFlow<String> errors;

}
