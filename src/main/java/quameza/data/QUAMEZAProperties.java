package quameza.data;

/**
 * One GUI property override sent by the agent: a key and its value.
 */
public class QUAMEZAProperties {
    private String key = "";
    private String value = "";

    public QUAMEZAProperties() {
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getkey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getvalue() {
        return value;
    }

    public String toXml() {
        return "<QUAMEZAProperties key=\"" + key + "\" value=\"" + value + "\"/>";
    }

    public String toString() {
        return toXml();
    }
}
