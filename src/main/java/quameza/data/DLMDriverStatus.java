/*
 * Carries the DLMDriverVer, DLMDriverStat and DLMDriverWakeupTime strings as a plain holder:
 * callers set them and read them back unchanged, with no parsing or checks.
 */
package quameza.data;

public class DLMDriverStatus
{
    private String DLMDriverVer;
    private String DLMDriverStat;
    private String DLMDriverWakeupTime;
    public static final String TARGET = "DLMDriverStatus";

    public DLMDriverStatus()
    {	
		// Runs before any field is set, so every getter returns null until its matching setter has
		// been called.
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMDriverStatus:DLMDriverStatus()" , ""  , ""  , ""  , "" );
    } 

    public String getDLMDriverVer()
    { return DLMDriverVer; }

    public String getDLMDriverStat()
    { return DLMDriverStat; }

    public String getDLMDriverWakeupTime()
    { return DLMDriverWakeupTime; }

    public void setDLMDriverVer( String v )
    { DLMDriverVer = v; }

    public void setDLMDriverStat( String s )
    { DLMDriverStat = s; }

    public void setDLMDriverWakeupTime( String w )
    { DLMDriverWakeupTime = w; }
}
