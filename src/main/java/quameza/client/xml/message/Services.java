/*
 * Defines the service module names that are used as ServiceModule element names, such as
 * ServerAdmin or StorageManager.
 */
package quameza.client.xml.message;

/**
 * The constants are plain strings placed directly into XML tags. SESSION_MANAGER and SESS_MANAGER
 * share the value SessionManager, so either gives the same element name. DLMMGR's value is
 * HDLMManager.
 */
public interface Services {
    /** サーバ管理*/
    public static final String SERVER_ADMIN = "ServerAdmin";
    /** セッション管理*/
    public static final String SESSION_MANAGER = "SessionManager";
    /** オブジェクト管理*/
    public static final String OBJECT_MANAGER = "ObjectManager";
    /** セキュリティ管理*/
    public static final String SECURITY_ADMIN = "SecurityAdmin";
    /** ストレージサブシステム管理*/
    public static final String STORAGE_MANAGER = "StorageManager";
    /** ユーザグループ管理*/
    public static final String GROUP_MANAGER = "GroupManager";
    /** ホストサーバ管理*/
    public static final String HOST_MANAGER = "HostManager";
    /** 通知管理*/
    public static final String NOTIFICATION = "Notification";
    /** ログ管理*/
    public static final String LOGGING = "Logging";
    /** クライアント制御*/
    public static final String CLIENT = "Client";

    // サービスモジュール名（DLMGUIプロトコル上の名前）
    /** DLMManager管理 */
    public static final String DLMMGR = "HDLMManager";
    /** セッション管理 */
    public static final String SESS_MANAGER = "SessionManager";

}
