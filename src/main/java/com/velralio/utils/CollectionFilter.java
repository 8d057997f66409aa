/*
 * Predicate used by CollectionUtils.filter; returning true keeps the item.
 */
package com.velralio.utils;

public interface CollectionFilter {
    public boolean accept(Object item);
}
