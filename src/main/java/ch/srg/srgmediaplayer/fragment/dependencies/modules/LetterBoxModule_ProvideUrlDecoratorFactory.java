/*
 * Wraps a LetterBoxModule and a Context provider so that each get() call asks the module for a
 * LetterBoxUrlDecorator built from a freshly provided Context.
 */
package ch.srg.srgmediaplayer.fragment.dependencies.modules;

import android.content.Context;

import ch.srg.srgmediaplayer.fragment.utils.LetterBoxUrlDecorator;

import java.util.Objects;

import javax.inject.Provider;

public final class LetterBoxModule_ProvideUrlDecoratorFactory implements Provider<LetterBoxUrlDecorator> {
  private final LetterBoxModule module;

  private final Provider<Context> contextProvider;

  public LetterBoxModule_ProvideUrlDecoratorFactory(LetterBoxModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LetterBoxUrlDecorator get() {
    return provideUrlDecorator(module, contextProvider.get());
  }

  public static LetterBoxModule_ProvideUrlDecoratorFactory create(LetterBoxModule module,
      Provider<Context> contextProvider) {
    return new LetterBoxModule_ProvideUrlDecoratorFactory(module, contextProvider);
  }

  public static LetterBoxUrlDecorator provideUrlDecorator(LetterBoxModule instance,
      Context context) {
    // A null from the module is rejected here with a NullPointerException, so callers of get() and
    // of this static method never receive null.
    return Objects.requireNonNull(instance.provideUrlDecorator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
