/*
 * Holds the app's fixed configuration: app and directory ids, page size, host URLs, and path
 * fragments for payment, sharing, video and policy pages. Fields built through host can all be
 * pointed at one server by setting the judicial.server system property before the class is
 * initialized, because each derived field is computed once during static initialization. The
 * BASE_REQUEST_URL constants and the other literal URLs bypass host and ignore that property.
 */
package com.alrania.judicial.http;

import com.alrania.judicial.been.AppBannerDataResult;

import java.util.ArrayList;
import java.util.List;

public class TGConsts {
    /*config*/
    public static final Boolean IsDebug=false;
    public static final int CONFIG_PATH =1;
    public static final String APP_PACKAGENAME="com.alrania";
    public static final String ALIPAY_URL=getAlipayUrl();
    public static final String BASE_REQUEST_URL= "https://api.learnsite.example/";
    public static final String BASE_REQUEST_URL2 = "https://api.learnsite.example/";
    public static final String BASE_REQUEST_URL3= "https://www.learnsite.example/";
    public static final String BASE_REQUEST_URL4 = "https://www.learnsite.example/api/";
    public static final String BASE_REQUEST_URL5 = "https://www.learnsite.example/api/";
    public static final String APP_ROOT_DIRECTORY ="androidapp";
    public static final String APP_DOWNLOAD_DIRECTORY="downloads";
    public static final String APP_DOWNLOAD="http://m.learnsite.example/share/download.html";//直接跳转下载链接
    public static final String APP_SHARE = "http://www.learnsite.example/app/appdown/";//分享H5链接
    public static final String WEIXIN_RUL="https://www.learnsite.example/api";
    public static final String ARREEMENT_URL="http://www.learnsite.example/items/policy/";
    public static final String ARREEMENT_URL_HUAWEI = "https://www.learnsite.example/items/policy1/index.html";
    public static final String UserAgreements_URL="http://www.learnsite.example/items/service/";
    public static final String JOB_SHEARCH_URL="http://www.learnsite.example/jobsearch/search.html";
    public static final String PDFBASE_URL="http://images.learnsite.example/";
    public static final String VIDEO_LAST_PART_HIGH="/output.m3u8";
    public static final String VIDEO_LAST_PART_LOW="/low.m3u8";
    public static final String LEYU_URL="http://chat.looyuoms.com/chat/chat/p.do?";
    public static final String SHARE_OPEN_LIVE=getOpenLiveUrl();
    public static final String SHARE_FREE_CLASS="https://www.learnsite.example/mobile/class/play.aspx";//精选课堂分享界面
    public static final int APP_ID= 100;
    public static final int PAGE_SIZE= 10;
    public static final int DirectoryID=1019;
    public static final String WEB_PURCHASE_URL=getWebPurchaseUrl();
    public static final String MOCK_SHARE="/bk/mk.html?paperId=";
    public static final String MOCK_SHARE_URL = getMockShareUrl();
    /**
     * Not final, so it can be reassigned at run time, but Video_URL below copies its value during
     * class initialization and keeps that first value afterwards.
     */
    public static String aliCdn =host("https://cdnaliyunv.learnsite.example/", "/cdn/");
    private static String getVideoUrl(){return aliCdn;}
    public static final String Video_URL = getVideoUrl();
    public static String downLoad =host("https://cdnaliyunv.learnsite.example/", "/cdn/");//下载店铺走的cdn线路
    /**
     * These fragments start with '/' and need a host in front; those ending in '=' expect an id
     * appended, as MOCK_SHARE does with a paper id.
     */
    public static final String PAY_WAIT="/tgmobile/package/Android_order.aspx?oid=";
    public static final String PAY_SUCCESS="/pay/order_info.aspx?oid=";
    public static final String PAY_FAIL="/pay/a_error.htm";
    public static final String PAY_CANCLE="/pay/a_pendpay.htm";
    public static final String PAY_COURSEDETAILS="/course/coursedetails.html?pid=";
    public static final String LOGISTICS="/pages/myorderdes.html?oid=";
    private static String getImgsUrl(){return host("http://www.learnsite.example/", "/");}
    private static String getApiUrl(){return host("https://www.learnsite.example/api/", "/api/");}
    private static String getBaseUrl(){return host("https://api.learnsite.example/", "/");}

    /**
     * The system property judicial.server (e.g. http://127.0.0.1:8080) points every host at one
     * server with the given path; unset, the given URL stays.
     */
    public static String host(String given, String path) {
        // An empty property counts as unset. If the property is S, host(x, "/api/") returns S +
        // "/api/" whatever x is, so path must repeat the part of the given URL after its host.
        String server = System.getProperty("judicial.server");
        return server == null || server.isEmpty() ? given : server + path;
    }

    /**
     * 获取默认的考试ID
     */
    public static String getDefaulExamID(){return "38";}

    /**
     * 获取支付地址
     */
    public static String getAlipayUrl(){return host("https://www.learnsite.example", "");}
    /**
     * 获取web购买
     */
    private static String getWebPurchaseUrl(){return host("https://www.learnsite.example", "");}
    /**
     * 获取分享的web
     */
    public static String getMockShareUrl(){return host("http://www.learnsite.example", "");}
    /**
     * 获取直播分享
     */
    private static String getOpenLiveUrl()
    {
        // Keeps the page path under the override, so a server S yields S/live/MobileLive.html.
        // getAlipayUrl, getWebPurchaseUrl and getMockShareUrl pass an empty path and yield S
        // itself.
        return host("http://www.learnsite.example/live/MobileLive.html", "/live/MobileLive.html");
    }
    /**
     * Declared after the helper methods, but each initializer depends only on host and system
     * properties, so its place in the static initialization order does not change its value.
     */
    public static final String API_URL=getApiUrl();
    public static final String Imgs_URL=getImgsUrl();
    public static final String BASE_URL=getBaseUrl();
    /**
     * Mutable and shared by the whole process; it starts empty, and nothing in this class writes
     * to it.
     */
    public static List<AppBannerDataResult.InfoBean> mAppBannerDataResult=new ArrayList<>();


}
