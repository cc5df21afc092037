/*
 * Moves settings and status data between callers and DLMAccess, tracing each call through RASMgr.
 * getDLMInfoDM turns DLMAccess's string array into a DLMInfo, and setDLMInfoDM flattens a DLMInfo
 * into an int array with the same slot layout. The three status readers pass DLMAccess arrays back
 * unchanged. The product type and the QUAMEZA version strings are static, so every caller shares
 * them, and they do not depend on the instance returned by get().
 */
package quameza.data;

public class DLMInfoMgr
{
    public static final String PRODUCT_TYPE_JP = "ja";
    public static final String PRODUCT_TYPE_EN = "c";
    public static final String PRODUCT_NAME_JP = "Dynamic Link Manager";
    public static final String PRODUCT_NAME_EN = "Dynamic Link Manager";

    /**
     * These defaults hold until setGUIVersion and setGUIPatchVersion replace them; because they
     * are static, a change is seen by every caller.
     */
    private static String m_strQUAMEZAVer = "04-00";
    private static String m_strProductType = PRODUCT_TYPE_EN;
    private static String m_strQUAMEZAPatchVer = "04-00-01";

    private DLMInfo dlmInfo;
    private static DLMInfoMgr singleInstance;

    public static void setGUIVersion( String a_strGUIVer )
    { m_strQUAMEZAVer = a_strGUIVer; }

    public static void setGUIPatchVersion( String a_strGUIPatchVer )
    { m_strQUAMEZAPatchVer = a_strGUIPatchVer; }

    public static String getQUAMEZAVerDM()
    { return m_strQUAMEZAVer; }

    public static String getQUAMEZAPatchVerDM()
    { return m_strQUAMEZAPatchVer; }

    /**
     * Normalizes the input to one of the two type constants: only an exact ja keeps ja, while
     * anything else, such as en or an empty string, becomes c. A null argument throws
     * NullPointerException from equals.
     */
    public static void setProductType( String a_strProductType )
    {
        if ( a_strProductType.equals( DLMInfoMgr.PRODUCT_TYPE_JP ) )
            m_strProductType = DLMInfoMgr.PRODUCT_TYPE_JP;
        else
            m_strProductType = DLMInfoMgr.PRODUCT_TYPE_EN;
    }

    public static String getProductType()
    { return m_strProductType; }

    /**
     * The two name constants hold the same text, so either branch returns the same value.
     */
    public static String getProductName()
    {
        if ( m_strProductType.equals( DLMInfoMgr.PRODUCT_TYPE_JP ) )
            return DLMInfoMgr.PRODUCT_NAME_JP;
        else
            return DLMInfoMgr.PRODUCT_NAME_EN;
    }

    /**
     * Does nothing; the instance is reached only through get().
     */
    private DLMInfoMgr()
    {
    }

    /**
     * An ordinary void method that shares the class name, not a constructor, so its trace line is
     * written only when a caller invokes it explicitly.
     */
    public void DLMInfoMgr()
    {
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:DLMInfoMgr()" , ""  , ""  , ""  , "" );
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DLMInfoMgr get()
    {
        if ( singleInstance == null )
            singleInstance = new DLMInfoMgr();
        return singleInstance;
    }

    /**
     * Reads the settings through DLMAccess and returns a fresh DLMInfo, which is also stored in
     * the dlmInfo field. The array is parsed only when getRTNcode() is HSP_NORMAL; for any other
     * code the returned object keeps its defaults of false and 0.
     */
    public DLMInfo getDLMInfoDM()
        throws Exception
    {
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMInfoDM Call DLMAccess:GetDLMInfo()" , ""  , ""  , ""  , "" );

        DLMAccess dlmaccess = DLMAccess.Get();
        String[] info = dlmaccess.GetDLMInfo();
		
		// The null check only chooses which trace text is written.
		if( info == null ){
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMInfoDM info = null" , ""  , ""  , ""  , "" );	
		}else{
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
		       				          "HDLM DLMInfoMgr:getDLMInfoDM info = " + info.length
		       					, ""  , ""  , ""  , "" );
		}

		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMInfoDM Return DLMAccess:GetDLMInfo()" , ""  , ""  , ""  , "" );
        
        dlmInfo = new DLMInfo();
        
        // On HSP_NORMAL the array must be non-null and hold at least 18 entries, with slots 2 and
        // 4 to 17 parseable as int. Otherwise the parsing throws NullPointerException,
        // ArrayIndexOutOfBoundsException or NumberFormatException.
        if ( DLMAccess.Get().getRTNcode().equals( "HSP_NORMAL" ) )
        {
            // Flag slots 0, 1 and 3 are true only for the exact text 1; for example, 0, 2 or an
            // empty string all give false.
            dlmInfo.setLoadBalance       ( ( info[0].equals( "1" ) ) );
            dlmInfo.setPathHealthChk     ( ( info[1].equals( "1" ) ) );
            dlmInfo.setHealthCheckIntvl  ( Integer.parseInt( info[2] ) );
            dlmInfo.setAutoFailBack      ( ( info[3].equals( "1" ) ) );
            dlmInfo.setFailBackIntvl     ( Integer.parseInt( info[4] ) );
            dlmInfo.setLogLv             ( Integer.parseInt( info[5] ) );
            dlmInfo.setTraceLv           ( Integer.parseInt( info[6] ) );
            dlmInfo.setLogFileSize       ( Integer.parseInt( info[7] ) );
            dlmInfo.setReserveLv         ( Integer.parseInt( info[8] ) );
            dlmInfo.setLbtype            ( Integer.parseInt( info[9] ) );
            dlmInfo.setRmLU              ( Integer.parseInt( info[10] ) );
            dlmInfo.setRmLUType          ( Integer.parseInt( info[11] ) );
            dlmInfo.setIntermittentErrorMonitor( Integer.parseInt( info[12] ) );
            dlmInfo.setMonitorInterval    ( Integer.parseInt( info[13] ) );
            dlmInfo.setMonitorFrequency   ( Integer.parseInt( info[14] ) );
			dlmInfo.setLogFileNum         ( Integer.parseInt( info[15] ) );
			dlmInfo.setTraceFileSize      ( Integer.parseInt( info[16] ) );
			dlmInfo.setTraceFileNum       ( Integer.parseInt( info[17] ) );
        }

        return dlmInfo;
    }

    public void setDLMInfoDM( DLMInfo dlminfo, boolean traceCheck )
        throws Exception
    {
        DLMAccess dlmaccess = DLMAccess.Get();

        // Uses the same slot layout that getDLMInfoDM reads. Slots 0, 1 and 3 are flags stored as
        // 1 or 0, slot 9 is Lbtype, and slots 15 to 17 are LogFileNum, TraceFileSize and
        // TraceFileNum. m_bAutoRefresh and m_iRefreshIntvl have no slot.
        int[] info = new int[18];

        if ( dlminfo.isLoadBalance() )
            info[0] = 1;
        else
            info[0] = 0;

        if ( dlminfo.isPathHealthChk() )
            info[1] = 1;
        else
            info[1] = 0;

        info[2] = dlminfo.getHealthCheckIntvl();

        if ( dlminfo.isAutoFailBack() )
            info[3] = 1;
        else
            info[3] = 0;

        info[4] = dlminfo.getFailBackIntvl();
        info[5] = dlminfo.getLogLv();
        info[6] = dlminfo.getTraceLv();
        info[7] = dlminfo.getLogFileSize();
        info[8] = dlminfo.getReserveLv();
        info[9] = dlminfo.getLbtype();
        info[10] = dlminfo.getRmLU();
        info[11] = dlminfo.getRmLUType();
        info[12] = dlminfo.getIntermittentErrorMonitor();
        info[13] = dlminfo.getMonitorInterval();
        info[14] = dlminfo.getMonitorFrequency();
        info[15] = dlminfo.getLogFileNum();
        info[16] = dlminfo.getTraceFileSize();
        info[17] = dlminfo.getTraceFileNum();

        RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:setDLMInfoDM Call DLMAccess:SetDLMInfo(" 
                +info+ "," +traceCheck+ ")" , ""  , ""  , ""  , "" );

        // traceCheck is passed to DLMAccess untouched, and this method does not check any value
        // before sending it.
        dlmaccess.SetDLMInfo( info, traceCheck );
		
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:setDLMInfoDM Return DLMAccess:SetDLMInfo(" 
                +info+ "," +traceCheck+ ")" , ""  , ""  , ""  , "" );
    }

    /**
     * Passes a_bFirst to GetDLMMgrStatus and returns its array as is, possibly null; the next two
     * methods do the same with GetDLMDrvStatus and GetDLMADrvStatus.
     */
    public String[] getDLMMgrVerDM( boolean a_bFirst )
        throws Exception
    {
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMMgrVerDM Call DLMAccess:GetDLMMgrStatus()" , ""  , ""  , ""  , "" );

        DLMAccess dlmaccess = DLMAccess.Get();
        String[] info = dlmaccess.GetDLMMgrStatus( a_bFirst );
        
		if( info == null ){
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMMgrVerDM info = null" , ""  , ""  , ""  , "" );	
		}else{
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
		       				          "HDLM DLMInfoMgr:getDLMMgrVerDM info = " + info.length
		       					, ""  , ""  , ""  , "" );
		}

		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMMgrVerDM Return DLMAccess:GetDLMMgrStatus()" , ""  , ""  , ""  , "" );
        
        return info;
    }

    public String[] getDLMDrvVerDM( boolean a_bFirst )
        throws Exception
    {
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMDrvVerDM Call DLMAccess:GetDLMDrvStatus()" , ""  , ""  , ""  , "" );
        
        DLMAccess dlmaccess = DLMAccess.Get();
        String[] info = dlmaccess.GetDLMDrvStatus( a_bFirst );
        
		if( info == null ){
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMDrvVerDM info = null" , ""  , ""  , ""  , "" );	
		}else{
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
		       				          "HDLM DLMInfoMgr:getDLMDrvVerDM info = " + info.length
		       					, ""  , ""  , ""  , "" );
		}

		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMDrvVerDM Return DLMAccess:GetDLMDrvStatus()" , ""  , ""  , ""  , "" );
        
        return info;
    }

    public String[] getDLMAdrvVerDM( boolean a_bFirst )
        throws Exception
    {
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMAdrvVerDM Call DLMAccess:GetDLMADrvStatus()" , ""  , ""  , ""  , "" );

        DLMAccess dlmaccess = DLMAccess.Get();
        String[] info = dlmaccess.GetDLMADrvStatus( a_bFirst );
        
		if( info == null ){
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMAdrvVerDM info = null" , ""  , ""  , ""  , "" );	
		}else{
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
		       				          "HDLM DLMInfoMgr:getDLMAdrvVerDM info = " + info.length
		       					, ""  , ""  , ""  , "" );
		}

		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM DLMInfoMgr:getDLMAdrvVerDM Return DLMAccess:GetDLMADrvStatus()" , ""  , ""  , ""  , "" );
        
        return info;
    }

	/**
	 * Both level getters ask DLMAccess directly instead of reading the dlmInfo field filled by
	 * getDLMInfoDM.
	 */
	public int getLogLv(){
		return DLMAccess.Get().GetLogLV();
	}

	public int getTraceLv(){
		return DLMAccess.Get().GetTraceLV();
	}
}
