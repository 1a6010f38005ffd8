package jp.co.valvilio.slide;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvidesIoDispatcherFactory implements Provider {
  @Override
  public CoroutineDispatcher get() {
    providesIoDispatcher(null);
    throw null;
  }

  /**
   * The module instance is dereferenced, so it must be non-null.
   */
  public static CoroutineDispatcher providesIoDispatcher(CoroutineModule instance) {
    CoroutineDispatcher dispatcher = instance.providesIoDispatcher();
    Preconditions.b(dispatcher);
    return dispatcher;
  }
}
