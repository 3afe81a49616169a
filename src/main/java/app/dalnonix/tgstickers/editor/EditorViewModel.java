/*
 * View model for the editor that passes on the background remover's progress flow as amount and
 * keeps a hot signal flow, mutableUpdates, which is exposed read-only as updates. All fields are
 * set once, in the injected constructor.
 */
package app.dalnonix.tgstickers.editor;

import androidx.lifecycle.ViewModel;

import app.dalnonix.tgstickers.editor.backgroundRemover.BackgroundRemover;
import app.dalnonix.tgstickers.global.error.ErrorHandler;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import toothpick.InjectConstructor;

@InjectConstructor
public final class EditorViewModel extends ViewModel {

    public static final Companion Companion = new Companion();

    public final BackgroundRemover backgroundRemover;
    public final ErrorHandler errorHandler;

    public EditorViewModel(BackgroundRemover backgroundRemover,
                           ErrorHandler errorHandler) {
        this.backgroundRemover = backgroundRemover;
        this.errorHandler = errorHandler;
        // amount is the remover's own flow object, so its progress reaches collectors here
        // unchanged.
        this.amount = backgroundRemover.amount;
        // With replay 0, extra buffer 0 and SUSPEND, late subscribers get no past signal, and emit
        // waits until each current subscriber has taken the value.
        this.mutableUpdates = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // updates and mutableUpdates are one object; updates exposes it under the read-only Flow
        // type.
        this.updates = mutableUpdates;
    }

    public final Flow<Float> amount;

    public final MutableSharedFlow<Unit> mutableUpdates;

    public final Flow<Unit> updates;

    public static final class Companion {
        public Companion() {
        }
    }
}
