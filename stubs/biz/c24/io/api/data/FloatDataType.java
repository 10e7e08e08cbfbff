// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

/**
 * Floating point numbers, held as Float.
 */
public class FloatDataType extends SimpleDataType {

    private static final FloatDataType INSTANCE = new FloatDataType();

    private FloatDataType() {
        super("float", Float.class);
    }

    public static DataType getInstance() {
        return INSTANCE;
    }

    public Object parse(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            throw notAValue(text);
        }
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
