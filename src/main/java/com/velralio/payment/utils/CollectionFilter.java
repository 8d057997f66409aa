package com.velralio.payment.utils;

/**
 * Predicate that CollectionUtils.filter uses to keep or drop each element.
 */
public interface CollectionFilter
{
    /**
     * Accept an object for which this filter is applied.
     * 
     * @param object
     *            the object to accept
     * @return true if this object should be accepted; false, if it should be
     *         rejected.
     */
    boolean accept(Object object);
}
