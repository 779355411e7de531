package com.alrania.judicial.been;

/**
 * Body of POST api/ReceiverAddress, a new receiving address; the fields are those
 * ReceiverAddressBean reads back. Status 1 makes it the default address.
 */
public class AddAddressRequest {

    private int UserId;
    private String UserAuthKey;
    private String ReceiverName;
    private String Mobile;
    private String Province;
    private String City;
    private String Address;
    private int Status;

    public AddAddressRequest(int userId, String userAuthKey, String receiverName, String mobile,
                             String province, String city, String address, int status) {
        UserId = userId;
        UserAuthKey = userAuthKey;
        ReceiverName = receiverName;
        Mobile = mobile;
        Province = province;
        City = city;
        Address = address;
        Status = status;
    }
}
