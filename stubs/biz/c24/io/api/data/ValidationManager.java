// Stand-in for the biz.c24.io.api runtime that the model was written against; it can't be had.
package biz.c24.io.api.data;

import java.util.List;

/**
 * Checks an object and its complex children against their declarations.
 */
public class ValidationManager {

    public ValidationManager() {
    }

    /**
     * Returns normally for a valid object.
     *
     * @exception IllegalArgumentException naming the element, the object that holds it and the
     *                rule, at the first rule broken
     */
    public void validateByException(ComplexDataObject obj) {
        validate(obj, obj.getTagName());
    }

    private void validate(ComplexDataObject obj, String holder) {
        for (Element decl : obj.getType().getElementDecls()) {
            String name = decl.getName();
            List<Object> values = obj.values(decl);
            int count = values.size();
            int max = decl.getMaxOccurs();
            if (count < decl.getMinOccurs() || (max >= 0 && count > max)) {
                throw new IllegalArgumentException(name + " in " + holder + " occurs " + count
                        + " times, but must occur " + decl.getMinOccurs() + " to "
                        + (max < 0 ? "any number of" : String.valueOf(max)) + " times");
            }
            for (Object value : values) {
                if (value instanceof ComplexDataObject) {
                    validate((ComplexDataObject) value, name);
                } else if (!((SimpleDataType) decl.getType()).isValue(value)) {
                    throw new IllegalArgumentException(name + " in " + holder + " must be a value of type "
                            + decl.getType().getName() + ", but is '" + value + "'");
                }
            }
        }
    }
}
