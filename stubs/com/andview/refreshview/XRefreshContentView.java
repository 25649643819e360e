/* Replacement of the XRefreshView library's content holder (the library is not served by Maven Central): the list inside an XRefreshView. */
package com.andview.refreshview;

import android.view.View;

public class XRefreshContentView {
    private final XRefreshView parent;
    private final View view;

    XRefreshContentView(XRefreshView parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The list asks for its next page (footer click when not loading more by itself). */
    public void notifyRecyclerViewLoadMore() {
        parent.startLoadMore();
    }
}
