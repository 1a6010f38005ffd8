/*
 * Holds one module instance per field for the singleton Dagger component, each left null unless
 * assigned. Only the constructor taking an int can be reached from outside, and its argument is
 * ignored.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import jp.co.valvilio.slide.feature.search.di.SearchModule;
import jp.co.valvilio.slide.geo.data.GeoModule;
import jp.co.valvilio.slide.module.TrackingModule;

public final class DaggerSlideApp_HiltComponents_SingletonC$Builder {
  public ApplicationContextModule applicationContextModule;

  public CoroutineModule coroutineModule;

  public GeoModule geoModule;

  public SearchModule searchModule;

  public TrackingModule trackingModule;

  // Public entry point that forwards to the private constructor.
  public DaggerSlideApp_HiltComponents_SingletonC$Builder(int i) {
    this();
  }

  private DaggerSlideApp_HiltComponents_SingletonC$Builder() {
  }
}
