package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.presentation.Source;

import java.io.FileInputStream;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.SimpleLayout;

/**
 * A representation of the root in an XML file.
 */

public class TradeDocumentRootElement extends Element {
    /**
     * Shared instance returned by getInstance. The public constructor builds separate elements
     * that never touch this field.
     */
    private static volatile TradeDocumentRootElement instance;

    /**
     * Set to true only after init has finished. Because it is volatile, a thread that reads true
     * also sees the fully set-up instance.
     */
    private static volatile boolean initialized;

    /**
     * The default constructor.
     */
    public TradeDocumentRootElement() {
        this(true);
    }

    /**
     * getInstance passes false so it can store the object in the field before init runs.
     */
    private TradeDocumentRootElement(boolean init) {
        super("DocumentRoot", 1, 1, TradeDocumentRootClass.class,
                TradeDataModel.getInstance());
        if (init) {
            init();
        }
    }

    /**
     * Gets the singleton instance of this element.
     * 
     * @return The Element instance.
     */
    public static Element getInstance() {
        // Once set-up is done, this check skips the lock. The lock is shared with the other types'
        // getInstance methods. Java monitors are reentrant, so a getInstance call made on the same
        // thread during init does not block. It returns the stored, not yet set-up instance rather
        // than building a second one.
        if (!initialized) {
            synchronized (ComplexDataType.class) {
                if (instance == null) {
                    instance = new TradeDocumentRootElement(false);
                    instance.init();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    /**
     * Given the filename of a root XML element, use C24 to read it, print
     * the deserialized object and validate it.
     * 
     * @param argv
     *            the single file name to read
     */
    public static void main(String[] argv) {
        if (argv.length == 1) {
            Element rootEl = getInstance();

            Appender appender = new ConsoleAppender(new SimpleLayout());
            // The appender is attached to the singleton's shared log, so the finally block removes
            // it. Otherwise repeated runs in one JVM would stack appenders.
            rootEl.getLog().addAppender(appender);

            rootEl.getLog().setLevel(Level.OFF);

            try {
                System.out.println("Parsing... ");
                Source in = rootEl.getModel().source();
                in.setInputStream(new FileInputStream(argv[0]));
                ComplexDataObject fromFile;
                try {
                    fromFile = in.readObject(rootEl);
                } finally {
                    in.getInputStream().close();
                }

                System.out.println(fromFile.toString());

                // validateByException throws when the object is invalid, so "Finished" prints only
                // for valid input. Any failure prints a stack trace and main returns normally.
                System.out.println("Validating... ");
                (new ValidationManager()).validateByException(fromFile);

                System.out.println("Finished");

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                rootEl.getLog().removeAppender(appender);
            }
        } else {
            // Any argument count other than exactly one prints usage and reads nothing.
            System.out
                    .println("Usage: java biz.c24.trade.TradeDocumentRootElement <filename>");
        }
    }

    private void init() {
        setDatabaseColumnName("Document Root");
        setIgnoredElement(false);
    }

    /**
     * The DocumentRoot type. A ComplexDataType which defines the allowed
     * content model (a choice).
     */

    public static class TradeDocumentRootClass extends ComplexDataType {

        /**
         * The fully instanciated instance of this class.
         */
        protected static volatile TradeDocumentRootClass instance;

        /**
         * Whether the singleton instance has been set up.
         */
        private static volatile boolean initialized;

        /**
         * The default constructor.
         */
        protected TradeDocumentRootClass() {
        }

        /**
         * Gets an instance of the class.
         * 
         * @return the DataType instance.
         */
        public static DataType getInstance() {
            // Same locking pattern as TradeDocumentRootElement.getInstance: the instance is stored
            // before init, and the flag is set after it.
            if (!initialized) {
                synchronized (ComplexDataType.class) {
                    if (instance == null) {
                        instance = new TradeDocumentRootClass();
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
            setName("DocumentRoot");
            setModel(TradeDataModel.getInstance());
            setDatabaseColumnName("Document Root");
            setLocal(true);
            setValidObjectClass(TradeDocumentRoot.class);
            // With a choice model and a single declaration, TradesFile is the only allowed child
            // of DocumentRoot.
            setContentModel(ContentModelEnum.CHOICE);
            // TradesFile occurs exactly once and is typed by TradesClass
            Element e = new Element("TradesFile", 1, 1,
                    TradesClass.class, TradeDataModel.getInstance());
            addElementDecl(e);
            e.setIgnoredElement(false);

        }

        /**
         * Read method for Java serialization
         */
        private Object readResolve() {
            // Replaces a deserialized copy with the shared instance, so getInstance and
            // deserialization yield the same object.
            return TradeDocumentRootClass.getInstance();
        }
    }
}
