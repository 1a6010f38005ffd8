/*
 * Implements the Fyber marketplace initialized listener with no members of its own.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

public final class FyberMarketplaceListener implements OnFyberMarketplaceInitializedListener {
}
