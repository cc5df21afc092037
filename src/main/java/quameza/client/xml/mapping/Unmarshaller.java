package quameza.client.xml.mapping;

import quameza.data.RASMgr;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

/**
 * Utility class for converting XML to Java Beans respresentations
 *
 * The method getJavaRepresentation recurses through the tree of JDOM Element objects and 
 * introspects on the corresponding java bean to construct a Java represenation of the XML 
 * document. 
 *
 * Java class names must match the XML element name with the initial letter in capitals,
 * unless MappingUtils provides an explicit mapping.
 */
public class Unmarshaller {
	
	String[] beanPackage;

	public Unmarshaller() {
		RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM Unmarshaller:Unmarshaller()",  "", "", "","");
	}

	public Unmarshaller(String[] beanPackage) {
		RASMgr.Get().OutputMsg("KAPL02200-I", "s", 
				"HDLM Unmarshaller:Unmarshaller("+ beanPackage +")",  "", "", "","");
		this.beanPackage = beanPackage;
	}

	public void setBeanPackage(String[] beanPackage) {
		this.beanPackage = beanPackage;
	}

	public String[] getBeanPackage() {
		return this.beanPackage;
	}

	/**
	 * Converts the XML in supplied Reader into 
	 * compatible JavaBeans.
	 *
	 * @param characterStream A character reader for the XML document
	 * @return Java respresentation of input
	 *
	 */
	public static Object unmarshall(Reader characterStream) throws IOException {

		return unmarshall(characterStream, (String)null);
	}

	public static Object unmarshall(Reader characterStream, String beanPackage) throws IOException {
		return unmarshall(characterStream, new String[]{beanPackage});
	}

	public static Object unmarshall(Reader characterStream, String[] beanPackage) throws IOException {
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Object obj = null;
		try {
			//Builds a document from the stream read by the reader
			Document doc = builder.build(characterStream);

			// Locates the root element
			Element rootElement = doc.getRootElement();

			Unmarshaller unmarshaller = new Unmarshaller(beanPackage);
			RASMgr.Get().OutputMsg("KAPL02200-I", "s", 
					"HDLM Unmarshaller:unmarshall Call Unmarshaller:getJavaRepresentation("+rootElement+")",  "", "", "","");
			obj = unmarshaller.getJavaRepresentation(rootElement);
			RASMgr.Get().OutputMsg("KAPL02200-I", "s", 
					"HDLM Unmarshaller:unmarshall return Unmarshaller:getJavaRepresentation("+rootElement+")",  "", "", "","");

			return obj;

		} catch (JDOMException e) {
			throw new IOException(e.getMessage());
		}	
	}


	/**
	 * Converts the XML from supplied location into  
	 * compatible JavaBeans.
	 *
	 * @param instanceUrl Location of the XML document
	 * @return Java respresentation of input
	 *
	 */
	public static Object unmarshall(URL instanceUrl) throws IOException {

		return unmarshall(instanceUrl, (String)null);
	}


	public static Object unmarshall(URL instanceUrl, String beanPackage) throws IOException {
		return unmarshall(instanceUrl, new String[]{beanPackage});
	}

	public static Object unmarshall(URL instanceUrl, String[] beanPackage) throws IOException {
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Object obj = null;
		try {
			//Builds a document from the given location
			Document doc = builder.build(instanceUrl);
			// Locates the root element
			Element rootElement = doc.getRootElement();


			RASMgr.Get().OutputMsg("KAPL02200-I", "s", 
					"HDLM Unmarshaller:unmarshall Call Unmarshaller:getJavaRepresentation("+rootElement+")",  "", "", "","");
			Unmarshaller unmarshaller = new Unmarshaller(beanPackage);
			obj = unmarshaller.getJavaRepresentation(rootElement);
			RASMgr.Get().OutputMsg("KAPL02200-I", "s", 
					"HDLM Unmarshaller:unmarshall return Unmarshaller:getJavaRepresentation("+rootElement+")",  "", "", "","");
			return obj;
		} catch (JDOMException e) {
			throw new IOException(e.getMessage());
		}
	}

	public static Object unmarshall(Element rootElement, String[] beanPackage) throws IOException {
		Unmarshaller unmarshaller = new Unmarshaller(beanPackage);
		return unmarshaller.getJavaRepresentation(rootElement);
	}


	/**
	 * Returns an instance of a Java class corresponding to passed JDOM element.
	 * MappingUtils.mapClassName is used to get the class name, which is looked up
	 * in each of the bean packages in turn.
	 *
	 */
	private Object getJavaRepresentation(Element rootElement) throws IOException {
		Object obj = null;
		String className = null;
		String  methodName = null;
		try{
			Namespace ns = rootElement.getNamespace();

			// Map Java bean to XML element name directly.
			className = MappingUtils.mapClassName (rootElement.getName());

			// create instance corresponding to XML element
			Class objectClass = null;
			// search appropriate bean class from multiple bean packages
			if ( beanPackage == null || beanPackage.length == 0 ) {
				objectClass = Class.forName(className);
			} else {
				for ( int i = 0; i < beanPackage.length; i++ ) {
					String pack = beanPackage [i];
					String fullQualifiedClassName = 
						(( pack == null ) ? className : ( pack + "." + className ));
					try {
						objectClass = Class.forName( fullQualifiedClassName );
						// breaks as soon as possible
						break;
					} catch (ClassNotFoundException e) {
						// continue to search class from another package.
						continue;						
					}
				}
				// if bean class couldn't be detected
				if ( objectClass == null ) {
					throw new ClassNotFoundException();
				}
			}
			obj = objectClass.newInstance();

			//Set up attributes
			List attributes = rootElement.getAttributes(); 
			Method [] methods = objectClass.getMethods();

			for (Iterator i = attributes.iterator(); i.hasNext();) {
				Attribute att = (Attribute)i.next();

				if (!att.getNamespace().equals(ns) && 
						!(att.getNamespace().equals(Namespace.NO_NAMESPACE)))
					continue;
				methodName = "set".concat(MappingUtils.initialCaps(att.getName()));

				for (int j=0; j<methods.length; j++){
					if (methods[j].getName().equals(methodName)) {
						Class[] paramTypes = methods[j].getParameterTypes(); 
						//assumes only one argument per mutator
						Class paramType = paramTypes[0];
						
						Object param = DataMapping.getParameter(att.getValue(), paramType);
						if (param!=null)
							methods[j].invoke(obj, param);
						break;
					}
				}
			}

			//Set up child elements
			List elements = rootElement.getChildren();

			for (Iterator i = elements.iterator(); i.hasNext();) {
				Element element = (Element)i.next();

				if (!element.getNamespace().equals(ns) && !element.getNamespace().equals(Namespace.NO_NAMESPACE))
					continue;

				methodName = "set".concat(MappingUtils.mapClassName(element.getName()));

				for (int j=0; j<methods.length; j++){
					try {
						if (methods[j].getName().equals(methodName)) {
							Object param = getJavaRepresentation(element);

							if (param!=null)
								methods[j].invoke(obj, param);
							break;
						}
					}
					catch (IllegalAccessException e) {
						if (j+1==methods.length) //End of methods
							throw new IOException("Could not access the class ".concat(className)) ;	
					}
					catch (IllegalArgumentException e) {
						if (j+1==methods.length) //End of methods
							throw new IOException("Could not pass arguments to method "+methodName+" on new instance of class "+className);	
					}
				} // for methods
			} // for elements
		}
		catch (ClassNotFoundException e) {
			throw new IOException("Missing class '"+className+"' on the classpath.");
		}
		catch (InstantiationException e) {
			throw new  IOException("Cannot create a new instance of the class ".concat(className)); 
		}
		catch (IllegalAccessException e) {
			throw new IOException("Could not access the class ".concat(className));
		}
		catch (IllegalArgumentException e) {
			throw new IOException("Could not pass arguments to method "+methodName+" on new instance of class "+className);		
		}
		catch (InvocationTargetException e) {
			throw new IOException("Error in accessing mutator on new instance of class ".concat(className));	
		}	
		return obj;
	}
}
