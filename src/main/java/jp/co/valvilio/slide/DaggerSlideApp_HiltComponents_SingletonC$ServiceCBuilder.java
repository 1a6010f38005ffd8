/*
 * Collects the Service that a service-scoped component is built for, then creates ServiceCImpl
 * from the shared singleton component. service must be called with a non-null value before build;
 * otherwise build throws IllegalStateException.
 */
package jp.co.valvilio.slide;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

final class DaggerSlideApp_HiltComponents_SingletonC$ServiceCBuilder implements SlideApp_HiltComponents$ServiceC.Builder {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public Service service;

  public DaggerSlideApp_HiltComponents_SingletonC$ServiceCBuilder(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    // Only the singleton component is passed on; the stored service is checked but not handed to
    // ServiceCImpl.
    return new DaggerSlideApp_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl);
  }
}
