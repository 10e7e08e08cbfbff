// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.presentation;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataModel;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.FormatTypeEnum;
import biz.c24.io.api.data.SimpleDataType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads a document of a model from a stream of text, as its declarations describe it.
 */
public class Source {

    private final DataModel model;
    private InputStream inputStream;
    private String text;
    private int position;
    private int line;

    public Source(DataModel model) {
        this.model = model;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Reads the whole stream as an object of the root's type.
     *
     * @exception IOException if the stream can't be read, or a record is not of its type
     */
    public ComplexDataObject readObject(Element root) throws IOException {
        text = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
        position = 0;
        line = 0;
        return read(root);
    }

    private ComplexDataObject read(Element decl) throws IOException {
        ComplexDataObject obj = decl.createObject();
        ComplexDataType type = (ComplexDataType) decl.getType();
        if (type.getFormatType() == FormatTypeEnum.DELIMITED) {
            readRecord(obj, type);
            return obj;
        }
        // Each declaration as often as text is left and its maxOccurs allows; a choice takes the
        // first that reads something.
        for (Element child : type.getElementDecls()) {
            int count = 0;
            while (position < text.length() && (child.getMaxOccurs() < 0 || count < child.getMaxOccurs())) {
                obj.addElement(child.getName(), read(child));
                count++;
            }
            if (count > 0 && type.getContentModel() == ContentModelEnum.CHOICE) {
                break;
            }
        }
        return obj;
    }

    /**
     * Reads one record up to its terminator, or to the end of the input, and its fields.
     */
    private void readRecord(ComplexDataObject obj, ComplexDataType type) throws IOException {
        line++;
        String terminator = type.getTerminator()[0];
        int end = text.indexOf(terminator, position);
        String record = text.substring(position, end < 0 ? text.length() : end);
        position = end < 0 ? text.length() : end + terminator.length();

        // The delimiter stands between fields only.
        String[] fields = record.split(Pattern.quote(type.getDelimiter()[0]), -1);
        List<Element> decls = type.getElementDecls();
        if (fields.length != decls.size()) {
            throw new IOException("Line " + line + ": " + fields.length + " fields where " + decls.size()
                    + " are expected, in '" + record + "'");
        }
        for (int i = 0; i < fields.length; i++) {
            Element decl = decls.get(i);
            try {
                obj.addElement(decl.getName(), ((SimpleDataType) decl.getType()).parse(fields[i]));
            } catch (IllegalArgumentException e) {
                throw new IOException("Line " + line + ", field " + decl.getName() + ": " + e.getMessage(), e);
            }
        }
    }
}
