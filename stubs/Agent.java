/*
 * Stand-in for the path-management agent, the host program on the managed server that the GUI
 * talks to. We do not have that program; this small replacement speaks its XML-over-HTTP protocol
 * well enough to run the GUI against it.
 *
 *   java stubs/Agent.java [serverPort] [daemonPort] [datafile]
 *   defaults: 23011, 23013, stubs/agent-data.xml; listens on 127.0.0.1 only.
 *
 * Daemon port: POST /service/HDVMAgent with "HDVMAgent-OPEN" or "HDVMAgent-CLOSE" is answered
 * "HDVMAgent-OPENED" or "HDVMAgent-CLOSED".
 * Server port: POST /service/HDVMAgent with
 *   <HiCommandDeviceManagerAgent><APIInfo/><Request><Module><Method target="T">payload</Method>
 *   </Module></Request></HiCommandDeviceManagerAgent>
 * is answered with the same root holding
 *   <Response><EchoCommand/>[<Error/>]<ResultList>...</ResultList></Response>.
 *
 * The state is the data file's elements, read once at start and changed by the requests (it is
 * not written back). Their attributes are those of the reply beans, so an element is sent as it
 * stands. Error codes are those the client's Action.getErrorString maps.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class Agent {
    /** The 18 settings, in the order GetDLMInfoAction reads them. */
    static final String[] INFO = { "loadBalance", "PathHealthChk", "HealthCheckIntvl", "AutoFailBack",
        "FailBackIntvl", "LogLv", "TraceLv", "LogFileSize", "ReserveLv", "Lbtype", "RmLU", "RmLUType",
        "intermittentErrorMonitor", "monitorInterval", "monitorFrequency", "LogFileNum",
        "TraceFileSize", "TraceFileNum" };
    static final Set<String> FLAGS = Set.of("loadBalance", "PathHealthChk", "AutoFailBack");

    static final int HSP_ENOPATH = 1003, HSP_ENOOFLN = 1007, HSP_BADPARM = 1009, HSP_ERROR = 1019;

    static Document data;
    /** Message ID -> {status, result} of every answered request. */
    static final Map<String, String[]> requests = new HashMap<>();
    static int lastID = 0;

    static class Fail extends Exception {
        final int code;
        Fail(int code, String text) { super(text); this.code = code; }
    }

    public static void main(String[] args) throws Exception {
        int serverPort = args.length > 0 ? Integer.parseInt(args[0]) : 23011;
        int daemonPort = args.length > 1 ? Integer.parseInt(args[1]) : 23013;
        String file = args.length > 2 ? args[2] : "stubs/agent-data.xml";
        try (InputStream in = new FileInputStream(file)) {
            data = parse(in);
        }

        HttpServer daemon = HttpServer.create(new InetSocketAddress("127.0.0.1", daemonPort), 0);
        daemon.createContext("/service/HDVMAgent", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            if (body.contains("HDVMAgent-OPEN"))
                send(ex, 200, "HDVMAgent-OPENED");
            else if (body.contains("HDVMAgent-CLOSE"))
                send(ex, 200, "HDVMAgent-CLOSED");
            else
                send(ex, 400, "unknown daemon request");
        });
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", serverPort), 0);
        server.createContext("/service/HDVMAgent",
            ex -> send(ex, 200, answer(ex.getRequestBody().readAllBytes())));
        daemon.start();
        server.start();
        say("agent stand-in: server port " + serverPort + ", daemon port " + daemonPort + ", data " + file);
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", "text/xml");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** Answers one request; every failure becomes an Error element, never an exception. */
    static String answer(byte[] body) {
        String root = "HiCommandDeviceManagerAgent", module = "", method = "", target = "";
        String echoID = null, status = "COMPLETED", description = null;
        int code = 0;
        StringBuilder out = new StringBuilder();
        try {
            Element r = parse(new ByteArrayInputStream(body)).getDocumentElement();
            root = r.getTagName();
            Element m = first(children(first(children(r), "Request")), null);
            Element op = first(children(m), null);
            module = m.getTagName();
            method = op.getTagName();
            target = op.getAttribute("target");
            List<Element> in = children(op);
            switch (module + " " + method + " " + target) {
            case "HDLMManager Get DLMInfo":
                out.append(xml(state("DLMInfo"), INFO));
                break;
            case "HDLMManager Set DLMInfo":
                setInfo(first(in, "DLMInfo"), in);
                break;
            case "HDLMManager Get DLMPathInfo": {
                Element q = first(in, "DLMPathInfo");
                List<Element> paths = "1".equals(q.getAttribute("all"))
                    ? all("DLMPathPartition") : List.of(path(q.getAttribute("PathID")));
                out.append("<DLMPathInfo total=\"" + paths.size() + "\"/>");
                for (Element p : paths)
                    out.append(xml(p));
                break;
            }
            case "HDLMManager Online DLMPath":
                path(first(in, "DLMPath").getAttribute("pathID")).setAttribute("status", "Online");
                break;
            case "HDLMManager Offline DLMPath":
                offline(path(first(in, "DLMPath").getAttribute("pathID")));
                break;
            case "HDLMManager Clear DLMPathStatistics":
                for (Element p : all("DLMPathPartition")) {
                    p.setAttribute("ion", "0");
                    p.setAttribute("ioErros", "0");
                }
                break;
            case "HDLMManager Put DLMLog": {
                Element l = first(in, "DLMLog");
                say("DLMLog " + l.getAttribute("msgID") + ": " + l.getAttribute("str0") + ", "
                    + l.getAttribute("str1") + ", " + l.getAttribute("str2") + ", " + l.getAttribute("str3"));
                break;
            }
            case "HDLMManager Get HDLMVer":
                out.append(xml(state("HDLMVersion")));
                break;
            case "HDLMManager Get PatchVer":
                out.append(xml(state("HDLMPatchVersion")));
                break;
            case "HDLMManager Get DLMManagerStatus":
            case "HDLMManager Get DLMDriverStatus":
            case "HDLMManager Get DLMADriverStatus":
                out.append(xml(state(target)));
                break;
            case "HDLMManager Get QUAMEZAProperty":
                for (Element p : all("QUAMEZAProperties"))
                    out.append(xml(p));
                break;
            case "HDLMManager Get DLMClusterService":
            case "HDLMManager Initialize HNTRlib":
            case "HDLMManager Finalize HNTRlib":
                break;
            case "HostManager Get Host":
                out.append(xml(state("GetHost")));
                break;
            case "SessionManager Get RequestStatus": {
                echoID = first(in, "RequestStatus").getAttribute("messageID");
                String[] s = requests.get(echoID);
                if (s == null)
                    throw new Fail(HSP_BADPARM, "unknown message ID " + echoID);
                status = s[0];
                code = Integer.parseInt(s[1]);
                break;
            }
            default:
                throw new Fail(HSP_BADPARM, "unknown request " + module + " " + method + " " + target);
            }
        } catch (Fail f) {
            code = f.code;
            description = f.getMessage();
            out.setLength(0);
        } catch (Exception e) {
            code = HSP_BADPARM;
            description = "bad request: " + e;
            out.setLength(0);
        }
        if (echoID == null || description != null) {
            echoID = String.format("%08d", ++lastID);
            requests.put(echoID, new String[] { status, Integer.toString(code) });
        }
        if (description != null)
            say("error " + code + ": " + description);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + "><Response>"
            + "<EchoCommand name=\"" + esc(method) + "\" status=\"" + status + "\" result=\"" + code
            + "\" messageID=\"" + echoID + "\"/>"
            + (description == null ? "" : "<Error source=\"" + esc(module) + "\" code=\"" + code
                + "\" level=\"Error\" description=\"" + esc(description) + "\"/>")
            + "<ResultList>" + out + "</ResultList></Response></" + root + ">";
    }

    /** Stores the settings once all are valid; the trace file ones only when Flag allows it. */
    static void setInfo(Element info, List<Element> in) throws Fail {
        boolean traceCheck = false;
        for (Element f : in)
            if (f.getTagName().equals("Flag"))
                traceCheck = f.getAttribute("TraceCheck").equals("true");
        Map<String, String> values = new LinkedHashMap<>();
        for (String n : INFO) {
            String v = info.getAttribute(n);
            if (n.equals("Lbtype"))
                v = v.equals("rr") ? "0" : v.equals("exrr") ? "1" : v;
            String form = FLAGS.contains(n) ? "true|false" : n.equals("Lbtype") ? "[01]" : "-?\\d{1,9}";
            if (!v.matches(form))
                throw new Fail(HSP_BADPARM, "bad setting " + n + "=\"" + v + "\"");
            if (traceCheck || !n.startsWith("TraceFile"))
                values.put(n, v);
        }
        Element stored = state("DLMInfo");
        values.forEach(stored::setAttribute);
    }

    /** Offline(C), unless the path is the last Online or Online(E) path of its LU. */
    static void offline(Element p) throws Fail {
        if (p.getAttribute("status").startsWith("Online")) {
            boolean other = false;
            for (Element q : all("DLMPathPartition"))
                other |= q != p && lu(q).equals(lu(p)) && q.getAttribute("status").startsWith("Online");
            if (!other)
                throw new Fail(HSP_ENOOFLN, "path " + p.getAttribute("pathID") + " is the last online path of LU "
                    + p.getAttribute("iLu").trim());
        }
        p.setAttribute("status", "Offline(C)");
    }

    static String lu(Element p) {
        return p.getAttribute("diskType") + "." + p.getAttribute("disksn").trim() + "." + p.getAttribute("iLu").trim();
    }

    static Element path(String id) throws Fail {
        for (Element p : all("DLMPathPartition"))
            if (number(p.getAttribute("pathID")).equals(number(id)))
                return p;
        throw new Fail(HSP_ENOPATH, "no path with ID " + id);
    }

    /** A path ID without its leading zeros: the client sends "000007" for path 7. */
    static String number(String id) {
        return id.trim().replaceFirst("^0+(?=.)", "");
    }

    static Element state(String name) throws Fail {
        List<Element> l = all(name);
        if (l.isEmpty())
            throw new Fail(HSP_ERROR, "no " + name + " in the data file");
        return l.get(0);
    }

    static List<Element> all(String name) {
        List<Element> l = new ArrayList<>();
        for (Element e : children(data.getDocumentElement()))
            if (e.getTagName().equals(name))
                l.add(e);
        return l;
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                l.add((Element) n);
        return l;
    }

    /** The first element of the list with that name (any name for null). */
    static Element first(List<Element> l, String name) throws Fail {
        for (Element e : l)
            if (name == null || e.getTagName().equals(name))
                return e;
        throw new Fail(HSP_BADPARM, "missing " + (name == null ? "element" : name));
    }

    /** The element with all its attributes, or only the named ones in that order. */
    static String xml(Element e, String... names) {
        StringBuilder b = new StringBuilder("<" + e.getTagName());
        NamedNodeMap a = e.getAttributes();
        int n = names.length > 0 ? names.length : a.getLength();
        for (int i = 0; i < n; i++) {
            String name = names.length > 0 ? names[i] : a.item(i).getNodeName();
            b.append(' ').append(name).append("=\"").append(esc(e.getAttribute(name))).append('"');
        }
        return b.append("/>").toString();
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '&' || c == '<' || c == '>' || c == '"' || c > 126)
                b.append("&#").append((int) c).append(';');
            else
                b.append(c);
        }
        return b.toString();
    }

    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new DefaultHandler());
        return b.parse(in);
    }

    static void say(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
