/*
 * Gives the app one static getter and setter per stored setting, each pair reading and writing a
 * fixed key through TGPreferences, so the values live in that shared store and this class holds no
 * state of its own. Several getters substitute a default when the stored string is empty, and some
 * chain to other settings: the exam ID and name fall back to the selected interest entry. Lists
 * and objects are stored as JSON strings and rebuilt with Gson on read. exitToLogin wipes the
 * login state in one sequence and, in its Context form, opens LoginActivity.
 */
package com.alrania.judicial.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.been.AppStartNewsBean;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.been.PkTagBean;
import com.alrania.judicial.http.TGConsts;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *配置文件工具类
 */

public class TGConfig {
	public static final String DefaulDirectorytName="公务员";
	/**
	 * Returned by getDirectoryID whenever the stored ID is empty or null.
	 */
	private static final String DefaulDirectorytID="37";
	private static final String DefaulExamName="";
	
	/**
	 * Defaults to true, so a fresh store reports a first launch until setIsFirstLauncher(false) is
	 * called; any change to the key string would make every user read true again.
	 */
	public static boolean getIsFirstLauncher(){
		return TGPreferences.getBooleangerValue("isFirstLauncher1.1.6",true);
	}
	public static void setIsFirstLauncher(boolean c){
		TGPreferences.setBooleanValue("isFirstLauncher1.1.6", c);
	}
	
	
	public static String getImgUrl(){
		return TGPreferences.getStringValue("ImgUrl");
	}
	public static String getIsVIP(){
		return TGPreferences.getStringValue("IsVIP");
	}
	public static String getUserPhone(){
		return TGPreferences.getStringValue("user_phone");
	}
	public static void setUserPhone(String deviceinfo){
		TGPreferences.setStringValue("user_phone", deviceinfo);
	}
	public static void setKeMuXinXi(String deviceinfo){
		TGPreferences.setStringValue("keMuXinXi", deviceinfo);
	}
	public static String getKeMuXinXi(){
		return TGPreferences.getStringValue("keMuXinXi");
	}

	public static void setDirectoryID(String strvalue){
		TGPreferences.setStringValue("DirectoryID", strvalue);
	}
	/**
	 * TextUtils.isEmpty treats null as empty, so a missing key and a null from an uninitialized
	 * store both give the default ID.
	 */
	public static String getDirectoryID(){
		String DirectoryID=TGPreferences.getStringValue("DirectoryID");
		if (TextUtils.isEmpty(DirectoryID)) {
			return DefaulDirectorytID;
		}else {
			return DirectoryID;
		}
	}
	public static void setJPushRegistrationID(String strvalue){
		TGPreferences.setStringValue("JPushRegistrationID", strvalue);
	}
	public static String getJPushRegistrationID(){
		return TGPreferences.getStringValue("JPushRegistrationID");
	}
	public static void setHuaWeiTokenID(String strvalue){
		TGPreferences.setStringValue("HuaWeiTokenID", strvalue);
	}
	public static String getHuaWeiTokenID(){
		return TGPreferences.getStringValue("HuaWeiTokenID");
	}
	public static void setDirectoryName(String strvalue){
		TGPreferences.setStringValue("DirectoryName", strvalue);
	}
	public static String getDirectoryName(){
		String ExamName=TGPreferences.getStringValue("DirectoryName");
		if (TextUtils.isEmpty(ExamName)) {
			return DefaulDirectorytName;
		}else {
			return ExamName;
		}
	}
	public static void setExamID(String strvalue){
		TGPreferences.setStringValue("ExamID", strvalue);
	}
	/**
	 * With no exam ID stored, falls back to the selected interest ID as text; an unset interest ID
	 * reads as 0, so the result is "0" rather than empty.
	 */
	public static String getExamID(){
		String ExamID =TGPreferences.getStringValue("ExamID");
		if(TextUtils.isEmpty(ExamID)){
			return String.valueOf(TGConfig.getSelectGanxinqu());
		}else{
			return ExamID;
		}
	}

	public static void setExamName(String strvalue){
		TGPreferences.setStringValue("ExamName", strvalue);
	}
	/**
	 * The fallback name can itself be empty, or null before the store is initialized.
	 */
	public static String getExamName(){
		String ExamName=TGPreferences.getStringValue("ExamName");
		if (TextUtils.isEmpty(ExamName)) {
			return TGConfig.getSelectGanxinquName();
		}else {
			return ExamName;
		}
	}

	

	public static String getNickName(){
		return TGPreferences.getStringValue("NickName");
	}
	public static void setNickName(String NickName){
		TGPreferences.setStringValue("NickName", NickName);
	}
	
	  /**
     * WiFi播放
     */
    public static void setPlayWifiValue(Boolean WiFiboolean){
        TGPreferences.setBooleanValue("PlayWifi_value", WiFiboolean);
    }
    public static Boolean getPlayWifiValue(){
        return TGPreferences.getBooleangerValue("PlayWifi_value");
    }
	
	
  /**
   * 显示播放时间
   */
   public static void setPlaytimeValue(Boolean WiFiboolean){
       TGPreferences.setBooleanValue("Playtime_value", WiFiboolean);
   }
   public static Boolean getPlaytimeValue(){
       return TGPreferences.getBooleangerValue("Playtime_value");
   }
	
	public static String getUserTableId()
    {
		
        return TGPreferences.getStringValue("user_tableid"); 
    }
	public static void setUserTableId(String tableId)
    {
       TGPreferences.setStringValue("user_tableid", tableId);
    }
	/**
	 * Empty or null gives 0; a non-numeric stored string makes Integer.parseInt throw
	 * NumberFormatException, which is not caught here. The preference is read twice, once for the
	 * check and once for parsing.
	 */
	public static int getUserID(){
		int userID=TextUtils.isEmpty(TGConfig.getUserTableId())?0:Integer.parseInt(TGConfig.getUserTableId());
    	return userID;
    }
	public static void setIsLogin(boolean isLogin){
		TGPreferences.setBooleanValue("isLogin", isLogin);
	}
	public static boolean getIsLogin(){
		return TGPreferences.getBooleangerValue("isLogin",false);
	}
	
	public static void set4gPlay(boolean b){
		TGPreferences.setBooleanValue("4gPlay", b);
	}
	public static boolean get4gPlay(){
		return TGPreferences.getBooleangerValue("4gPlay",false);
	}
	public static void set4gDawnload(boolean b){
		TGPreferences.setBooleanValue("4gDawnload", b);
	}
	public static boolean get4gDawnload(){
		return TGPreferences.getBooleangerValue("4gDawnload",false);
	}

    /**
     * Stored as an int flag: only 1 means true, so 0 for unset and -1 from a failed read both give
     * false.
     */
    public static boolean getExternalStorage(){
        return TGPreferences.getIntegerValue("external_storage")==1;
    }
    public static void setExternalStorage(boolean value){
        TGPreferences.setIntegerValue("external_storage", value?1:0);
    }
    /**
     * Treats both sizes as megabytes: integer division picks the unit and float division formats
     * it, so 2048 gives 2/1024>0 and "2.0GB", 1536 gives "1.5GB", while 512 divides to 0 and stays
     * "512MB". String.format uses the default locale, so the decimal mark may be a comma.
     */
    public static String getStorageSize(){
        long totalSize=TGCommonUtils.getSDcardSize();
        long availableSize=TGCommonUtils.getSDcardAvailaleSize();
        String ydsize=totalSize/1024>0?String.format("%.1fGB", totalSize/1024f):totalSize+"MB";
        String sysyongyu=availableSize/1024>0?String.format("%.1fGB",availableSize/1024f):availableSize+"MB";
        return String.format("总空间%s / 剩余%s", ydsize,sysyongyu);
    }
	/**
	 * Only reads and formats the external card sizes; it returns "0" when the total is zero or no
	 * card path is found, otherwise the same total/remaining text as getStorageSize.
	 */
	public static String setSDcardStorageSize(){
		long totalSize=TGCommonUtils.getExternalSize();
		long availableSize=TGCommonUtils.getExternalAvailaleSize();
		// totalSize+"" is "0" here, the same string as the path check below returns, so callers
		// see one value for both empty cases.
		if(totalSize==0){
			return totalSize+"";
		}
		if(TextUtils.isEmpty(TGCommonUtils.getSDCardPath())){
			return  "0";
		}
		String ydsize=totalSize/1024>0?String.format("%.1fGB", totalSize/1024f):totalSize+"MB";
		String sysyongyu=availableSize/1024>0?String.format("%.1fGB",availableSize/1024f):availableSize+"MB";
		return String.format("总空间%s / 剩余%s", ydsize,sysyongyu);
	}
	
	public static String getUserAuthKey()
    {
        return TGPreferences.getStringValue("user_authkey");
    }
	public static void setIsVIP(String IsVIP)
    {
       TGPreferences.setStringValue("IsVIP", IsVIP);
    }
	/**
	 * Values containing "http" anywhere are kept as they are; others are prefixed with
	 * TGConsts.Imgs_URL, so "a.png" becomes Imgs_URL+"a.png". A null argument throws
	 * NullPointerException from contains.
	 */
	public static void setImgUrl(String ImgUrl)
    {
		if (ImgUrl.contains("http")) {
			TGPreferences.setStringValue("ImgUrl", ImgUrl);
		}else {
			TGPreferences.setStringValue("ImgUrl", TGConsts.Imgs_URL+ImgUrl);
		}
		
    }
	public static void setUserAuthKey(String authKey)
	{
	   TGPreferences.setStringValue("user_authkey", authKey);
	}
	//外接Site
	public static String getSiteTypeValue()
	{
	    String Site= TGPreferences.getStringValue("user_sitetypevalue");
	    if (TextUtils.isEmpty(Site)) {
	    	Site="v.media-host.example";
	    }
	    return Site;
	}
	public static void setSiteTypeValue(String SiteValue)
	{
	   TGPreferences.setStringValue("user_sitetypevalue", SiteValue);
	}

	public static String getSiteDownTypeValue()
	{
	    String SiteDown= TGPreferences.getStringValue("user_sitedowntypevalue");
	    if (TextUtils.isEmpty(SiteDown)) {
	    	SiteDown="vd.media-host.example";
	    }
	    return SiteDown;
	}
	public static void setSiteDownTypeValue(String SiteValue)
	{
	   TGPreferences.setStringValue("user_sitedowntypevalue", SiteValue);
	}
	
	/**
	 * Defaults to "http"; the download protocol getter keeps its own key and default, so the two
	 * can differ once either is set.
	 */
	public static String getSiteBoFangProtocolValue()
	{
		String SiteValue= TGPreferences.getStringValue("user_sitebofangprotocolvalue");
		if (TextUtils.isEmpty(SiteValue)) {
			SiteValue="http";
		}
		return SiteValue;
	}
	public static void setSiteBoFangProtocolValue(String SiteValue)
	{
	   TGPreferences.setStringValue("user_sitebofangprotocolvalue", SiteValue);
	}
	public static String getSiteDownProtocolValue()
	{
	    String SiteValue= TGPreferences.getStringValue("user_sitedownprotocolvalue");
		if (TextUtils.isEmpty(SiteValue)) {
			SiteValue="http";
		}
		return SiteValue;
	}
	public static void setSiteDownProtocolValue(String SiteValue)
	{
	   TGPreferences.setStringValue("user_sitedownprotocolvalue", SiteValue);
	}
	
	/**
	 * Unset reads as the string "0", as do both PCDN getters further down.
	 */
	public static String getCloseDownValue()
	{
	    String CloseDownValue= TGPreferences.getStringValue("user_CloseDownvalue");
		if (TextUtils.isEmpty(CloseDownValue)) {
			CloseDownValue="0";
		}
		return CloseDownValue;
	}
	//保存密码
	public static String getPasswd()
    {
        return TGPreferences.getStringValue("user_passwd");
    }
	public static void setPasswd(String passwd)
    {
       TGPreferences.setStringValue("user_passwd", passwd);
    }
	public static void setCloseDownValue(String value)
    {
       TGPreferences.setStringValue("user_CloseDownvalue", value);
    }
	//是否记住密码
    public static boolean getRemindPasswd()
	{
        return TGPreferences.getIntegerValue("remind_pw")==1;
	}
	public static void setRemindPasswd(boolean value)
	{
	    TGPreferences.setIntegerValue("remind_pw", value?1:0);
	}
	//设置内置存储地址
	public static void setinnerStorage(String innerStorage){
		TGPreferences.setStringValue("innerStorage_value", innerStorage);
	}
	/**
	 * The empty check also turns a null from an uninitialized store into "".
	 */
	public static String getinnerStorage(){
		String innerStorageValue= TGPreferences.getStringValue("innerStorage_value");
		if (TextUtils.isEmpty(innerStorageValue)) {
			innerStorageValue="";
		}
		return innerStorageValue;
	}
	//首先下载到内置
    public static void setPlayTopDowmloadValue(Boolean DowmloadBoolean){
        TGPreferences.setBooleanValue("PlayTopDowmload_value", DowmloadBoolean);
    }
    public static Boolean getPlayTopDowmloadValue(){
        return TGPreferences.getBooleangerValue("PlayTopDowmload_value");
    }
	/**
	 * 再次登录
	 * @param context
	 */
	public static void exitToLogin(Context context,String msg,int goToPageType){
		setPasswd("");
		setUserAuthKey("");
		setUserTableId("");
		setRemindPasswd(false);
		setIsLogin(false);
		// A null list makes saveLikeClass store an empty string, so getLikeClass later returns an
		// empty list.
		saveLikeClass(null);
		saveUserClassList(null);
		setAgreementComplete(true);
		//清空感兴趣列表
		TGConfig.setSelectGanxinquIdList("");
		TGConfig.setSelectGanxinquNameList("");
		if(!TextUtils.isEmpty(msg))
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		Intent intent=new Intent(context,LoginActivity.class);
		intent.putExtra("goToPageType",goToPageType);
		context.startActivity(intent);
	}
	/**
	 * Same credential and flag reset as the Context form, but the interest lists stay, no message
	 * is shown and no activity is started.
	 */
	public static void exitToLogin(){
		setPasswd("");
		setUserAuthKey("");
		setUserTableId("");
		setRemindPasswd(false);
		setIsLogin(false);
		saveLikeClass(null);
		saveUserClassList(null);
		setAgreementComplete(true);
	}
	
	/**
	 * The key is "isFeedBack" plus classID, giving each class its own flag with default false; a
	 * null classID becomes the text "null" in the key.
	 */
	public static void setIsFeedBack(String classID,boolean b){
		TGPreferences.setBooleanValue("isFeedBack"+classID, b);
	}
	public static boolean getIsFeedBack(String classID){
		return TGPreferences.getBooleangerValue("isFeedBack"+classID,false);
	}
	
	public static void setNeedUpgrade(boolean isNeedUpgrade){
		 TGPreferences.setBooleanValue("NeedUpgrade",isNeedUpgrade);
	}
	public static boolean getNeedUpgrade(){
		return TGPreferences.getBooleangerValue("NeedUpgrade",false);
	}
	
	
	public static void setActivityShowDay(int ActivityID){
		TGPreferences.setIntegerValue("ActivityShowDay", ActivityID);
	}
	public static int getActivityShowDay(){
		return TGPreferences.getIntegerValue("ActivityShowDay");
	}
	
	
	/**
	 * Uses classID itself as the key with no prefix, so it shares the key space with every other
	 * setting in the store; getPdf reads the same key.
	 */
	public static void setDownPdf(String classID,String path){
		TGPreferences.setStringValue(classID,path);
	}
	public static String getPdf(String classID){
		return TGPreferences.getStringValue(classID);
	}
	public static void setPkTgString(String flag_type,String content){
		TGPreferences.setStringValue(flag_type, content);
	}
	/**
	 * Returns an empty list when nothing is stored; otherwise parses the JSON as a PkTagBean and
	 * returns its info list. Malformed JSON makes Gson throw JsonSyntaxException, which is not
	 * caught.
	 */
	public static List<ElectiveListResult.InfoBean.PkTagBean> getPkTgString(String flag_type){
		List<ElectiveListResult.InfoBean.PkTagBean> listTemp=new ArrayList<>();
		String content=TGPreferences.getStringValue(flag_type);
		if(!TextUtils.isEmpty(content)){
			PkTagBean pkTagBeen=new Gson().fromJson(content,PkTagBean.class);
			listTemp=pkTagBeen.getInfo();
		}
		return listTemp;
	}
	
	public static void setAppStartNews(String content){
		TGPreferences.setStringValue("AppStartNews", content);
	}
	/**
	 * Returns null, not an empty bean, when no JSON is stored, so callers must check before use.
	 */
	public static AppStartNewsBean getAppStartNews(){
		String content=TGPreferences.getStringValue("AppStartNews");
		if(!TextUtils.isEmpty(content)){
			AppStartNewsBean appStartNewsBean=new Gson().fromJson(content,AppStartNewsBean.class);
			return appStartNewsBean;
		}else{
			return null;
		}
		
	}
	
	/**
	 * 是否第一次点击直播
	 * @param b
	 */
	public static void setIsFirstToLive(boolean b){
		 TGPreferences.setBooleanValue("ISFIRST_TO_LIVE", b);
	}
	/**
	 * 是否第一次点击直播
	 * @return
	 */
	public static boolean getIsFirstToLive(){
		return  TGPreferences.getBooleangerValue("ISFIRST_TO_LIVE", true);
	}
	
	
	public static void setIsAgreement(boolean isAgree){
		TGPreferences.setBooleanValue("isAgreeAgreement", isAgree);
	}

	public static boolean getIsAgreement(){
		return TGPreferences.getBooleangerValue("isAgreeAgreement",false);
	}
	
	/**
	 * Gives 0 when unset and -1 if the read failed, as TGPreferences.getIntegerValue does.
	 */
	public static Integer getRankStatus()
    {
        return TGPreferences.getIntegerValue("course_rank_status");
    }
	
	public static void setRankStatus(int status)
	{
	    TGPreferences.setIntegerValue("course_rank_status", status);
	}
	
	
	public static String getSiteBoFangPCDNValue()
	{
		String SiteValue= TGPreferences.getStringValue("user_SiteBoFangPCDNvalue");
		if (TextUtils.isEmpty(SiteValue)) {
			SiteValue="0";
		}
		return SiteValue;
	}
	public static void setSiteBoFangPCDNValue(String SiteValue)
	{
	   TGPreferences.setStringValue("user_SiteBoFangPCDNvalue", SiteValue);
	}
	public static String getSiteDownPCDNValue()
	{
		String SiteValue= TGPreferences.getStringValue("user_SiteDownPCDNvalue");
		if (TextUtils.isEmpty(SiteValue)) {
			SiteValue="0";
		}
		return SiteValue;
	}
	public static void setSiteDownPCDNValue(String SiteValue)
	{
	   TGPreferences.setStringValue("user_SiteDownPCDNvalue", SiteValue);
	}
	
	public static void setSelectGanxinquName(String ganxinquName){
		TGPreferences.setStringValue("select_gxq_name", ganxinquName);
	}
	public static String getSelectGanxinquName(){
		return TGPreferences.getStringValue("select_gxq_name");
	}
	
	/**
	 * getExamID falls back to this value when no exam ID is stored.
	 */
	public static void setSelectGanxinqu(int ganxinquId){
		TGPreferences.setIntegerValue("select_gxq_id", ganxinquId);
	}
	public static int getSelectGanxinqu(){
		return TGPreferences.getIntegerValue("select_gxq_id");
	}
	
	
	/**
	 * Holds the whole list as one string in whatever format the caller passes; the Context form of
	 * exitToLogin resets it to empty.
	 */
	public static void setSelectGanxinquIdList(String result){
		TGPreferences.setStringValue("select_gxq_id_list", result);
	}
	public static String getSelectGanxinquIdList(){
		return TGPreferences.getStringValue("select_gxq_id_list");
	}
	public static void setSelectGanxinquNameList(String result){
		TGPreferences.setStringValue("select_gxq_name_list", result);
	}
	public static String getSelectGanxinquNameList(){
		return TGPreferences.getStringValue("select_gxq_name_list");
	}
	
	public static void setBoFangUrl(String BoFangUrl){
		TGPreferences.setStringValue("bo_fang_url", BoFangUrl);
	}
	public static String getBoFangUrl(){
		return TGPreferences.getStringValue("bo_fang_url");
	}
	//保存喜欢列表数据
	public static void saveLikeClass(List<LikeClassBean> likeClassList){
		if(!ListUtils.isEmpty(likeClassList)){
			TGPreferences.setStringValue("like_class_list", GsonUtil.toJson(likeClassList));
		}else{
			TGPreferences.setStringValue("like_class_list","");
		}
	}
	/**
	 * The TypeToken gives Gson the element type, so it builds LikeClassBean objects instead of
	 * generic maps.
	 */
	public static  List<LikeClassBean> getLikeClass(){
		List<LikeClassBean> list=new ArrayList<LikeClassBean>();
		String likeClassList=TGPreferences.getStringValue("like_class_list");
		if(!TextUtils.isEmpty(likeClassList)){
			Type type=new TypeToken<List<LikeClassBean>>(){}.getType();
			list=new Gson().fromJson(likeClassList,type);
		}
		return list;
	}
	//保存我的课程列表
	public static void saveUserClassList(List<LikeClassBean> userClassList){
		if(!ListUtils.isEmpty(userClassList)){
			TGPreferences.setStringValue("user_class_list", GsonUtil.toJson(userClassList));
		}else{
			TGPreferences.setStringValue("user_class_list","");
		}
	}
	public static  List<LikeClassBean> getUserClassList(){
		List<LikeClassBean> list=new ArrayList<LikeClassBean>();
		String userClassList=TGPreferences.getStringValue("user_class_list");
		if(!TextUtils.isEmpty(userClassList)){
			Type type=new TypeToken<List<LikeClassBean>>(){}.getType();
			list=new Gson().fromJson(userClassList,type);
		}
		return list;
	}
	/**
	 * Both exitToLogin forms set this to true, and isAgreementComplete also reads true when it was
	 * never written.
	 */
	public static void setAgreementComplete(boolean isAgreemenent){
		TGPreferences.setBooleanValue("no_agreement_count", isAgreemenent);
	}
	public static boolean isAgreementComplete(){
		return TGPreferences.getBooleangerValue("no_agreement_count",true);
	}
	
	
	
}
