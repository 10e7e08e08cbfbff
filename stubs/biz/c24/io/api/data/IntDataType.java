// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

/**
 * Whole numbers, held as Integer.
 */
public class IntDataType extends SimpleDataType {

    private static final IntDataType INSTANCE = new IntDataType();

    private IntDataType() {
        super("int", Integer.class);
    }

    public static DataType getInstance() {
        return INSTANCE;
    }

    public Object parse(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            throw notAValue(text);
        }
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
