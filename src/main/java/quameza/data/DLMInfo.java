/*
 * Holds one set of settings as flags and integers, filled either by DLMInfoMgr.getDLMInfoDM from a
 * string array or by callers through the setters. The values are read back through the getters,
 * which DLMInfoMgr.setDLMInfoDM packs into an int array, or rendered by toXml as one self-closing
 * DLMInfo element. No setter checks its range; the only value whose range matters here is Lbtype,
 * which toXml uses as an array index. toString returns the same XML, so logging or concatenating
 * an instance yields the element.
 */
package quameza.data;

public class DLMInfo
{
    private boolean loadBalance;
    /**
     * Must be 0 or 1 when toXml runs: 0 is written as rr and 1 as exrr, and any other value makes
     * the array lookup throw ArrayIndexOutOfBoundsException.
     */
    private int Lbtype;
    private boolean PathHealthChk;
    private int HealthCheckIntvl;
    private boolean AutoFailBack;
    private int FailBackIntvl;
    private int ReserveLv;
    private int RmLU;
    private int RmLUType;
    private int LogLv;
    private int TraceLv;
    private int LogFileSize;
    /**
     * m_bAutoRefresh and m_iRefreshIntvl live only on this object: DLMInfoMgr neither fills nor
     * sends them, and toXml does not write them.
     */
    private boolean m_bAutoRefresh;
    private int m_iRefreshIntvl;
    /**
     * An int, not a boolean, so toXml writes its decimal digits; a value of 1 appears as
     * intermittentErrorMonitor="1", not as true.
     */
    private int intermittentErrorMonitor;
    private int monitorInterval;
    private int monitorFrequency;
    private int LogFileNum;
    private int TraceFileSize;
    private int TraceFileNum;
    public static final String TARGET = "DLMInfo";

    public DLMInfo()
    {
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfo:DLMInfo()" , ""  , ""  , ""  , "" );
    }

    public int getIntermittentErrorMonitor()
    { return intermittentErrorMonitor; }

    public void setIntermittentErrorMonitor( int flag )
    { intermittentErrorMonitor = flag; }

    public void setMonitorInterval( int interval )
    { monitorInterval = interval; }

    public int getMonitorInterval()
    { return monitorInterval; }

    public void setMonitorFrequency( int freq )
    { monitorFrequency = freq; }

    public int getMonitorFrequency()
    { return monitorFrequency; }

    public boolean isLoadBalance()
    { return loadBalance; }

    public int getLbtype()
    { return Lbtype; }

    public boolean isPathHealthChk()
    { return PathHealthChk; }

    public int getHealthCheckIntvl()
    { return HealthCheckIntvl; }

    public boolean isAutoFailBack()
    { return AutoFailBack; }

    public int getFailBackIntvl()
    { return FailBackIntvl; }

    public int getReserveLv()
    { return ReserveLv; }

    public int getRmLU()
    { return RmLU; }

    public int getRmLUType()
    { return RmLUType; }

    public int getLogLv()
    { return LogLv; }

    public int getTraceLv()
    { return TraceLv; }

    public int getLogFileSize()
    { return LogFileSize; }

    public boolean isAutoRefresh()
    { return m_bAutoRefresh; }

    public int getRefreshIntvl()
    { return m_iRefreshIntvl; }

    public int getLogFileNum()
    { return LogFileNum; }

    public int getTraceFileSize()
    { return TraceFileSize; }

    public int getTraceFileNum()
    { return TraceFileNum; }

    public void setDlmVer( String s )
    { }

    public void setLoadBalance( boolean l )
    { loadBalance = l; }

    public void setLbtype( int a )
    { Lbtype = a; }

    public void setPathHealthChk( boolean p )
    { PathHealthChk = p; }

    public void setHealthCheckIntvl( int pcki )
    { HealthCheckIntvl = pcki; }

    public void setAutoFailBack( boolean af )
    { AutoFailBack = af; }

    public void setFailBackIntvl( int fbi )
    { FailBackIntvl = fbi; }

    public void setReserveLv( int r )
    { ReserveLv = r; }

    public void setRmLU( int rlu )
    { RmLU = rlu; }

    public void setRmLUType( int rlut )
    { RmLUType = rlut; }

    public void setLogLv( int e )
    { LogLv = e; }

    public void setTraceLv( int t )
    { TraceLv = t; }

    public void setLogFileSize( int el )
    { LogFileSize = el; }

    public void setAutoRefresh( boolean a_bAutoRefresh )
    { m_bAutoRefresh = a_bAutoRefresh; }

    public void setRefreshIntvl( int a_iRefreshIntvl )
    { m_iRefreshIntvl = a_iRefreshIntvl; }

    /**
     * The parameter shadows the field, hence the this. qualifier; the next two setters work the
     * same way.
     */
    public void setLogFileNum( int LogFileNum )
    { this.LogFileNum = LogFileNum; }

    public void setTraceFileSize( int TraceFileSize )
    { this.TraceFileSize = TraceFileSize; }

    public void setTraceFileNum( int TraceFileNum )
    { this.TraceFileNum = TraceFileNum; }
    
    public void setDLMInfo( DLMInfo info )
    {
    }

    /**
     * Appends the attributes in a fixed order that differs from DLMInfoMgr's array layout.
     * Booleans appear as true or false and ints as decimal digits, so no escaping is needed. For
     * example, loadBalance true, LogLv 2 and Lbtype 1 give loadBalance="true", LogLv="2" and
     * Lbtype="exrr".
     */
    public String toXml()
    {
        // Load balancing type names, indexed by Lbtype
        String[] typeLst = { "rr", "exrr"};

        StringBuffer sb = new StringBuffer();
        sb.append( "<DLMInfo " );
		// dlmVer is a constant text, not taken from any field.
		sb.append( " dlmVer=\"0400\"" );
        sb.append( " loadBalance=\"" ).append( String.valueOf( this.loadBalance ) ).append( "\"" );
        sb.append( " AutoFailBack=\"" ).append( String.valueOf( this.AutoFailBack ) ).append( "\"" );
        sb.append( " FailBackIntvl=\"" ).append( this.FailBackIntvl ).append( "\"" );

        sb.append( " PathHealthChk=\"" ).append( String.valueOf( this.PathHealthChk ) ).append( "\"" );
        sb.append( " HealthCheckIntvl=\"" ).append( this.HealthCheckIntvl ).append( "\"" );

        sb.append( " ReserveLv=\"" ).append( this.ReserveLv ).append( "\"" );
		
        sb.append( " LogLv=\"" ).append( this.LogLv ).append( "\"" );
        sb.append( " TraceLv=\"" ).append( this.TraceLv ).append( "\"" );
        sb.append( " LogFileSize=\"" ).append( this.LogFileSize ).append( "\"" );	  
        // The lookup happens midway through the build, so a bad Lbtype aborts the whole call and
        // no partial XML is returned.
        sb.append( " Lbtype=\"" ).append( typeLst[this.Lbtype] ).append( "\"" );
        
        sb.append( " RmLU=\"" ).append( this.RmLU ).append( "\"" );
        sb.append( " RmLUType=\"" ).append( this.RmLUType ).append( "\"" );
        sb.append( " intermittentErrorMonitor=\"" ).append( String.valueOf( this.intermittentErrorMonitor ) ).append( "\"" );
        sb.append( " monitorInterval=\"" ).append( this.monitorInterval ).append( "\"" );
        sb.append( " monitorFrequency=\"" ).append( this.monitorFrequency ).append( "\"" );
        sb.append( " LogFileNum=\"" ).append( this.LogFileNum ).append( "\"" );
	sb.append( " TraceFileSize=\"" ).append( this.TraceFileSize ).append( "\"" );
	sb.append( " TraceFileNum=\"" ).append( this.TraceFileNum ).append( "\"" );
	sb.append( "/>" );
        return sb.toString();
    }

    /**
     * Lets logging and string concatenation of a DLMInfo emit the XML element.
     */
    public String toString()
    { return this.toXml(); }

}
