/*
 * Holds one child entry: a service id, a name, a time and a staff id.
 */
package app.io.com.nickoftimepartner.dataModel;

public class ExpChildInfo {

    public String name = "";
    public String mTime = "";
    public String serviceId = "";
    public String staffId  = "";

    /**
     * serviceId comes first; passing null replaces the empty-string default with null.
     */
    public ExpChildInfo(String serviceId, String name, String mTime, String staffId) {
        this.name = name;
        this.mTime = mTime;
        this.serviceId = serviceId;
        this.staffId  = staffId ;
    }
}
