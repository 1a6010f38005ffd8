/*
 * Stateless DataSource.Factory whose createDataSource returns the result of the static
 * PlaceholderDataSource.b() on every call.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
  @Override // com.google.android.exoplayer2.upstream.DataSource.Factory
  public final DataSource createDataSource() {
    return PlaceholderDataSource.b();
  }
}
