/*
 * Turns each request into an RxJava Observable by forwarding the payload unchanged to the service
 * object from the inherited getApiService() and returning that Observable as is. Nothing here
 * subscribes, schedules, maps or handles errors, so whatever consumes the Observable chooses
 * threads and deals with failures. The methods have package-private access, so only types in
 * com.ralrolio.wxworld.presenter can call them. Their names and result types line up with the
 * success Consumers declared in BasePresentation.
 */
package com.ralrolio.wxworld.presenter;

import com.ralrolio.dic.base.BaseModel;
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

/**
 * Declares no fields of its own, so any shared state, such as the service instance, lives in
 * BaseModel. getApiService() is called anew on every request rather than cached here.
 */
public class DataModel extends BaseModel {

    //注册
    Observable<BaseResponse> register(RequestBody body) {
       // Returns a raw BaseResponse, so the payload has no type argument and is unchecked at
       // compile time.
       return getApiService().register(body);
    }

     /**
      * The body is passed through untouched; building it, including its media type, is left to the
      * caller.
      */
     Observable<BaseResponse> sendsms(RequestBody body) { return getApiService().sendsms(body);
    }

     /**
      * nickNameLogin, smslogin and wxlogin all resolve to BaseResponse<LoginEntity>, so a change
      * to that entity affects all three login paths.
      */
     Observable<BaseResponse<LoginEntity>> nickNameLogin(RequestBody body) { return getApiService().nickNameLogin(body);
    }

     Observable<BaseResponse<LoginEntity>> smslogin(RequestBody body) {
         return getApiService().smslogin(body);
    }

     Observable<BaseResponse> forgetpassword(RequestBody body) {
      return getApiService().forgetpassword(body);
    }

     /**
      * Overloaded with the Map version below, so a bare null argument is ambiguous and does not
      * compile; callers must cast it.
      */
     Observable<BaseResponse> submitResume(RequestBody body) { return getApiService().submitResume(body);
    }

     /**
      * The raw Map goes straight to the service's Map overload, and its key and value types are
      * not checked here. AffirmOrder further down takes the same form.
      */
     Observable<BaseResponse> submitResume(Map map) { return getApiService().submitResume(map);
    }

     Observable<BaseResponse<RsumeInfoEntity>> resumeInfo(RequestBody body) { return getApiService().resumeInfo(body);
    }

     Observable<BaseResponse<BaseSettingEntiity>> baseSetting(RequestBody body) { return getApiService().baseSetting(body);
    }

     Observable<BaseResponse<BannerEntity>> banner(RequestBody body) { return getApiService().banner(body);
    }

     Observable<BaseResponse<JobListEntity>> joblist(RequestBody body) { return getApiService().joblist(body);
    }

     Observable<BaseResponse> createEnterprise(RequestBody body) { return getApiService().createEnterprise(body);
    }

     Observable<BaseResponse<EnterprisesInfoEntity>> enterpriseInfo(RequestBody body) { return getApiService().enterpriseInfo(body);
    }

     Observable<BaseResponse> submitJob(RequestBody body) { return getApiService().submitJob(body);}
     Observable<BaseResponse<JobInfoEntity>> jobinfo(RequestBody body) {return getApiService().jobinfo(body);}
     Observable<BaseResponse> likejob(RequestBody body) { return getApiService().likejob(body);
    }
     Observable<BaseResponse> wantjob(RequestBody body) {return getApiService().wantjob(body);
    }

     Observable<BaseResponse<MinePublishEntity>> myjob(RequestBody body) {
          return getApiService().myjob(body);
     }

     Observable<BaseResponse<GoodsListEntity>> Goodslists(RequestBody body) {
         return getApiService().Goodslists(body);
     }

     Observable<BaseResponse<CateEntity>> categoryGoods(RequestBody body) { return getApiService().categoryGoods(body);
    }

     /**
      * Unlike most methods, the element type is GoodsPayEntity itself rather than a BaseResponse
      * wrapper. pay below has the same shape, so code that unwraps BaseResponse cannot be applied
      * to these two.
      */
     Observable<GoodsPayEntity> exchangeGoods(RequestBody body) {
          return getApiService().exchangeGoods(body);
     }


     Observable<BaseResponse<DzDetailsEntity>> dzOrderdetail(RequestBody body) {
          return getApiService().dzOrderdetail(body);
     }

     Observable<GoodsPayEntity> pay(RequestBody body) {
          return getApiService().pay(body);
     }

     Observable<BaseResponse<AddressListEntity>> addressList(RequestBody body) {
          return getApiService().addressList(body);
     }

     Observable<BaseResponse> createAddress(RequestBody body) {
          return getApiService().createAddress(body);
     }

     Observable<BaseResponse> editAddress(RequestBody body) {
          return getApiService().editAddress(body);
     }

     Observable<BaseResponse> setDefault(RequestBody body) {
          return getApiService().setDefault(body);
     }

     Observable<BaseResponse> delAddress(RequestBody body) {
          return getApiService().delAddress(body);
     }

     Observable<BaseResponse<IntegerListEntity>> integaralList(RequestBody body) {
          return getApiService().integaralList(body);
     }

     Observable<BaseResponse<OrderEntity>> integaraOrder(RequestBody body) {
          return getApiService().integaraOrder(body);
     }

     Observable<BaseResponse<LevelListEntity>> levelList(RequestBody body) {
          return getApiService().levelList(body);
     }

     /**
      * buyVip, mapPay and nowPay all return BaseResponse<PayEntity>, so a single PayEntity handler
      * can serve all three payment replies.
      */
     Observable<BaseResponse<PayEntity>> buyVip(RequestBody body) {
          return getApiService().buyVip(body);
     }

     Observable<BaseResponse<MyFavoritesEntitys>> mylikeList(RequestBody body) {
          return getApiService().mylikeList(body);
     }

     Observable<BaseResponse> setPersonData(RequestBody body) {
          return getApiService().setPersonData(body);
     }


    Observable<BaseResponse<UserInfoEntity>> userDetails(RequestBody body) {
        return getApiService().userDetails(body);
    }

    Observable<BaseResponse<WantEntity>> myWantList(RequestBody body) {
        return getApiService().myWantList(body);
    }

    Observable<BaseResponse<AddressMessageEntity>> networkMessage(RequestBody body) {
        return getApiService().networkMessage(body);
    }

     Observable<BaseResponse> networkMistake(RequestBody body) {
        return getApiService().networkMistake(body);
    }

    Observable<BaseResponse<MisTakeEntity>> myMistake(RequestBody body) {
        return getApiService().myMistake(body);
    }

    Observable<BaseResponse<MapDzEntity>> mapDzMessage(RequestBody body) {
        return getApiService().mapDzMessage(body);
    }

    Observable<BaseResponse<getPricesEntity>> getprice(RequestBody body) {
        return getApiService().getprice(body);
    }

    Observable<BaseResponse<PayEntity>> mapPay(RequestBody body) {
        return getApiService().mapPay(body);
    }

    /**
     * Exposed as nowPay but forwards to the service's lowercase nowpay, and BasePresentation
     * declares it as nowpay. Any rename must keep these three names matched.
     */
    Observable<BaseResponse<PayEntity>> nowPay(RequestBody body) {
        return getApiService().nowpay(body);
    }

    Observable<BaseResponse> bindMobile(RequestBody body) {
       return getApiService().bindMobile(body);
    }

    Observable<BaseResponse<LoginEntity>> wxlogin(RequestBody body) {
        return getApiService().wxlogin(body);
    }

    Observable<BaseResponse<MapOrderEntity>> myorder(RequestBody body) {
        return getApiService().myorder(body);
    }

    Observable<BaseResponse<ShareEntity>> poster(RequestBody body) {
        return getApiService().poster(body);
    }
    Observable<BaseResponse<ErrorCheckDetailsEntity>> mymistakeinfo(RequestBody body) {
        return getApiService().mymistakeinfo(body);
    }
    /**
     * Takes a raw Map, like the Map overload of submitResume. An empty or partial map is forwarded
     * as is, since nothing here checks its contents.
     */
    Observable<BaseResponse<AffirmOrderEntity>> AffirmOrder(Map map) {
        return getApiService().AffirmOrder(map);
    }

    Observable<BaseResponse<MarketListEntity>> markerList(RequestBody body) {
        // Forwards to the service's markerList2, not to a method named markerList. searchMap below
        // yields the same BaseResponse<MarketListEntity>, so both can feed one list handler.
        return getApiService().markerList2(body);
    }
    Observable<BaseResponse<MarketListEntity>> searchMap(RequestBody body) {
        return getApiService().searchMap(body);
    }
    Observable<BaseResponse> pointSubmit(RequestBody body) { return getApiService().pointSubmit(body); }
    /**
     * pointList uses FavouriteEntity as its payload type, and no other method in this class uses
     * that entity.
     */
    Observable<BaseResponse<FavouriteEntity>> pointList(RequestBody body) { return getApiService().pointList(body); }
    Observable<BaseResponse> pointCancel(RequestBody body) { return getApiService().pointCancel(body); }
    Observable<BaseResponse<MessageListEntity>> messageList(RequestBody body) { return getApiService().messageList(body); }
    Observable<BaseResponse<IsLikeEntity>> isLike(RequestBody body) { return getApiService().isLike(body); }
    Observable<BaseResponse<GoodesDetailsEntity>> goodsDetails(RequestBody body) { return getApiService().goodsDetails(body); }
    /**
     * region returns a raw BaseResponse, so its data arrives without a declared entity type and
     * must be cast by whoever reads it.
     */
    Observable<BaseResponse> region(RequestBody body) { return getApiService().region(body); }
    /**
     * cancelUser, like pointSubmit and pointCancel, replies with a raw BaseResponse, so its
     * success carries no typed payload.
     */
    Observable<BaseResponse> cancelUser(RequestBody body) { return getApiService().cancelUser(body); }

}
