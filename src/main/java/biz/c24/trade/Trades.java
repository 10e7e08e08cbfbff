package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;

import java.util.Arrays;

/**
 * An out of the box TradesFile type.
 */

public class Trades extends ComplexDataObject {
    /**
     * Serial version UID for this class.
     * 
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 20L;

    /**
     * A static array containing the name of each of the type's valid elements.
     * Used by the binary search.
     */
    private static final String NATIVE_ELEMENTS[] = { "Trade" };

    /**
     * The array of Trade child objects. Null if there are no children.
     */
    private Trade[] trade;

    /**
     * Default Constructor
     */
    public Trades() {
        this(TradesClass.getInstance().getNullDefiningElementDecl());
    }

    /**
     * Constructor
     * 
     * @param definingElementDecl
     *            This object's Element declaration.
     */
    public Trades(Element definingElementDecl) {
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
    public Trades(Element definingElementDecl, ComplexDataType definingType) {
        super(definingElementDecl, definingType);
    }

    /**
     * Copy constructor
     * 
     * @param obj
     *            The instance to be copied.
     */
    public Trades(Trades obj) {
        super(obj);
    }

    /**
     * The generic add method.
     * 
     * @param str
     *            The element or attribute name.
     * @param obj
     *            The new value of the new element.
     */
    public void addElement(String str, Object obj) {
        // ensure str is the element name and not a substitute
        str = makeSubstitution(str, -1);

        // do the appropriate add type based on fields returned by the search
        // Names not in NATIVE_ELEMENTS give a negative index and fall through to the superclass.
        // Case 0 casts obj to Trade, so any other type throws ClassCastException.
        switch (Arrays.binarySearch(NATIVE_ELEMENTS, str)) {
        case 0:
            addTrade((Trade) obj);
            return;

        default:
            super.addElement(str, obj);
        }
    }

    /**
     * Adds the specified Trade to the internal array of Trades objects.
     * 
     * @param obj
     *            The Trade to be added to the array.
     * @exception java.lang.NullPointerException
     *                if obj is null.
     */
    public void addTrade(Trade obj) {
        // The array grows by exactly one on every add, and the whole array is copied each time.
        // For example, three children become a new array of length 4, with the new Trade at index
        // 3. Adding n trades this way copies about n*n/2 references.
        Trade[] oldArray = this.trade;
        // Catter for the first child to be added
        this.trade = new Trade[oldArray == null ? 1 : oldArray.length + 1];
        if (oldArray != null) {
            System.arraycopy(oldArray, 0, this.trade, 0, oldArray.length);
        }
        // The new child always goes last, so its index is the previous count.
        this.trade[this.trade.length - 1] = obj;
        // Setting the parent of obj to be this
        obj.setParent(this, "Trade");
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
        // Copies through the copy constructor; no Trade child is duplicated here.
        return new Trades(this);
    }

    /**
     * Performs a deep copy of the ComplexDataObject and returns the copy.
     * 
     * @return The cloned ComplexDataObject
     * @exception CloneNotSupportedException
     *                if a child cannot be cloned
     * @see ComplexDataObject#cloneDeep(ComplexDataObject)
     */
    public ComplexDataObject cloneDeep()
            throws CloneNotSupportedException {
        // The shallow copy is made first. The overload below then replaces its child array with
        // deep copies.
        Trades retObj = new Trades(this);
        cloneDeep(retObj);
        return retObj;
    }

    /**
     * Performs <B>only</B> the deep copy and does nothing else.
     * <P>
     * Subclasses which introduce further child elements should extend this
     * method to clear their inherited data and then perform a deep clone of the
     * their children adding them to the object being cloned as necessary.
     * 
     * @param clone
     *            The object for which this object's cloned children will be
     *            added to.
     * @exception CloneNotSupportedException
     *                if the object's class cannot be cloned.
     */
    protected void cloneDeep(ComplexDataObject clone)
            throws CloneNotSupportedException {
        Trades cloneObject = (Trades) clone;

        // Inherit childElement
        cloneObject.trade = (Trade[]) biz.c24.io.api.Utils
                .cloneDeep(this.trade, cloneObject, "Trade");

    }

    /**
     * The create method for this object.
     * <P>
     * This method returns a new instance of a Trade Element initialized and
     * added to the end of the child array. This is generally preferable to
     * creating the element and adding it via the add methods.
     * 
     * @return The new element
     */
    public Trade createTrade() {
        // Builds the child from this type's "Trade" declaration, then appends it. After the call,
        // the child's index is getElementCount("Trade") - 1.
        Trade newChild = (Trade) getElementDecl("Trade").createObject();
        addTrade(newChild);
        return newChild;
    }

    /**
     * Compares this object with the specified object for equality. A
     * ComplexDataObject is compared by its contents; any other object decides
     * equality itself.
     * 
     * @return true if the other object is a ComplexDataObject with the same
     *         contents
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Any ComplexDataObject, including other classes, is compared by content. Anything else
        // decides equality itself through its own equals.
        if (obj instanceof ComplexDataObject) {
            return equalContents((ComplexDataObject) obj, true, true, true,
                    true);
        }
        return obj.equals(this);
    }

    /**
     * The generic get method.
     * 
     * @param str
     *            The element or attribute name.
     * @param k
     *            A 0 based array index if applicable.
     * @exception java.lang.ArrayIndexOutOfBoundsException
     *                if the specified Element is a child element array and the
     *                index supplied is not valid.
     * @return The element or attribute value
     */
    public Object getElement(String str, int k) {
        // do the appropriate get type based on fields returned by the search
        int index = Arrays.binarySearch(NATIVE_ELEMENTS, str);

        // if index<0 then perhaps the search argument is a substitute so try to
        // get elementName first.
        if (index < 0) {
            // A name that is not native is mapped through getSubstitute and searched once more. A
            // name that still misses goes to the superclass.
            str = getSubstitute(str);
            index = Arrays.binarySearch(NATIVE_ELEMENTS, str);
        }

        switch (index) {
        case 0:
            // The element is an object reference (or array).
            if (this.trade == null) {
                // With no children, every index is out of range. With children, an index below 0
                // or at least the count throws from the array access.
                throw new ArrayIndexOutOfBoundsException();
            }
            return this.trade[k];
        default:
            return super.getElement(str, k);
        }
    }

    /**
     * Gets the number of childElements held in this object for a particular
     * element name
     * 
     * @param str
     *            The name of the childElement for which this array affects.
     * @return The number of elements in the array.
     * @exception java.lang.NullPointerException
     *                if the element string is null.
     */
    public int getElementCount(String str) {
        // This explicit check comes first because binarySearch with a null key would throw from
        // "Trade".compareTo(null) with no message.
        if (null == str) {
            throw new NullPointerException(toString()
                    + " was asked to calculate elements without name");
        }

        int index = Arrays.binarySearch(NATIVE_ELEMENTS, str);
        if (index < 0) {
            str = getSubstitute(str);
            index = Arrays.binarySearch(NATIVE_ELEMENTS, str);
        }
        switch (index) {
        case 0:
            return this.trade == null ? 0 : this.trade.length;
        default:
            return super.getElementCount(str);
        }
    }

    /**
     * Get the index of a particular non-simple object.
     * 
     * @param str
     *            The element or attribute name.
     * @param obj
     *            The object who's 0-based index we would like acccess to
     * @return The 0-based index of the element.
     */
    public int getElementIndex(String str, Object obj) {
        // do the appropriate get type based on fields returned by the search
        int index = Arrays.binarySearch(NATIVE_ELEMENTS, str);
        // if index<0 then perhaps the search argument is a substitute so try to
        // get elementName first.
        if (index < 0) {
            str = getSubstitute(str);
            index = Arrays.binarySearch(NATIVE_ELEMENTS, str);
        }
        switch (index) {
        case 0:
            // Matches by reference, not equality. Casting obj to Trade throws ClassCastException
            // for any other type.
            return getTradeIndex((Trade) obj);
        default:
            return super.getElementIndex(str, obj);
        }
    }

    /**
     * Get Element without Substitution groups from childElements in this object
     * for a particular non-simple element
     * 
     * @param str
     *            The element name
     * @param k
     *            the index of the particular element to get.
     * @return The particualr element
     */
    public Object getRawElement(String str, int k) {
        int index = Arrays.binarySearch(NATIVE_ELEMENTS, str);

        // if index<0 then perhaps the search argument is a substitute so try to
        // get element first.
        if (index < 0) {
            str = getSubstitute(str);
            index = Arrays.binarySearch(NATIVE_ELEMENTS, str);

        }

        switch (index) {
        case 0:
            // The element is an object reference (or array).
            if (this.trade == null) {
                throw new ArrayIndexOutOfBoundsException();
            }
            return this.trade[k];
        default:
            return super.getElement(str, k);
        }
    }

    /**
     * The total number of childen of this object. For example if this Object
     * had child arrays of ObjectA (with 2 children) and a reference to ObjectB
     * then this method would return 3.
     * 
     * @return The length of this object
     */
    public int getTotalElementCount() {
        // Counts only Trade children. Three trades give 3, and no trades give 0.
        return this.trade == null ? 0 : this.trade.length;
    }

    /**
     * Gets the Trades array. Will get the array reference of Trades, For this
     * object there can be 1 and more children. If this object had no children
     * of this type then we returne a Trade array of 0 length.
     * 
     * @return The array of Trades objects.
     */
    public Trade[] getTrade() {
        if (this.trade == null) {
            // A fresh empty array is returned each time, so callers never get null.
            return new Trade[0];
        }
        // Returns the internal array itself, not a copy. A write into it changes this object
        // without setting the parent.
        return this.trade;
    }

    /**
     * Gets the index of the specified trade. The method checks the array of
     * children and will return -1 if the object supplied does not exist in the
     * array. Checking is done using pointer comparison. The first index which
     * satisfies the following expression is returned:
     * <P>
     * <BLOCKQUOTE> <EM>obj</EM>==getTrade()[<EM>index</EM>] </BLOCKQUOTE>
     * 
     * @param obj
     *            The Trade who's index will be found.
     * @return The index of the obj supplied object in the array. -1 will be
     *         returned if (a) the array of Trade is null (i.e. there are no
     *         children of this type) (b) the object is not found in the array.
     */
    public int getTradeIndex(Trade obj) {
        // For obvious reasons you cannot have a null array and a index on that
        // null array.
        if (this.trade == null) {
            return -1;
        }
        // A Trade with equal contents but a different reference is not found. If the same
        // reference appears twice, the first index wins.
        for (int i = 0; i < this.trade.length; i++) {
            if (this.trade[i] == obj) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the hash code for this object. The hash code is computed from the
     * serial version, the element names and the child array.
     * 
     * @return The hash code value.
     */
    public int hashCode() {
        int hash = 17;
        // serialVersionUID and NATIVE_ELEMENTS are constants, so only the trade array makes hashes
        // differ between instances.
        hash = 31 * hash + hashCodeOf(serialVersionUID);
        hash = 31 * hash + hashCodeOf(NATIVE_ELEMENTS);
        hash = 31 * hash + hashCodeOf(this.trade);
        return hash;
    }

    /**
     * The generic remover method.
     * 
     * @param str
     *            The element or attribute name.
     * @param i
     *            The index of the element if this is an array. If not this is
     *            ignored.
     */
    public void removeElement(String str, int i) {
        // ensure str is the element name and not a substitute
        str = unmakeSubstitution(str, i);
        // do the appropriate remove type based on fields returned by the search
        switch (Arrays.binarySearch(NATIVE_ELEMENTS, str)) {
        case 0:
            // Here i is the index in the Trade array. unmakeSubstitution also receives it.
            removeTrade(i);
            return;

        default:
            super.removeElement(str, i);
        }
    }

    /**
     * Remove the Trade at the specified position from the childList.
     * 
     * @param i
     *            The position whose Trade should be removed.
     * @exception java.lang.ArrayIndexOutOfBoundsException
     *                if the index was not valid for this array of Trades.
     */
    public void removeTrade(int i) {
        // There cannot be a remove operation if the array has no entries.
        if (this.trade == null) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // Removing index 1 from length 4 copies index 0 unchanged, then copies indices 2 and 3
        // down to 1 and 2, leaving length 3.
        Trade[] oldArray = this.trade;
        this.trade = new Trade[oldArray.length - 1];
        System.arraycopy(oldArray, 0, this.trade, 0, i);
        System.arraycopy(oldArray, i + 1, this.trade, i, oldArray.length - i
                - 1);
        // Keeps the rule that no children means a null array.
        if (this.trade.length == 0) {
            this.trade = null;
        }
    }

    /**
     * The generic set method.
     * 
     * @param str
     *            The element or attribute name.
     * @param k
     *            The index or the elemen t if appropriate.
     * @param obj
     *            The new value of the element.
     */
    public void setElement(String str, int k, Object obj) {
        // ensure str is the element name and not a substitute
        str = makeSubstitution(str, k);

        // do the appropriate set type based on fields returned by the search
        switch (Arrays.binarySearch(NATIVE_ELEMENTS, str)) {
        case 0:
            // A whole Trade[] replaces all children through setTrade. A single value replaces, or
            // with null removes, only slot k.
            if (obj instanceof Trade[]) {
                setTrade((Trade[]) obj);
            } else {
                if (this.trade == null) {
                    // Slot k cannot exist without children, so this throws before any removal or
                    // replacement.
                    throw new ArrayIndexOutOfBoundsException();
                }
                if (obj == null) {
                    removeElement(str, k);
                } else {
                    // A replaced slot is reparented just like an added child.
                    this.trade[k] = (Trade) obj;
                    // Setting the parent of obj to this
                    this.trade[k].setParent(this, "Trade");
                }
            }
            return;
        default:
            super.setElement(str, k, obj);
        }
    }

    /**
     * Sets the array of Trades. For this object there can be 1 and more
     * children. The supplied array will have any null elements cleared out.
     * 
     * @param obj
     *            an array of the Trade to set as the array of Trade for this
     *            object.
     */
    public void setTrade(Trade[] obj) {
        // Null entries are dropped, so {a, null, b} is stored as {a, b}. The loop still checks for
        // a null result before reading its length.
        this.trade = (Trade[]) biz.c24.io.api.Utils.clearNulls(obj);

        for (int i = 0; ((this.trade != null) && (i < this.trade.length)); i++) {
            // Setting the parent of the current element to this
            this.trade[i].setParent(this, "Trade");
        }
    }

    /**
     * Write method for Java Serialization.
     * 
     * @param out
     *            The serialization output stream.
     * @exception java.io.IOException
     *                if the write to the stream fails.
     */
    private void writeObject(java.io.ObjectOutputStream out)
            throws java.io.IOException {
        // This class's serialized data is just the trade array. readObject must read back exactly
        // what is written here, in the same order.
        out.writeObject(this.trade);

    }

    /**
     * Read method for java deserialization.
     * 
     * @param in
     *            The deserialization input stream
     * @exception java.io.IOException
     *                if the read does not return a valid object.
     * @exception java.lang.ClassNotFoundException
     *                if a class referenced by the input stream can't be loaded.
     */
    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        // Must mirror writeObject. An absent array comes back as null, matching the no-children
        // rule.
        this.trade = (Trade[]) in.readObject();
    }

}
