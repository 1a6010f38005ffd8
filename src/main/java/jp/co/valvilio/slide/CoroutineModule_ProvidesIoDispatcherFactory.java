/*
 * Dagger provider that supplies the IO coroutine dispatcher from CoroutineModule; it calls the
 * module again on each get and rejects a null result.
 */
package jp.co.valvilio.slide;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvidesIoDispatcherFactory implements Provider<CoroutineDispatcher> {
  private final CoroutineModule module;

  public CoroutineModule_ProvidesIoDispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher(module);
  }

  public static CoroutineDispatcher providesIoDispatcher(CoroutineModule instance) {
    CoroutineDispatcher dispatcher = instance.provideIoDispatcher();
    // Throws if the module method returns null, because a provided binding may not be null.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
