package quameza.data;

/**
 * Host data holder. version and ipAddress have setters here but no getters.
 */
public class GetHost {
	// OS名
	private String OSName;

	// OSバージョン
	private String version;
	// ホスト名
	private String name;
	// IPアドレス
	private String ipAddress;
	public static final String TARGET = "Host";

	// コンストラクタ
	public GetHost() {

		// Each new instance writes this trace message.
		RASMgr.Get().OutputMsg(
				"KAPL02200-I",
				"s",
				"HDLM GetHost:GetHost()", "", "", "", "");

	}

	/**
	 * ホスト名を取得します。
	 *
	 * @return String ホスト名
	 */
	public String getName() {
		return name;
	}

	/**
	 * OS名を取得します。
	 *
	 * @return String OS名
	 */
	public String getOSName() {
		return OSName;
	}

	/**
	 * ＯＳ名を設定します。
	 *
	 * @param os
	 *            ＯＳ名
	 */
	public void setOSName(String os) {
		OSName = os;
	}

	/**
	 * ＯＳバージョンを設定します。
	 *
	 * @param ve
	 *            ＯＳバージョン
	 */
	public void setVersion(String ve) {
		version = ve;
	}

	/**
	 * ホスト名を設定します。
	 *
	 * @param na
	 *            ホスト名
	 */
	public void setName(String na) {
		name = na;
	}

	/**
	 * IPアドレスを設定します。
	 *
	 * @param ip
	 *            IPアドレス
	 */
	public void setIpAddress(String ip) {
		ipAddress = ip;
	}
}
