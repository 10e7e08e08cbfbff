/*
 * Defines the single shared date type used by the Trade date fields. getInstance builds it once
 * under a lock and runs init, which names it, binds it to the Trade data model and sets its format
 * pattern. readResolve maps deserialized copies back to that shared instance.
 */
package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericDateDataType;

/**
 * A dataType for the supplied simple model
 *
 */
public class DatecsvClass extends GenericDateDataType {

    protected void init() {

        this.setName("Datecsv");
        this.setModel(TradeDataModel.getInstance());

        // Set up the formatPatterns
        final String[] formatPattern = new String[1];
        // The pattern is a two-digit day, a two-digit month and a four-digit year separated by
        // dots, and it is the only entry in the array.
        formatPattern[0] = new String(new char[] {'d', 'd',  '.', 'M', 'M',  '.', 'y', 'y', 'y', 'y' });
        this.setAllFormatPatterns(formatPattern);

    }

    private Object readResolve() {
       return DatecsvClass.getInstance();
    }

    /**
     * Returns a Definition set for this class.
     */
    public static DataType getInstance(){
       if (!initialized) {
          synchronized(ComplexDataType.class) {
             if (instance == null) {
                instance = new DatecsvClass();
                instance.init();
                initialized = true;
             }
          }
       }
       return instance;
    }

    protected DatecsvClass() {
        super();
    }

    protected static volatile DatecsvClass instance;
    private static volatile boolean initialized;
}
