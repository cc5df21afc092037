/*
 * Holds an API version string, starting at "2.0", and writes it as a self-closing APIInfo XML
 * element.
 */
package quameza.client.xml.message;

public class APIInfo {
    /**
     * Each APIInfo starts at "2.0".
     */
    private String version;

    public APIInfo() {
        version = "2.0";
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String newVersion) {
        version = newVersion;
    }

    /**
     * XML文字列を生成する。
     * @return XML文字列
     */
    public String toXml() {
        // A null version is concatenated as the text null.
        return "<APIInfo version=\"" + version + "\"/>";
    }

    public String toString() {
        return toXml();
    }
}
