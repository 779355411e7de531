package com.alrania.judicial.been;

/**
 * One exam class (category) a user likes or has bought. Login saves the server's lists of these
 * in the prefs as JSON, and the course tabs are built from them.
 */
public class LikeClassBean {
    public int DirectoryID;
    public String DirectoryName;

    public LikeClassBean(int directoryID, String directoryName) {
        DirectoryID = directoryID;
        DirectoryName = directoryName;
    }
}
