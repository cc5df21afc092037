/*
 * Joins an optional APIInfo, Request and Response into one XML document. Each part is set
 * independently. toXml writes the XML declaration, then whichever parts are non-null, always in
 * that fixed order, inside a HiCommandDeviceManagerAgent root element.
 */
package quameza.client.xml.message;

import quameza.client.xml.response.Response;

public class HiCommandDeviceManagerAgent {
    private APIInfo aPIInfo = null;
    private Request request = null;
    private Response response = null;

    public APIInfo getAPIInfo() {
        return aPIInfo;
    }

    public void setAPIInfo(APIInfo newApiInfo) {
        aPIInfo = newApiInfo;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request newRequest) {
        request = newRequest;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response newResponse) {
        response = newResponse;
    }

    public String getServiceModuleName() {
        // Expects a request to carry a service module. When there is no request at all, the result
        // is null.
        if (request != null)
            return request.getServiceModule().getName();
        return null;
    }

    /**
     * XML文字列を生成する。
     * @return XML文字列
     */
    public String toXml() {
        StringBuffer bf = new StringBuffer();
        bf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        bf.append("<HiCommandDeviceManagerAgent>");
        // Parts left null are skipped, so an empty agent yields just the declaration and an empty
        // root element.
        if (aPIInfo != null)
            bf.append(aPIInfo.toString());
        if (request != null)
            bf.append(request.toString());
        if (response != null)
            bf.append(response.toString());
        bf.append("</HiCommandDeviceManagerAgent>");
        return bf.toString();
    }

    public String toString() {
        return toXml();
    }
}
