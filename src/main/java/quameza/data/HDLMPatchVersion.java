package quameza.data;

public class HDLMPatchVersion {
	/**
	 * Starts as an empty string, so getVersion returns "" until a value is set.
	 */
	private String version = ""; 
	public static final String TARGET = "PatchVer"; 
 
	/** 
	 * @return PatchVer Version を戻します。 
	 */ 
	public String getVersion() { 
		return version; 
	} 
	 
	/** 
	 * @param version PatchVer Version を設定します。 
	 */ 
	public void setVersion(String version) { 
		this.version = version; 
	} 

}
