// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates, held as java.util.Date and written in the patterns that a subclass sets.
 */
public class GenericDateDataType extends SimpleDataType {

    private String[] formatPatterns;

    protected GenericDateDataType() {
        super("date", Date.class);
    }

    public void setAllFormatPatterns(String[] formatPatterns) {
        this.formatPatterns = formatPatterns;
    }

    /**
     * Reads the text with the first pattern that reads all of it, not leniently.
     */
    public Object parse(String text) {
        for (String pattern : formatPatterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        throw notAValue(text);
    }

    /**
     * Writes the value with the first pattern.
     */
    String format(Object value) {
        return new SimpleDateFormat(formatPatterns[0]).format(value);
    }
}
