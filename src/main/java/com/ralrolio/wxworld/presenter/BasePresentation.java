/*
 * Declares the callback contract for the app's server requests. Each method takes the request
 * payload and two RxJava Consumers, one for the parsed reply and one for any Throwable. The
 * payload is an okhttp3 RequestBody, or a raw Map for the Map overload of submitResume and for
 * AffirmOrder. Methods return void, so results reach the caller only through those Consumers.
 * Every method here has a same-named counterpart in DataModel, where nowpay appears as nowPay.
 * Each counterpart's Observable element type equals the success Consumer's type argument, so an
 * implementation can pass that Observable's items and errors to the matching Consumers.
 */
package com.ralrolio.wxworld.presenter;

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

import io.reactivex.functions.Consumer;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Most success types are BaseResponse, either typed with an entity or raw. Raw ones, such as
 * register, createAddress or region, carry no payload type, so any data read from them is
 * unchecked at compile time. exchangeGoods and pay take Consumer<GoodsPayEntity> directly with no
 * BaseResponse wrapper, so handlers written against BaseResponse cannot serve them. submitResume
 * is overloaded on RequestBody and Map, so passing a bare null as its first argument does not
 * compile; cast it to select one overload. The failure Consumer is named Error in every method.
 */
public interface BasePresentation {

    //获取验证码/发送短信
    void sendsms(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //注册
    void register(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //微信登录
    void wxlogin(RequestBody body, Consumer<BaseResponse<LoginEntity>> success, Consumer<Throwable> Error);

    //密码登录
     void nickNameLogin(RequestBody body, Consumer<BaseResponse<LoginEntity>> success, Consumer<Throwable> Error);

    //验证码登录
    void smslogin(RequestBody body, Consumer<BaseResponse<LoginEntity>> success, Consumer<Throwable> Error);

    //忘记密码
    void forgetpassword(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //提交简历
    void submitResume(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //提交简历
    void submitResume(Map map, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //我的简历
    void resumeInfo(RequestBody body, Consumer<BaseResponse<RsumeInfoEntity>> success, Consumer<Throwable> Error);

    //首页基础设置
    void baseSetting(RequestBody body, Consumer<BaseResponse<BaseSettingEntiity>> success, Consumer<Throwable> Error);

    //首页banner图
    void banner(RequestBody body, Consumer<BaseResponse<BannerEntity>> success, Consumer<Throwable> Error);

    //招聘信息列表
    void joblist(RequestBody body, Consumer<BaseResponse<JobListEntity>> success, Consumer<Throwable> Error);

    //创建企业信息
    void createEnterprise(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //企业详情
    void enterpriseInfo(RequestBody body, Consumer<BaseResponse<EnterprisesInfoEntity>> success, Consumer<Throwable> Error);

    //发布招工信息
    void submitJob(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //招工信息详情
    void jobinfo(RequestBody body, Consumer<BaseResponse<JobInfoEntity>> success, Consumer<Throwable> Error);

    //点赞招工信息
    void likejob(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    /**
     * Like likejob above, it sends the body and hands the success Consumer a raw BaseResponse with
     * no entity type. Any failure is delivered to the Error Consumer instead.
     */
    void wantjob(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //我发布的招工信息
    void myjob(RequestBody body, Consumer<BaseResponse<MinePublishEntity>> success, Consumer<Throwable> Error);

    //获取商品列表
    void Goodslists(RequestBody body, Consumer<BaseResponse<GoodsListEntity>> success, Consumer<Throwable> Error);

    //获取商品分类

    void categoryGoods(RequestBody body, Consumer<BaseResponse<CateEntity>> success, Consumer<Throwable> Error);

    //商品兑换
    void exchangeGoods(RequestBody body, Consumer<GoodsPayEntity> success, Consumer<Throwable> Error);
    //打赏
    void dzOrderdetail(RequestBody body, Consumer<BaseResponse<DzDetailsEntity>> success, Consumer<Throwable> Error);
    //支付
    void pay(RequestBody body, Consumer<GoodsPayEntity> success, Consumer<Throwable> Error);

    //获取地址列表

    void addressList(RequestBody body, Consumer<BaseResponse<AddressListEntity>> success, Consumer<Throwable> Error);

    //新增收货人
    void createAddress(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //编辑收货人信息
    void editAddress(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //设置默认收货地址
    void setDefault(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //删除收货地址
    void delAddress(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //积分记录
    void integaralList(RequestBody body, Consumer<BaseResponse<IntegerListEntity>> success, Consumer<Throwable> Error);

    //订单记录

    void integaraOrder(RequestBody body, Consumer<BaseResponse<OrderEntity>> success, Consumer<Throwable> Error);

    //等级列表
    void levelList(RequestBody body, Consumer<BaseResponse<LevelListEntity>> success, Consumer<Throwable> Error);

    // 购买VIP等级
    void buyVip(RequestBody body, Consumer<BaseResponse<PayEntity>> success, Consumer<Throwable> Error);
    // 我的收藏列表
    void mylikeList(RequestBody body, Consumer<BaseResponse<MyFavoritesEntitys>> success, Consumer<Throwable> Error);
    // 修改用户资料
    void setPersonData(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);
    //获取用户信息
    void userDetails(RequestBody body, Consumer<BaseResponse<UserInfoEntity>> success, Consumer<Throwable> Error);
    //我想要列表
    void myWantList(RequestBody body, Consumer<BaseResponse<WantEntity>> success, Consumer<Throwable> Error);
//网点留言
    void networkMessage(RequestBody body, Consumer<BaseResponse<AddressMessageEntity>> success, Consumer<Throwable> Error);

    //网点纠错
    void networkMistake(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);

    //我的纠错列表
    void myMistake(RequestBody body, Consumer<BaseResponse<MisTakeEntity>> success, Consumer<Throwable> Error);

//    网点留言明细
    void mapDzMessage(RequestBody body, Consumer<BaseResponse<MapDzEntity>> success, Consumer<Throwable> Error);
//获取价格明细
    void getprice(RequestBody body, Consumer<BaseResponse<getPricesEntity>> success, Consumer<Throwable> Error);
//网点冠名支付
    void mapPay(RequestBody body, Consumer<BaseResponse<PayEntity>> success, Consumer<Throwable> Error);
//    微信支付
    void nowpay(RequestBody body, Consumer<BaseResponse<PayEntity>> success, Consumer<Throwable> Error);
//绑定手机号
    void bindMobile(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);
//我的订单列表
    void myorder(RequestBody body, Consumer<BaseResponse<MapOrderEntity>> success, Consumer<Throwable> Error);

    /**
     * The reply is typed as BaseResponse<ShareEntity>, and poster is the only method here with a
     * ShareEntity payload. Changing that entity therefore affects this request and its DataModel
     * counterpart only.
     */
    void poster(RequestBody body, Consumer<BaseResponse<ShareEntity>> success, Consumer<Throwable> Error);
//我的订单纠错详情
    void mymistakeinfo(RequestBody body, Consumer<BaseResponse<ErrorCheckDetailsEntity>> success, Consumer<Throwable> Error);
    //确认订单
    void AffirmOrder(Map map, Consumer<BaseResponse<AffirmOrderEntity>> success, Consumer<Throwable> Error);
    //积分网点列表
    void markerList(RequestBody body, Consumer<BaseResponse<MarketListEntity >> success, Consumer<Throwable> Error);
    //行政区域数据
    void region(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);
    // 按区域搜索积分网点
    void searchMap(RequestBody body, Consumer<BaseResponse<MarketListEntity >> success, Consumer<Throwable> Error);
    //积分网点提交申请
    void pointSubmit(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);
    //积分网点申请记录
    void pointList(RequestBody body, Consumer<BaseResponse<FavouriteEntity>> success, Consumer<Throwable> Error);
    //积分网点取消申请
    void pointCancel(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);
//留言列表
    void messageList(RequestBody body, Consumer<BaseResponse<MessageListEntity>> success, Consumer<Throwable> Error);
//是否点赞、收藏
    void isLike(RequestBody body, Consumer<BaseResponse<IsLikeEntity>> success, Consumer<Throwable> Error);
//商品详情
    void goodsDetails(RequestBody body, Consumer<BaseResponse<GoodesDetailsEntity>> success, Consumer<Throwable> Error);
//注销账号
    void cancelUser(RequestBody body, Consumer<BaseResponse> success, Consumer<Throwable> Error);
}
