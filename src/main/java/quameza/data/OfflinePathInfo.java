package quameza.data;

/**
 * <p>HDLM Offline Path Information.<br>
 *    
 *    This class has the setting value of the Offline path.
 */
public
class OfflinePathInfo {

	/**
	 * Path ID.
	 */
	private String pathID;

	/**
	 * Target
	 */
	public static final String TARGET = "DLMPath";
	public OfflinePathInfo(){

		// Every construction calls OutputMsg with the KAPL02200-I key and this constructor's name.
		RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM OfflinePathInfo:OfflinePathInfo()", "", "", "", "");
	}
	
	/**
	 * PathID Setting.
	 */
	public void setPathID(String id){
		
		pathID = id;
	}

	/**
	 * returns the character string of xml.
	 */
	public String toXml(){
		
		StringBuffer sb = new StringBuffer();
		// Example: pathID "12" gives <DLMPath pathID="12"/>. If setPathID was never called, the
		// word null is written as the value.
		sb.append( new StringBuffer ( "<" ).append( TARGET )
	                                      .append( " pathID=\"" )
	                                      .append( pathID )
	                                      .append( "\"/>" ) );
		return sb.toString();
	}

	/**
	 * returns character string.
	 */
	public String toString(){
		
		return toXml();
	}

}
