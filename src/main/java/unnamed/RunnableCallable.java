/*
 * Runs a stored Runnable as a Callable that returns null. Both branches of the id switch do the
 * same thing, so the result never depends on id.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
  public final int id;
  public final Runnable runnable;

  public RunnableCallable(Runnable runnable, int i) {
    this.id = i;
    this.runnable = runnable;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    switch (this.id) {
      case 0:
        this.runnable.run();
        return null;
      default:
        this.runnable.run();
        return null;
    }
  }
}
