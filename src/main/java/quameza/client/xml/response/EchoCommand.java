package quameza.client.xml.response;

/**
 * The EchoCommand element of a Response: the command name, its status, its result code and the
 * message ID of the request it answers.
 */
public class EchoCommand {
    private String name;
    private String status;
    private int result;
    private String messageID;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMessageID() {
        return messageID;
    }

    /**
     * Attributes with a null value are left out.
     */
    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<EchoCommand");
        sb.append((name == null) ? "" : " name=\"" + name + "\"");
        sb.append((status == null) ? "" : " status=\"" + status + "\"");
        sb.append(" result=\"" + result + "\"");
        sb.append((messageID == null) ? "" : " messageID=\"" + messageID + "\"");
        sb.append("/>");
        return sb.toString();
    }

    public String toString() {
        return toXml();
    }
}
