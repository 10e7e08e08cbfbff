/*
 * Runs the main method of both trade programs on a temporary file and checks their combined output
 * text. The helper run captures standard output and error in one buffer and always restores them.
 * The root program wraps its output in DocumentRoot and the file program does not. Further tests
 * cover an empty file, a bad field, a short record and a missing argument.
 */
package biz.c24.trade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.Test;

/**
 * Runs the two programs on trades files, as their users do.
 */
public class TradeProgramsTest {

    /**
     * Two CRLF-terminated records; their 18 whitespace-separated tokens are also the values the
     * output checks look for.
     */
    static final String TWO_TRADES = "1 01.02.2010 B GBP 1000000 1.5 USD 1500000 03.02.2010\r\n"
            + "2 15.03.2010 S EUR 250000 0.8 GBP 200000 17.03.2010\r\n";

    /** Runs main on a file holding content (no argument when content is null): stdout and stderr. */
    private static String run(Consumer<String[]> main, String content) throws Exception {
        // Null content leaves args empty, which the usage test relies on.
        String[] args = new String[0];
        if (content != null) {
            File file = File.createTempFile("trades", ".txt");
            file.deleteOnExit();
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            args = new String[] { file.getPath() };
        }
        // The real streams are saved so that the finally block restores them even if main throws;
        // otherwise later output would go to this buffer.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(captured, true, "UTF-8");
        System.setOut(capture);
        // Both streams go to one buffer, so error lines keep their place among normal output.
        System.setErr(capture);
        try {
            main.accept(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return captured.toString("UTF-8");
    }

    private static void assertPrintsBothTrades(String printed) {
        assertTrue(printed, printed.startsWith("Parsing... "));
        for (String field : TWO_TRADES.split("\\s+")) {
            // Each token must appear as element text, e.g. ">GBP<".
            assertTrue(field, printed.contains(">" + field + "<"));
        }
        // The last trade's settlement date comes before the validation step, so the whole document
        // is printed first.
        assertTrue(printed, printed.indexOf("<SettlementDate>17.03.2010</SettlementDate>")
                < printed.indexOf("Validating... "));
        assertTrue(printed, printed.trim().endsWith("Finished"));
    }

    @Test
    public void documentRootProgramPrintsTheTradesAndFinishes() throws Exception {
        String printed = run(TradeDocumentRootElement::main, TWO_TRADES);
        assertPrintsBothTrades(printed);
        assertTrue(printed, printed.contains("<DocumentRoot>"));
    }

    @Test
    public void tradesFileProgramPrintsTheTradesAndFinishes() throws Exception {
        String printed = run(TradesFileElement::main, TWO_TRADES);
        assertPrintsBothTrades(printed);
        assertFalse(printed, printed.contains("<DocumentRoot>"));
    }

    @Test
    public void emptyFileFailsValidation() throws Exception {
        // An empty file has no TradesFile, so validation fails on the minimum count and Finished
        // is never printed.
        String printed = run(TradeDocumentRootElement::main, "");
        assertTrue(printed, printed.contains("Validating... "));
        assertTrue(printed, printed.contains("TradesFile in DocumentRoot occurs 0 times"));
        assertFalse(printed, printed.contains("Finished"));

        printed = run(TradesFileElement::main, "");
        assertTrue(printed, printed.contains("Trade in TradesFile occurs 0 times"));
        assertFalse(printed, printed.contains("Finished"));
    }

    @Test
    public void badLinesStopTheReadWithTheirLineNumber() throws Exception {
        // An impossible date on the second record must be reported with its line and field, and
        // reading stops before validation.
        String badDate = TWO_TRADES.replace("15.03.2010", "32.13.2010");
        String printed = run(TradeDocumentRootElement::main, badDate);
        assertTrue(printed, printed.contains("Line 2, field TradeDate: '32.13.2010'"));
        assertFalse(printed, printed.contains("Validating... "));

        String eightFields = TWO_TRADES.replace(" 03.02.2010", "");
        printed = run(TradesFileElement::main, eightFields);
        assertTrue(printed, printed.contains("Line 1: 8 fields where 9 are expected"));
        assertFalse(printed, printed.contains("Finished"));

        // The last record may end at the end of the input, without its terminator.
        assertPrintsBothTrades(run(TradesFileElement::main, TWO_TRADES.trim()));
    }

    @Test
    public void noArgumentPrintsUsage() throws Exception {
        // With no argument, each program prints a usage line naming its own class.
        assertTrue(run(TradeDocumentRootElement::main, null)
                .startsWith("Usage: java biz.c24.trade.TradeDocumentRootElement <filename>"));
        assertTrue(run(TradesFileElement::main, null)
                .startsWith("Usage: java biz.c24.trade.TradesFileElement <filename>"));
    }
}
