/*
 * Looks up localized label and message text in resource bundles under quameza.data. Labels come
 * from LabelResource; messages come from MessageResource with op0 to op3 placeholders filled from
 * the arguments; getLabelKey maps displayed text back to its key. A missing key yields an empty
 * string rather than an exception.
 */
package quameza.data;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LabelMgr {

    private static final String RESOURCE_BUNDLE_PATH = "quameza.data.";
    private static final String RESOURCE_BUNDLE_NAME = "MessageResource";


    /** 渡されたリソースキーに基づいて、ローカライズ済み文字列を取得。
     * @param key リソースキー
     * @return ローカライズ済み文字列
     */
    public static String getString(String key){

        ResourceBundle bs =
            ResourceBundle.getBundle(RESOURCE_BUNDLE_PATH + "LabelResource");
        String msg;
        try{
            msg = bs.getString(key);
        } catch(MissingResourceException e){
            msg = "";
        }
        return msg;
    }


    public static String getMsgString(String MsgID, String op0, String op1, String op2){


    	ResourceBundle bs =
    	ResourceBundle.getBundle(RESOURCE_BUNDLE_PATH + RESOURCE_BUNDLE_NAME);
    	String msg;
    	try{
    		msg = bs.getString(MsgID);
         	// Replaces every occurrence of op0, op1, then op2: each pass keeps the text before the
         	// placeholder, appends the argument, then the text after the three-character
         	// placeholder unless it ended the string, so "File op0 failed" with "a.csv" becomes
         	// "File a.csv failed"; a null argument is written as "null".
         	for(int i = 0; i < 3  ; i++){
                	String strSearch = "op".concat( String.valueOf(i));
                	int index = -1;
                	String strWork = msg;
                	while((index = msg.indexOf(strSearch,0)) != -1){
                		strWork = msg;
                		switch (i)
    			{
                		case 0:
                			msg = msg.substring(0,index).concat(String.valueOf(op0));
                			break;
                		case 1:
                			msg = msg.substring(0,index).concat(String.valueOf(op1));
                			break;
                		case 2:
                			msg = msg.substring(0,index).concat(String.valueOf(op2));
                			break;
    			}
                			if (index + 3 < strWork.length()){
                				msg = msg.concat(strWork.substring(index+strSearch.length()));
                			}
                	}
    		}
    	}catch(MissingResourceException e){
    		return "";
    	}

    	return msg;
    }

    public static String getLabelKey(String label){


	String key = "";
	// Picks the English or Japanese table by the LANG label and keeps the key of the last row
	// whose text equals label.
	if(getString("LANG").equals("ENGLISH")){
		for(int i = 0 ; i < LabelResource.contents.length ; i++){
			if(label.equals(LabelResource.contents[i][1].toString())){
				key = LabelResource.contents[i][0].toString();
			}
		}
	}else{
		for(int i = 0 ; i < LabelResource_ja.contents.length ; i++){
			if(label.equals(LabelResource_ja.contents[i][1].toString())){
				// The key is read from LabelResource at the Japanese table's row index, so both
				// tables must list their keys in the same order.
				key = LabelResource.contents[i][0].toString();
			}
		}
	}

	/**
	 * キーが見つからない場合は、ラベル文字列自身をキーとする。
	 */
	if(key.equals("")){
		key = label;
	}

	/**
	 * keyが空の場合はスペースを設定する。
	 */
	if(key.equals("")){
		key = " ";
	}

	return key;
    }


    public static String getExceptionString(Exception e){
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      e.printStackTrace(printWriter);
      return stringWriter.toString();
    }


    public static String getMsgString(String MsgID, String op0, String op1, String op2, String op3){


    	ResourceBundle bs =
    	ResourceBundle.getBundle(RESOURCE_BUNDLE_PATH + RESOURCE_BUNDLE_NAME);
    	String msg;
    	try{
    		msg = bs.getString(MsgID);
         	// Replaces only the first occurrence of each placeholder and stops at the first one
         	// that is missing, so a message without op1 leaves op2 and op3 unreplaced.
         	for(int i = 0; i < 4  ; i++){
                	String strSearch = "op".concat( String.valueOf(i));
				String strWork = msg;
                	int index = msg.indexOf(strSearch,0);
                	if(index == -1){
                		break;
                	}
				switch (i)
				{
				case 0:
					msg = msg.substring(0,index)
						.concat(String.valueOf(op0));
					break;
				case 1:
					msg = msg.substring(0,index)
						.concat(String.valueOf(op1));
					break;
				case 2:
					msg = msg.substring(0,index)
						.concat(String.valueOf(op2));
					break;
				case 3:
					msg = msg.substring(0,index)
						.concat(String.valueOf(op3));
					break;
				}
				if (index + 3 < strWork.length()){
					msg = msg.concat(strWork.substring(index+strSearch.length()));
				}
    		}
    	}catch(MissingResourceException e){
    		return "";
    	}

    	return msg;
    }
}
