package quameza.data;

public class HDLMVersion {
	/**
	 * Starts as an empty string, so getVersion returns "" until a value is set.
	 */
	private String version = ""; 
	public static final String TARGET = "HDLMVer"; 
	 
	/** 
	 * @return HDLM Version を戻します。 
	 */ 
	public String getVersion() { 
		return version; 
	} 
	 
	/** 
	 * @param version HDLM Version を設定します。 
	 */ 
	public void setVersion(String version) { 
		this.version = version; 
	} 

}
