package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;

/**
 * An out of the box Trade type: one trade record. Its nine fields, from id to
 * SettlementDate as TradeClass declares them, are held by the generic element
 * methods of ComplexDataObject.
 */

public class Trade extends ComplexDataObject {
    /**
     * Serial version UID for this class.
     * 
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 20L;

    /**
     * Default Constructor
     */
    public Trade() {
        this(TradeClass.getInstance().getNullDefiningElementDecl());
    }

    /**
     * Constructor
     * 
     * @param definingElementDecl
     *            This object's Element declaration.
     */
    public Trade(Element definingElementDecl) {
        super(definingElementDecl);
    }

    /**
     * Constructor
     * 
     * @param definingElementDecl
     *            This object's Element declaration.
     * @param definingType
     *            This objects ComplexDataType.
     */
    public Trade(Element definingElementDecl, ComplexDataType definingType) {
        super(definingElementDecl, definingType);
    }

    /**
     * Copy constructor
     * 
     * @param obj
     *            The instance to be copied.
     */
    public Trade(Trade obj) {
        super(obj);
    }

    /**
     * Performs a standard clone operation for the data object. This will
     * perform a shallow copy without duplicating the object's children. If you
     * which to perform a deep copy then the <code>cloneDeep</code> method
     * should be used.
     * 
     * @see Object#clone
     */
    public Object clone() {
        // Copies through the copy constructor.
        return new Trade(this);
    }
}
