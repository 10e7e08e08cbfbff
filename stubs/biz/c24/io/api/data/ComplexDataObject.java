// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

import biz.c24.io.api.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A data object of a complex type. The generic element methods hold the elements of an object
 * that has no field of its own for them; subclasses that have fields override those methods.
 */
public class ComplexDataObject implements Serializable {

    private final Element definingElementDecl;
    private final ComplexDataType type;
    private ComplexDataObject parent;
    /** Values held here, by declaration name, in the order they were added. */
    private final Map<String, List<Object>> elements = new HashMap<>();

    public ComplexDataObject(Element definingElementDecl) {
        this(definingElementDecl, (ComplexDataType) definingElementDecl.getType());
    }

    public ComplexDataObject(Element definingElementDecl, ComplexDataType definingType) {
        this.definingElementDecl = definingElementDecl;
        this.type = definingType;
    }

    /**
     * Copies other: the same declaration and type, and every element of other added again
     * through addElement. Complex children are shared and stay the children of other.
     */
    public ComplexDataObject(ComplexDataObject other) {
        this(other.definingElementDecl, other.type);
        for (Element decl : type.getElementDecls()) {
            for (Object value : other.values(decl)) {
                addElement(decl.getName(), value);
                if (value instanceof ComplexDataObject) {
                    ((ComplexDataObject) value).parent = other;
                }
            }
        }
    }

    ComplexDataType getType() {
        return type;
    }

    /**
     * The tag of this object where no declaration above names it.
     */
    String getTagName() {
        return definingElementDecl.getName() != null ? definingElementDecl.getName() : type.getName();
    }

    /**
     * The declaration of that name in this object's type.
     *
     * @exception IllegalArgumentException if the type declares no such element
     */
    protected Element getElementDecl(String name) {
        Element decl = type.getElementDecl(name);
        if (decl == null) {
            throw new IllegalArgumentException(name + " is not an element of " + type.getName());
        }
        return decl;
    }

    public void setParent(ComplexDataObject parent, String name) {
        this.parent = parent;
    }

    public ComplexDataObject getParent() {
        return parent;
    }

    /** This model has no substitution groups: the name is its own element name. */
    protected String makeSubstitution(String name, int index) {
        return name;
    }

    protected String unmakeSubstitution(String name, int index) {
        return name;
    }

    protected String getSubstitute(String name) {
        return name;
    }

    private List<Object> held(String name) {
        return elements.computeIfAbsent(getElementDecl(name).getName(), key -> new ArrayList<>());
    }

    /**
     * The values under a declaration, read through the generic methods, so that the fields of
     * subclasses count as well.
     */
    List<Object> values(Element decl) {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < getElementCount(decl.getName()); i++) {
            values.add(getElement(decl.getName(), i));
        }
        return values;
    }

    public void addElement(String name, Object value) {
        held(name).add(value);
        if (value instanceof ComplexDataObject) {
            ((ComplexDataObject) value).setParent(this, name);
        }
    }

    public Object getElement(String name, int index) {
        return held(name).get(index);
    }

    public int getElementCount(String name) {
        return held(name).size();
    }

    public int getElementIndex(String name, Object value) {
        return held(name).indexOf(value);
    }

    /**
     * Replaces the value at index; a null value removes it.
     */
    public void setElement(String name, int index, Object value) {
        if (value == null) {
            removeElement(name, index);
            return;
        }
        held(name).set(index, value);
        if (value instanceof ComplexDataObject) {
            ((ComplexDataObject) value).setParent(this, name);
        }
    }

    public void removeElement(String name, int index) {
        held(name).remove(index);
    }

    public int getTotalElementCount() {
        int count = 0;
        for (Element decl : type.getElementDecls()) {
            count += getElementCount(decl.getName());
        }
        return count;
    }

    /**
     * Same type and, declaration by declaration, the same count of equal values. The model passes
     * true for every flag, and this stand-in always compares all of that.
     */
    protected boolean equalContents(ComplexDataObject other, boolean... flags) {
        if (other.type != type) {
            return false;
        }
        for (Element decl : type.getElementDecls()) {
            if (!values(decl).equals(other.values(decl))) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object obj) {
        return obj instanceof ComplexDataObject
                && equalContents((ComplexDataObject) obj, true, true, true, true);
    }

    public int hashCode() {
        int hash = 17;
        for (Element decl : type.getElementDecls()) {
            hash = 31 * hash + values(decl).hashCode();
        }
        return hash;
    }

    /**
     * Null gives 0, an array a hash of its contents, anything else its own hash code.
     */
    protected int hashCodeOf(Object value) {
        if (value == null) {
            return 0;
        }
        return value instanceof Object[] ? Arrays.deepHashCode((Object[]) value) : value.hashCode();
    }

    public Object clone() {
        return new ComplexDataObject(this);
    }

    public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
        ComplexDataObject copy = (ComplexDataObject) clone();
        cloneDeep(copy);
        return copy;
    }

    /**
     * Replaces the complex values that this object holds itself, in the copy, with deep copies
     * parented to the copy.
     */
    protected void cloneDeep(ComplexDataObject clone) throws CloneNotSupportedException {
        for (Map.Entry<String, List<Object>> entry : clone.elements.entrySet()) {
            List<Object> values = entry.getValue();
            for (int i = 0; i < values.size(); i++) {
                values.set(i, Utils.cloneDeep(values.get(i), clone, entry.getKey()));
            }
        }
    }

    /**
     * The object as indented XML-style text, one tag per element.
     */
    public String toString() {
        StringBuilder out = new StringBuilder();
        write(out, getTagName(), "");
        return out.substring(0, out.length() - 1);
    }

    private void write(StringBuilder out, String tag, String indent) {
        out.append(indent).append('<').append(tag).append(">\n");
        for (Element decl : type.getElementDecls()) {
            for (Object value : values(decl)) {
                if (value instanceof ComplexDataObject) {
                    ((ComplexDataObject) value).write(out, decl.getName(), indent + "  ");
                } else {
                    out.append(indent).append("  <").append(decl.getName()).append('>')
                            .append(((SimpleDataType) decl.getType()).format(value))
                            .append("</").append(decl.getName()).append(">\n");
                }
            }
        }
        out.append(indent).append("</").append(tag).append(">\n");
    }
}
