/*
 * Routes a click to one of three static SearchView methods, passing the stored SearchView and the
 * clicked view. Kind 0 calls j, kind 1 calls f, and any other kind calls a.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.kind = i;
        this.searchView = searchView;
    }

    /**
     * The clicked view is forwarded as received, so the handler may see a different view than the
     * stored SearchView.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SearchView.j(this.searchView, view);
                return;
            case 1:
                SearchView.f(this.searchView, view);
                return;
            default:
                SearchView.a(this.searchView, view);
                return;
        }
    }
}
