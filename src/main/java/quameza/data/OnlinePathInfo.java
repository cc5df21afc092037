package quameza.data;

/**
 * <p>HDLM Online Path Information.<br>
 *    
 *    This class has the setting value of the Online path.
 */
public
class OnlinePathInfo {

	/**
	 * Path ID.
	 */
	private String pathID;

	/**
	 * Target
	 */
	public static final String TARGET = "DLMPath";

	public OnlinePathInfo(){

		// Every construction calls OutputMsg with the KAPL02200-I key and this constructor's name.
		RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM OnlinePathInfo:OnlinePathInfo()", "", "", "", "");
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
		// Example: pathID "7" gives <DLMPath pathID="7"/>. An unset pathID writes the word null.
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
