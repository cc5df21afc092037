/*
 * Carries the DLMManagerVer, DLMManagerStat and DLMManagerWakeupTime strings as a plain holder:
 * callers set them and read them back unchanged, with no parsing or checks.
 */
package quameza.data;

public class DLMManagerStatus
{
    private String DLMManagerVer;
    private String DLMManagerStat;
    private String DLMManagerWakeupTime;
    public static final String TARGET = "DLMManagerStatus";

    public DLMManagerStatus()
    {	
		// Runs before any field is set, so every getter returns null until its matching setter has
		// been called.
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMManagerStatus:DLMManagerStatus()" , ""  , ""  , ""  , "" );
    } 

    public String getDLMManagerVer()
    { return DLMManagerVer; }

    public String getDLMManagerStat()
    { return DLMManagerStat; }

    public String getDLMManagerWakeupTime()
    { return DLMManagerWakeupTime; }


    public void setDLMManagerVer( String v )
    { DLMManagerVer = v; }

    public void setDLMManagerStat( String s )
    { DLMManagerStat = s; }

    public void setDLMManagerWakeupTime( String w )
    { DLMManagerWakeupTime = w; }
}
