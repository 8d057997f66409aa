package com.velralio.utils;

import com.dp.android.elong.crash.LogWriter;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static final String TAG = "CollectionUtils";

    /**
     * 对 {@link List} 进行过滤
     * 
     * <pre>
     * 例子:
     * &#064;codesnippet
     * List&lt;MyClass&gt; itemList = ...;
     * 
     * Collection<MyClass> result = (List<MyClass>) CollectionUtils.filter(
     *         itemList,
     *         new CollectionFilter() {
     *             public boolean accept(Object item) {
     *                 MyClass mc = (MyClass) item;
     *                 return some_rule_method(mc);
     *             }
     *         },
     *         true);
     * </pre>
     * 
     * @param inputList - 要过滤的列表
     * @param filter
     * @param newList - 是否创建一个新的列表
     * 
     * @return 如果 newList 为 true, 则创建一个新的列表类型相同的列表返回, 如果 newList 为
     *         false, 则将传入的 inputList 返回, 没有接受的列项会被删除
     */
    public static final Collection filter(List inputList, CollectionFilter filter, boolean newList) {
        // Null input gives null in both modes.
        if (inputList == null) {
            return null;
        }

        if (newList) {
            try {
                // The copy is built from the input's runtime class. That class needs an accessible
                // no-arg constructor; if it has none, the failure is logged and null is returned.
                Collection outputList = (Collection) inputList.getClass().newInstance();

                for (int i = 0, c = inputList.size(); i < c; ++i) {
                    Object item = inputList.get(i);
                    if (filter.accept(item)) {
                        outputList.add(item);
                    }
                }

                return outputList;
            } catch (IllegalAccessException e) {
                LogWriter.logException(TAG, "", e);
            } catch (InstantiationException e) {
                LogWriter.logException(TAG, "", e);
            }

            return null;
        } else {
            for (int i = 0, c = inputList.size(); i < c; ++i) {
                Object item = inputList.get(i);
                if (!filter.accept(item)) {
                    // After removing item i, both i and c step back, so the item that shifted into
                    // i is checked next. In-place mode needs a list that supports remove.
                    inputList.remove(i);
                    --i;
                    --c;
                }
            }

            return inputList;
        }
    }

    /**
     * 寻找 intList 中有与 intValue 值相等的项的索引
     * 
     * @param intList
     * @param intValue
     */
    public static final int indexOf(int[] intList, int intValue) {
        if (intList != null) {
            for (int i = 0, c = intList.length; i < c; ++i) {
                // Returns the first matching index. A null array or no match gives -1.
                if (intValue == intList[i]) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 寻找 strList 中有与 strValue 相等的项的索引
     */
    public static final int indexOf(String[] strList, String strValue) {
        if (strList != null) {
            for (int i = 0, c = strList.length; i < c; ++i) {
                // A null element in the array throws NullPointerException. A null strValue never
                // equals a non-null element, so the result is -1.
                if (strList[i].equals(strValue)) {
                    return i;
                }
            }
        }

        return -1;
    }
}
