// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type made of element declarations, and, for a DELIMITED one, how its record is laid out.
 */
public class ComplexDataType extends DataType {

    private Class<?> validObjectClass;
    private ContentModelEnum contentModel;
    private FormatTypeEnum formatType;
    private String[] terminator;
    private String[] delimiter;
    private DelimiterLocationEnum delimiterLocation;
    private boolean delimiterPlaceholder;
    private String databaseColumnName;
    private boolean local;
    private final List<Element> elementDecls = new ArrayList<>();

    protected ComplexDataType() {
    }

    public void setValidObjectClass(Class validObjectClass) {
        this.validObjectClass = validObjectClass;
    }

    Class<?> getValidObjectClass() {
        return validObjectClass;
    }

    public void setContentModel(ContentModelEnum contentModel) {
        this.contentModel = contentModel;
    }

    public ContentModelEnum getContentModel() {
        return contentModel;
    }

    public void setFormatType(FormatTypeEnum formatType) {
        this.formatType = formatType;
    }

    public FormatTypeEnum getFormatType() {
        return formatType;
    }

    public void setTerminator(String[] terminator) {
        this.terminator = terminator;
    }

    public String[] getTerminator() {
        return terminator;
    }

    public void setDelimiter(String[] delimiter) {
        this.delimiter = delimiter;
    }

    public String[] getDelimiter() {
        return delimiter;
    }

    public void setDelimiterLocation(DelimiterLocationEnum delimiterLocation) {
        this.delimiterLocation = delimiterLocation;
    }

    public void setDelimiterPlaceholder(boolean delimiterPlaceholder) {
        this.delimiterPlaceholder = delimiterPlaceholder;
    }

    public void setDatabaseColumnName(String databaseColumnName) {
        this.databaseColumnName = databaseColumnName;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void addElementDecl(Element decl) {
        elementDecls.add(decl);
    }

    /**
     * The element declarations, in declaration order.
     */
    public List<Element> getElementDecls() {
        return Collections.unmodifiableList(elementDecls);
    }

    Element getElementDecl(String name) {
        for (Element decl : elementDecls) {
            if (decl.getName().equals(name)) {
                return decl;
            }
        }
        return null;
    }
}
