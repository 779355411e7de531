package com.alrania.judicial.event;

/**
 * Several interest categories saved locally, as comma-joined id and name lists.
 */
public class SaveLocalGanxinquEvent2 {
    private String idList;
    private String nameList;

    public SaveLocalGanxinquEvent2(String idList, String nameList) {
        this.idList = idList;
        this.nameList = nameList;
    }

    public String getIdList() {
        return idList;
    }

    public String getNameList() {
        return nameList;
    }
}
