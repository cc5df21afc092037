/*
 * Carries the DLMADriverVer, DLMADriverStat and DLMADriverWakeupTime strings as a plain holder:
 * callers set them and read them back unchanged, with no parsing or checks.
 */
package quameza.data;

public class DLMADriverStatus
{
    private String DLMADriverVer;
    private String DLMADriverStat;
    private String DLMADriverWakeupTime;
    public static final String TARGET = "DLMADriverStatus";

    public DLMADriverStatus()
    {	
		// Runs before any field is set, so every getter returns null until its matching setter has
		// been called.
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMADriverStatus:DLMADriverStatus()" , ""  , ""  , ""  , "" );
    } 

    public String getDLMADriverVer()
    { return DLMADriverVer; }

    public String getDLMADriverStat()
    { return DLMADriverStat; }

    public String getDLMADriverWakeupTime()
    { return DLMADriverWakeupTime; }


    public void setDLMADriverVer( String v )
    { DLMADriverVer = v; }

    public void setDLMADriverStat( String s )
    { DLMADriverStat = s; }

    public void setDLMADriverWakeupTime( String w )
    { DLMADriverWakeupTime = w; }

}
