package app.dalnonix.tgstickers.editor;

import androidx.lifecycle.ViewModel;

import app.dalnonix.tgstickers.editor.backgroundRemover.BackgroundRemover;
import app.dalnonix.tgstickers.global.error.ErrorHandler;

import h.a.t1.c_2;
import h.a.t1.i_2;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;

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
        // amount is the same flow object that backgroundRemover holds, so observers here see its
        // upload progress directly.
        this.amount = backgroundRemover.amount;
        this.mutableUpdates = i_2.a(0, 0, null, 7);
        // updates and mutableUpdates are one object; updates exposes it under the read-only c_2
        // type.
        this.updates = mutableUpdates;
    }

    public final c_2<Float> amount;

    public final MutableSharedFlow<Unit> mutableUpdates;

    public final c_2<Unit> updates;

    public static final class Companion {
        public Companion() {
        }
    }
}
