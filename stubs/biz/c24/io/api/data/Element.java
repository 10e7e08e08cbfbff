// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * An element declaration: a name, how often it may occur and the type of its values.
 */
public class Element implements Serializable {

    private static final Logger LOG = Logger.getLogger("biz.c24.io.api");

    private final String name;
    private final int minOccurs;
    private final int maxOccurs;
    private final Class<?> typeClass;
    private final DataModel model;
    private boolean ignoredElement;
    private String databaseColumnName;
    /** Resolved when first needed: the model's singletons are built from inside each other's init. */
    private transient DataType type;

    /**
     * @param maxOccurs the most occurrences allowed, -1 for no bound
     * @param type the type's class, whose public static getInstance() gives the type
     */
    public Element(String name, int minOccurs, int maxOccurs, Class type, DataModel model) {
        this.name = name;
        this.minOccurs = minOccurs;
        this.maxOccurs = maxOccurs;
        this.typeClass = type;
        this.model = model;
    }

    public String getName() {
        return name;
    }

    int getMinOccurs() {
        return minOccurs;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public DataType getType() {
        if (type == null) {
            try {
                type = (DataType) typeClass.getMethod("getInstance").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No instance of " + typeClass.getName(), e);
            }
        }
        return type;
    }

    public DataModel getModel() {
        return model;
    }

    public void setIgnoredElement(boolean ignoredElement) {
        this.ignoredElement = ignoredElement;
    }

    public void setDatabaseColumnName(String databaseColumnName) {
        this.databaseColumnName = databaseColumnName;
    }

    /**
     * The runtime's shared log.
     */
    public Logger getLog() {
        return LOG;
    }

    /**
     * Makes a new object of this element's complex type, with this element as its declaration.
     */
    public ComplexDataObject createObject() {
        try {
            return (ComplexDataObject) ((ComplexDataType) getType()).getValidObjectClass()
                    .getConstructor(Element.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + name, e);
        }
    }
}
