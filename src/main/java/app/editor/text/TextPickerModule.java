package app.editor.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableSharedFlow;

import toothpick.config.Binding;
import toothpick.config.Module;
import toothpick.ktp.binding.CanBeNamed;

/**
 * Module configuration lambda that binds MutableSharedFlow to the given provider instance, so every
 * injection in that scope shares one flow.
 */
public final class TextPickerModule extends Lambda implements Function1 {
    public final MutableSharedFlow<String> provider;

    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        Binding.CanBeNamed named = module.bind(MutableSharedFlow.class);
        new CanBeNamed<>(named).toInstance(provider);
        return Unit.INSTANCE;
    }

    public TextPickerModule(MutableSharedFlow<String> provider) {
        super(1);
        this.provider = provider;
    }
}
