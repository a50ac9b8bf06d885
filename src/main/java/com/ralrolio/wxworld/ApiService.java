/*
 * Declares the backend endpoints as a Retrofit interface, and each method becomes one HTTP call.
 * Most of them POST a prepared RequestBody to a relative path of the form
 * index.php?s=/api/<module>/<action>. Retrofit resolves that path against the base URL of the
 * Retrofit instance. The Observable is cold, so a request goes out only when something subscribes,
 * and every new subscription sends it again. Most replies are parsed into BaseResponse, wrapping
 * the entity named in its type argument. Entries without a type argument still parse the envelope,
 * but their payload is left untyped.
 */
package com.ralrolio.wxworld;

import com.ralrolio.wxworld.entity.AddressListEntity;
import com.ralrolio.wxworld.entity.AddressMessageEntity;
import com.ralrolio.wxworld.entity.AffirmOrderEntity;
import com.ralrolio.wxworld.entity.BannerEntity;
import com.ralrolio.wxworld.entity.BaseSettingEntiity;
import com.ralrolio.wxworld.entity.CateEntity;
import com.ralrolio.wxworld.entity.DzDetailsEntity;
import com.ralrolio.wxworld.entity.EnterprisesInfoEntity;
import com.ralrolio.wxworld.entity.ErrorCheckDetailsEntity;
import com.ralrolio.wxworld.entity.FavouriteEntity;
import com.ralrolio.wxworld.entity.GoodesDetailsEntity;
import com.ralrolio.wxworld.entity.GoodsListEntity;
import com.ralrolio.wxworld.entity.GoodsPayEntity;
import com.ralrolio.wxworld.entity.IntegerListEntity;
import com.ralrolio.wxworld.entity.IsLikeEntity;
import com.ralrolio.wxworld.entity.JobInfoEntity;
import com.ralrolio.wxworld.entity.JobListEntity;
import com.ralrolio.wxworld.entity.LevelListEntity;
import com.ralrolio.wxworld.entity.LoginEntity;
import com.ralrolio.wxworld.entity.MapDzEntity;
import com.ralrolio.wxworld.entity.MapOrderEntity;
import com.ralrolio.wxworld.entity.MarketListEntity;
import com.ralrolio.wxworld.entity.MessageListEntity;
import com.ralrolio.wxworld.entity.MinePublishEntity;
import com.ralrolio.wxworld.entity.MisTakeEntity;
import com.ralrolio.wxworld.entity.MyFavoritesEntitys;
import com.ralrolio.wxworld.entity.OrderEntity;
import com.ralrolio.wxworld.entity.PayEntity;
import com.ralrolio.wxworld.entity.RsumeInfoEntity;
import com.ralrolio.wxworld.entity.ShareEntity;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.entity.WantEntity;
import com.ralrolio.wxworld.entity.getPricesEntity;
import com.ralrolio.wxworld.http.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The methods are not all alike. AffirmOrder uses GET with query parameters. exchangeGoods and pay
 * return GoodsPayEntity directly rather than inside BaseResponse. doSign and one submitResume
 * overload send form-encoded fields, and submitResume is overloaded on the same path with a body.
 * Some paths are shared: map.network/index backs both networkMessage and markerList, each reading
 * the reply into its own entity. points.order/checkout serves AffirmOrder by GET and exchangeGoods
 * by POST. The caller must build each RequestBody in the format the server expects for that
 * action.
 */
public interface ApiService {
    /**
     * Interface fields are implicitly public static final. Only doSign's path starts with this
     * same "api/" text; the other paths go through index.php.
     */
    String HOST = "api/";

    /**
     * 验证码登录
     */
    @POST("index.php?s=/api/user/smslogin")
    Observable<BaseResponse<LoginEntity>> smslogin(@Body RequestBody body);

    /**
     * 微信登录
     */
    @POST("index.php?s=/api/user/wxlogin")
    Observable<BaseResponse<LoginEntity>> wxlogin(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("index.php?s=/api/user/bindmobile")
    Observable<BaseResponse> bindMobile(@Body RequestBody body);

    /**
     * 发送短信
     */
    @POST("index.php?s=/api/user/sendsms")
    Observable<BaseResponse> sendsms(@Body RequestBody body);

    /**
     * 首页轮播
     */
    @POST("index.php?s=/api/index/banner")
    Observable<BaseResponse<BannerEntity>> banner(@Body RequestBody body);

    /**
     * 地区数据
     */
    @POST("index.php?s=/api/index/region")
    Observable<BaseResponse> region(@Body RequestBody body);

    /**
     * 商品分类
     */
    @POST("index.php?s=/api/category/index")
    Observable<BaseResponse<CateEntity>> categoryGoods(@Body RequestBody body);


    /**
     * 搜索网点
     */
    @POST("index.php?s=/api/map.network/search")
    Observable<BaseResponse<MarketListEntity>> searchMap(@Body RequestBody body);

    /**
     * 查询网点
     */
    @POST("index.php?s=/api/map.network/index")
    Observable<BaseResponse<AddressMessageEntity>> networkMessage(@Body RequestBody body);

    /**
     * 网点列表
     */
    @POST("index.php?s=/api/map.network/index2")
    Observable<BaseResponse<MarketListEntity>> markerList2(@Body RequestBody body);

    /**
     * 网点列表
     */
    @POST("index.php?s=/api/map.network/index")
    Observable<BaseResponse<MarketListEntity>> markerList(@Body RequestBody body);

    /**
     * 昵称密码登录
     */
    @POST("index.php?s=/api/user/login")
    Observable<BaseResponse<LoginEntity>> nickNameLogin(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("index.php?s=/api/user/register")
    Observable<BaseResponse> register(@Body RequestBody body);


    /**
     * 忘记密码
     */
    @POST("index.php?s=/api/user/forgetpassword")
    Observable<BaseResponse> forgetpassword(@Body RequestBody body);

    /**
     * 设置个人信息
     */
    @POST("index.php?s=/api/user.index/set")
    Observable<BaseResponse> setPersonData(@Body RequestBody body);

    /**
     * 提交地址报错
     */
    @POST("index.php?s=/api/map.network/mistake")
    Observable<BaseResponse> networkMistake(@Body RequestBody body);

    /**
     * 会员等级列表
     */
    @POST("index.php?s=/api/user.grade/lists")
    Observable<BaseResponse<LevelListEntity>> levelList(@Body RequestBody body);

    /**
     * 购买会员
     */
    @POST("index.php?s=/api/user.grade/buy")
    Observable<BaseResponse<PayEntity>> buyVip(@Body RequestBody body);


    /**
     * 个人详细信息
     */
    @POST("index.php?s=/api/user.index/detail")
    Observable<BaseResponse<UserInfoEntity>> userDetails(@Body RequestBody body);

    /**
     * 积分明细
     */
    @POST("index.php?s=/api/points.log/index")
    Observable<BaseResponse<IntegerListEntity>> integaralList(@Body RequestBody body);

    /**
     * 积分订单
     */
    @POST("index.php?s=/api/user.order/lists")
    Observable<BaseResponse<OrderEntity>> integaraOrder(@Body RequestBody body);

    /**
     * 商品列表
     */
    @POST("index.php?s=/api/goods/lists")
    Observable<BaseResponse<GoodsListEntity>> Goodslists(@Body RequestBody body);

    /**
     * 积分兑换确认订单
     */
    @GET("index.php?s=/api/points.order/checkout")
    Observable<BaseResponse<AffirmOrderEntity>> AffirmOrder(@QueryMap Map<String, Object> params);

    /**
     * 积分提交兑换
     */
    @POST("index.php?s=/api/points.order/checkout")
    Observable<GoodsPayEntity> exchangeGoods(@Body RequestBody body);

    /**
     * 商品详情
     */
    @POST("index.php?s=/api/goods/detail")
    Observable<BaseResponse<GoodesDetailsEntity>> goodsDetails(@Body RequestBody body);

    /**
     * 地图订单详情
     */
    @POST("index.php?s=/api/map.order/detail")
    Observable<BaseResponse<DzDetailsEntity>> dzOrderdetail(@Body RequestBody body);

    /**
     * 地图订单信息
     */
    @POST("index.php?s=/api/map.order/index")
    Observable<BaseResponse<MapDzEntity>> mapDzMessage(@Body RequestBody body);

    /**
     * 邀请好友
     */
    @POST("index.php?s=/api/user.index/poster")
    Observable<BaseResponse<ShareEntity>> poster(@Body RequestBody body);

    /**
     * 我的报错
     */
    @POST("index.php?s=/api/map.network/mymistake")
    Observable<BaseResponse<MisTakeEntity>> myMistake(@Body RequestBody body);

    /**
     * 立即支付
     */
    @POST("index.php?s=/api/map.order/nowpay")
    Observable<BaseResponse<PayEntity>> nowpay(@Body RequestBody body);

    /**
     * 地图订单支付
     */
    @POST("index.php?s=/api/map.order/pay")
    Observable<BaseResponse<PayEntity>> mapPay(@Body RequestBody body);

    /**
     * 我的收藏
     */
    @POST("index.php?s=/api/map.point/list")
    Observable<BaseResponse<FavouriteEntity>> pointList(@Body RequestBody body);

    /**
     * 取消收藏
     */
    @POST("index.php?s=/api/map.point/cancel")
    Observable<BaseResponse> pointCancel(@Body RequestBody body);

    /**
     * 提交收藏
     */
    @POST("index.php?s=/api/map.point/submit")
    Observable<BaseResponse> pointSubmit(@Body RequestBody body);

    /**
     * 是否收藏
     */
    @POST("index.php?s=/api/map.point/islike")
    Observable<BaseResponse<IsLikeEntity>> isLike(@Body RequestBody body);

    /**
     * 报错详情
     */
    @POST("index.php?s=/api/map.network/mymistakeinfo")
    Observable<BaseResponse<ErrorCheckDetailsEntity>> mymistakeinfo(@Body RequestBody body);

    /**
     * 我的订单
     */
    @POST("index.php?s=/api/map.order/myorder")
    Observable<BaseResponse<MapOrderEntity>> myorder(@Body RequestBody body);

    /**
     * 地址列表
     */
    @POST("index.php?s=/api/address/lists")
    Observable<BaseResponse<AddressListEntity>> addressList(@Body RequestBody body);

    /**
     * 编辑地址
     */
    @POST("index.php?s=/api/address/edit")
    Observable<BaseResponse> editAddress(@Body RequestBody body);

    /**
     * 修改默认
     */
    @POST("index.php?s=/api/address/setDefault")
    Observable<BaseResponse> setDefault(@Body RequestBody body);

    /**
     * 删除
     */
    @POST("index.php?s=/api/address/delete")
    Observable<BaseResponse> delAddress(@Body RequestBody body);

    /**
     * 创建地址
     */
    @POST("index.php?s=/api/address/add")
    Observable<BaseResponse> createAddress(@Body RequestBody body);

    /**
     * 我的消息
     */
    @POST("index.php?s=/api/user.index/message")
    Observable<BaseResponse<MessageListEntity>> messageList(@Body RequestBody body);

    /**
     * 积分付款
     */
    @POST("index.php?s=/api/user.order/pay")
    Observable<GoodsPayEntity> pay(@Body RequestBody body);

    /**
     * 任务签到
     */
    @FormUrlEncoded
    @POST("api/sign/doSign")
    Observable<BaseResponse> doSign(@FieldMap Map<String, Object> map);

    /**
     * 获取费用
     */
    @POST("index.php?s=/api/map.order/getprice")
    Observable<BaseResponse<getPricesEntity>> getprice(@Body RequestBody body);

    /**
     * 注销
     */
    @POST("index.php?s=/api/user/cancel")
    Observable<BaseResponse> cancelUser(@Body RequestBody body);


    /*****岗位模块****/

    /**
     * 查看企业信息
     */
    @POST("index.php?s=/api/enterprise/info")
    Observable<BaseResponse<EnterprisesInfoEntity>> enterpriseInfo(@Body RequestBody body);

    /**
     * 收藏岗位
     */
    @POST("index.php?s=/api/enterprise/likejob")
    Observable<BaseResponse> likejob(@Body RequestBody body);

    /**
     * 创建企业
     */
    @POST("index.php?s=/api/enterprise/create")
    Observable<BaseResponse> createEnterprise(@Body RequestBody body);

    /**
     * 岗位基本设置
     */
    @POST("index.php?s=/api/enterprise/jobsepc")
    Observable<BaseResponse<BaseSettingEntiity>> baseSetting(@Body RequestBody body);

    /**
     * 发布岗位
     */
    @POST("index.php?s=/api/enterprise/submitjob")
    Observable<BaseResponse> submitJob(@Body RequestBody body);

    /**
     * 我的发布
     */
    @POST("index.php?s=/api/enterprise/myjob")
    Observable<BaseResponse<MinePublishEntity>> myjob(@Body RequestBody body);

    /**
     * 提交求职
     */
    @POST("index.php?s=/api/enterprise/wantjob")
    Observable<BaseResponse> wantjob(@Body RequestBody body);

    /**
     *我的企业求职
     */
    @POST("index.php?s=/api/enterprise/mywant")
    Observable<BaseResponse<WantEntity>> myWantList(@Body RequestBody body);

    /**
     * 岗位列表
     */
    @POST("index.php?s=/api/enterprise/joblist")
    Observable<BaseResponse<JobListEntity>> joblist(@Body RequestBody body);

    /**
     *岗位信息
     */
    @POST("index.php?s=/api/enterprise/jobinfo")
    Observable<BaseResponse<JobInfoEntity>> jobinfo(@Body RequestBody body);


    /**
     * 我的收藏
     */
    @POST("index.php?s=/api/enterprise/mylike")
    Observable<BaseResponse<MyFavoritesEntitys>> mylikeList(@Body RequestBody body);

    /*****简历模块****/

    /**
     * 查看简历
     */
    @POST("index.php?s=/api/user.resume/info")
    Observable<BaseResponse<RsumeInfoEntity>> resumeInfo(@Body RequestBody body);

    /**
     * 创建简历
     */
    @FormUrlEncoded
    @POST("index.php?s=/api/user.resume/submit")
    Observable<BaseResponse> submitResume(@FieldMap Map<String, String> dataForm);

    /**
     * 创建简历
     */
    @POST("index.php?s=/api/user.resume/submit")
    Observable<BaseResponse> submitResume(@Body RequestBody body);
}
