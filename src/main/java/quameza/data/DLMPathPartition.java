package quameza.data;

/**
 * Holds one path's attributes as plain fields. Building an instance writes a trace message and
 * nothing else.
 */
public class DLMPathPartition
{
	// パスID
	private int PathID;
	// pathname
	private String PathName;
	// デバイス名
	private String diskName;
	// LU
	private String iLU;
	// DKCポート
	private String dkcPort;
	// ステータス
	private String status;
	// オーナーパス/非オーナーパス
	private String pathType;
	// I/O回数
	private int ion;
	// I/Oエラー回数
	private int ioErrors;
	//Host Device Name
	private String hDevName;
	//Device数
	private int dNum;
	//デバイスの種類
	private String diskType;
	//DkCProductID
	private String productID;
	//ディスク装置S/N
	private String disksn;
    //ドライブプロダクトＩＤ
    private String m_strEmulatePID;

    private String afb;
    private String slprNum;
    private String clprNum;

	public static final String TARGET = "DLMPathPartition";

	// コンストラクタ
	public DLMPathPartition()
	{

		// This trace message is written each time an instance is created.
		RASMgr.Get().OutputMsg(
				"KAPL02200-I",
				"s",
				"HDLM DLMPathPartition:DLMPathPartition()",
						"", "", "", "");
	}
	public int getPathID(){return PathID;}
	public String getPathName(){return PathName;}
	public String getdiskName(){return diskName;}
	public String getiLU(){return iLU;}
	public String getdkcPort(){return dkcPort;}
	public String getstatus(){return status;}
	public String getpathType(){return pathType;}
	public int getion(){return ion;}
	public int getioErrors(){return ioErrors;}
	public String gethDevName(){return hDevName;}
	public int getdNum(){return dNum;}
	public String getdiskType(){return diskType;}
	public String getproductID(){return productID;}
	public String getdisksn(){return disksn;}
    public String getEmulatePID(){return m_strEmulatePID;}
    public String getAfb(){return afb;};
    public String getSlprNum(){return slprNum;};
    public String getClprNum(){return clprNum;};

	public void setPathID(int id){PathID = id;}
	public void setPathName(String pn){PathName = pn;}
	public void setDiskName(String dn){diskName = dn;}
	public void setILu(String value){iLU=value;}
	public void setDkcPort(String value){dkcPort=value;}
	public void setStatus(String value){status=value;}
	public void setPathType(String value){pathType=value;}
	public void setIon(int io){ion = io;}
	/**
	 * Sets ioErrors. The setter name is used as it stands by callers.
	 */
	public void setIoErros(int ioe){ioErrors = ioe;}
	public void setHDevName(String hdn){hDevName = hdn;}
	public void setDNum(int dn){dNum = dn;}
	public void setDiskType(String dtype){diskType = dtype;}
	public void setProductID(String pid){productID = pid;}
	public void setDisksn(String sn){disksn = sn;}
    // ドライブプロダクトＩＤを保存
    public void setEmulatePID(String a_strEmulatePID){m_strEmulatePID = a_strEmulatePID;}
    /**
     * A null or empty string is stored as "-", so the CSV column is never blank.
     */
    public void setAfb(String currAfb){
				if(currAfb == null||currAfb.equals("")){
    			currAfb="-";
				}
    			afb=currAfb;
    }
    /**
     * A null or empty string is stored as "-", in the same way as setAfb.
     */
    public void setSlprNum(String value){
    			if(value == null||value.equals("")){
				value = "-";
				}
				slprNum=value;
    }
    /**
     * A null or empty string is stored as "-", in the same way as setAfb.
     */
    public void setClprNum(String value){
    			if(value == null||value.equals("")){
    			value = "-";
    			}
    			clprNum=value;
    }



}
