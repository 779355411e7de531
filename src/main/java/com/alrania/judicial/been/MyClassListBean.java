package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of the user's bought packages (Android.Product.GetUserPackageListNew), also the reply
 * to pinning one. TotalCount is the number of rows over all pages, as text.
 */
public class MyClassListBean extends BaseResult {
    public String TotalCount;
    public List<PackageList> PackageList;

    public static class PackageList {
        public String PackageId;
        public String PackageName;
        public String PackageImage;
        /**
         * Teacher avatars, comma-separated paths relative to TGConsts.Imgs_URL.
         */
        public String ImgUrl;
        public String TeacherNum;
        public boolean IsExpire;
        /**
         * 1 when pinned to the top.
         */
        public int Settop;
    }
}
