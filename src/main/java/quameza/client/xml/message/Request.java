/*
 * Wraps at most one ServiceModule in a Request XML element, which HiCommandDeviceManagerAgent
 * embeds in its message.
 */
package quameza.client.xml.message;

public class Request {
    private ServiceModule serviceModule = null;

    public ServiceModule getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(ServiceModule newServiceModule) {
        serviceModule = newServiceModule;
    }

    /**
     * XML文字列を生成する。
     * @return XML文字列
     */
    public String toXml() {
        StringBuffer bf = new StringBuffer();
        bf.append("<Request>");
        // With no service module set, the output is an empty Request element.
        if (serviceModule != null)
            bf.append(serviceModule.toString());
        bf.append("</Request>");
        return bf.toString();
    }

    public String toString() {
        return toXml();
    }
}
