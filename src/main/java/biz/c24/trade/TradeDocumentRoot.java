/*
 * Holds the root of a Trade document, whose only native child is the Trades object named
 * TradesFile. Each name-based accessor looks the name up in NATIVE_ELEMENTS by binary search. A
 * hit at index 0 is served from the tradesFile field, and any other name goes to the DocumentRoot
 * superclass. Lookups fall back to a substituted name, and the add and set methods apply
 * makeSubstitution first. Cloning, equality, hashing and Java serialization all center on that one
 * field.
 */
package biz.c24.trade;

import biz.c24.io.api.Utils;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DocumentRoot;
import biz.c24.io.api.data.Element;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class TradeDocumentRoot extends DocumentRoot {

   private final static long serialVersionUID = 20L;

   public TradeDocumentRoot() {
      this(TradeDocumentRootElement.TradeDocumentRootClass.getInstance().getNullDefiningElementDecl());
   }

   public TradeDocumentRoot(final Element definingElementDecl) {
      super(definingElementDecl);
   }

   public TradeDocumentRoot(final TradeDocumentRoot clone) {
      super(clone);
   }

   @Override
   public void addElement (String name, final Object value) {
      name = makeSubstitution(name,  -1);
      // binarySearch returns 0 only for TradesFile; any other name gives a negative result and
      // reaches default.
      switch(Arrays.binarySearch(NATIVE_ELEMENTS, name)){
         case 0 :
            setTradesFile((Trades)value);
            return;
         default :
            super.addElement(name, value);
      }
   }

   @Override
   public Object clone() {
      return new TradeDocumentRoot(this);
   }

   /**
    * Builds a copy through the copy constructor, then cloneDeep(obj) gives it a deep copy of this
    * root's child.
    */
   public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
      final ComplexDataObject obj = new TradeDocumentRoot(this);
      cloneDeep(obj);
      return obj;
   }

   protected void cloneDeep(final ComplexDataObject clone) throws CloneNotSupportedException {
      final TradeDocumentRoot obj = (TradeDocumentRoot)clone;
      // The child is cloned with the new root and the element name passed in, so the copy is tied
      // to the clone rather than to this root.
      obj.tradesFile = (Trades)Utils.cloneDeep(tradesFile, obj, "TradesFile");
   }

   /**
    * The new Trades object comes from the TradesFile element declaration and replaces any current
    * child through setTradesFile.
    */
   public Trades createTradesFile() {
      final Trades obj = (Trades)getElementDecl("TradesFile").createObject();
      setTradesFile(obj);
      return obj;
   }

   @Override
   public boolean equals(final Object obj) {
      if (obj == null) {
         return false;
      }
      if (obj instanceof ComplexDataObject) {
         return equalContents((ComplexDataObject) obj, true, true, true, true);
      }
      // An argument that is not a ComplexDataObject decides equality itself, with this root passed
      // in.
      return obj.equals(this);
   }

   @Override
   public Object getElement(String name, final int index) {
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      // Fall back to the substituted name when the given one is not native
      if (i < 0) {
         name = getSubstitute(name);
         i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      }
      switch(i){
         case 0 :
            return getTradesFile();
         default :
            return super.getElement(name, index);
      }
   }

   @Override
   public int getElementCount(String name) {
      // A null name is rejected up front with a message that names this object.
      if(null == name) throw new NullPointerException(this.toString() + " was asked to calculate elements without name");
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      if (i < 0) {
         name = getSubstitute(name);
         i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      }
      switch(i){
         case 0 :
            return tradesFile == null ? 0 : 1;
         default :
            return super.getElementCount(name);
      }
   }

   @Override
   public int getElementIndex(String name, final Object element) {
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      if (i < 0) {
         name = getSubstitute(name);
         i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      }
      switch(i){
         case 0 :
            // Returns 0 when the argument equals the held child, and -1 otherwise, including when
            // no child is set.
            return tradesFile != null && tradesFile.equals(element) ? 0 : -1;
         default :
            return super.getElementIndex(name, element);
      }
   }

   public Object getRawElement(String name, final int index) {
      int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      if (i < 0) {
         name = getSubstitute(name);
         i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
      }
      switch(i){
         case 0 :
            return tradesFile;
         default :
            return super.getElement(name, index);
      }
   }

   public int getTotalElementCount() {
      // Counts only the native child, so the result is 0 or 1.
      return tradesFile == null ? 0 : 1;
   }

   public Trades getTradesFile() {
      return tradesFile;
   }

   @Override
   public int hashCode() {
      int result = 17;
      // serialVersionUID and NATIVE_ELEMENTS are constants, so only tradesFile makes hash codes
      // differ between roots.
      result = 31 * result + hashCodeOf(serialVersionUID);
      result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
      result = 31 * result + hashCodeOf(tradesFile);
      return result;
   }

   @Override
   public void removeElement(String name, final int index) {
      // Removal reverses the substitution for the given index, while the add and set methods call
      // makeSubstitution.
      name = unmakeSubstitution(name, index);
      switch(Arrays.binarySearch(NATIVE_ELEMENTS, name)){
         case 0 :
            setTradesFile(null);
            return;
         default :
            super.removeElement(name, index);
      }
   }

   @Override
   public void setElement(String name, final int index, final Object value) {
      name = makeSubstitution(name, index);
      switch(Arrays.binarySearch(NATIVE_ELEMENTS, name)){
         case 0 :
            setTradesFile((Trades)value);
            return;
         default :
            super.setElement(name, index, value);
      }
   }

   /**
    * A non-null value gets this root as its parent under the name TradesFile, and null only clears
    * the field.
    */
   public void setTradesFile(final Trades value){
      tradesFile = value;
      if(tradesFile!=null) {
         tradesFile.setParent(this, "TradesFile");
      }
   }

   /**
    * Only tradesFile is written here and read back in readObject, so the two methods must keep the
    * same content and order.
    */
   private void writeObject(final ObjectOutputStream out) throws IOException {
      out.writeObject(tradesFile);
   }

   private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
      tradesFile = (Trades)in.readObject();
   }

   private Trades tradesFile;
   /**
    * The array must stay sorted for binarySearch, and each case number in the switches is a name's
    * position here, so a new name needs a matching case in every accessor.
    */
   private final static String[] NATIVE_ELEMENTS={
      "TradesFile"
   };
}
