/*
 * Tests trade documents built in memory, with no file read. The two helpers build a root holding
 * one trades file with two trades parsed from space-separated lines. Each test builds its own
 * document, then drives the element API, validation, deep and shallow copies, equality and Java
 * serialisation on it, checking results, parents and exception messages.
 */
package biz.c24.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import biz.c24.io.api.data.ValidationManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * Builds, edits, validates, copies, compares and serialises trades documents in code.
 */
public class TradeDocumentTest {

    private static final String[] FIELDS = { "id", "TradeDate", "BuySell", "Currency1", "Amount1",
            "ExchangeRate", "Currency2", "Amount2", "SettlementDate" };

    /** Adds a trade with the nine fields of a line such as "1 01.02.2010 B GBP ...". */
    private static Trade addTrade(Trades file, String line) throws Exception {
        // Splits on single spaces only: a line with fewer than nine tokens makes the next line
        // throw ArrayIndexOutOfBoundsException.
        String[] text = line.split(" ");
        SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
        Object[] values = { Integer.valueOf(text[0]), date.parse(text[1]), text[2], text[3], text[4],
                Float.valueOf(text[5]), text[6], text[7], date.parse(text[8]) };
        Trade trade = file.createTrade();
        for (int i = 0; i < FIELDS.length; i++) {
            trade.addElement(FIELDS[i], values[i]);
        }
        return trade;
    }

    /**
     * Two trades with different ids, dates and currencies, so order, equality and copy checks can
     * tell them apart.
     */
    private static TradeDocumentRoot twoTrades() throws Exception {
        TradeDocumentRoot doc = new TradeDocumentRoot();
        Trades file = doc.createTradesFile();
        addTrade(file, "1 01.02.2010 B GBP 1000000 1.5 USD 1500000 03.02.2010");
        addTrade(file, "2 15.03.2010 S EUR 250000 0.8 GBP 200000 17.03.2010");
        return doc;
    }

    @Test
    public void createdTradeHoldsItsFieldsByName() throws Exception {
        Trades file = new TradeDocumentRoot().createTradesFile();
        Trade trade = addTrade(file, "7 01.02.2010 B GBP 1000000 1.5 USD 1500000 03.02.2010");
        assertSame(trade, file.getTrade()[0]);
        assertEquals(7, trade.getElement("id", 0));
        assertEquals(1.5f, trade.getElement("ExchangeRate", 0));
        assertEquals("USD", trade.getElement("Currency2", 0));
        // Nine, one for each entry of FIELDS added once.
        assertEquals(9, trade.getTotalElementCount());

        trade.setElement("Currency2", 0, "JPY");
        assertEquals("JPY", trade.getElement("Currency2", 0));
        trade.removeElement("BuySell", 0);
        assertEquals(0, trade.getElementCount("BuySell"));
        // Amount1 still has a single value, so the equal string is found at index 0.
        assertEquals(0, trade.getElementIndex("Amount1", "1000000"));

        // The name Trade does not declare is rejected, and the message must name both the element
        // and the type.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> trade.addElement("Price", "1"));
        assertTrue(e.getMessage(), e.getMessage().contains("Price") && e.getMessage().contains("Trade"));
        assertThrows(IndexOutOfBoundsException.class, () -> trade.getElement("id", 1));
    }

    @Test
    public void tradesAndRootEditTheirChildren() throws Exception {
        TradeDocumentRoot doc = twoTrades();
        Trades file = doc.getTradesFile();
        Trade first = file.getTrade()[0], second = file.getTrade()[1];
        Trade third = new Trade();
        file.addTrade(third);
        assertSame(file, third.getParent());
        assertEquals(2, file.getTradeIndex(third));
        // A fresh empty Trade has the same (empty) contents as third, yet gives -1, so this lookup
        // goes by identity rather than equals.
        assertEquals(-1, file.getTradeIndex(new Trade()));

        // Nulls are dropped and the other trades keep their given order, so the array becomes
        // second, first.
        file.setTrade(new Trade[] { null, second, null, first });
        assertArrayEquals(new Trade[] { second, first }, file.getTrade());
        // An array of only nulls leaves an empty array rather than null.
        file.setTrade(new Trade[] { null });
        assertEquals(0, file.getTrade().length);

        file.addElement("Trade", first);
        file.addElement("Trade", second);
        // The generic element methods reach the same trades that addTrade and getTrade use.
        file.setElement("Trade", 0, third);
        assertSame(third, file.getElement("Trade", 0));
        assertEquals(1, file.getElementIndex("Trade", second));
        // Setting null removes the entry, so second shifts down to index 0.
        file.setElement("Trade", 0, null);
        assertSame(second, file.getElement("Trade", 0));
        file.removeTrade(0);
        assertEquals(0, file.getTotalElementCount());
        // After the last trade is removed, index 0 fails with an array bound error.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> file.getElement("Trade", 0));
        // TradesFile names the file itself, not one of its elements, so the file rejects it.
        assertThrows(IllegalArgumentException.class, () -> file.getElementCount("TradesFile"));

        assertSame(file, doc.getElement("TradesFile", 0));
        assertEquals(0, doc.getElementIndex("TradesFile", file));
        assertEquals(1, doc.getTotalElementCount());
        doc.removeElement("TradesFile", 0);
        assertEquals(0, doc.getElementCount("TradesFile"));
        // Setting index 0 on the now-empty root puts the file back and makes the root its parent
        // again.
        doc.setElement("TradesFile", 0, file);
        assertSame(doc, file.getParent());
    }

    @Test
    public void validationAcceptsAValidDocumentAndNamesTheBrokenRule() throws Exception {
        TradeDocumentRoot doc = twoTrades();
        // Returns silently for a valid document; each break below must surface as an
        // IllegalArgumentException whose message starts with the broken rule.
        new ValidationManager().validateByException(doc);

        Trade trade = doc.getTradesFile().getTrade()[1];
        trade.addElement("BuySell", "B");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new ValidationManager().validateByException(doc));
        assertTrue(e.getMessage(), e.getMessage().startsWith("BuySell in Trade occurs 2 times"));

        // Each step first undoes the previous break, so that only the new fault is reported: here
        // the extra BuySell goes, then id gets the wrong type.
        trade.removeElement("BuySell", 1);
        trade.setElement("id", 0, "two");
        e = assertThrows(IllegalArgumentException.class,
                () -> new ValidationManager().validateByException(doc));
        assertTrue(e.getMessage(), e.getMessage().startsWith("id in Trade must be a value of type int"));

        // Removing the string id leaves no id at all, which breaks the minimum of one.
        trade.removeElement("id", 0);
        e = assertThrows(IllegalArgumentException.class,
                () -> new ValidationManager().validateByException(doc));
        assertTrue(e.getMessage(), e.getMessage().startsWith("id in Trade occurs 0 times"));

        // Null clears every trade from the file.
        doc.getTradesFile().setTrade(null);
        e = assertThrows(IllegalArgumentException.class,
                () -> new ValidationManager().validateByException(doc));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Trade in TradesFile occurs 0 times"));
    }

    @Test
    public void copiesCompareByContents() throws Exception {
        TradeDocumentRoot doc = twoTrades();
        Trades file = doc.getTradesFile();
        Trade first = file.getTrade()[0];

        // The deep copy equals the original and has the same hash, yet every object in it is new,
        // is parented inside the copy, and leaves the originals' parents unchanged.
        TradeDocumentRoot deep = (TradeDocumentRoot) doc.cloneDeep();
        assertEquals(doc, deep);
        assertEquals(doc.hashCode(), deep.hashCode());
        Trades deepFile = deep.getTradesFile();
        assertNotSame(file, deepFile);
        assertSame(deep, deepFile.getParent());
        assertNotSame(first, deepFile.getTrade()[0]);
        assertSame(deepFile, deepFile.getTrade()[0].getParent());
        assertSame(file, first.getParent());

        // The shallow copy shares the original trade objects and leaves their parent as file.
        Trades shallow = (Trades) file.clone();
        assertSame(first, shallow.getTrade()[0]);
        assertSame(file, first.getParent());
        assertEquals(first, first.clone());
        // A trades file and a trade are never equal.
        assertNotEquals(file, first);

        // A change inside the deep copy alters its equality and hash but leaves the original's two
        // trades untouched.
        deepFile.getTrade()[1].setElement("Amount2", 0, "1");
        assertNotEquals(doc, deep);
        assertNotEquals(doc.hashCode(), deep.hashCode());
        assertEquals(2, file.getTrade().length);
        // Removing from the shallow copy does not shrink the original's array.
        shallow.removeTrade(0);
        assertNotEquals(file, shallow);
        assertEquals(2, file.getTrade().length);
    }

    @Test
    public void serialisedDocumentReadsBackEqual() throws Exception {
        TradeDocumentRoot doc = twoTrades();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(doc);
            // The type singletons must come back as the same instances, not copies, so that type
            // identity checks keep working after reading.
            out.writeObject(TradesClass.getInstance());
            out.writeObject(DatecsvClass.getInstance());
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            TradeDocumentRoot read = (TradeDocumentRoot) in.readObject();
            assertEquals(doc, read);
            assertEquals(doc.toString(), read.toString());
            // The read document is equal, prints the same text, and again has its file's parent
            // link pointing back to the root.
            assertSame(read, read.getTradesFile().getParent());
            assertSame(TradesClass.getInstance(), in.readObject());
            assertSame(DatecsvClass.getInstance(), in.readObject());
        }
    }
}
