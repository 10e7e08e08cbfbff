// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

import biz.c24.io.api.presentation.Source;

import java.io.Serializable;

/**
 * A data model: its name, namespace and defaults, and the source that reads its documents.
 */
public class DataModel implements Serializable {

    private String name;
    private String targetNamespace;
    private FormEnum elementFormDefault;
    private FormEnum attributeFormDefault;
    private IDGeneratorMethodEnum idGeneratorMethodDefault;

    public DataModel() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetNamespace(String targetNamespace) {
        this.targetNamespace = targetNamespace;
    }

    public void setElementFormDefault(FormEnum elementFormDefault) {
        this.elementFormDefault = elementFormDefault;
    }

    public void setAttributeFormDefault(FormEnum attributeFormDefault) {
        this.attributeFormDefault = attributeFormDefault;
    }

    public void setIdGeneratorMethodDefault(IDGeneratorMethodEnum idGeneratorMethodDefault) {
        this.idGeneratorMethodDefault = idGeneratorMethodDefault;
    }

    /**
     * Returns a new source that reads documents of this model.
     */
    public Source source() {
        return new Source(this);
    }
}
