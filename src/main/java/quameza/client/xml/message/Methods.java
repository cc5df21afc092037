package quameza.client.xml.message;

/**
 * These codes select the method element written by ServiceModule.toXml. No code is 0, so a module
 * whose method was never set writes no method element.
 */
public interface Methods {
    /** Add メソッド */
    public static final int ADD = 1;
    /** Delete メソッド */
    public static final int DELETE = 2;
    /** Modify メソッド */
    public static final int MODIFY = 3;
    /** Get メソッド */
    public static final int GET = 4;
    /** Set メソッド */
    public static final int SET = 5;
    /** Initialize メソッド */
    public static final int INITIALIZE = 6;
    /** Put メソッド */
    public static final int PUT = 7;
    /** Online メソッド */
    public static final int ONLINE = 8;
    /** Offline メソッド */
    public static final int OFFLINE = 9;
    /** Clear メソッド */
    public static final int CLEAR = 10;
    /** Verify メソッド */
    public static final int VERIFY = 11;
    /** Finalize メソッド */
    public static final int FINALIZE = 12;
}
