package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.presentation.Source;

import java.io.FileInputStream;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.SimpleLayout;

/**
 * An easy way to import TradesFile elements. This element's ignored flag is
 * cleared, so its children are accessed through it.
 */

public class TradesFileElement extends Element {
    /**
     * Shared instance for getInstance. The public constructor builds separate elements.
     */
    private static volatile TradesFileElement instance;

    private static volatile boolean initialized;

    /**
     * The default constructor.
     */
    public TradesFileElement() {
        this(true);
    }

    /**
     * getInstance passes false so the object is stored before init runs.
     */
    private TradesFileElement(boolean init) {
        super("TradesFile", 1, 1, TradesClass.class, TradeDataModel
                .getInstance());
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
        // Set-up is guarded by the same lock as the type classes. A same-thread call during init
        // returns the stored instance.
        if (!initialized) {
            synchronized (ComplexDataType.class) {
                if (instance == null) {
                    instance = new TradesFileElement(false);
                    instance.init();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    /**
     * Given the filename of a TradesFile XML element, use C24 to read it,
     * print the deserialized object and validate it.
     * 
     * @param argv
     *            the single file name to read
     */
    public static void main(String[] argv) {
        if (argv.length == 1) {
            Element rootEl = getInstance();

            Appender appender = new ConsoleAppender(new SimpleLayout());
            // Removed again in finally, so repeated runs do not stack appenders on the shared log.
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

                // validateByException throws for invalid content, so "Finished" prints only for
                // valid input.
                System.out.println("Validating... ");
                (new ValidationManager()).validateByException(fromFile);

                System.out.println("Finished");

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                rootEl.getLog().removeAppender(appender);
            }
        } else {
            // Any argument count other than one prints usage and reads nothing.
            System.out
                    .println("Usage: java biz.c24.trade.TradesFileElement <filename>");
        }
    }

    /**
     * Unlike the root element, only the ignored flag is cleared here; no database column name is
     * set.
     */
    private void init() {
        setIgnoredElement(false);
    }
}
