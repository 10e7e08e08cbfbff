// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api;

import biz.c24.io.api.data.ComplexDataObject;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;

/**
 * Helpers of the generated data classes.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * A deep copy of value: a data object's cloneDeep(), parented to parent under name; an array
     * of the same component type with each entry copied this way; any other value as it is.
     */
    public static Object cloneDeep(Object value, ComplexDataObject parent, String name)
            throws CloneNotSupportedException {
        if (value instanceof ComplexDataObject) {
            ComplexDataObject copy = ((ComplexDataObject) value).cloneDeep();
            copy.setParent(parent, name);
            return copy;
        }
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            Object[] copy = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length);
            for (int i = 0; i < array.length; i++) {
                copy[i] = cloneDeep(array[i], parent, name);
            }
            return copy;
        }
        return value;
    }

    /**
     * A new array of the same component type without the null entries; null when none is left.
     */
    public static Object[] clearNulls(Object[] array) {
        if (array == null) {
            return null;
        }
        Object[] kept = Arrays.stream(array).filter(Objects::nonNull)
                .toArray(n -> (Object[]) Array.newInstance(array.getClass().getComponentType(), n));
        return kept.length == 0 ? null : kept;
    }
}
