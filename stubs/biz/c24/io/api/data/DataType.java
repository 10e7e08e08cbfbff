// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

import java.io.Serializable;

/**
 * The base of every type in a model. Each type is a singleton, reached through its class's
 * public static getInstance().
 */
public abstract class DataType implements Serializable {

    private String name;
    private DataModel model;
    private transient Element nullDefiningElementDecl;

    public void setName(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    public void setModel(DataModel model) {
        this.model = model;
    }

    /**
     * The unnamed declaration (min 1, max 1) of this type that objects made outside a document
     * take as their defining declaration.
     */
    public Element getNullDefiningElementDecl() {
        if (nullDefiningElementDecl == null) {
            nullDefiningElementDecl = new Element(null, 1, 1, getClass(), model);
        }
        return nullDefiningElementDecl;
    }
}
