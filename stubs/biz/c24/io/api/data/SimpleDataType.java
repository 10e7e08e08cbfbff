// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

/**
 * A type whose values are read from and printed as the text of one field.
 */
public abstract class SimpleDataType extends DataType {

    private final Class<?> valueClass;

    SimpleDataType(String name, Class<?> valueClass) {
        setName(name);
        this.valueClass = valueClass;
    }

    /**
     * Turns a field's text into its value.
     *
     * @exception IllegalArgumentException if the text is not a value of this type
     */
    public abstract Object parse(String text);

    /**
     * Turns a value back into the text of a field.
     */
    String format(Object value) {
        return String.valueOf(value);
    }

    boolean isValue(Object value) {
        return valueClass.isInstance(value);
    }

    IllegalArgumentException notAValue(String text) {
        return new IllegalArgumentException("'" + text + "' is not a valid " + getName());
    }
}
