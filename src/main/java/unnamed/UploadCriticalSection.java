/*
 * Packages one of two static Uploader steps for one TransportContext as a
 * SynchronizationGuard.CriticalSection. The step runs in execute() while the guard holds its
 * critical section.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
  // Selects which uploader step execute() runs.
  public final int id;
  public final TransportContext transportContext;
  public final Uploader uploader;

  public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
    this.id = i;
    this.uploader = uploader;
    this.transportContext = transportContext;
  }

  @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
  public final Object execute() {
    // Id 0 returns the result of d, and any other id returns the result of a. Both get the same
    // uploader and context.
    switch (this.id) {
      case 0:
        return Uploader.d(this.uploader, this.transportContext);
      default:
        return Uploader.a(this.uploader, this.transportContext);
    }
  }
}
