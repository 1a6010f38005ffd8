/*
 * Collects the Android service that a service component is built for. a() stores it after
 * rejecting null, and build() refuses to run until that has happened, then returns a ServiceCImpl
 * bound to the singleton component.
 */
package jp.co.valvilio.slide;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

final class DaggerApp_HiltComponents_SingletonC$ServiceCBuilder implements App_HiltComponents$ServiceC.Builder {
   public Service service;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$ServiceCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public final ServiceComponent build() {
      // Throws IllegalStateException if a(service) was never called.
      Preconditions.checkBuilderRequirement(this.service, Service.class);
      return new DaggerApp_HiltComponents_SingletonC$ServiceCImpl(this.singletonComponent);
   }

   @Override
   public final ServiceComponentBuilder a(Service service) {
      this.service = Objects.requireNonNull(service);
      // Returns this so a(service).build() chains.
      return this;
   }
}
