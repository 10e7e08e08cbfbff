package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;

/**
 * The Trades type. A ComplexDataType which defines the allowed content
 * model. Note: this is a sequence.
 */

public class TradesClass extends ComplexDataType {

    /**
     * The fully instanciated instance of this class.
     */
    protected static volatile TradesClass instance;

    /**
     * Whether the singleton instance has been set up.
     */
    private static volatile boolean initialized;

    /**
     * The default constructor.
     */
    protected TradesClass() {
    }

    /**
     * Gets an instance of the class.
     * 
     * @return the DataType instance.
     */
    public static DataType getInstance() {
        // The instance is stored before init and the flag is set after it. A getInstance call on
        // the same thread during init returns the stored instance instead of building another.
        if (!initialized) {
            synchronized (ComplexDataType.class) {
                if (instance == null) {
                    instance = new TradesClass();
                    instance.init();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    /**
     * The DataType instances init method. Sets up all the properties of a
     * DataType instance.
     */
    protected void init() {
        setName("Trades");
        setModel(TradeDataModel.getInstance());
        setValidObjectClass(Trades.class);
        // Sequence model with one declaration: minimum 1, and -1 as the maximum, so one or more
        // Trade children.
        setContentModel(ContentModelEnum.SEQUENCE);
        // Trade occurs at least once and is typed by TradeClass
        Element e = new Element("Trade", 1, -1, TradeClass.class,
                TradeDataModel.getInstance());
        addElementDecl(e);
        e.setIgnoredElement(false);

    }

    /**
     * Read method for Java serialization
     */
    private Object readResolve() {
        // Replaces a deserialized copy with the shared instance.
        return TradesClass.getInstance();
    }
}
