/*
 * Collects logging and CSV export for path information behind one lazily created shared instance.
 * Log calls format a message through DLMAccess, may forward it to the GUI log through
 * PutLogAction, and print timestamped lines to standard output in pieces of at most 1023
 * characters. CSV export starts in outPutCSV, which opens a save dialog through getPath. csvGen
 * turns PhyPathInfo rows into text and hands it to outputCsv, which writes the file and returns a
 * status string that csvGen maps to a RAS message. The value outPutCSV reports is whatever
 * setCSVResult last stored.
 */
package quameza.data;

import quameza.DFileChooser;
import quameza.IconMgr;
import quameza.client.action.PutLogAction;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileAccess
{
    // ---------------------------------------------------------------------
    //                               DATA
    // ---------------------------------------------------------------------
    /** シングルトンインスタンス */
    private static FileAccess singleInstance = null;

	/** 固定文字列 */
	public static final String DLM = "HDLM ";

	private String isInitialize = "INIT_ERROR";

	private static final String DLMMGR = "DynamicLinkMGR";

	/**
	 * When non-null, csvGen exports these rows instead of its list argument.
	 */
	private List pathlist = null;

	/**
	 * Result reported by outPutCSV; starts empty and changes only through setCSVResult.
	 */
	private String csvResult = "";

	/** CSV出力メッセージ選択用 */
	private static final String CSV_OUTPUT_FLAG = "CSV_OUTPUT";

    // ---------------------------------------------------------------------
    //                               GET
    // ---------------------------------------------------------------------
    /** シングルトンインスタンス取得 */
    public static FileAccess get(){
        // The instance is created on the first call and reused afterwards, so the constructor's
        // RAS setup and header print run once for it.
        if(singleInstance == null){
            singleInstance = new FileAccess();
        }
        return singleInstance;
    }

    // ---------------------------------------------------------------------
    //                               INIT
    // ---------------------------------------------------------------------
    /** コンストラクタ */
    private FileAccess(){

    	RASMgr ras = new RASMgr();
     	ras.init();
     	// The header's columns match the lines built by outPutLogWrapperArg: timestamp, program
     	// name, message ID, then message text.
     	String headerStr = "yyyy/mm/dd hh:mm:ss.sss                      message-id      message";
     	System.out.println(headerStr);
    }
    // ---------------------------------------------------------------------
    //                               LOG INTERFACE
    // ---------------------------------------------------------------------
    public void outPutExceptionLog(String strCode , String op0, String op1, String op2){
        boolean hasDoubleSpace = false;
		String tail = "";
       	try{
           	DLMAccess dlmaccess = DLMAccess.Get();
           	tail = dlmaccess.GetLogMsg(strCode , op0, op1, op2);
       	}catch (Exception e){
       		// A failed message lookup ends the call silently, before op0 is examined.
       		return ;
       	}
          // 連続した空白で区切られているかを確認
          for(int i=0;i<op0.length();i++)
          {
            // Only detects whether op0 has two spaces in a row anywhere; op0 must not be null.
            if(op0.charAt(i)==' ' && i+1<op0.length())
            {
                if(op0.charAt(i+1)==' ' ) {hasDoubleSpace  =   true ;  }
            }
          }

          int seek = -1;
          if( hasDoubleSpace   )
           {

          // Splits op0 at every space that is followed by another space; each piece runs from just
          // after the previous split point up to that space, so "ab  cd  ef" gives the pieces "ab"
          // and " cd".
          for(int i=0;i<op0.length();i++)
          {
            if( op0.charAt(i)==' ' && i+1<op0.length()  )
            {
                if(op0.charAt(i+1)==' ' ) {
                   System.out.println (  op0.substring(seek+1,i));
                  PutLogAction  ac = new PutLogAction(null);
            	  // Each piece goes to the GUI log under the first 11 characters of the formatted
            	  // message plus "-2", so that message must be at least 11 characters long.
            	  ac.putLog(tail.substring(0,11)+ "-2",  op0.substring(seek+1,i), op1, op2);
            	  seek = i ;
                  }
             }
            }
            }
          else
          {
            // With no double space, op0 is printed whole and nothing is sent to the GUI log.
            System.out.println (op0);
          }
        }



    /**
     * 出力(RASログ＆GUIログ)
     * @param strCode メッセージID
     */
    public void outPutLog(String strCode , String op0, String op1, String op2){


         String tail = "";
        	try{
            	DLMAccess dlmaccess = DLMAccess.Get();
            	tail = dlmaccess.GetLogMsg(strCode , op0, op1, op2);
        	}catch (Exception e){
        		return ;
        	}

            // Messages whose op0 equals the CSV output label skip the GUI log but are still
            // printed below.
            if(!op0.equals(LabelMgr.getString(CSV_OUTPUT_FLAG))){
				PutLogAction  ac = new PutLogAction(null);
            	ac.putLog(strCode, op0, op1, op2);
            }

            // tail begins with the 11-character message ID that outPutLogWrapperArg splits off.
            outPutLogWrapperArg(tail);


    }


    /**
     * 出力(トレース)
     * @param strCode メッセージID
     * @param tail ログメッセージ
     */
    public void outPutTrace(String strCode , String tail){

    		// Lays out timestamp, program name, code and text with fixed runs of spaces, close to
    		// the header printed by the constructor.
    		String tracelogStr = new StringBuffer().append(getTimeLogString())
			.append("     ")
			.append(DLMMGR)
			.append("   ")
			.append("    ")
			.append(strCode)
			.append("           ")
			.append(tail)
			.toString();
    		System.out.println(tracelogStr);
    }



    /**
     * 出力(XMLログ)
     * @param tail ログメッセージ
     */
    public void outPutXML(String strCode , String tail){
    	// Prints tail as it is, with no timestamp or message ID added.
    	System.out.println(tail);
    }

    /**
     * 出力(CSV)
     */
    public String outPutCSV(List list) throws Exception{

    	// 出力先パスを選択
    	getPath(list);

 	// Reports csvResult as last set through setCSVResult; the path that getPath returns is not
 	// read here.
 	return csvResult;
    }

    /**
     * 選択したデバイスのＣＳＶ表を生成し、ＣＳＶファイルを出力する
     *
     * @param path  出力先ファイルフルパス
     * @param list  パス情報のリスト
     * @return      処理結果
     *                  正常終了    HSP_NORMAL
     *                  ＥＮＯＳＰＣエラー  HSP_ENOSPC
     *                  修正権限なしエラー  HSP_ERONLY
     *
     */
    public String csvGen(String path, java.util.List list) {

        String strLS = System.getProperty("line.separator");

        // The title row's time cell is getTimeString's "yyyy/MM/dd,HH:mm", so the date and the
        // time fill two separate CSV cells.
        String str = "PathListCSV,time,";
        str += getTimeString() + strLS;

        // 出力ヘッダ
        str += "PathID,PathName,Subsystem,EmulationType,LUN,CHA,Status," +
               "Type,I/Ocount,I/OErrorCount,IntermittentErrorPath,SLPR,CLPR";
        str += strLS;

        // デバイス情報を取得
        java.util.Iterator i;
		// Every element of the chosen list must be a PhyPathInfo, or the cast below throws.
		if(pathlist != null){
			i = pathlist.iterator();
		}else{
			i = list.iterator();
		}

        while (i.hasNext()) {
        	PhyPathInfo path1 = (PhyPathInfo) i.next();

            // 出力データ設定
            str += getPathID(path1) ;
		// Status loses its first two characters and is then trimmed, so it must be at least two
		// characters long.
		str += "," +
                        path1.getPathName()   + "," +
                        path1.getSubSystem()   + "," +
                        path1.getEmulatePID() + "," +
                        path1.getLun()    + "," +
                        path1.getCha()    + "," +
                        path1.getStatus().substring(2).trim() + "," +
                        getPathType(path1)            + "," +
                        Integer.toString(path1.getIoCounts()   ) + "," +
                        Integer.toString(path1.getIoErr() )      + "," +
			path1.getAfb()  + ","+
			path1.getSlprNum() + "," +
                        path1.getClprNum();

            str += strLS;
        }

    // Logged before the file write is attempted.
    RASMgr.Get().OutputMsg("ID_KAPL02012",
		"s", LabelMgr.getString(CSV_OUTPUT_FLAG), "", "", "", "");

	String result ="";
	try{
        result =  outputCsv(path , str );

        RASMgr.Get().OutputMsg("KAPL02200-I",
                "s",
                "HDLM FileAccess:csvGen result = " + result ,
                "", "", "", "");
	  }catch(Exception e){
	    RASMgr.Get().OutputMsg("ID_KAPL02033",
			"s", LabelMgr.getString(CSV_OUTPUT_FLAG), "", "", "", "");


      	String exstr = LabelMgr.getExceptionString(e);
      	RASMgr.Get().OutputExceptionMsg(
   		"ID_KAPL02033",
   		"s","HDLM FileAccess:csvGen() " + exstr,
                "", "", "", "");

     	return "";
     }

    //RASのメッセージ
    	if(result.equals("HSP_NORMAL")){

      	//'CSVファイルに出力完了しました。　CSV出力
      	RASMgr.Get().OutputMsg("ID_KAPL02013" ,
	  	"s", LabelMgr.getString(CSV_OUTPUT_FLAG), "", "", "", "",false);

    	}else if(result.equals("HSP_ENOSPC")){

      	//'エラー終了しました。　ファイルに空きがありません
      	RASMgr.Get().OutputMsg("ID_KAPL02032",
	  	"s", LabelMgr.getString(CSV_OUTPUT_FLAG), "", "", "", "");

    	}else if(result.equals("HSP_ERONLY")){

      	//'エラー終了しました。　ファイルが読み取り専用です
      	RASMgr.Get().OutputMsg("ID_KAPL02028",
	  	"s", path, "", "", "", "");

    	}

  	return result;

	}

    /**
     *　ＣＳＶファイルを出力する
     *
     * @param String path  出力先ファイルフルパス
     * @param String csvData 書き込む文字列
     * @return  処理結果
     *              正常終了    HSP_NORMAL
     *              修正権限なしエラー  HSP_ERONLY
     *              ＥＮＯＳＰＣエラー  HSP_ENOSPC
     */
    public String outputCsv(String a_strFpath, String a_strCsvData) {
        PrintWriter pw;
        File csvFile;

        csvFile = new File(a_strFpath);
        // An existing file that cannot be written is reported as read-only without opening it.
        if (   csvFile.exists()
            && !csvFile.canWrite()) {
            return "HSP_ERONLY";
        }

        try {
            pw = new PrintWriter(new FileOutputStream(csvFile));
        } catch (FileNotFoundException e) {
            // Opening throws FileNotFoundException when the file cannot be created or opened; this
            // is also reported as HSP_ERONLY.
            return "HSP_ERONLY";
        }

        pw.write(a_strCsvData);
        pw.flush();
        pw.close();
        // PrintWriter keeps write errors to itself; a full disk or another I/O error shows here.
        if (pw.checkError()) {
            return "HSP_ENOSPC";
        }

        return "HSP_NORMAL";
    }

    // ---------------------------------------------------------------------
    //                               GET VALUE
    // ---------------------------------------------------------------------
    // パスID(6桁ゼロ埋め)
    public String getPathID(PhyPathInfo path) {
        // Pads by prefixing six zeros and keeping the last six characters: ID 42 gives "000042",
        // and 1234567 keeps only its last six digits, "234567".
        StringBuffer value = new StringBuffer("000000").
            append(path.getPathID());
        return value.substring(value.length() - 6);
    }

    // パス種別
    public String getPathType(PhyPathInfo path) {

	// The cell holds the localized OWNER or NON_OWNER label, so the CSV text follows the active
	// language.
	if (path.isOwner()){
		return LabelMgr.getString("OWNER");
	}
	return LabelMgr.getString("NON_OWNER");
    }


    public String getPath(List list) {

	String dname="";
	int result=0;

    DFileChooser dfc = new DFileChooser();

	//ここでデバイス情報が入ったデータを渡す
	dfc.setList(list);

    //    ＣＳＶファイル出力と表示
    dfc.setDialogTitle(LabelMgr.getString("CSV_OUTPUT"));

        // A temporary frame parents the modal dialog so it shows the application icon, and is
        // disposed as soon as the dialog returns.
        JFrame frame = new JFrame();
         frame.setIconImage(Toolkit.getDefaultToolkit().getImage(IconMgr.get().getFrameImage("setUp/kidou16.gif")));
  	result = dfc.showSaveDialog(frame);
        frame.dispose();

	// Cancel, close or error all yield an empty string; approval yields the chosen file's absolute
	// path.
	if(result != JFileChooser.APPROVE_OPTION){
	      dname = "";
	}else{
          //選択されたファイルのフルパス
	      dname = dfc.getSelectedFile().getAbsolutePath();
	}

	return dname;
    }


    // ---------------------------------------------------------------------
    //                               OTHER
    // ---------------------------------------------------------------------
    private String getTimeString(){
	    // Builds "yyyy/MM/dd,HH:mm" with two-digit month, day, hour and minute; Calendar.MONTH
	    // counts from zero, hence the +1, so January is written "01".
	    GregorianCalendar calender = new GregorianCalendar();
	    String timeString = "";

	    timeString += Integer.toString(calender.get(Calendar.YEAR)) ;
	    timeString += "/";

	    if( (calender.get(Calendar.MONTH )+1) < 10){
	       timeString += "0".concat(Integer.toString(calender.get(Calendar.MONTH )+1));
	    }else{
	       timeString += Integer.toString(calender.get(Calendar.MONTH )+1) ;
	    }
	    timeString += "/";

	    if(calender.get(Calendar.DATE) < 10){
	       timeString += "0".concat(Integer.toString(calender.get(Calendar.DATE)));
	    }else{
	       timeString += Integer.toString(calender.get(Calendar.DATE)) ;
	    }
	    timeString += ",";

	    if(calender.get(Calendar.HOUR_OF_DAY) < 10){
	       timeString += "0".concat(Integer.toString(calender.get(Calendar.HOUR_OF_DAY)));
	    }else{
	       timeString += Integer.toString(calender.get(Calendar.HOUR_OF_DAY)) ;
	    }
	    timeString += ":";

	    if(calender.get(Calendar.MINUTE) < 10){
	       timeString += "0".concat(Integer.toString(calender.get(Calendar.MINUTE)));
	    }else{
	       timeString += Integer.toString(calender.get(Calendar.MINUTE)) ;
	    }
	    return timeString;
    }
    private String getTimeLogString(){
	    // Builds "yyyy/MM/dd HH:mm:ss.SSS" by prefixing zeros to each field and keeping its last
	    // two or three characters, so millisecond 7 becomes "007".
	    GregorianCalendar calender = new GregorianCalendar();
	    String timeString = "";

	    timeString += Integer.toString(calender.get(Calendar.YEAR)) ;
	    timeString += "/";

	    StringBuffer value = new StringBuffer("00").append(
		  Integer.toString((calender.get(Calendar.MONTH))+1));
	    timeString += value.substring(value.length() - 2);

	    timeString += "/";

	    value = new StringBuffer("00").append(
		  Integer.toString(calender.get(Calendar.DATE)));
	    timeString += value.substring(value.length() - 2);

	    timeString += " ";

	    value = new StringBuffer("00").append(
		  Integer.toString(calender.get(Calendar.HOUR_OF_DAY)));
	    timeString += value.substring(value.length() - 2);

	    timeString += ":";

	    value = new StringBuffer("00").append(
		  Integer.toString(calender.get(Calendar.MINUTE)));
	    timeString += value.substring(value.length() - 2);

	    timeString += ":";


	    value = new StringBuffer("00").append(
		  Integer.toString(calender.get(Calendar.SECOND)));
	    timeString += value.substring(value.length() - 2);

	    value = new StringBuffer("000").append(
		  Integer.toString(calender.get(Calendar.MILLISECOND)));
	    timeString += ("."+value.substring(value.length() - 3));

	    return timeString;
    }

	/********************************************/
	/* setCSVResult   CSV出力結果を設定         */
	/********************************************/
	public void setCSVResult(String result){
		csvResult = result;
	}


    /**
     * CSVファイルの生成を行う JNI
     */
    public native String JcsvGen(String fileName, String csvData, String flags);

    // ---------------------------------------------------------------------
    //                               LOG INTERFACE
    // ---------------------------------------------------------------------
    public void outPutLog(String MsgID, String op0, String op1, String op2, String op3){
            // Same flow as the four-argument outPutLog, with op3 passed to both the lookup and the
            // GUI log.
            String tail = "";
        	try{
            	DLMAccess dlmaccess = DLMAccess.Get();
            	tail = dlmaccess.GetLogMsg(MsgID, op0 , op1, op2, op3);
        	}catch (Exception e){
        		return ;
		}

            if(!op0.equals(LabelMgr.getString(CSV_OUTPUT_FLAG))){
  	                PutLogAction  ac = new PutLogAction(null);
		        ac.putLog(MsgID, op0, op1, op2, op3);
	    }


 	     outPutLogWrapperArg(tail);
 	}
	public void outPutLogWrapperArg(String mesg){

            // mesg must be at least 11 characters; its first 11 are taken as the message ID and
            // repeated on every printed line.
            String l_mesgID  = mesg.substring(0, 11);
	    String l_mesg    = mesg.substring(11);
	    String l_logMesg = null;

	    // Newlines become spaces so that each printed piece stays on one line.
	    l_mesg = l_mesg.replace('\n',' ');
	    // 1023文字ごとに分割して出力
	    while(l_mesg.length() > 0){
	        // A 2500-character message prints as pieces of 1023, 1023 and 454; a message of
	        // exactly 11 characters prints nothing.
	        if(l_mesg.length() > 1023){
		    l_logMesg = l_mesg.substring(0, 1023);
		    l_mesg    = l_mesg.substring(1023);
	        }else{
		    l_logMesg = l_mesg;
		    l_mesg = "";
	        }
				String strTemp =  new StringBuffer().append(getTimeLogString())
                .append("     ")
                .append(DLMMGR)
                .append("   ")
                .append(l_mesgID)
                .append("    ")
                .append(l_logMesg)
                .toString();

	        System.out.println(strTemp);
	    }
	}

}
