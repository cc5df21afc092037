/*
 * Maps XML element names to bean class names and escapes or unescapes the five XML special
 * characters in attribute text. A table built once at class load overrides the default rule of
 * capitalizing the element name. The encode and decode loops each call replace for one match at a
 * known index, then search again past it.
 */
package quameza.client.xml.mapping;

import java.util.HashMap;

/**
 * MappingUtils supports the Unmarshaller class.
 */
public final class MappingUtils {
    // p1. java class name, p2 xml element name (initial cap)
    private static final String[] sClassName = {
        "LU", "ChannelAdaptor", "ParityGroup", "UserRule"
        };
    /**
     * Paired by index with sClassName; both arrays must keep the same length and order, since the
     * static block walks sClassName's indices.
     */
    private static final String[] sElementName = {
        "LogicalUnit", "PortController", "ArrayGroup", "Rule"
        };
    private static HashMap sElementClassMap = new HashMap();

    static {
        for (int i = 0;  i < sClassName.length;  i++)
            sElementClassMap.put(sElementName[i], sClassName[i]);
    }

    /**
     * Text must be non-empty, or charAt(0) throws; for example "arrayGroup" gives "ArrayGroup".
     */
    static public String initialCaps(String text) {
        return new StringBuffer().append(Character.toUpperCase(text.charAt(0)))
            .append(text.substring(1)).toString();
    }

    static public String initialLowercase(String text) {
        return new StringBuffer().append(Character.toLowerCase(text.charAt(0)))
            .append(text.substring(1)).toString();
    }

    /**
      * map element to class name
      *
      */
    static public String mapClassName(String aElementName) {
        // Capitalizing first lets "arrayGroup" and "ArrayGroup" both hit the table and give
        // "ParityGroup", while an unlisted "disk" falls through to "Disk".
        String aClassName;

        // check tables for non-standard mappings
        aClassName = (String)sElementClassMap.get(MappingUtils.initialCaps(aElementName));

        // use standard mapping
        if(aClassName == null)
            aClassName = MappingUtils.initialCaps(aElementName);

        return aClassName;
    }

    //
    // String encoding/decoding support for XML
    //

    private static final String[] SPECIAL_CHAR_STRINGS = {
        "&", "'", "\"", "<", ">"
    };
    private static final String[] SPECIAL_CHAR_CODES = {
        "&amp;", "&apos;", "&quot;", "&lt;", "&gt;"
    };

    public static String encodeAttribute(String attrib) {
        StringBuffer buf = new StringBuffer(attrib);
        for (int i = 0; i < SPECIAL_CHAR_STRINGS.length; i++) {
            int startIndex = buf.toString().indexOf(SPECIAL_CHAR_STRINGS[i]);
                boolean loop = true;
                while(loop) {
                    loop = replace(buf, startIndex,
                         SPECIAL_CHAR_STRINGS[i], SPECIAL_CHAR_CODES[i]);
                    if(startIndex >= 0) {
                        // Skipping past the inserted code keeps the "&" inside "&amp;" from being
                        // encoded again. For "<" in "a<b<c", hits at 1 and then 6 give
                        // "a&lt;b&lt;c"; the next search returns -1, so replace returns false and
                        // the loop ends.
                        startIndex += SPECIAL_CHAR_CODES[i].length();
                        startIndex = buf.toString().indexOf(
                            SPECIAL_CHAR_STRINGS[i], startIndex);
                    }
                }
        }
        return buf.toString();
    }

    public static String decodeAttribute(String attrib) {
        StringBuffer buf = new StringBuffer(attrib);
        // "&amp;" is decoded last, so that the text it gives is not decoded again.
        for (int i = SPECIAL_CHAR_STRINGS.length - 1; i >= 0; i--) {
            int startIndex = buf.toString().indexOf(SPECIAL_CHAR_CODES[i]);
            boolean loop = true;
            while(loop) {
                loop = replace(buf, startIndex,
                    SPECIAL_CHAR_CODES[i], SPECIAL_CHAR_STRINGS[i]);
                if(startIndex >= 0) {
                    // Resuming after the restored character keeps the text just decoded from being
                    // matched again in this pass.
                    startIndex += SPECIAL_CHAR_STRINGS[i].length();
                    startIndex = buf.toString().indexOf(
                        SPECIAL_CHAR_CODES[i], startIndex);
                }
            }
        }
        return buf.toString();
    }

    public static boolean replace(StringBuffer buf, int startIndex, 
                                      String text, String code) {
        if(text == null || text.length() < 1)
            return false;
        // A negative index means no match, and the false returned here is what ends the callers'
        // loops.
        if(startIndex >= 0) {
            buf.replace(startIndex, startIndex + text.length(), code);
            return true;
        }
        return false;
    }

}
