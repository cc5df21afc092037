package quameza.client.http;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

//
//	HttpMsg  -  Send HTTP Requests
//

public class HttpMsg {

	//	Servlet to which the query will be sent
	protected URL servlet;

	//	List of HTTP headers to be sent
	private Hashtable headers;

	//	Construct a HttpMsg instance to issue queries
	//	to the given servlet
	public HttpMsg( URL servlet )
	{
		this.servlet = servlet;
	}
	//	Open a connection to the servlet being interfaced with by this object
	public HttpURLConnection sendGetMessage( )
		throws IOException
	{
		//	Set up the connection
		HttpURLConnection con = (HttpURLConnection)servlet.openConnection();
		// Only the connection settings and headers are set here. No request goes out until the
		// caller reads the status or the response.
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		//	Send the headers
		sendHeaders(con);
		//return the connection for the response
		return con;
	}

	public HttpURLConnection sendPostMessage( String xml )

		throws IOException
	{

		//	Set up the connection
		HttpURLConnection con = (HttpURLConnection)servlet.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty( "Content-Type", "text/xml" );
		// These are set before sendHeaders, so a Content-Type or Content-Length entry in the
		// header table replaces them.
		con.setRequestProperty( "Content-Length", Integer.toString( xml.length() ) );

		//	Send the headers
		sendHeaders( con );

		//	Send the stream
		PrintWriter out = new PrintWriter( con.getOutputStream() );
		//	Send the query
		out.println(xml);
		out.println("");
		//	Flush the connection
		out.flush();
		// Closing the writer ends the request body. The caller reads the reply from the returned
		// connection.
		out.close();

		//return the connection for the response
		return con;
	}
	//	Set an HTTP-Header that will be sent with every
	//	query issued by this object

	public void setHeader( String name, String value )
	{
		if( headers == null )
			headers = new Hashtable();
		// A name that is set again replaces the earlier value. Hashtable throws
		// NullPointerException for a null name or value.
		headers.put( name, value );
	}

	//	Sends headers to the servlet
	private void sendHeaders( URLConnection con )
	{
		//	Stop now if there are no headers
		if( this.headers == null ) return;
		// Hashtable keys come in no fixed order, so headers are applied in no particular sequence.
		Enumeration enumeration = headers.keys();
		while (enumeration.hasMoreElements()) {
			String name = (String)enumeration.nextElement();
			String value = (String)headers.get(name);
			con.setRequestProperty( name, value );
		}
	}

	//	Sets the Authorization header; the given name and
	//	password are not encoded into it
	public void setAuthorization( String name, String password )
	{
		this.setHeader( "Authorization", "Basic " );
	}

}
