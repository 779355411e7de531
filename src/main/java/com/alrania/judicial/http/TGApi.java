/*
 * Declares the Retrofit contract for the app's backend. Each method describes one HTTP request,
 * and Retrofit turns a call into an rx Observable that emits the response body converted into the
 * named bean type. The calls cover banners and pop-ups, mock exams with their reports and
 * rankings, special drills and error sets, live and elective classes, one-key login, uploads,
 * feedback threads, delivery addresses, red packets, reread requests, agreements, exam directories
 * and activity counts. Methods share no state and need no call order. With the RxJava adapter, a
 * request is sent only when the returned Observable is subscribed to, and each new subscription
 * sends it again.
 */
package com.alrania.judicial.http;

import com.alrania.judicial.been.ActivitiesResult;
import com.alrania.judicial.been.AddAddressRequest;
import com.alrania.judicial.been.AddressBean;
import com.alrania.judicial.been.Advertisement;
import com.alrania.judicial.been.AnswerQuestionResult;
import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.AppStartNewsBean;
import com.alrania.judicial.been.ApplyRereadSubmitRequest;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.ClassAdviserResult;
import com.alrania.judicial.been.CommonExamDirectory;
import com.alrania.judicial.been.DataReportBean;
import com.alrania.judicial.been.DataReportDes;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.been.LearnRecordSigle;
import com.alrania.judicial.been.LiveNowResult;
import com.alrania.judicial.been.MockBean;
import com.alrania.judicial.been.MockPageResult;
import com.alrania.judicial.been.MockRankingListResult;
import com.alrania.judicial.been.MockReportResult;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.been.MockTestReportResult;
import com.alrania.judicial.been.MultipleRequest;
import com.alrania.judicial.been.MultipleResult;
import com.alrania.judicial.been.MyAgreementResult;
import com.alrania.judicial.been.MyClassResult;
import com.alrania.judicial.been.MyGradeBean;
import com.alrania.judicial.been.NotesBean;
import com.alrania.judicial.been.OfferedClassResult;
import com.alrania.judicial.been.OpenAppointmentBean;
import com.alrania.judicial.been.OpenClassResult;
import com.alrania.judicial.been.OverYearsProvincesBean;
import com.alrania.judicial.been.PkTagBean;
import com.alrania.judicial.been.PostNickNameBean;
import com.alrania.judicial.been.PostNickNameRequest;
import com.alrania.judicial.been.ProblemDetailBean;
import com.alrania.judicial.been.ProblemTypeBean;
import com.alrania.judicial.been.ReceiverAddressBean;
import com.alrania.judicial.been.RecommendGiftResult;
import com.alrania.judicial.been.RedEnvelopesBean;
import com.alrania.judicial.been.RereadListResult;
import com.alrania.judicial.been.RereadStateResult;
import com.alrania.judicial.been.SumbmitProblemRequest;
import com.alrania.judicial.been.SumbmitProblemResult;
import com.alrania.judicial.been.TGOpenRequest;
import com.alrania.judicial.been.TestMessage;
import com.alrania.judicial.been.TestReportBean;
import com.alrania.judicial.been.TgConfigBean;
import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UploadFilesBean;
import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.been.UserLearn;
import com.alrania.judicial.been.UserLearnRequest;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths without a scheme resolve against the base URL given to the Retrofit builder, while
 * oneKeyLogin's full URL replaces that base for its own call only. Query names are sent exactly as
 * written, and their casing differs between endpoints (UserId, userId, userid, userID). Int
 * queries are always sent, while null String ones are left out. Many methods share a path and
 * differ only in their query set: getMockData(5, 12) sends GET api/mockexam?UserId=5&PaperId=12.
 * The two getRereadClass overloads are picked by argument types, (int, int) versus (int, String,
 * String), and give different queries on api/ReApplyRead.
 */
public interface TGApi
{
    //获取新版首页banner图
    @GET("api/AppBanner")
    Observable<AppBannerDataResult> getAppBannerData(@Query("appId") int appId, @Query("DirectoryId") int DirectoryId, @Query("Tag") String Tag);


    /**
     * Takes no arguments, so each call sends the identical GET with no user, app or directory id.
     * getAppBannerData just above, by contrast, always sends appId and DirectoryId and adds Tag
     * only when it is non-null. The body is converted straight into AppStartNewsBean with no
     * wrapper in between.
     */
    @GET("api/appstartnew")
    Observable<AppStartNewsBean> getAppStartNews();



    //获取检查考试结果
    @GET("api/mockexam")
    Observable<MockBean> getMockData(@Query("UserId") int UserId, @Query("PaperId") int PaperId);

    //开始考试
    @GET("api/mockexam")
    Observable<MockSingUpResult> toSingUp(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("NickName") String NickName, @Query("UserAuthKey") String UserAuthKey);

    //模拟考试的排行榜
    @GET("api/MockRakingList")
    Observable<MockRankingListResult> getMockRankingList(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    //获取获取模拟考试试题
    @GET("api/mockexam")
    Observable<TiKuKaoShiBean> getMockQuestionsData(@Query("UserId") int UserId, @Query("PaperId") int PaperId, @Query("UserAuthKey") String UserAuthKey);

    //发送模拟考试结果
    @POST("api/mockexam")
    Observable<BaseResult> sendMockQuestionResult(@Body TestMessage testMessage);


    //获取模拟考试的报告
    @GET("api/mockreport")
    Observable<MockReportResult> getMockReport(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("is") int is);

    //获取模拟考试的报告
    @GET("api/mockreport")
    Observable<MockTestReportResult> getMockTestReport(@Query("PaperId") int PaperId, @Query("UserId") int UserId);

    //获取报告数据
    @GET("api/Report")
    Observable<TestReportBean> getReportDate(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId, @Query("ReportID") String ReportID);

    //获取专项特训报告数据
    @GET("api/SpecialReport")
    Observable<TestReportBean> getSpecialReportDate(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId, @Query("ReportID") String ReportID);

    //获取模拟考试页面
    @GET("api/MockPage")
    Observable<MockPageResult> getMockPage(@Query("UserId") int UserId);

    /**
     * Uses lower-camel query names, unlike the UserId form in most methods here, so getNotes(7, 4,
     * 2) becomes GET api/classDoc?userId=7&examId=4&classTypeId=2, with parameters appended in
     * declaration order. All three are ints, so none can be omitted, and a caller without a value
     * still sends some number such as 0.
     */
    @GET("api/classDoc")
    Observable<NotesBean> getNotes(@Query("userId") int userId, @Query("examId") int examId, @Query("classTypeId") int classTypeId);

    /**
     * Decodes into the same AppBannerDataResult as getAppBannerData and the parameterless
     * getAppBanner, so one model and its InfoBean entries, the element type TGConsts keeps in
     * mAppBannerDataResult, serve banners and pop-ups alike. It reads api/AppPopup instead of
     * api/AppBanner and sends no Tag. Passing TGConsts.APP_ID and TGConsts.DirectoryID, for
     * example, gives GET api/AppPopup?appId=100&DirectoryId=1019.
     */
    @GET("api/AppPopup")
    Observable<AppBannerDataResult> getPopUpData(@Query("appId") int appId, @Query("DirectoryId") int DirectoryId);

    //新版获取我的课程
    @GET("api/UserLearn")
    Observable<UserLearn> getUserLearn(@Query("UserId") String UserId);

    //新版获取我的成绩
    @GET("api/UserLevel")
    Observable<MyGradeBean> getMyGradeData(@Query("UserId") String UserId);

    //专项里的报告
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean> getSpecialData(@Query("UserId") int UserId);

    //获取收藏数据
    @GET("api/SpecialExamSubjects")
    Observable<ThreeBean> getCollectionData(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId);

    //获取错题专项
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean> getErrorProblemData(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId, @Query("IsWrong") String IsWrong);

    //获取易错专项
    @GET("api/DayWrongExercise")
    Observable<TiKuKaoShiBean> getErrorProneDate(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId);

    ///获取易错题里面的历年真题
    @GET("api/ProvinceSort")
    Observable<OverYearsProvincesBean> getOverYearsQuestionData();

    //获取专项特训选择条件
    @GET("api/Question")
    Observable<DataReportBean> getInfo(@Query("SpecialParentID") int SpecialParentID, @Query("UserId") int UserId);

    /**
     * 获取学习记录
     * @param userId        用户的ID
     * @param lessonId      试听课章节Id
     * @param classId       试听课的分类Id
     * @param IsYouKe       版本
     */
    @GET("XueXi/Learn")
    Observable<LearnRecordSigle> getLearningRecoord(@Query("userId") int userId, @Query("lessonId") int lessonId, @Query("classId") int classId, @Query("Versions") int IsYouKe);

    //获取专项特训的回显信息
    @GET("api/Question")
    Observable<DataReportDes> getInfoDes(@Query("SpecialParentID") int SpecialParentID, @Query("IsGetInfo") int IsGetInfo, @Query("UserId") int UserId);

    //预约
    @POST("api/Appointment")
    Observable<OpenAppointmentBean> getOpenAppointment(@Body TGOpenRequest openDate);

    //获取直播页面中的直播
    @GET("api/LiveClassListFirst")
    Observable<LiveNowResult> getLiveNowClass(@Query("UserId") int UserId);

    //获取直播中的公开课列表
    @GET("api/LiveClassList")
    Observable<OpenClassResult> getOpenClassList(@Query("UserId") int UserId);

    //获取直播中我的课程列表
    @GET("api/LiveClassList")
    Observable<MyClassResult> getMyClassList(@Query("UserId") int UserId, @Query("PageSize") int PageSize, @Query("PageIndex") int PageIndex, @Query("IsMyClass") int IsMyClass);

    //获取我订阅的课程去的直播状态
    @GET("api/LiveClassMultiple")
    Observable<MultipleResult> getLiveMultiple();

    //手机号推送
    @POST("api/LiveRoom")
    Observable<BaseResultNew> sendUserPhone(@Body MultipleRequest openDate);

    //一键登录
    @FormUrlEncoded
    @POST("https://apitel.learnsite.example/yijiandenglu.ashx")
    Observable<String> oneKeyLogin(@Field("token") String token);

    //搜索结果
    @GET("api/SearchResult")
    Observable<TiKuKaoShiBean> getSearchDate(@Query("pageSize") int pageSize, @Query("pageindex") int pageindex, @Query("userid") int userId, @Query("text") String text);

    //设置用户昵称
    @POST("api/Users")
    Observable<PostNickNameBean> PostNickName(@Body PostNickNameRequest openDate);

    //用户学习时长的提交
    @POST("api/UserLearn")
    Observable<BaseResultNew> postUserLearn(@Body UserLearnRequest openDate);

    //获取辅导班主任
    @GET("api/banzhuren")
    Observable<ClassAdviserResult> getClassAdviser(@Query("userid") int userid);

    //上传图片
    @Multipart
    @POST("api/Upload")
    Observable<UploadPictureDataResult> PostUploadPicture(@Query("UserId") int UserId, @Query("opType") int opType, @Part MultipartBody.Part file);

    /**
     * Each list element becomes its own part of a single multipart body, in list order. The
     * parameter has no part name, which Retrofit accepts only for MultipartBody.Part values, so
     * every part must carry its own form-data name and filename when it is built. Unlike
     * PostUploadPicture, no UserId or opType query goes with the upload, and the whole batch
     * yields one UploadFilesBean rather than one result per file.
     */
    @Multipart
    @POST("api/uploadFiles")
    Observable<UploadFilesBean> uploadFiles(@Part List<MultipartBody.Part> files);

    //获取充值中心打折列表显示配置文件
    @GET("api/config")
    Observable<TgConfigBean> getConfig();

    //问题反馈
    //获取问题分类
    @GET("api/problemClassify")
    Observable<ProblemTypeBean> getProblemClassify();

    //获取已有问题
    @GET("api/problemList")
    Observable<AnswerQuestionResult> getProblemList(@Query("userid") int userId, @Query("appId") int appId);

    //新的or更新的回复未读消息的提示
    @GET("api/problemNotice")
    Observable<BaseResult> getProblemNotice(@Query("userId") int userId, @Query("appId") int appId);

    //获取问题详情
    @GET("api/problemDetail")
    Observable<ProblemDetailBean> getProblemDetail(@Query("problemId") int problemId);

    //提交问题反馈or追加提问
    @POST("api/sumbmitProblem")
    Observable<SumbmitProblemResult> sumbmitProblem(@Body SumbmitProblemRequest openDate);

    ///获取模拟考试页面的广告
    @GET("api/AppBanner")
    Observable<AppBannerDataResult> getAppBanner();

    //通过上级查找省市地址
    @GET("api/CityDate")
    Observable<AddressBean> getCityData();

    //通过上级查找省市地址显示过滤的数据
    @GET("api/CityDate")
    Observable<ReceiverAddressBean> getReceivingAddressData(@Query("UserId") int UserId, @Query("UserAuthKey") String UserAuthKey);


    //地址管理——添加地址
    @POST("api/ReceiverAddress")
    Observable<BaseResult> getAddAddress(@Body AddAddressRequest openDate);

    //地址管理——删除地址
    @GET("api/ReceiverAddress")
    Observable<BaseResult> deleteAddress(@Query("TableId") int TableId);

    //地址管理——设为默认
    @GET("api/ReceiverAddress")
    Observable<BaseResult> changeDefaultAddress(@Query("TableId") int TableId, @Query("Status") int Status);


    //分享生成红包返回参数
    @GET("api/RedPacketCount")
    Observable<RecommendGiftResult> getRedPackCount(@Query("userId") int userId);

    //获取红包
    @GET("api/AddRedPacket")
    Observable<BaseResultNew> addRedPacket(@Query("userid") int userId);

    //获取红包列表
    @GET("api/MyRedPacketList")
    Observable<RedEnvelopesBean> getRedEnvelopesList(@Query("type") int type, @Query("userid") int userId, @Query("pageindex") int pageindex, @Query("pagesize") int pagesize);

    //获取我的公开课列表
    @GET("api/Elective")
    Observable<ElectiveListResult> getElectiveList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize, @Query("tagId") int tagId);

    //获取二级的公开课列表
    @GET("api/Elective")
    Observable<ElectiveListResult> getElectivesecondList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize, @Query("tagId") int tagId, @Query("ElectiveId") int ElectiveId);


    //获取我的重听列表
    @GET("api/ReApplyRead")
    Observable<RereadListResult> getRereadList(@Query("UserTableId") int UserTableId);

    //获取重听弹窗的状态
    @GET("api/ApplyReread")
    Observable<RereadStateResult> getRereadState(@Query("userID") int userID);

    //重听弹窗的我知道了提交接口
    @GET("api/ReApplyRead")
    Observable<BaseResultNew> applyIKnow(@Query("reApplyReadID") int reApplyReadID);

    //提交重听申请
    @POST("api/ReApplyRead")
    Observable<BaseResultNew> applyCSubmit(@Body ApplyRereadSubmitRequest openDate);

    //重听条件下面的专业课分靠
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getOfferedClass(@Query("userID") int userID, @Query("getMyClass") String getMyClass);

    //重听条件根据不同分类显示数据
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getRereadClass(@Query("userID") int userId, @Query("appId") int appId);

    //重听条件点击进入重听按钮接口
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getRereadClass(@Query("packageID") int packageID, @Query("getMyClass") String getMyClass, @Query("getNewClass") String getNewClass);

    //获取协议
    @GET("api/XieYi")
    Observable<MyAgreementResult> getMyAgreement(@Query("userID") int userID, @Query("type") int type);

    //获取考试目录
    @GET("api/CommonExamDirectory")
    Observable<CommonExamDirectory> getCommonExamDirectory(@Query("level") int level, @Query("parentId") int parentId);

    //获取活动入口
    @GET("api/Activity")
    Observable<ActivitiesResult> getActivities(@Query("Edition") String Edition);

    //活动量统计
    @GET("api/Activity")
    Observable<ActivitiesResult> addActiveCount(@Query("ActivityId") int ActivityId,@Query("activityType") int activityType);

    //广告控制
    @GET("api/AppADControl")
    Observable<Advertisement> getAdvertisement();

    /**
     * Takes no arguments and returns a PkTagBean. As with every method here, an HTTP error status
     * or a body that cannot be converted reaches the subscriber through onError instead of being
     * emitted as a bean.
     */
    @GET("api/pkTg")
    Observable<PkTagBean> getpkTg();


}
