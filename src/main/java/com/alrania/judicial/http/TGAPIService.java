/*
 * Declares the backend's HTTP endpoints as a Retrofit service. A Retrofit instance built elsewhere
 * turns each method into a call whose result arrives through an RxJava 1 Observable, and no
 * request is sent until that Observable is subscribed. Most endpoints hit the same server page and
 * are told apart only by the "method" query value, with "v" carrying an API version and "req"
 * carrying the request payload. Calls typed as ResponseBody give the raw body back for the caller
 * to parse. All other calls depend on a converter registered on the Retrofit instance to map the
 * body onto the named bean type.
 */
package com.alrania.judicial.http;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.ChapterCourseBean;
import com.alrania.judicial.been.DingDanInfo;
import com.alrania.judicial.been.EmptyBean;
import com.alrania.judicial.been.ExamSubjectListBean;
import com.alrania.judicial.been.ExamTimeResult;
import com.alrania.judicial.been.FreeClassDetailBean;
import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.been.LRBaseHttpObjectBean;
import com.alrania.judicial.been.LRChooseClass;
import com.alrania.judicial.been.LRCourse;
import com.alrania.judicial.been.LRGanXinQuCourse;
import com.alrania.judicial.been.LRLectureBean;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.been.LeyuProbeConfig;
import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.been.MyAgreementResult;
import com.alrania.judicial.been.MyClassDetailBean;
import com.alrania.judicial.been.MyClassListBean;
import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.been.OneKayLogin;
import com.alrania.judicial.been.QuestionListBean;
import com.alrania.judicial.been.RegisterResult;
import com.alrania.judicial.been.StudyRecordBean;
import com.alrania.judicial.been.TGLogin;
import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.TiKuSelfInfoBean;
import com.alrania.judicial.been.TreeListBean;
import com.alrania.judicial.been.VersionBeen;
import com.alrania.judicial.been.XuanKetListBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TGAPIService {

  @GET("XieYi")
  Observable<MyAgreementResult> checkAgreement(@Query(
          "userID") String userID, @Query("type") String type);

  /**
   * 登录
   */

  @GET("APIService.aspx/")
  Observable<TGLogin> getLoginData(@Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 一键登录
   */
  @FormUrlEncoded
  @POST("apiservice.aspx/")
  Observable<OneKayLogin> onekayLogin(@Query(
          "method") String method, @Query(
          "v") int version, @Field(
          "req") String req);

  /**
   * v is an int here, while sibling calls such as getLoginData declare it as a String. Retrofit
   * writes both as text, so passing 2 or "2" builds the same URL. Query parameters are appended in
   * declaration order: method "a", v 2 and req "{}" give APIService.aspx/?method=a&v=2&req=%7B%7D,
   * with the braces percent-encoded because req is not marked as encoded.
   */
  @GET("APIService.aspx/")
  Observable<ExamTimeResult> getExamTime(@Query("method") String method,
                                         @Query("v") int version,
                                         @Query("req") String req);

  /**
   * Sends only method and v, with no req. The body is requested as a plain String, so the
   * converters registered on the Retrofit instance must be able to produce a String from it.
   * Retrofit raises an error when no registered converter accepts the requested type.
   */
  @GET("APIService.aspx/")
  Observable<String> test1(@Query("method") String method,
                           @Query("v") int version);

  /**
   * 获取考试科目
   */
  @GET("APIService.aspx/")
  Observable<ExamSubjectListBean> getExamSubjectList(@Query("method") String method,
                                                     @Query("v") String version,
                                                     @Query("req") String req);

  /**
   * 发送手机验证码
   */
  @GET("APIService.aspx/")
  Observable<TGSMSCode> getJiaoYanMa(@Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 注册
   */
  @GET("APIService.aspx/")
  Observable<RegisterResult> register(@Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 获取版本信息
   */
  @GET("APIService.aspx/")
  Observable<VersionBeen> getVersion(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 首页 -- 新闻列表
   */
  @GET("APIService.aspx/")
  Observable<NewsListBean> getNewsList(
          @Query("method") String method, @Query(
          "v") int version, @Query(
          "req") String req);

  /**
   * 首页 -- 试听>1公开课列表
   */
  @GET("APIService.aspx/")
  Observable<FreeClassListBean> getFreeClass(
          @Query("method") String method, @Query(
          "v") int version, @Query(
          "req") String req);

  /**
   * 录播&回放
   */
  @GET("APIService.aspx/")
  Observable<LuBoAndHuiFangListBean> getLuBoListData(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 录播&回放
   */
  @GET("APIService.aspx/")
  Observable<LuBoAndHuiFangListBean> getHuiFangData(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 录播&回放  --  我的课程列表
   */
  @GET("APIService.aspx/")
  Observable<MyClassListBean> getMyClassList(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 首页 -- 点播
   */
  @GET("APIService.aspx/")
  Observable<FreeClassListBean> getDianBoKe(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 点播 -- 内容详情
   */
  @GET("APIService.aspx/")
  Observable<FreeClassDetailBean> getDianBoDetailData(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 点播&回放 -- 播放录播
   */
  @GET("APIService.aspx/")
  Observable<LiveClassDetailBean> getLivingData(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 刷新学习记录
   */
  @GET("APIService.aspx/")
  Observable<StudyRecordBean> getRecordRefresh(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 首页 -- 获取正报名 选课 包数据
   */
  @GET("APIService.aspx/")
  Observable<LRChooseClass> getPackage(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);


  /**
   * 首页 -- 获取课程容量
   */
  @GET("APIService.aspx/")
  Observable<LRChooseClass> getPackageShiChang(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 首页 -- 获取课程容量
   */
  @GET("APIService.aspx/")
  Observable<LRChooseClass> getPackageUpdate(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 我的课程 -- 内容详情
   */
  @GET("APIService.aspx/")
  Observable<MyClassDetailBean> getMyClassDetail(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 课程讲座记录
   */
  @GET("APIService.aspx/")
  Observable<LRLectureBean> getCourseLectureRecordData(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * 信息反馈
   */
  @FormUrlEncoded
  @POST("APIService.aspx/")
  Observable<BaseResult> sendFeedBackResult(
          @Query("method") String method, @Query(
          "v") String version, @Field(
          "req") String req);

  /**
   * 信息反馈页面展示
   */
  @GET("APIService.aspx/")
  Observable<ResponseBody> getFeedBack(
          @Query("method") String method, @Query(
          "v") String version, @Query(
          "req") String req);

  /**
   * Lets a caller send any "method" value and read the reply as BaseResult, the same type
   * sendFeedBackResult returns. Unlike that POST, req is placed in the query string here, so its
   * whole text becomes part of the URL after percent-encoding. For example, method "x", v "1" and
   * req "{}" build APIService.aspx/?method=x&v=1&req=%7B%7D. A null argument drops that parameter
   * from the URL.
   */
  @GET("APIService.aspx/")
  Observable<BaseResult> getBaseRequset(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);
  /**
   * 课件         目录
   */
  @GET("APIService.aspx/")
  Observable<LRBaseHttpObjectBean<LRCourse>> getCourse(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);
  /**
   * 备考讲座    讲座
   */
  @GET("APIService.aspx/")
  Observable<ChapterCourseBean> getCourseList(@Query("method") String method,
                                              @Query("v") int version,
                                              @Query("req") String req);

  /**
   * 题库刷题拼接的url
   */
  @GET("APIService.aspx/")
  Observable<ResponseBody> getBrushProblem(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 题库刷题的类别
   */
  @GET("APIService.aspx/")
  Observable<TiKuKaoShiBean> getWrongExerciseData(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 题库考试的列表
   */
  @GET("APIService.aspx/")
  Observable<TiKuKaoShiBean> getTiKuKaoShiData(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 选课列表
   */
  @POST("APIService.aspx/")
  Observable<XuanKetListBean> getXuanKeList(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 课程选择了哪个
   */
  @GET("APIService.aspx/")
  Observable<LRGanXinQuCourse> getGanXInQuClass(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 课程选择了哪个
   */
  @FormUrlEncoded
  @POST("APIService.aspx/")
  Observable<EmptyBean> saveGanXInQuClass(
          @Query("method") String method,
          @Query("v") String version,
          @Field("req") String req);

//-------------------------------新题库升级接口-------------------------------------------------

  /**
   * 题库 -- 个人信息
   */
  @GET("APIService.aspx/")
  Observable<TiKuSelfInfoBean> getTiKuSelfInfo(
          @Query("method") String method, @Query("v") String version, @Query("req") String req);

  /**
   * 解析接口
   */
  @GET("APIService.aspx/")
  Observable<TiKuJiXiBean> GetSpecialAllSubjectsExplain(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 错题解析接口
   */
  @GET("APIService.aspx/")
  Observable<TiKuJiXiBean> GetSpecialWrongSubjectsExplain(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 全部错题解析
   */
  @GET("APIService.aspx/")
  Observable<TiKuJiXiBean> getAllWrongSubjectsExplain(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);
  //-------------------------------新题库升级接口-------------------------------------------------

  /**
   * 题库 -- 获取我的错题列表
   */
  @GET("APIService.aspx/")
  Observable<TiKuJiXiBean> getWrongSubjectsExplain(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 我的收藏列表
   */
  @GET("APIService.aspx/")
  Observable<TiKuJiXiBean> getShoucangData(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 我的收藏列表
   */
  @GET("APIService.aspx/")
  Observable<ResponseBody> getShoucangDataNew(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);


  /**
   * 新题库  --  模拟考试  --  继续考试
   */
  @GET("APIService.aspx/")
  Observable<TiKuKaoShiBean> getContinueSpecialData(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 新题库  --  真这卷    --  继续考试
   */
  @GET("APIService.aspx/")
  Observable<TiKuKaoShiBean> getContinueList(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 新题库  --  题库  --  组
   */
  @GET("APIService.aspx/")
  Observable<ResponseBody> getSpecialGroupData(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 新题库  --  真题   --- 历年
   */
  @GET("APIService.aspx/")
  Observable<QuestionListBean> getQuestionLists(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 新题库  --  专家预测卷  和   模拟考试  --  开始考试
   */
  @GET("APIService.aspx/")
  Observable<ResponseBody> getTiKuKaoShiData(
          @Query("method") String method,
          @Query("format") String format,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 新题库  --  真题  --   历年真题列表
   */
  @GET("apiservice.aspx")
  Observable<ResponseBody> getErrorListData(
          @Query("method") String method,
          @Query("v") int version,
          @Query("req") String req);
  /**
   * 新题库  --  模拟考试   --    历年真题列表
   */
  @GET("apiservice.aspx")
  Observable<ResponseBody> getErrorListFromReport(
          @Query("method") String method,
          @Query("v") int version,
          @Query("req") String req);

  /**
   * 新题库  --  本地答案
   */
  @GET("APIService.aspx/")
  Observable<ResponseBody> getCollectionData(
          @Query("method") String method,
          @Query("v") int version,
          @Query("req") String req);

  /**
   * 新题库  --  答案
   */
  @FormUrlEncoded
  @POST("APIService.aspx/")
  Observable<TiKuResult> getCorrectData(
          @Query("method") String method,
          @Query("v") String version,
          @Field("req") String req);


  /**
   * 新题库  --  答案     真题和专家预测
   */
  @FormUrlEncoded
  @POST("APIService.aspx/")
  Observable<TiKuResult> jiaojuan(
          @Query("method") String method,
          @Query("v") String version,
          @Field("req") String req);

  /**
   * 新题库  --  考试时的收藏
   */
  @GET("APIService.aspx/")
  Observable<TiKuResult> addCollect(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 新题库  --   开始考试        添加考试错题
   */
  @FormUrlEncoded
  @POST("APIService.aspx/")
  Observable<TiKuResult> AddSpecialExamPaperReport(
          @Query("method") String method,
          @Query("v") String version,
          @Field("req") String req);

  /**
   * 新题库  --    添加考试报告
   */
  @FormUrlEncoded
  @POST("APIService.aspx/")
  Observable<TiKuResult> addExamPaperReport(
          @Query("method") String method,
          @Query("v") String version,
          @Field("req") String req);


  /**
   * 新题库  --  删除试卷
   */
  @GET("APIService.aspx/")
  Observable<TiKuResult> delSpecialPaper(
          @Query("method") String method,
          @Query("v") String version,
          @Query("req") String req);

  /**
   * 新题库  --  考试  --  删除错误的包含的题
   */
  @FormUrlEncoded
  @POST("APIService.aspx/")
  Observable<TiKuResult> updateSpecialReportWrExc(
          @Query("method") String method,
          @Query("v") String version,
          @Field("req") String req);

  /**
   * 树形列表
   */
  @GET("APIService.aspx/")
  Observable<TreeListBean> getTreeList(
          @Query("method") String method,
          @Query("v") int version,
          @Query("req") String req);

  /**
   * 客服电话
   */
  @GET("apiservice.aspx")
  Observable<ResponseBody> getKeFuInfo(
          @Query("method") String method,
          @Query("v") int version);

  /**
   * 获取乐语客服sdk需要的参数
   */
  @GET("APIService.aspx/")
  Observable<LeyuProbeConfig> getLeyuProbeConfig(
          @Query("method") String method,
          @Query("v") String version, @Query(
          "req") String req);

  /**
   * 获取我的订单
   */
  @GET("APIService.aspx/")
  Observable<DingDanInfo> getDingDanlist(
          @Query("method") String method,
          @Query("v") String version, @Query(
          "req") String req);

  /**
   * Like test1 and getKeFuInfo, this call sends no req parameter, so only method and v reach the
   * server. A null version is left out of the query entirely. The reply is converted to LanMuData
   * by the registered converter.
   */
  @GET("APIService.aspx/")
  Observable<LanMuData> getLanMu(@Query(
          "method") String method, @Query(
          "v") String version);
}
