/*
 * Base class for book-list sections that carry a settable view type and span count.
 * StoreDelegateAdapter reads getViewType to report a section's type, and subclasses receive their
 * books through bindBooks; setTitle does nothing unless overridden.
 */
package com.teltavik.read.ui.main.mail.adapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solbeno.network.db.entity.BookBean;

import java.util.List;

public abstract class StoreTypeAdapter extends DelegateAdapter.Adapter<BookHolder> {

    public int viewType = 0;

    public int spanCount = 1;

    public int getViewType() {
        return this.viewType;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public abstract void bindBooks(List<BookBean> books);

    public void setTitle(String title) {}
}
