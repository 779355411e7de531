/*
 * Carries the fields of a reread application, all set once through the constructor. The class has
 * no getters or setters, so the values cannot be changed after construction.
 */
package com.alrania.judicial.been;

/**
 * Body of a reread application (POST api/ReApplyRead). ImageFile is the uploaded exam result.
 */
public class ApplyRereadSubmitRequest {

    private String UserName;
    private String FullName;
    private String IdentityId;
    private String Mobile;
    private String BanZhuRen;
    private int UserId;
    private int OrderID;
    private int NewClassID;
    private String PackageName;
    private String ImageFile;
    private String Remark;

    /**
     * Arguments follow the field order, and the three ints userId, orderID and newClassID sit
     * between strings. Swapped arguments of the same type therefore compile without error.
     */
    public ApplyRereadSubmitRequest(String userName, String fullName, String identityId, String mobile, String banZhuRen,
                                    int userId, int orderID, int newClassID, String packageName, String imageFile, String remark) {
        UserName = userName;
        FullName = fullName;
        IdentityId = identityId;
        Mobile = mobile;
        BanZhuRen = banZhuRen;
        UserId = userId;
        OrderID = orderID;
        NewClassID = newClassID;
        PackageName = packageName;
        ImageFile = imageFile;
        Remark = remark;
    }
}
