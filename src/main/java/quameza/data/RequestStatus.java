/*
 * Carries a message ID and renders it as one self-closing RequestStatus XML element, which
 * toString also returns.
 */
package quameza.data;

public class RequestStatus {
    private String messageID;

    public static final String TARGET = "RequestStatus";


    /**
     * RequestStatus のインスタンスを構築します。
     */
    public RequestStatus() {
        // The KAPL02200-I row enables only S_MESSAGE output, so construction can add a trace entry
        // but never a log line or dialog.
        RASMgr.Get().OutputMsg("KAPL02200-I", "s",
                               "HDLM " + TARGET + ":RequestStatus()", "", "", "", "");
    }

    /**
     * メッセージIDを設定します。
     *
     * @param id 設定するメッセージID
     */
    public void setMSGID(String id) { messageID = id;}


    public String toXml() {
        StringBuffer sb = new StringBuffer();
        // An ID never set through setMSGID appears as the text null.
        sb.append("<RequestStatus messageID=\""+messageID+"\"/>");
        return sb.toString();
    }

    public String toString() {
        return toXml();
    }
}
