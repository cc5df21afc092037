/*
 * Collects result objects of several data types, plus Error entries, in one list in the order
 * their setters are called. Each setter appends rather than replaces, so repeated calls with the
 * same type add several entries. toXml writes each entry's toString output in that order inside a
 * ResultList element.
 */
package quameza.client.xml.response;

import quameza.data.DLMADriverStatus;
import quameza.data.DLMDriverStatus;
import quameza.data.QUAMEZAProperties;
import quameza.data.DLMInfo;
import quameza.data.DLMManagerStatus;
import quameza.data.DLMPathInfo;
import quameza.data.DLMPathPartition;
import quameza.data.GetHost;
import quameza.data.HDLMPatchVersion;
import quameza.data.HDLMVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResultList {
    /**
     * getResultList returns this list itself, so Response.getIterator walks the same entries, and
     * additions made through it appear in toXml.
     */
    private ArrayList resultList = new ArrayList();

    // getter
    public List getResultList() {
        return resultList;
    }

    // setter
    public void setGetHost(GetHost info) {
        resultList.add(info);
    }

    public void setDLMInfo(DLMInfo info) {
        resultList.add(info);
    }

    public void setDLMPathInfo(DLMPathInfo info) {
        resultList.add(info);
    }

    public void setDLMPathPartition(DLMPathPartition info) {
        resultList.add(info);
    }

    public void setDLMManagerStatus(DLMManagerStatus info) {
        resultList.add(info);
    }

    public void setDLMDriverStatus(DLMDriverStatus info) {
        resultList.add(info);
    }

    public void setDLMADriverStatus(DLMADriverStatus info) {
        resultList.add(info);
    }

    public void setQUAMEZAProperties(QUAMEZAProperties info) {
        resultList.add(info);
    }

    public void setHDLMVersion(HDLMVersion info) {
        resultList.add(info);
    }

    public void setHDLMPatchVersion(HDLMPatchVersion info) {
        resultList.add(info);
    }

    public void setError(Error info) {
        resultList.add(info);
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<ResultList>");
        // A null entry is written as the text null, because appending an object uses its string
        // value.
        for (Iterator it = resultList.iterator(); it.hasNext();) {
            sb.append(it.next());
        }
        sb.append("</ResultList>");
        return sb.toString();
    }

    public String toString() {
        return this.toXml();
    }
}
