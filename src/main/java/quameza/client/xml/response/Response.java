/*
 * Represents a reply made of an echoed command, an optional Error and a list of result objects.
 * The accessors read through to the echo command or the error and fall back to sentinel values
 * when it is absent. toXml writes the echo command, then the error, then the results inside a
 * Response element.
 */
package quameza.client.xml.response;

import java.util.Iterator;
import java.util.List;

public class Response {
    private EchoCommand echoCommand;
    private Error error;
    /**
     * Starts as an empty list, so getResultList and getIterator work before any results are set;
     * after setResultList(null) they throw NullPointerException.
     */
    private ResultList resultList = new ResultList();

    public void setEchoCommand(EchoCommand newEchoCommand) {
        echoCommand = newEchoCommand;
    }

    public EchoCommand getEchoCommand() {
        return echoCommand;
    }

    public void setError(Error newError) {
        error = newError;
    }

    public Error getError() {
        return error;
    }

    public void setResultList(ResultList newResultList) {
        resultList = newResultList;
    }

    public List getResultList() {
        return resultList.getResultList();
    }

    public String toXml() {
        // A Response cannot be serialized without its echo command, so this throws before any
        // output is built.
        if (echoCommand == null) {
            throw new IllegalStateException();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<Response>");
        sb.append(echoCommand);
        if (error != null) {
            sb.append(error);
        }
        if (resultList != null) {
            sb.append(resultList);
        }
        sb.append("</Response>");
        return sb.toString();
    }

    public String toString() {
        return toXml();
    }

    public String getCommandName() {
        EchoCommand command = getEchoCommand();
        if (command != null) {
            return getEchoCommand().getName();
        }
        return null;
    }

    public String getCommandStatus() {
        EchoCommand command = getEchoCommand();
        if (command != null) {
            return getEchoCommand().getStatus();
        }
        return null;
    }

    /**
     * When the command is absent, this returns -1. The name and status getters return null
     * instead, and the message ID getter returns an empty string.
     */
    public int getCommandResult() {
        EchoCommand command = getEchoCommand();
        if (command != null) {
            return getEchoCommand().getResult();
        }
        return -1;
    }

    public String getCommandMessageId() {
        EchoCommand command = getEchoCommand();
        if (command != null) {
            return getEchoCommand().getMessageID();
        }
        return "";
    }

    public boolean hasError() {
        Error error = getError();
        if (error != null) {
            return true;
        }
        return false;
    }

    /**
     * Here -1 means no error was set, which differs from an Error whose code was left at 0.
     */
    public int getErrorCode() {
        Error error = getError();
        if (error != null) {
            return getError().getCode();
        }
        return -1;
    }

    public String getErrorLevel() {
        Error error = getError();
        if (error != null) {
            return getError().getLevel();
        }
        return null;
    }

    public String getErrorDescription() {
        Error error = getError();
        if (error != null) {
            return getError().getDescription();
        }
        return null;
    }

    public Iterator getIterator() {
        return getResultList().iterator();
    }
}
