// Stand-in for AndEngine (GLES2): reuses recycled items, allocating a new one only when none is free.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericPool<T> {
    private final List<T> mAvailableItems = new ArrayList<>();

    protected abstract T onAllocatePoolItem();

    protected void onHandleObtainItem(T pItem) { }

    protected void onHandleRecycleItem(T pItem) { }

    public synchronized T obtainPoolItem() {
        T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
        onHandleObtainItem(item);
        return item;
    }

    public synchronized void recyclePoolItem(T pItem) {
        if (pItem == null) throw new IllegalArgumentException("Cannot recycle null item!");
        onHandleRecycleItem(pItem);
        mAvailableItems.add(pItem);
    }
}
