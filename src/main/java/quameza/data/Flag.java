/*
 * Holds one trace switch, on by default, and renders it as a single XML element that toString also
 * returns.
 */
package quameza.data;

public class Flag {
	private boolean traceCheck = true;

    /**
     * @return the traceCheck
     */
    public boolean getTraceCheck() {
        return traceCheck;
    }

    /**
     * @param traceCheck the traceCheck to set
     */
    public void setTraceCheck(boolean traceCheck) {
        this.traceCheck = traceCheck;
    }


	public String toXml(){
		StringBuffer sb = new StringBuffer();
		// Output looks like <Flag   TraceCheck="true"/>, with three spaces after the tag name.
		sb.append("<Flag  ");
		sb.append(new StringBuffer(" TraceCheck=\"")
			.append(traceCheck)
			.append("\""));

		sb.append("/>");

		return sb.toString();

	}
	public String toString(){
		return toXml();
	}

}
