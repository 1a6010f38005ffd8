package jp.co.valvilio.slide.debug.debugapp.search;

/**
 * The activity component implements this for SearchDebugActivity; Hilt_SearchDebugActivity casts its component to it.
 */
public interface SearchDebugActivity_GeneratedInjector {
  void inject(SearchDebugActivity searchDebugActivity);
}
