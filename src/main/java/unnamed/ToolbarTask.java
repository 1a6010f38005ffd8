/*
 * Lets a Toolbar operation run later as a Runnable. Kind 0 collapses any expanded action view, and
 * any other kind invalidates the menu so that it is rebuilt.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
  public final int kind;
  public final Toolbar toolbar;

  public ToolbarTask(Toolbar toolbar, int kind) {
    this.kind = kind;
    this.toolbar = toolbar;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        this.toolbar.collapseActionView();
        return;
      default:
        this.toolbar.invalidateMenu();
        return;
    }
  }
}
