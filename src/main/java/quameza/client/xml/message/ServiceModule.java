/*
 * Builds one service-module element, named at construction, whose body is a single operation
 * element chosen by a Methods code. addMethod records the operation, target and component. toXml
 * rebuilds the text on each call, placing the recorded components inside the operation where that
 * operation takes a body.
 */
package quameza.client.xml.message;

import java.util.Vector;

public class ServiceModule {
    protected String mName = null;
    /**
     * Scratch buffer recreated by each toXml call. componentsToString writes into it, so it must
     * only run after toXml has created it.
     */
    protected StringBuffer mBuffer = null;
    protected int mMethod;
    protected String mTarget;
    /**
     * Components accumulate across addMethod calls and are never cleared, while method and target
     * keep only the latest call's values.
     */
    protected Vector mComponents = new Vector();
    protected Object mComponent;

    public ServiceModule(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getTarget() {
        return mTarget;
    }

    /**
     * Each call replaces the method and target but appends any non-null component. For example,
     * addMethod(GET, "A", c1) followed by addMethod(SET, "B", c2) renders a Set on B that contains
     * both c1 and c2.
     */
    public void addMethod(int method, String target, Object component) {
        mMethod = method;
        mTarget = target;
        mComponent = component;
        if (component != null) {
            mComponents.add(component);
        }
    }

    /**
     * Appends each component's toString in insertion order; an empty list appends nothing.
     */
    protected void componentsToString() {
        if (mComponents.size() > 0) {
            for (int i = 0; i < mComponents.size(); i++) {
                mBuffer.append(mComponents.get(i).toString());
            }
        }
    }

    public Object getComponent() {
        return mComponent;
    }

    public String toXml() {
        mBuffer = new StringBuffer();
        mBuffer.append("<" + mName + ">");
        // A method code outside 1 to 12 gives only the empty wrapper, and so does a null target.
        // This includes the default 0 when addMethod was never called, so a module named
        // ObjectManager yields <ObjectManager></ObjectManager>.
        switch (mMethod) {
            case Methods.ADD:
                if (mTarget != null) {
                    mBuffer.append("<Add target=\"" + mTarget + "\">");
                    componentsToString();
                    mBuffer.append("</Add>");
                }
                break;
            case Methods.DELETE:
                if (mTarget != null) {
                    mBuffer.append("<Delete target=\"" + mTarget + "\">");
                    componentsToString();
                    mBuffer.append("</Delete>");
                }
                break;
            case Methods.MODIFY:
                if (mTarget != null) {
                    mBuffer.append("<Modify target=\"" + mTarget + "\">");
                    componentsToString();
                    mBuffer.append("</Modify>");
                }
                break;
            case Methods.GET:
                if (mTarget != null) {
                    // Get is the only operation whose shape depends on the list. With no
                    // components it becomes a self-closing element; otherwise it wraps them.
                    if (mComponents.size() > 0)
                        mBuffer.append("<Get target=\"" + mTarget + "\">");
                    else
                        mBuffer.append("<Get target=\"" + mTarget + "\"/>");
                    componentsToString();
                    if (mComponents.size() > 0)
                        mBuffer.append("</Get>");
                }
                break;
            case Methods.SET:
                if (mTarget != null) {
                    mBuffer.append("<Set target=\"" + mTarget + "\">");
                    componentsToString();
                    mBuffer.append("</Set>");
                }
                break;
            // Initialize, Clear, Verify and Finalize never include components, even if some were
            // added.
            case Methods.INITIALIZE:
                if (mTarget != null) {
                    mBuffer.append("<Initialize target=\"" + mTarget + "\"/>");
                }
                break;
            case Methods.PUT:
                if (mTarget != null) {
                    mBuffer.append("<Put target=\"" + mTarget + "\">");
                    componentsToString();
                    mBuffer.append("</Put>");
                }
                break;
            case Methods.ONLINE:
                if (mTarget != null) {
                    mBuffer.append("<Online target=\"" + mTarget + "\">");
                    componentsToString();
                    mBuffer.append("</Online>");
                }
                break;
            case Methods.OFFLINE:
                if (mTarget != null) {
                    mBuffer.append("<Offline target=\"" + mTarget + "\">");
                    componentsToString();
                    mBuffer.append("</Offline>");
                }
                break;
            case Methods.CLEAR:
                if (mTarget != null) {
                    mBuffer.append("<Clear target=\"" + mTarget + "\"/>");
                }
                break;
            case Methods.VERIFY:
                if (mTarget != null) {
                    mBuffer.append("<Verify target=\"" + mTarget + "\"/>");
                }
                break;
            case Methods.FINALIZE:
                if (mTarget != null) {
                    mBuffer.append("<Finalize target=\"" + mTarget + "\"/>");
                }
                break;
            default:
                break;
        }
        mBuffer.append("</" + mName + ">");

        return mBuffer.toString();
    }

    public String toString() {
        return this.toXml();
    }

}
