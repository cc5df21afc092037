/*
 * Sends XML requests to a server over HTTP using a handshake. First it posts an open string to the
 * daemon port and requires "OPENED" in the reply. Then it posts the message text to the server
 * port and unmarshalls the reply into beans from beanPackages. One shared instance comes from
 * getInstance. Asynchronous calls run sendRequest on a pool thread and put each result on the
 * shared response queue, and closeResponse posts the matching close string to the daemon port.
 * Failures come back as an error reply with code 1111, as null, or as a logged exception.
 */
package quameza.client.net;

import quameza.client.http.HttpMsg;
import quameza.client.util.SyncQueue;
import quameza.client.util.ThreadPoolFactory;
import quameza.client.xml.mapping.Unmarshaller;
import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.UnknownHostException;

public class Dispatcher implements Runnable {

     /**
      * Passed to Unmarshaller.unmarshall in sendRequest so that reply elements are mapped onto
      * bean classes from these packages.
      */
     public static final String[] beanPackages= { "quameza.data" ,
                                           "quameza.client.xml.message" ,
                                           "quameza.client.xml.response" };

    /**
     * Used both for the daemon URL in openResponse and closeResponse and for the server URL in
     * sendRequest.
     */
    private String mServerHost;
    /**
     * Port of the real request; the open and close handshakes go to mDaemonPort instead.
     */
    private int    mServerPort;
    /**
     * Becomes the URL scheme, and sendRequest does the handshake and post only when it equals
     * "http", ignoring case.
     */
    private String mProtocol;
    private int    mDaemonPort;
    private int    mClientPort;
    private ServerSocket mServerSock;

    /**
     * Receives the result of each asynchronous request, which may be null; consumers reach it
     * through getQueue.
     */
    private SyncQueue mResponseQueue;

       //////////////////////////////////////////////////////////////////////////
       private static final String HTTP_UNAUTHORIZED      = "401";
       private static final String HTTP_FORBIDDEN         = "403";
	private static final String HTTP_NOT_IMPLEMENTED   = "501";
	private static final String HTTP_CLIENT_ERROR      = "4";
	private static final String HTTP_SERVER_ERROR      = "5";
       //////////////////////////////////////////////////////////////////////////

    private static Dispatcher sDispatcher = null;

    /**
     * Private, so instances come only from getInstance; the response queue is created here once
     * and lives as long as the instance.
     */
    private Dispatcher(String host, int port, String protocol, int daemonPort) {
                 RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:Dispatcher()","","","","");
        mServerHost = host;
        mServerPort = port;
        mProtocol   = protocol;
        mDaemonPort = daemonPort;

        mResponseQueue = new SyncQueue();
    }

    public SyncQueue getQueue() {
        return mResponseQueue;
    }

    /**
     * -1 while no server socket is bound, as ServerSocket itself reports an unbound socket.
     */
    public int getLocalPort() {
        return (mServerSock == null) ? -1 : mServerSock.getLocalPort();
    }

    /**
     * Returns the local host's IP address as text, or null when the local host name cannot be
     * resolved.
     */
    public String getLocalhost() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch(UnknownHostException e) {
            return null;
        }
    }

    /**
     * Creates the instance on the first call only; later calls ignore their arguments and return
     * the instance with its original host, ports and protocol.
     */
    public static Dispatcher getInstance(String host, int port, String protocol, int daemonPort) {
        if(sDispatcher==null) {
            sDispatcher=new Dispatcher(host, port, protocol, daemonPort);
        }
        return sDispatcher;
    }

    /**
     * Returns a normal reply, an error reply with code 1111 when the handshake fails, or null when
     * the read or unmarshalling after the post throws. An IOException from the post other than
     * ConnectException propagates to the caller.
     */
    public HiCommandDeviceManagerAgent sendRequest
            (String serviceURL, HiCommandDeviceManagerAgent message,String userID,String passwd)
        throws IOException
    {
        InputStream  in   = null;
        BufferedReader br = null;

        HiCommandDeviceManagerAgent reply = null;

		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Call HiCommandDeviceManagerAgent:getRequest()","","","","");
        Request req = message.getRequest();
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest return HiCommandDeviceManagerAgent:getRequest()","","","","");
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Call Request:getServiceModule()","","","","");
        ServiceModule serviceMod = req.getServiceModule();
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest return Request:getServiceModule()","","","","");
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Call ServiceModule:getComponent()","","","","");
        Object component = serviceMod.getComponent();
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest return ServiceModule:getComponent()","","","","");

        HttpMsg msg = null;
        HttpURLConnection con = null;

		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest mProtocol = " + mProtocol,"","","","");
        // For any other protocol con stays null, so getHeaderField at the start of the try below
        // throws, and the catch-all returns null.
        if( mProtocol.equalsIgnoreCase( "http" )) {
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Call Dispatcher:openResponse()","","","","");
            // Null here means building the daemon URL or posting the open string threw an
            // IOException.
            con = openResponse();
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest con = " + con ,"","","","");
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest return Dispatcher:openResponse()","","","","");
            // The same error reply, with code 1111 and level "Error", is also built for a non-200
            // status and for a missing OPENED marker, so callers cannot tell these three cases
            // apart by the code.
            if (con==null) {
                quameza.client.xml.response.Error err = new quameza.client.xml.response.Error();
                err.setCode(1111);
                err.setLevel("Error");

                Response res = new Response();
                res.setError(err);

                reply = new HiCommandDeviceManagerAgent();
                reply.setResponse(res);

                return (reply);
            }

			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest con.getHeaderField(0) = " + con.getHeaderField(0) ,"","","","");

            // Field 0 is the status line, e.g. "HTTP/1.1 200 OK"; a line such as "HTTP/1.1 503
            // Service Unavailable" makes indexOf return -1 and produces the error reply.
            if (con.getHeaderField(0).indexOf("200 OK") < 0) {
                quameza.client.xml.response.Error err = new quameza.client.xml.response.Error();
                err.setCode(1111);
                err.setLevel("Error");

                Response res = new Response();
                res.setError(err);

                reply = new HiCommandDeviceManagerAgent();
                reply.setResponse(res);

                return (reply);
            }

            //	Open an input stream
            in = con.getInputStream( );
            br = new BufferedReader(new InputStreamReader(in));

            char[] bufs = null;
            String xml = "";
            // Fall back to a fixed buffer size when no content length is given
            int len = con.getContentLength();
            if (len<1)
                len=308224;

            // The buffer never exceeds 308224 chars: a Content-Length of 1000 gives a 1000-char
            // buffer, and a missing length (-1) gives 308224.
            bufs = new char[Math.min(len, 308224)];

            int readSize=br.read(bufs,0,bufs.length);

            // Appends chunks until read returns -1 at end of stream or the text reaches len; e.g.
            // with len 1000, reads of 600 and then 400 give 1000 chars and the loop breaks.
            while( readSize>0 && readSize<=len )
            {
                xml=xml+new String(bufs,0,readSize);
                if (xml.length()>=len) {
                    break;
                }

                readSize=br.read(bufs,0,bufs.length);
            }
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest xml = " + xml ,"","","","");

            // The marker may appear anywhere in the handshake body; its absence yields the error
            // reply.
            if (xml.indexOf("OPENED") < 0) {

                quameza.client.xml.response.Error err = new quameza.client.xml.response.Error();
                err.setCode(1111);
                err.setLevel("Error");

                Response res = new Response();
                res.setError(err);

                reply = new HiCommandDeviceManagerAgent();
                reply.setResponse(res);

                return (reply);
            }

            URL servlet = new URL( mProtocol + "://" + mServerHost + ":" + mServerPort + "/service/" + "HDVMAgent" );
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Call httpMsg:setHeader()","","","","");
			msg = new HttpMsg( servlet );
            // HttpMsg copies these headers after setting its own Content-Type and Content-Length,
            // so the values given here replace those, because setRequestProperty overwrites an
            // earlier value for the same name.
            msg.setHeader("Host", "http://"+mServerHost+":"+mServerPort);
            msg.setHeader("User-Agent", "HDLMClient");
            // userID and passwd go no further than this call and are not written into any header.
            msg.setAuthorization(userID, passwd);
            msg.setHeader("Content-Type", "xml");

            // Counts the characters of the same message.toString() text that sendPostMessage
            // writes as the body.
            msg.setHeader("Content-Length", Integer.toString(message.toString().length()));
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest return httpMsg:setHeader()","","","","");

			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Call httpMsg:sendPostMessage(" + message.toString() + ")","","","","");

            // On a ConnectException con keeps the handshake connection from openResponse, so the
            // status read below comes from that connection.
            try{
                con = msg.sendPostMessage( message.toString() );
            } catch (ConnectException jnce) {
				LabelMgr.getExceptionString( jnce );
   	    }
		}
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest return httpMsg:sendPostMessage(" + message.toString() + ")","","","","");

		try {
			// Field 0 of the reply to the post is its status line; reading it makes the connection
			// send the request and wait for the response.
			String result = con.getHeaderField(0);

			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest con.getHeaderField(0) result = " + result ,"","","","");
			if (result == null) {
				// lostConnection ends the process, so nothing after it runs when no status line
				// arrived.
				lostConnection();
			}

            //	Open an input stream
            in = con.getInputStream( );
            br = new BufferedReader(new InputStreamReader(in));

            char[] bufs = null;
            String xml = "";
			// Fall back to a fixed buffer size when no content length is given
			int len = con.getContentLength();
			if (len<1)
				len=308224;

			// Same cap and read loop as the handshake read above, now applied to the reply to the
			// real request.
			bufs = new char[Math.min(len, 308224)];

			int readSize=br.read(bufs,0,bufs.length);

			while( readSize>0 && readSize<=len )
			{
	            xml=xml+new String(bufs,0,readSize);

				if (xml.length()>=len) {
					break;
				}

				readSize=br.read(bufs,0,bufs.length);
			}

            if (result.indexOf("200 OK") < 0) {
            }

			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Call Unmarshaller:unmarshall()","","","","");
            // A root element of another type makes the cast throw ClassCastException, which the
            // catch-all turns into a null return.
            reply = (HiCommandDeviceManagerAgent) Unmarshaller.unmarshall(new StringReader(xml), beanPackages);
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest return Unmarshaller:unmarshall()","","","","");

            // Closing the reader also closes the connection's input stream underneath it.
            br.close();
        } catch (ConnectException jnce) {
			LabelMgr.getExceptionString( jnce );
			// ConnectException is caught before Exception because it is a subclass; both paths log
			// the exception and return null.
			return null;
        } catch (Exception e) {
			LabelMgr.getExceptionString( e );
			return null;
        }

        if(reply!=null) {
	    	RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Response = " + reply.getResponse().getEchoCommand(),"","","","");
        } else {
	    	RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:sendRequest Response = " + "null","","","","");
        }

        return reply;
    }

    /**
     * Terminates the whole JVM with status -1 rather than returning, even when called from a pool
     * thread.
     */
    public void lostConnection() {
    	System.exit(-1);
    }

    /**
     * Returns at once; the result appears later on mResponseQueue.
     */
    public void sendRequestAsync
            (String serviceURL,HiCommandDeviceManagerAgent message,String userID,String passwd)
    {
        AsyncRequestThread aThread =
            new AsyncRequestThread(serviceURL,message,userID,passwd);
        ThreadPoolFactory.addJob(aThread);
    }

    /**
     * Runs sendRequest on the caller's thread and passes its result and exceptions through
     * unchanged.
     */
    public HiCommandDeviceManagerAgent sendRequestSync
            (String serviceURL,HiCommandDeviceManagerAgent message,String userID,String passwd)
        throws IOException
    {
        return sendRequest(serviceURL,message,userID,passwd);
    }

    /**
     * Returns the connection without reading it, so the caller reads the status and body. A
     * malformed URL is also an IOException and, like a failed post, makes the result null.
     */
    public HttpURLConnection openResponse() {
        HttpMsg msg = null;
        HttpURLConnection con = null;

        try {
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:openResponse set DaemonPort = " + mDaemonPort,"","","","");
            URL servlet = new URL( mProtocol + "://" + mServerHost + ":" + mDaemonPort + "/service/" + "HDVMAgent" );
            msg = new HttpMsg( servlet );
            msg.setHeader("Host", "http://"+mServerHost+":"+mDaemonPort);
            msg.setHeader("User-Agent", "HDLMClient");
            msg.setAuthorization("","");
            msg.setHeader("Content-Type", "xml");

        String  reqString = "HDVMAgent-OPEN";
            // "HDVMAgent-OPEN" has 14 characters, so Content-Length is "14".
            msg.setHeader("Content-Length", Integer.toString(reqString.length()));

			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:openResponse Call HttpMsg:sendPostMessage(" + reqString + ")","","","","");
            con = msg.sendPostMessage( reqString );
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:openResponse return HttpMsg:sendPostMessage(" + reqString + ")","","","","");
		} catch ( ConnectException jnce) {
            LabelMgr.getExceptionString(jnce);

   	    } catch ( IOException  ioe) {
			LabelMgr.getExceptionString( ioe );

   	    } 
		RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:openResponse con = " + con,"","","","");

        return con;

    }

    /**
     * Gives the caller no result. A null connection, a non-200 status, a body without "CLOSED" and
     * a caught IOException all end in a plain return.
     */
    public void closeResponse() {
        HttpMsg msg = null;
        HttpURLConnection con = null;

        InputStream  in   = null;
        BufferedReader br = null;

        HiCommandDeviceManagerAgent reply = null;

        try {
            RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:closeResponse set DaemonPort = " + mDaemonPort,"","","","");
            URL servlet = new URL( mProtocol + "://" + mServerHost + ":" + mDaemonPort + "/service/" + "HDVMAgent" );
            msg = new HttpMsg( servlet );
            msg.setHeader("Host", "http://"+mServerHost+":"+mDaemonPort);
            msg.setHeader("User-Agent", "HDLMClient");
            msg.setAuthorization("","");
            msg.setHeader("Content-Type", "xml");

        String  reqString = "HDVMAgent-CLOSE";
            // "HDVMAgent-CLOSE" has 15 characters, so Content-Length is "15".
            msg.setHeader("Content-Length", Integer.toString(reqString.length()));

			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:closeResponse Call HttpMsg:sendPostMessage(" + reqString + ")","","","","");
            con = msg.sendPostMessage( reqString );
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:closeResponse con = " + con,"","","","");
			RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:closeResponse return HttpMsg:sendPostMessage(" + reqString + ")","","","","");
        if (con==null) {
            return;
        }
            con.getHeaderField(0);

        // Same status-line test as in sendRequest: anything without "200 OK" ends the method here.
        if (con.getHeaderField(0).indexOf("200 OK") < 0) {
            return;
        }

            //	Open an input stream
            in = con.getInputStream( );
            br = new BufferedReader(new InputStreamReader(in));

            char[] bufs = null;
            String xml = "";
            // Fall back to a fixed buffer size when no content length is given
            int len = con.getContentLength();
            if (len<1)
                len=308224;

            // Same size cap and read loop as sendRequest, applied to the body of the close reply.
            bufs = new char[Math.min(len, 308224)];

            int readSize=br.read(bufs,0,bufs.length);

            while( readSize>0 && readSize<=len )
            {
                xml=xml+new String(bufs,0,readSize);
                if (xml.length()>=len) {
                    break;
                }

                readSize=br.read(bufs,0,bufs.length);
            }

            // The close reply counts only when "CLOSED" appears somewhere in its body.
            if (xml.indexOf("CLOSED") < 0) {

                quameza.client.xml.response.Error err = new quameza.client.xml.response.Error();
                err.setCode(1111);
                err.setLevel("Error");

                Response res = new Response();
                res.setError(err);

                reply = new HiCommandDeviceManagerAgent();
                reply.setResponse(res);

                return;
            }
    	} catch ( ConnectException jnce) {
            LabelMgr.getExceptionString(jnce);

   	    } catch ( IOException  ioe) {
			LabelMgr.getExceptionString( ioe );

   	    } 

        return;
    }

    /**
     * Does nothing; work done on pool threads goes through AsyncRequestThread instead.
     */
    public void run() {
    }

    /**
     * An inner class, so that its run can call the enclosing Dispatcher's sendRequest and reach
     * its mResponseQueue.
     */
    class AsyncRequestThread implements Runnable {
        private String mServiceURL;
        private HiCommandDeviceManagerAgent mMessage;
        private String mUserID;
        private String mPasswd;

        public AsyncRequestThread
                (String serviceURL,HiCommandDeviceManagerAgent message,String userID,String passwd) {
            mServiceURL=serviceURL;
            mMessage=message;
            mUserID=userID;
            mPasswd=passwd;
        }

        public void run() {
            try {
				// The password is logged as "****"; the user ID and message are logged as given.
				RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:run() Call Dispatcher:sendRequest(" + mServiceURL + "," + mMessage + "," + mUserID + "," + "****" + ")","","","","");
                HiCommandDeviceManagerAgent retMsg =
                    sendRequest(mServiceURL,mMessage,mUserID,mPasswd);
                // Puts whatever sendRequest returned, including null or an error reply. An
                // IOException skips the put, so consumers receive nothing for that request.
                mResponseQueue.put(retMsg);
				RASMgr.Get().OutputMsg( "KAPL02200-I", "s", "HDLM Dispatcher:run() return Dispatcher:sendRequest(" + mServiceURL + "," + mMessage + "," + mUserID + "," + "****" + ")","","","","");
            } catch(IOException ex) {
				LabelMgr.getExceptionString( ex );
            }
        }
    }
}
