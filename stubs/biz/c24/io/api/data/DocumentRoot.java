// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

/**
 * The root object of a document.
 */
public class DocumentRoot extends ComplexDataObject {

    public DocumentRoot(Element definingElementDecl) {
        super(definingElementDecl);
    }

    public DocumentRoot(DocumentRoot other) {
        super(other);
    }
}
