/*
 * Describes one trade record as an ordered, delimited sequence of nine fields and provides that
 * description as a shared singleton. getInstance creates it once and runs init, which names the
 * type, binds it to the Trade data model and the Trade class, sets the record layout and declares
 * the fields. Both date fields use the shared Datecsv type, ExchangeRate is a float, id is an int
 * and the other five fields are strings.
 */
package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.DelimiterLocationEnum;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.FloatDataType;
import biz.c24.io.api.data.FormatTypeEnum;
import biz.c24.io.api.data.GenericStringDataType;
import biz.c24.io.api.data.IntDataType;

/**
 * A dataType for the supplied simple model
 *
 */
public class TradeClass extends ComplexDataType {

    protected void init() {

        this.setName("Trade");
        this.setModel(TradeDataModel.getInstance());
        this.setValidObjectClass(Trade.class);
        this.setContentModel(ContentModelEnum.SEQUENCE);

        // Set up the terminator strings
        final String[] terminator = new String[1];
        // Each record ends with a carriage return followed by a line feed.
        terminator[0] = new String(new char[] {'\r', '\n' });
        this.setTerminator(terminator);

        this.setFormatType(FormatTypeEnum.DELIMITED);

        // Set up the delimiter strings
        final String[] delimiter = new String[1];
        // Fields are split on a single space, and the INFIX location set below puts it only
        // between fields, so a nine-field record holds eight spaces before its terminator.
        delimiter[0] = new String(new char[] {' ' });
        this.setDelimiter(delimiter);

        // Delimiter location
        this.setDelimiterLocation(DelimiterLocationEnum.INFIX);

        this.setDelimiterPlaceholder(false);

        // Under the SEQUENCE content model, declaration order is field order, with id first and
        // SettlementDate last, so reordering these blocks changes how records are read.
        Element e = new Element("id", 1, 1, IntDataType.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("TradeDate", 1, 1, DatecsvClass.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("BuySell", 1, 1, GenericStringDataType.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("Currency1", 1, 1, GenericStringDataType.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("Amount1", 1, 1, GenericStringDataType.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("ExchangeRate", 1, 1, FloatDataType.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("Currency2", 1, 1, GenericStringDataType.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("Amount2", 1, 1, GenericStringDataType.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

        e = new Element("SettlementDate", 1, 1, DatecsvClass.class, TradeDataModel.getInstance());
        this.addElementDecl(e);
        e.setIgnoredElement(false);

    }

    /**
     * Deserialization hands back the shared instance in place of the newly read object.
     */
    private Object readResolve() {
       return TradeClass.getInstance();
    }

    /**
     * Returns a Definition set for this class.
     */
    public static DataType getInstance(){
       // The volatile flag lets callers skip the lock once setup is done, and the null check
       // inside the lock keeps init to a single run. init calls TradeDataModel.getInstance, which
       // takes the same ComplexDataType.class lock again; Java monitors are reentrant, so this
       // does not block.
       if (!initialized) {
          synchronized(ComplexDataType.class) {
             if (instance == null) {
                instance = new TradeClass();
                instance.init();
                initialized = true;
             }
          }
       }
       return instance;
    }

    protected TradeClass() {
        super();
    }

    protected static volatile TradeClass instance;
    private static volatile boolean initialized;
}
