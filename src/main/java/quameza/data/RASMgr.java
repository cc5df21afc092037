/*
 * Routes numbered messages to three outputs: a log file, a message dialog and an S_MESSAGE trace.
 * Each OutputMsg variant asks chkMsgLv once per output, and chkMsgLv combines the per-message
 * switch in the msgLv table with the log or trace level read from DLMInfoMgr and the message's
 * I/W/E type. Dialog text comes from DLMAccess, while file and trace writes go through FileAccess.
 * A shared instance obtained through Get also remembers whether the last dialog was cancelled,
 * which callers read through isDialogCancel.
 */
package quameza.data;

import quameza.ShowMessage;

/**
 * RAS Manager.
 */
public class RASMgr {

	/**
	 * Single instance.
	 */
	private static RASMgr singleInstance;

	/**
	 * Result of the most recent dialog; OutputDialog overwrites it each time a dialog is shown and
	 * leaves it unchanged when the message text cannot be built.
	 */
	private boolean cancel = false;

	
	/**
	 * Per-message output switches, looked up by exact ID. Column 1 turns log output on or off.
	 * Column 2 is 0 for no dialog, 1 for an OK dialog and 2 for an OK/CANCEL dialog. Column 3
	 * turns S_MESSAGE output on or off, and column 4 is the I, W or E type that the log and trace
	 * levels filter on. chkMsgLv reads column kind+1, so kinds 0, 1 and 2 map to columns 1, 2 and
	 * 3.
	 */
	private static final String[][] msgLv = {
		/* 0:MessageID 1:ログ出力 2:画面出力 3:S_MESSAGE出力 4:メッセージ種別 */
/* 000 */{ "ID_KAPL02001", "1", "0", "0", "I" },	
/* 001 */{ "ID_KAPL02002", "1", "0", "0", "I" },
/* 002 */{ "ID_KAPL02003", "1", "1", "0", "E" },
/* 003 */{ "ID_KAPL02004", "1", "1", "0", "E" },
/* 004 */{ "ID_KAPL02005", "1", "1", "0", "E" },
/* 005 */{ "ID_KAPL02006", "1", "1", "0", "W" },
/* 006 */{ "ID_KAPL02007", "1", "1", "0", "E" },
/* 007 */{ "ID_KAPL02008", "1", "0", "0", "E" },
/* 008 */{ "ID_KAPL02009", "1", "0", "0", "E" },
/* 009 */{ "ID_KAPL02010", "1", "1", "0", "E" },
/* 010 */{ "ID_KAPL02011", "0", "2", "0", "I" },
/* 011 */{ "ID_KAPL02012", "1", "0", "0", "I" },
/* 012 */{ "ID_KAPL02013", "1", "1", "0", "I" },
/* 013 */{ "ID_KAPL02014", "0", "1", "0", "W" },
/* 014 */{ "ID_KAPL02015", "0", "1", "0", "W" },
/* 015 */{ "ID_KAPL02016", "0", "1", "0", "W" },
/* 016 */{ "ID_KAPL02017", "0", "2", "0", "I" },
/* 017 */{ "ID_KAPL02018", "0", "2", "0", "I" },
/* 018 */{ "ID_KAPL02019", "0", "2", "0", "I" },
/* 019 */{ "ID_KAPL02020", "0", "2", "0", "I" },
/* 020 */{ "ID_KAPL02021", "1", "1", "0", "I" },
/* 021 */{ "ID_KAPL02022", "1", "2", "0", "W" },
/* 022 */{ "ID_KAPL02023", "1", "2", "0", "W" },
/* 023 */{ "ID_KAPL02024", "1", "1", "0", "E" },
/* 024 */{ "ID_KAPL02025", "1", "1", "0", "E" },
/* 025 */{ "ID_KAPL02026", "1", "1", "0", "W" },
/* 026 */{ "ID_KAPL02027", "1", "1", "0", "E" },
/* 027 */{ "ID_KAPL02028", "1", "1", "0", "W" },
/* 028 */{ "ID_KAPL02029", "1", "1", "0", "E" },
/* 029 */{ "ID_KAPL02030", "1", "1", "0", "I" },
/* 030 */{ "ID_KAPL02031", "1", "1", "0", "E" },
/* 031 */{ "ID_KAPL02032", "1", "1", "0", "E" },
/* 032 */{ "ID_KAPL02033", "1", "1", "0", "E" },
/* 033 */{ "ID_KAPL02034", "1", "0", "0", "E" },
/* 034 */{ "ID_KAPL02035", "1", "0", "0", "E" },
/* 035 */{ "ID_KAPL02036", "1", "1", "0", "E" },
/* 036 */{ "ID_KAPL02037", "1", "1", "0", "E" },
/* 037 */{ "ID_KAPL02038", "1", "1", "0", "E" },
/* 038 */{ "ID_KAPL02039", "1", "1", "0", "E" },
/* 039 */{ "ID_KAPL02040", "1", "1", "0", "E" },
/* 040 */{ "ID_KAPL02041", "1", "1", "0", "W" },
/* 041 */{ "ID_KAPL02042", "1", "1", "0", "E" },
/* 042 */{ "ID_KAPL02043", "1", "1", "0", "E" },
/* 043 */{ "ID_KAPL02044", "0", "2", "0", "W" },
/* 044 */{ "ID_KAPL02045", "1", "1", "0", "E" },
/* 045 */{ "ID_KAPL02046", "1", "1", "0", "E" },
/* 046 */{ "ID_KAPL02047", "1", "1", "0", "E" },
/* 047 */{ "ID_KAPL02048", "1", "1", "0", "E" },
/* 048 */{ "ID_KAPL02049", "1", "1", "0", "E" },
/* 049 */{ "ID_KAPL02050", "1", "1", "0", "E" },
/* 050 */{ "ID_KAPL02051", "1", "1", "0", "E" },
/* 051 */{ "ID_KAPL02052", "1", "1", "0", "W" },
/* 052 */{ "ID_KAPL02053", "0", "2", "0", "I" },
/* 053 */{ "ID_KAPL02054", "1", "1", "0", "I" },
/* 054 */{ "ID_KAPL02055", "1", "1", "0", "I" },
/* 055 */{ "ID_KAPL02056", "1", "1", "0", "E" },
/* 056 */{ "ID_KAPL02057", "0", "1", "0", "E" },
/* 057 */{ "ID_KAPL02058", "1", "1", "0", "E" },
/* 058 */{ "ID_KAPL02059", "0", "0", "0", "E" },
/* 059 */{ "ID_KAPL02061", "1", "1", "0", "W" },	
/* 060 */{ "ID_KAPL02062", "1", "1", "0", "E" },
/* 061 */{ "ID_KAPL02063", "1", "1", "0", "W" },
/* 062 */{ "ID_KAPL02064", "0", "1", "0", "W" },
/* 063 */{ "ID_KAPL02065", "1", "1", "0", "W" },
/* 064 */{ "ID_KAPL02066", "1", "0", "0", "I" },
/* 065 */{ "ID_KAPL02067", "1", "0", "0", "W" },
/* 066 */{ "ID_KAPL02068", "1", "0", "0", "W" },
/* 067 */{ "ID_KAPL02069", "1", "0", "0", "W" },
/* 068 */{ "ID_KAPL02070", "1", "0", "0", "W" },
/* 069 */{ "ID_KAPL02071", "1", "1", "0", "E" },
/* 070 */{ "ID_KAPL02072", "1", "1", "0", "E" },
/* 071 */{ "ID_KAPL02073", "1", "1", "0", "E" },
/* 072 */{ "ID_KAPL02074", "1", "1", "0", "E" },
/* 073 */{ "ID_KAPL02075", "1", "1", "0", "E" },
/* 074 */{ "ID_KAPL02076", "1", "1", "0", "W" },
/* 075 */{ "ID_KAPL02077", "1", "1", "0", "W" },
/* 076 */{ "ID_KAPL02078", "1", "0", "0", "I" },
/* 077 */{ "ID_KAPL02079", "1", "0", "0", "W" },
/* 078 */{ "ID_KAPL02080", "1", "2", "0", "W" },
/* 079 */{ "ID_KAPL02100", "1", "0", "0", "I" },
/*80*/	{ "KAPL02200-I", "0", "0", "1", "I" },
/*81*/	{ "KAPL02201-W", "0", "0", "1", "W" },
/*82*/	{ "KAPL02202-E", "0", "0", "1", "E" },
/*83*/	{ "ID_KAPL02081", "1", "0", "0", "I" },
/*84*/	{ "ID_KAPL02082", "1", "0", "0", "E" }
	};

	/**
	 * Get RAS Manager Instance.
	 * @return RAS Manager.
	 */
	public static RASMgr Get() {
		// Creates the instance on the first call; later calls return that same object until init
		// replaces it.
		if (singleInstance == null) {
			singleInstance = new RASMgr();
		}
		return singleInstance;
	}
	/**
	 * Initialize class
	 */
	public void init() {
		// Replaces the shared instance with a fresh one whose cancel flag is false; callers still
		// holding the old reference keep its state.
		singleInstance = new RASMgr();
	}

	/**
	 * Output Message Dialog
	 */
	public void OutputDialog(String MsgID, String tp0, String op0, String tp1, String op1, String tp2, String op2) {
		String msg = "";
		String lv;
		int i;
		try {
			// Any failure while building the text ends the call quietly: no dialog appears and the
			// cancel flag keeps its previous value.
			DLMAccess dlmaccess = DLMAccess.Get();
			msg = dlmaccess.GetLogMsg(MsgID, op0, op1, op2);
			lv = "0";
		} catch (Exception e) {
			return;
		}
		// The last matching row wins; an ID not in the table keeps lv at 0 and an empty type, so
		// it gets a plain OK dialog.
		for(i = 0; i < msgLv.length; i++){ // Message output level
			if(MsgID.equals(msgLv[i][0])){
				lv = msgLv[i][2];
			}
		}
		String typeStr = "";
		for(int i1 = 0; i1 < msgLv.length; i1++){ // Get message type
			if(MsgID.equals(msgLv[i1][0])){
				typeStr = msgLv[i1][4];
			}
		}
		// Relies on msg holding at least 12 characters: the first 11 become the dialog title, the
		// character at index 11 is dropped and the rest becomes the body.
		String title = msg.substring(0, 11);
		String message = msg.substring(12);		
		int type = 0;
		if(typeStr.equals("I")){ // Message Type:Information
			type = 1;
		}else if(typeStr.equals("E")){ // Message Type:Error
			type = 2;
		}else if(typeStr.equals("W")){ // Message Type:Warning
			type = 2;
		}
		int mode = 0; // Message Display:OK
		// "2" in the dialog column marks a question, as for ID_KAPL02011: it gets OK and CANCEL.
		if(lv.equals("2")){ // Message Display:OK/CANCEL
			mode = 1;
		}		
		ShowMessage shoMsg = new ShowMessage(message, null, mode);
		shoMsg.setTitle(title);
		shoMsg.setVisible(true);
		// Records the user's choice so that isDialogCancel can report it after this method
		// returns.
		boolean b = shoMsg.isCancel();
		if(b == true){
			cancel = true;
		}else{
			cancel = false;
		}
	}
	
	/**
	 * Output Exception Message Log
	 */
	public void OutputExceptionMsg(String MsgID, String tp0, String op0, String tp1, String op1, String tp2, String op2) {		
		// Only the log file is written; unlike OutputMsg, there is no dialog or trace output here.
		if(chkMsgLv(MsgID, 0).equals("1")){ // Logging message
			FileAccess fileaccess = FileAccess.get();
			fileaccess.outPutExceptionLog(MsgID,op0,op1,op2);
		}
	}
	
	public void OutputMsg(String MsgID, String tp0, String op0,
			String tp1, String op1, String tp2, String op2){
		
		// Delegates with the dialog allowed, so the table alone decides whether a dialog appears.
		OutputMsg(  MsgID,  tp0,  op0,
			 tp1,  op1,  tp2,  op2,
			 true);
	}
	/**
	 * Output Message
	 */
	public void OutputMsg(String MsgID, String tp0, String op0,
			String tp1, String op1, String tp2, String op2, boolean b){
		// The three outputs are checked independently, log first, then dialog, then trace, so one
		// message can reach any combination of them.
		if(chkMsgLv(MsgID, 0).equals("1")){ // Logging message	
			FileAccess fileaccess = FileAccess.get();
			fileaccess.outPutLog(MsgID,op0,op1,op2);
		}
		// Passing false suppresses the dialog while still allowing log and trace output.
		if(b){
			if(chkMsgLv(MsgID, 1).equals("1")){ // Display message dialog
				OutputDialog(MsgID, tp0, op0, tp1, op1, tp2, op2);
			}
		}
		if(chkMsgLv(MsgID, 2).equals("1")){ // Out of trace
			FileAccess fileaccess = FileAccess.get();		
			// The trace text is built from op0 only; op1 and op2 reach the log file but not the
			// trace.
			fileaccess.outPutTrace(MsgID, LabelMgr.getMsgString(MsgID, op0, "", ""));
		}
	}
	
	/*
	 * 本メソッドはコンソールへのログ出力専用である。
	 * 他の出力先へのログ出力は実装されていない。
	 */
	public void OutputMsgOnConsole(String MsgID, String tp0, String op0,
			String tp1, String op1, String tp2, String op2) {

		String msg = "";

		// If the text cannot be built, nothing is printed.
		try {
			DLMAccess dlmaccess = DLMAccess.Get();
			msg = dlmaccess.GetLogMsg(MsgID, op0, op1, op2);
		} catch (Exception e) {
			return;
		}
		System.out.println(msg);
	}
	
	/**
	 * check message output level
	 * @param MsgID messageID
	 * @param kind 0:ログファイル
	 *        		1:ダイアログ表示
	 *        		2:S_MESSAGE
	 * @return "0":not output message
	 *         "1":output message
	 */
	public String chkMsgLv(String MsgID, int kind) {
		String lv0 = "";
		int lv1;
		String lvStr = "1";
		int index = 0;
		// An unknown ID leaves lv0 empty and index at 0, so the table never blocks it and the
		// level checks use row 0's type, I.
		for(int i = 0; i < msgLv.length; i++){ // Message output level
			if(MsgID.equals(msgLv[i][0])){
				index = i;
				lv0 = msgLv[i][kind+1];
			}
		}
		
		// Log level 0 writes nothing, 1 only E, 2 W and E, and 3 and 4 everything; any other level
		// leaves lvStr at 1. For example, at level 2 ID_KAPL02001 (type I) gives 0 while
		// ID_KAPL02003 (type E) gives 1.
		if(kind == 0){ // ログファイル出力
			try {			
				lv1 = DLMInfoMgr.get().getLogLv();
			} catch (Exception e) {
				// If the level cannot be read, logging is suppressed instead of the failure
				// reaching the caller.
				return "0";
			}
			if(lv1 == 0){
				lvStr = "0";	//出力しない
			}else if(lv1 == 1){
				lvStr = "0";	//エラーは出力する
				if (msgLv[index][4].equals("E")) {
					lvStr = "1";
				}
			}else if(lv1 == 2){
				lvStr = "0";	//インフォメーション以外は出力する
				if (!msgLv[index][4].equals("I")) {
					lvStr = "1";
				}
			}else if(lv1 == 3){
				lvStr = "1";	//すべて出力する
			}else if(lv1 == 4){
				lvStr = "1";
			}
		}else if(kind == 2){ // S_MESSAGE出力
			try {
				lv1 = DLMInfoMgr.get().getTraceLv();
			} catch (Exception e) {
				return "0";
			}
			if(lv1 == 0){
				lvStr = "0"; 	//出力しない
			}else if(lv1 == 1){
				lvStr = "0"; 	//エラーのみ出力する
				if (msgLv[index][4].equals("E")) {
					lvStr = "1";
				}
			}else if(lv1 == 2){
				lvStr = "0";	//インフォメーションは出力する
				if (msgLv[index][4].equals("I")) {
					lvStr = "1";
				}
			}else if(lv1 == 3){
				lvStr = "0";	//インフォメーションは出力する
				if (msgLv[index][4].equals("I")) {
					lvStr = "1";
				}
			}else if(lv1 == 4){
                lvStr = "1";
			}
		}else{
			lvStr = "1";
		}
		// Output happens only when both the table switch and the level filter allow it.
		if(lv0.equals("0") || lvStr.equals("0")){	
			return "0";
		}else{
			return "1";
		}
	}
	
	/**
	 * Return whether the last message dialog was cancelled
	 */
	public boolean isDialogCancel() {
		// Starts false and keeps its last value for as long as no new dialog is shown.
		return cancel;
	}
	
	/**
	 * Four-argument variant: op3 reaches the log file, but the dialog and trace use the same
	 * fields as the three-argument form.
	 */
	public void OutputMsg(String MsgID, String tp0, String op0,
			String tp1, String op1, String tp2, String op2,
			String tp3, String op3){
		
		OutputMsg(  MsgID,  tp0,  op0,
				 tp1,  op1,  tp2,  op2,
				 tp3,  op3,
				 true);
	}
	public void OutputMsg(String MsgID, String tp0, String op0,
			String tp1, String op1, String tp2, String op2,
			String tp3, String op3,boolean b){
		if(chkMsgLv(MsgID, 0).equals("1")){ // Logging message
			FileAccess fileaccess = FileAccess.get();
			fileaccess.outPutLog(MsgID,op0,op1,op2,op3);
		}
		if(b){
			if(chkMsgLv(MsgID, 1).equals("1")){ // Display message dialog
				OutputDialog(MsgID, tp0, op0, tp1, op1, tp2, op2);
			}
		}
		if(chkMsgLv(MsgID, 2).equals("1")){ // Out of trace
			FileAccess fileaccess = FileAccess.get();
			fileaccess.outPutTrace(MsgID, LabelMgr.getMsgString(MsgID, op0, "", ""));
		}
	}

}
