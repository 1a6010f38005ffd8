/*
 * Dagger module that provides IdService as a singleton by taking one instance from the
 * IdServiceNetwork provider, with its injected fields filled.
 */
package jp.co.valvilio.slide.service.id;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@Module
public class IdModule {

  /**
   * Id Service
   */
  @Provides
  @Singleton
  public static IdService provideIdService(Provider<IdServiceNetwork> idServiceNetwork) {
    return idServiceNetwork.get();
  }
}
