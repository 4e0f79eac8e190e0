package com.elroren.common.data;

import java.util.List;

/**
 * The networks tried for one ad key, in priority order, and the call counts that gate loading.
 */
public class AdUnitCollection {
    private List<AdUnitItem> units;
    private int first;
    private int next;

    /**
     * The list itself, not a copy: callers remove failed items from it.
     */
    public List<AdUnitItem> getUnits() {
        return units;
    }

    public int getFirst() {
        return first;
    }

    public int getNext() {
        return next;
    }
}
