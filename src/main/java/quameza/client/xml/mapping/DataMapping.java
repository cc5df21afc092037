/*
 * Turns an attribute's text into a value of a bean setter's parameter type, so a reflective caller
 * can pass it to the setter; types not listed yield null.
 */
package quameza.client.xml.mapping;

/**
 * Central class for mapping XML attribute values to Bean property types.
 */
public class DataMapping {

    public static Object getParameter(String value, Class paramType) // for reading
    {
        Object result = null;

        // Matching is by class name, so each primitive and its wrapper share a branch. Malformed
        // numeric text throws NumberFormatException, and Boolean.valueOf gives false for any text
        // but "true" in any case.
        String type = paramType.getName();
        if (type.equals("java.lang.String")) {
            result = value;
        } else if (type.equals("int") || type.equals("java.lang.Integer")) {
            result = Integer.valueOf(value);
        } else if (type.equals("long") || type.equals("java.lang.Long")) {
            result = Long.valueOf(value);
        } else if (type.equals("byte") || type.equals("java.lang.Byte")) {
            result = Byte.valueOf(value);
        } else if (type.equals("short") || type.equals("java.lang.Short")) {
            result = Short.valueOf(value);
        } else if (type.equals("float") || type.equals("java.lang.Float")) {
            result = Float.valueOf(value);
        } else if (type.equals("double") || type.equals("java.lang.Double")) {
            result = Double.valueOf(value);
        } else if (type.equals("boolean") || type.equals("java.lang.Boolean")) {
            result = Boolean.valueOf(value);
        }

        return result;
    }
}
