/*
 * Adds lookups by global position to the vlayout DelegateAdapter, resolving each position to the
 * sub-adapter section that owns it.
 */
package com.teltavik.read.ui.main.mail.adapter;

import android.util.Pair;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class StoreDelegateAdapter extends DelegateAdapter {
    public StoreDelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        super(layoutManager, hasConsistItemType);
    }

    public long getItemIdAt(int position) {
        Pair<AdapterDataObserver, Adapter> adapterWithPosition = findAdapterByPosition(position);
        // findOffsetPosition converts the global position to the section's local index; -1 means
        // no section covers the position.
        return adapterWithPosition == null ? -1L : adapterWithPosition.second.getItemId(findOffsetPosition(position));
    }

    public int getItemViewTypeAt(int position) {
        Pair<AdapterDataObserver, Adapter> adapterWithPosition = findAdapterByPosition(position);
        if (adapterWithPosition == null) {
            return 0;
        }
        Adapter adapter = adapterWithPosition.second;
        // Only StoreTypeAdapter sections report a configured type, so 0 comes back both for other
        // sections and for uncovered positions.
        if (adapter instanceof StoreTypeAdapter) {
            StoreTypeAdapter typeProvider = (StoreTypeAdapter) adapter;
            return typeProvider.getViewType();
        } else {
            return 0;
        }
    }

}
