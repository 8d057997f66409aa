package com.velralio.payment.utils;

import java.util.Collection;
import java.util.List;

public class CollectionUtils
{
    public static final String TAG = "CollectionUtils";
    
    /**
     * Filters a list using specified {@link CollectionFilter} instance.
     * 
     * @param source
     *            the source collection to be filtered.
     * @param filter
     *            {@link CollectionFilter} instance which holds the predicate.
     * @param newInstance
     *            indicates whether this method will create a new collection of
     *            the same type as {@code source}. It no new instance is asked,
     *            then the objects in {@code source} are be removed if they are
     *            not accepted by {@code filter}
     * @return the collection that holds objects for which
     *         {@link CollectionFilter#accept(Object)} returns true. The
     *         returned object will be of the same type as {@code source}.
     */
    public static final Collection filter(List source, CollectionFilter filter, boolean newInstance)
    {
        Object object;

        Collection target = null;
        if (source == null)
        {
            target = null;
        }
        else
        {

            if (newInstance)
            {
                try
                {
                    // Needs a public no-argument constructor on the source's class; if
                    // instantiation fails, the error is logged and null is returned.
                    target = source.getClass().newInstance();
                    for (int i = 0, size = source.size(); i < size; ++i)
                    {
                        // filter is only consulted when source has elements, so it may be null for
                        // an empty list.
                        if (filter.accept(object = source.get(i)))
                        {
                            target.add(object);
                        }
                    }
                }
                catch (IllegalAccessException iae)
                {
                    PaymentLogWriter.logException(TAG, "", iae);
                }
                catch (InstantiationException ie)
                {
                    PaymentLogWriter.logException(TAG, "", ie);
                }
            }
            else
            {
                int i = 0;
                for (int size = source.size(); i < size; ++i)
                {
                    if (!filter.accept(source.get(i)))
                    {
                        // Removal shifts later elements left, so i and size step back to recheck
                        // the same index; in [a,b,c] with b dropped, c moves to index 1.
                        source.remove(i);
                        i--;
                        size--;
                    }
                }

                // In-place mode returns the same list object that was passed in.
                target = source;
            }
        }

        return target;
    }

    /**
     * Returns the first matching index, or -1 for no match or a null array.
     */
    public static final int indexOf(int[] arr, int elem)
    {
        if (arr != null)
        {
            for (int i = 0, len = arr.length; i < len; ++i)
            {
                if (elem != arr[i])
                {
                    continue;
                }

                return i;
            }
        }

        return -1;
    }

    public static final int indexOf(String[] arr, String elem)
    {
        if (arr != null)
        {
            for (int i = 0, len = arr.length; i < len; ++i)
            {
                if (!arr[i].equals(elem))
                {
                    continue;
                }

                return i;
            }
        }

        return -1;
    }
}
