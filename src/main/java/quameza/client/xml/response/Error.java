package quameza.client.xml.response;

import quameza.client.xml.mapping.MappingUtils;
import quameza.data.DLMAccess;

/**
 * One error, rendered as a self-closing Error element by toXML.
 */
public class Error {
    // エラーレベル
    /**
     *        Indicates that an error occurred.
     *        The method ended abnormally.
     */
    public static final String SEVERITY_LEVEL_ERROR = "Error";

    /**
     *        Indicates that a warning message occurred.
     *        The method ran, but any necessary part was not executed.
     */
    public static final String SEVERITY_LEVEL_WARNING = "Warning";

    // フィールド
    /**
     * エラーが発生したサービスモジュール名。
     */
    private String source;

    /**
     * 何らかのエラーが発生した際に返却されるエラーコード。
     */
    private int code;

    /**
     * エラーレベル。
     */
    private String level;

    private String description;

    /**
     * サブコード
     */
    private String subcode;

    /**
     * Also hands the subcode to DLMAccess.Get(), so setting it affects more than this object.
     */
    public void setSubcode(String subcode) {
        this.subcode = subcode;
        DLMAccess.Get().setSubCode(subcode);
    }

    public String getSubcode() {
        return this.subcode;
    }

    /**
     * エラーが発生したサービスモジュール名をセットする
     * @param source String
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * エラーが発生したサービスモジュール名を取得する
     * @return String
     */
    public String getSource() {
        return this.source;
    }

    /**
     * エラーコードをセットする
     * @param code int
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * エラーコードを取得する
     * @return int
     */
    public int getCode() {
        return this.code;
    }

    /**
     * エラーレベルをセットする
     * @param level String
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * エラーレベルを取得する
     * @return String
     */
    public String getLevel() {
        return this.level;
    }

    /**
     * エラーの説明文をセットする
     * @param description String
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * エラーの説明文を取得する
     * @return String
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * XMLを生成する
     * @return String
     */
    public String toXml() {
        return toXML(source, code, subcode, level, description);
    }

    public String toString() {
        return toXml();
    }

    //-------------------------------- static --------------------------------
    /** XMLを生成する */
    public static String toXML(String source, int code, String subcode, String level,
        String description) {
        // For example, toXML("HDLMManager", 5, "1", "Error", null) gives <Error
        // source="HDLMManager" code="5" subCode="1" level="Error"/>.
        StringBuffer str = new StringBuffer();
        str.append("<Error");
        str.append((source == null) ? "" : " source=\"" + MappingUtils.encodeAttribute(source) + "\"");
        // Attributes with a null value are left out, and code 0 counts as no code.
        str.append((code == 0) ? "" : " code=\"" + code + "\"");
        // Unlike the other attributes, subCode is always written.
        str.append(" subCode=\"" + subcode + "\"");
        str.append((level == null) ? "" : " level=\"" + MappingUtils.encodeAttribute(level) + "\"");
        str.append((description == null) ? "" : " description=\"" + MappingUtils.encodeAttribute(description) + "\"");
        str.append("/>");
        return str.toString();
    }
}
