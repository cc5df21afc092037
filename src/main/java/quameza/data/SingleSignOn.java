/*
 * Holds process-wide session data for one login: the role, the array type, the serial number, the
 * device number and a login flag. Callers reach the single instance through get and fill it with
 * the setters, while loginHDVM and logoutHDVM only flip the flag. getProductID turns the stored
 * array type into a model name whose wording depends on whether the product language is Japanese.
 */
package quameza.data;

public class SingleSignOn {
        /**
         * AdminRole権限情報文字列
         */
        public static final String ADMIN = "admin";
        public static final String SADMIN = "storageadmin";
        /**
         * GuestRole権限情報文字列
         */
        public static final String GUEST = "guest";

        /**
         * 自身(=SingleSignOnクラス)の参照を保持する
         */
        private static SingleSignOn m_sso = null;
        /**
         * 現在のログインユーザのRoleを保持
         */
        private String m_strRole = "";
        /**
         * HARRAYMANAGERのアレイ機種情報
         */
        private String m_strArrayType = "";
        /**
         * HARRAYMANAGERのシリアル番号
         */
        private String m_strSerialNumber = "";
        /**
         * HARRAYMANAGERの装置番号
         */
        private String m_strDevNum = "";
        /**
         * ログイン完了フラグ
         */
        private boolean m_bLogin = false;

        /**
         * SingleSignOnクラスのインスタンスを返す。
         */
        public static SingleSignOn get() {
            // Created on first use and shared by every later caller.
            if (m_sso == null) {
                m_sso = new SingleSignOn();
            }
            return m_sso;
        }

        /**
         * Private so that get is the only way to obtain an instance.
         */
        private SingleSignOn() {}

        /**
         * HDVMからログインします。<br>
         * SingleSignOnクラスで管理するログイン完了フラグを設定します。
         * @return 常にtrueを返す。
         */
        public boolean loginHDVM() {
            // No credentials are checked; the call only marks the session as logged in, so it
            // always reports success.
            m_bLogin = true;
            return true;
        }

        /**
         * HDVMからログアウトします。<br>
         * ログアウトは、SingleSignOnクラスで管理するログイン完了フラグのみを変更します。
         */
        public void logoutHDVM() {
            // Role and array details stay set after logout; only the flag changes.
            m_bLogin = false;
        }

        /**
         * アレイ機種情報を設定します。
         * @param a_strArrayType 設定するアレイ機種情報
         */
        public void setArrayType(String a_strArrayType) {
            m_strArrayType = a_strArrayType;
        }

        /**
         * アレイシリアル番号を設定します。
         * @param a_strSerialNumber 設定するアレイシリアル番号
         */
        public void setSerialNumber(String a_strSerialNumber) {
            m_strSerialNumber = a_strSerialNumber;
        }

        /**
         * 装置番号を設定します。
         * @param a_strDevNum 設定する装置番号
         */
        public void setDevNum(String a_strDevNum) {
            m_strDevNum = a_strDevNum;
        }

        /**
         * Roleを設定します。
         * @param a_strRole 設定するRole
         */
        public void setRole(String a_strRole) {
            m_strRole = a_strRole;
        }

        /**
         * アレイ機種情報を取得します。
         * @return アレイ機種情報を返します。
         */
        public String getArrayType() {
            return m_strArrayType;
        }

        /**
         * アレイシリアル番号を取得します。
         * @return アレイシリアル番号を返します。
         */
        public String getSerialNumber() {
            return m_strSerialNumber;
        }

        /**
         * 装置番号を取得します。
         * @return 装置番号を返します。
         */
        public String getDevNum() {
            return m_strDevNum;
        }

        /**
         * Roleを取得します。
         * @return Roleを返します。
         */
        public String getRole() {
            return m_strRole;
        }

        /**
         * ログイン完了フラグを取得します。
         * @return ログイン完了フラグを返します。
         */
        public boolean getLoginFlag() {
            return m_bLogin;
        }

        /**
         * アレイ機種情報をProductIDへ変換し、取得します。
         * @return ProductIDを返します。
         */
        public String getProductID() {
            // Only the exact value ja selects the Japanese names; any other product type gets the
            // numeric model names.
            boolean bLangJp = DLMInfoMgr.getProductType().equals("ja");

            // Each branch pairs two array types with one name. An unset array type, still an empty
            // string, matches none of the six values and falls through to an empty result.
            if (m_strArrayType.equals("HDS9200") ||
                m_strArrayType.equals("HDS9200L")) {
                if (bLangJp) {
                    return "SANRISE 1000";
                } else {
                    return "9200";
                }
            } else if (m_strArrayType.equals("HDS9910") ||
                       m_strArrayType.equals("HDS9960")) {
                if (bLangJp) {
                    return "SANRISE 2000";
                } else {
                    return "9910/9960";
                }
            } else if (m_strArrayType.equals("HDS9970V") ||
                       m_strArrayType.equals("HDS9980V")) {
                if (bLangJp) {
                    return "SANRISE 9900V";
                } else {
                    return "9970/9980";
                }
            } else {
                return "";
            }
        }
    }
