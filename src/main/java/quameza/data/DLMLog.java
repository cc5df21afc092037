/*
 * Holds a message ID and up to four text operands, each passed through LabelMgr.getLabelKey when
 * set, and renders them as one DLMLog element with the attributes msgID and str0 to str3.
 */
package quameza.data;

public class DLMLog
{
    private String msgID;
    private String op0;
    private String op1;
    private String op2;
    private String op3;
    public static final String TARGET = "DLMLog";

    public void setMSGID( String id )
    { msgID = id; }

    /**
     * Leaves op3 unchanged, so if only this overload is used it stays null and toXml writes
     * str3="null".
     */
    public void setOp(  String op0, String op1, String op2 )
    {
        this.op0 = LabelMgr.getLabelKey( op0 );
        this.op1 = LabelMgr.getLabelKey( op1 );
        this.op2 = LabelMgr.getLabelKey( op2 );
    }
    
    /**
     * Values are concatenated as they are, so any field that was never set appears as the text
     * null.
     */
    public String toXml()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( "<DLMLog" );
        sb.append( " msgID=\"" + msgID + "\"" );
        sb.append( " str0=\"" + this.op0 + "\"" );
        sb.append( " str1=\"" + this.op1 + "\"" );
        sb.append( " str2=\"" + this.op2 + "\"" );
        sb.append( " str3=\"" + this.op3 + "\"" );
        sb.append( "/>" );
        return sb.toString();
    }

    public String toString()
    { return this.toXml(); }

    public void setOp( String op0, String op1, String op2, String op3 )
    {
        this.op0 = LabelMgr.getLabelKey( op0 );
        this.op1 = LabelMgr.getLabelKey( op1 );
        this.op2 = LabelMgr.getLabelKey( op2 );
        this.op3 = LabelMgr.getLabelKey( op3 );
    }
}
