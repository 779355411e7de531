package com.alrania.judicial.been;

/**
 * The reply of Android.Product.GetZhiBolist read for live lessons. It is the same reply as the
 * replay list, so its ClassList is LuBoAndHuiFangListBean.ClassList.
 */
public class LiveClassDetailBean extends LuBoAndHuiFangListBean {
}
