package rdc.live.coremodel.viewmodel.member;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cv.impl.bean.FullDataLottery;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.util.SingleCaller;
import rdc.live.coremodel.viewmodel.RdcObserverImpl;
import rdc.live.lottery.entity.BetSuccessBean;

/**
 * The lottery games of a live room: the current issue of a lottery, the last draw, placing a bet and the list of
 * lotteries offered in the room. Each call answers in a new LiveData (null on failure).
 */
public class MemberGameViewModel extends ViewModel {

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /** The lottery's last drawn number (params: the lottery and the issue asked). */
    public LiveData<BaseData<LotteryBean>> getLastLotteryNumber(HashMap<String, String> params) {
        MutableLiveData<BaseData<LotteryBean>> data = new MutableLiveData<>();
        MemberDataRepository.getLastLotteryNumber(params).subscribe(new RdcObserverImpl<>(mDisposable, data));
        return data;
    }

    /** The lottery's current issue: its number, closing time and the last draw. */
    public LiveData<BaseData<LotteryBean>> getTenantLotteryInfo(HashMap<String, String> params) {
        MutableLiveData<BaseData<LotteryBean>> data = new MutableLiveData<>();
        MemberDataRepository.getTenantLotteryInfo(params).subscribe(new RdcObserverImpl<>(mDisposable, data));
        return data;
    }

    /** Places the bets in [params]; the answer holds the balance left. */
    public LiveData<BaseData<BetSuccessBean>> betLottery(HashMap<String, Object> params) {
        MutableLiveData<BaseData<BetSuccessBean>> data = new MutableLiveData<>();
        MemberDataRepository.betLottery(params).subscribe(new RdcObserverImpl<>(mDisposable, data));
        return data;
    }

    /**
     * The lotteries offered in live rooms, handed to [caller] on a worker thread (it prepares what the screen
     * shows); the LiveData then gets what the caller gave back (null when the list could not be had).
     */
    public LiveData<Object> liveLotteryList(SingleCaller<List<FullDataLottery>, Object> caller) {
        MutableLiveData<Object> data = new MutableLiveData<>();
        mDisposable.add(MemberDataRepository.liveLotteryList()
                .observeOn(Schedulers.computation())
                .flatMap(answer -> {
                    Object parsed = answer.data == null ? null : caller.call(answer.data);
                    return parsed == null ? Observable.empty() : Observable.just(parsed);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(null), () -> {
                    if (data.getValue() == null) data.setValue(null);
                }));
        return data;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mDisposable.clear();
    }
}
