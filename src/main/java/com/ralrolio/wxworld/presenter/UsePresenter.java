/*
 * Runs the app's network requests for a view. Each public method passes its request body or map to
 * one shared DataModel and starts the work on RxJava's io scheduler. It delivers the outcome on
 * the Android main thread to the two consumers the caller supplies. The Disposable that subscribe
 * returns goes to the view through addDisposable, and the presenter keeps no reference to it.
 * Results are never stored or inspected here: DataModel builds each stream, and the caller's
 * consumers decide what to do with the outcome.
 */
package com.ralrolio.wxworld.presenter;

import com.ralrolio.dic.base.BasePresenter;
import com.ralrolio.dic.base.BasePresenterView;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class UsePresenter extends BasePresenter implements BasePresentation {
    /**
     * One DataModel per presenter, created in the constructor and shared by every request method.
     * Being final, it cannot be swapped later, so all calls from this presenter go through the
     * same model instance.
     */
    private final DataModel userModel;

    /**
     * The view must not be null, per the annotation. It goes to BasePresenter, and getView() is
     * later used by every method to register its subscription.
     */
    public UsePresenter(@NotNull BasePresenterView presenterView) {
        super(presenterView);
        // Assigned right after the super call, so the model exists before any request method can
        // run on this instance.
        userModel = new DataModel();
    }

    /**
     * Routes the body to DataModel.register. The success consumer gets a raw BaseResponse with no
     * declared payload type, so any data inside it has to be read without type checking.
     */
    @Override
    public void register(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        // subscribeOn(io) makes the subscription, and with it the model's request, start on an io
        // pool thread. observeOn(mainThread) then moves both the success and the error callback to
        // the main thread. observeOn has to come before subscribe; otherwise the consumers would
        // run on the io thread, where Android forbids touching views.
        getView().addDisposable(userModel.register(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Same chain as register, sent to DataModel.sendsms. The caller only learns the outcome
     * through the raw BaseResponse or the throwable consumer.
     */
    @Override
    public void sendsms(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        // If the model's stream fails, for example with a network exception, only the throwable
        // consumer runs, on the main thread. In RxJava an error ends the stream, so no success can
        // follow it.
        getView().addDisposable(userModel.sendsms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.forgetpassword, with a raw BaseResponse as the result.
     */
    @Override
    public void forgetpassword(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        // Each call subscribes anew. Calling twice issues two independent requests and hands two
        // Disposables to the view, and nothing here removes duplicates.
        getView().addDisposable(userModel.forgetpassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * The result is typed as BaseResponse with a LoginEntity payload, so the consumer reads the
     * login data directly. nickNameLogin and wxlogin deliver the same type.
     */
    @Override
    public void smslogin(RequestBody body, Consumer<BaseResponse<LoginEntity>> consumer, Consumer<Throwable> throwable) {
        // If the success consumer itself throws, RxJava's lambda subscriber disposes the
        // subscription and passes that exception to the throwable consumer. Error handlers here
        // can therefore receive exceptions from the success handler as well as request failures.
        getView().addDisposable(userModel.smslogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Same shape as smslogin, but sent to DataModel.nickNameLogin.
     */
    @Override
    public void nickNameLogin(RequestBody body, Consumer<BaseResponse<LoginEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.nickNameLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }


    /**
     * The first of two submitResume overloads takes a RequestBody. Java picks the overload from
     * the argument's static type, so a value declared as Map selects the next method instead.
     */
    @Override
    public void submitResume(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.submitResume(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Uses the raw Map type, so keys and values are not checked at compile time, and DataModel
     * decides how the entries become a request. Both overloads report through a raw BaseResponse.
     */
    @Override
    public void submitResume(Map map, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.submitResume(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }


    /**
     * The result carries an RsumeInfoEntity. A null body is passed through unchanged, and what
     * happens then depends on DataModel.
     */
    @Override
    public void resumeInfo(RequestBody body, Consumer<BaseResponse<RsumeInfoEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.resumeInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a BaseSettingEntiity payload from DataModel.baseSetting.
     */
    @Override
    public void baseSetting(RequestBody body, Consumer<BaseResponse<BaseSettingEntiity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.baseSetting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a BannerEntity payload. Only the body decides which data is requested, because the
     * presenter adds no parameters of its own.
     */
    @Override
    public void banner(RequestBody body, Consumer<BaseResponse<BannerEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.banner(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a JobListEntity. Any paging or filter fields must already be in the body, since
     * nothing is appended here.
     */
    @Override
    public void joblist(RequestBody body, Consumer<BaseResponse<JobListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.joblist(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Creation call whose outcome arrives as a raw BaseResponse, with no typed payload.
     */
    @Override
    public void createEnterprise(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.createEnterprise(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers an EnterprisesInfoEntity from DataModel.enterpriseInfo.
     */
    @Override
    public void enterpriseInfo(RequestBody body, Consumer<BaseResponse<EnterprisesInfoEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.enterpriseInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Raw BaseResponse result, like the other write-style calls in this class.
     */
    @Override
    public void submitJob(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.submitJob(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a JobInfoEntity payload.
     */
    @Override
    public void jobinfo(RequestBody body, Consumer<BaseResponse<JobInfoEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.jobinfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Sent to DataModel.likejob, with a raw BaseResponse as the result.
     */
    @Override
    public void likejob(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.likejob(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Sent to DataModel.wantjob, with a raw BaseResponse as the result.
     */
    @Override
    public void wantjob(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.wantjob(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Unlike its name, the payload type is MinePublishEntity.
     */
    @Override
    public void myjob(RequestBody body, Consumer<BaseResponse<MinePublishEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.myjob(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a GoodsListEntity. The method keeps its leading capital because it must match the
     * supertype's declaration.
     */
    @Override
    public void Goodslists(RequestBody body, Consumer<BaseResponse<GoodsListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.Goodslists(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a CateEntity from DataModel.categoryGoods.
     */
    @Override
    public void categoryGoods(RequestBody body, Consumer<BaseResponse<CateEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.categoryGoods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Here the success consumer takes a GoodsPayEntity directly, not wrapped in BaseResponse.
     * DataModel.exchangeGoods must therefore emit that type, and changing one side requires
     * changing the other.
     */
    @Override
    public void exchangeGoods(RequestBody body, Consumer<GoodsPayEntity> consumer, Consumer<Throwable> throwable) {
        // Once the view disposes this subscription, neither consumer is called, even if the
        // response arrives later.
        getView().addDisposable(userModel.exchangeGoods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers an AddressListEntity payload.
     */
    @Override
    public void addressList(RequestBody body, Consumer<BaseResponse<AddressListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.addressList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * The presenter never chains calls. After creating, editing, defaulting or deleting an
     * address, a caller that wants a fresh list must call addressList again.
     */
    @Override
    public void createAddress(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.createAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.editAddress, with a raw BaseResponse as the result.
     */
    @Override
    public void editAddress(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.editAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.setDefault, with a raw BaseResponse as the result.
     */
    @Override
    public void setDefault(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.setDefault(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.delAddress, with a raw BaseResponse as the result.
     */
    @Override
    public void delAddress(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.delAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers an IntegerListEntity from DataModel.integaralList.
     */
    @Override
    public void integaralList(RequestBody body, Consumer<BaseResponse<IntegerListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.integaralList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers an OrderEntity from DataModel.integaraOrder.
     */
    @Override
    public void integaraOrder(RequestBody body, Consumer<BaseResponse<OrderEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.integaraOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a LevelListEntity payload.
     */
    @Override
    public void levelList(RequestBody body, Consumer<BaseResponse<LevelListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.levelList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a PayEntity, the same payload type as mapPay and nowpay, so one success handler can
     * serve all three.
     */
    @Override
    public void buyVip(RequestBody body, Consumer<BaseResponse<PayEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.buyVip(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a MyFavoritesEntitys payload.
     */
    @Override
    public void mylikeList(RequestBody body, Consumer<BaseResponse<MyFavoritesEntitys>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.mylikeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }


    /**
     * Routed to DataModel.setPersonData, with a raw BaseResponse as the result.
     */
    @Override
    public void setPersonData(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.setPersonData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a UserInfoEntity payload.
     */
    @Override
    public void userDetails(RequestBody body, Consumer<BaseResponse<UserInfoEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.userDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }



    /**
     * Delivers a WantEntity from DataModel.myWantList.
     */
    @Override
    public void myWantList(RequestBody body, Consumer<BaseResponse<WantEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.myWantList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }



    /**
     * The payload type is AddressMessageEntity, which does not match the method name.
     */
    @Override
    public void networkMessage(RequestBody body, Consumer<BaseResponse<AddressMessageEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.networkMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.networkMistake, with a raw BaseResponse as the result.
     */
    @Override
    public void networkMistake(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.networkMistake(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a MisTakeEntity payload.
     */
    @Override
    public void myMistake(RequestBody body, Consumer<BaseResponse<MisTakeEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.myMistake(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a MapDzEntity from DataModel.mapDzMessage.
     */
    @Override
    public void mapDzMessage(RequestBody body, Consumer<BaseResponse<MapDzEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.mapDzMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a getPricesEntity payload.
     */
    @Override
    public void getprice(RequestBody body, Consumer<BaseResponse<getPricesEntity>> consumer, Consumer<Throwable> throwable) {
        // The success consumer runs on the main thread, so any heavy processing of the returned
        // data inside it blocks the UI.
        getView().addDisposable(userModel.getprice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a PayEntity, the same payload type as buyVip.
     */
    @Override
    public void mapPay(RequestBody body, Consumer<BaseResponse<PayEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.mapPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a LoginEntity, the same payload type as smslogin and nickNameLogin.
     */
    @Override
    public void wxlogin(RequestBody body, Consumer<BaseResponse<LoginEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.wxlogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.bindMobile, with a raw BaseResponse as the result.
     */
    @Override
    public void bindMobile(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.bindMobile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * The payload type is MapOrderEntity.
     */
    @Override
    public void myorder(RequestBody body, Consumer<BaseResponse<MapOrderEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.myorder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a ShareEntity from DataModel.poster.
     */
    @Override
    public void poster(RequestBody body, Consumer<BaseResponse<ShareEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.poster(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * 我的订单详情
     */
    @Override
    public void dzOrderdetail(RequestBody body, Consumer<BaseResponse<DzDetailsEntity>> consumer, Consumer<Throwable> throwable) {
        // Delivers a DzDetailsEntity payload.
        getView().addDisposable(userModel.dzOrderdetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Like exchangeGoods, the consumer takes a bare GoodsPayEntity rather than a BaseResponse, so
     * the two share one handler type.
     */
    @Override
    public void pay(RequestBody body, Consumer<GoodsPayEntity> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.pay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers an ErrorCheckDetailsEntity from DataModel.mymistakeinfo.
     */
    @Override
    public void mymistakeinfo(RequestBody body, Consumer<BaseResponse<ErrorCheckDetailsEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.mymistakeinfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a MarketListEntity payload.
     */
    @Override
    public void markerList(RequestBody body, Consumer<BaseResponse<MarketListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.markerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Shares MarketListEntity with markerList, so a caller can render both results with the same
     * consumer.
     */
    @Override
    public void searchMap(RequestBody body, Consumer<BaseResponse<MarketListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.searchMap(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Like the second submitResume, this takes a raw Map whose entries DataModel turns into the
     * request. The result is an AffirmOrderEntity.
     */
    @Override
    public void AffirmOrder(Map map, Consumer<BaseResponse<AffirmOrderEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.AffirmOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }



    /**
     * Routed to DataModel.pointSubmit, with a raw BaseResponse as the result.
     */
    @Override
    public void pointSubmit(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.pointSubmit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a FavouriteEntity from DataModel.pointList.
     */
    @Override
    public void pointList(RequestBody body, Consumer<BaseResponse<FavouriteEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.pointList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.pointCancel, with a raw BaseResponse as the result.
     */
    @Override
    public void pointCancel(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.pointCancel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers a MessageListEntity payload.
     */
    @Override
    public void messageList(RequestBody body, Consumer<BaseResponse<MessageListEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.messageList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Delivers an IsLikeEntity payload.
     */
    @Override
    public void isLike(RequestBody body, Consumer<BaseResponse<IsLikeEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.isLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * The presenter method is named nowpay, but the model method it calls is nowPay. Renaming
     * either one does not rename the other.
     */
    @Override
    public void nowpay(RequestBody body, Consumer<BaseResponse<PayEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.nowPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }




    /**
     * Delivers a GoodesDetailsEntity from DataModel.goodsDetails.
     */
    @Override
    public void goodsDetails(RequestBody body, Consumer<BaseResponse<GoodesDetailsEntity>> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.goodsDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }


    /**
     * Routed to DataModel.region, with a raw BaseResponse as the result.
     */
    @Override
    public void region(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.region(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

    /**
     * Routed to DataModel.cancelUser, with a raw BaseResponse as the result. Like every method
     * here, it returns before the request finishes.
     */
    @Override
    public void cancelUser(RequestBody body, Consumer<BaseResponse> consumer, Consumer<Throwable> throwable) {
        getView().addDisposable(userModel.cancelUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable));
    }

}
