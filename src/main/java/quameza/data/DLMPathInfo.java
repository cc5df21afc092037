/*
 * Holds a path ID, an all mode value and a total, and renders the first two together with a locale
 * as one DLMPathInfo element; total is kept only for getTotal and is not written.
 */
package quameza.data;

public class DLMPathInfo
{
    private String pathID;
    private int all;
    private int total;
    public static final String TARGET = "DLMPathInfo";

    public DLMPathInfo()
    {
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMPathInfo:DLMPathInfo()" , ""  , ""  , ""  , "" );
    }
    
    public int getTotal()
    { return total; }

    public void setTotal( int to )
    {  total = to; }

    public void setPathID( String id )
    { pathID = id; }

    public void setAllMode( int all )
    { this.all = all; }

    public String toXml()
    {
        String locale = "";
        // The locale follows DLMInfoMgr's static product type: ja gives ja, and c or any other
        // value gives en.
        if( DLMInfoMgr.getProductType().equals( "ja" ) )
		locale = "ja";
        else
		locale = "en";

        StringBuffer sb = new StringBuffer();
        sb.append( "<DLMPathInfo " );
        sb.append( " PathID=\"" + pathID + "\"" );
        sb.append( " all=\"" + all + "\"" );
        sb.append( " locale=\"" + locale + "\"" );
        sb.append( "/>" );
        return sb.toString();
    }

    public String toString()
    { return this.toXml(); }
}
