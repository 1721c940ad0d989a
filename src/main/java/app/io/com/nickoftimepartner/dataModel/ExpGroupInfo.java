package app.io.com.nickoftimepartner.dataModel;

import java.util.ArrayList;

/**
 * One group of the services list: a title and the services under it.
 */
public class ExpGroupInfo {

    private String name;
    private ArrayList<ExpChildInfo> servicesList;

    public ExpGroupInfo(String name, ArrayList<ExpChildInfo> servicesList) {
        this.name = name;
        this.servicesList = servicesList;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ExpChildInfo> getServicesList() {
        return servicesList;
    }
}
