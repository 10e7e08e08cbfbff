// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

/**
 * Text, held as it is.
 */
public class GenericStringDataType extends SimpleDataType {

    private static final GenericStringDataType INSTANCE = new GenericStringDataType();

    private GenericStringDataType() {
        super("string", String.class);
    }

    public static DataType getInstance() {
        return INSTANCE;
    }

    public Object parse(String text) {
        return text;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
