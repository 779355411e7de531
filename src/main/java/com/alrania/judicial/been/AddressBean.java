package com.alrania.judicial.been;

import java.util.List;

/**
 * The provinces and their cities for the address picker (api/CityDate). MsgCode "001" is success.
 */
public class AddressBean {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String Province;
        private List<String> CityList;

        public String getProvince() {
            return Province;
        }

        public List<String> getCityList() {
            return CityList;
        }
    }
}
