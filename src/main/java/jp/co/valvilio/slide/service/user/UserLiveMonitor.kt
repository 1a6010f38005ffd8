package jp.co.valvilio.slide.service.user

/**
 * Provides data for things that can be monitored for the User, in a synchronous manner.
 *
 * Under the hood, this will simply read the latest data provided to it from a Reactive Database
 * or LiveData monitor.
 */
interface UserLiveMonitor {
  /**
   * Returns the last observed state, so it can lag behind updates.
   */
  val isPointUser: Boolean
}
