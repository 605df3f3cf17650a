/*
 * Feeds a ViewPager with fragment pages rebuilt from one of four sources. A Meet or PersonalInfo
 * gives its photos plus a trailing gift-entry page, and there are also a gift shop list and a VIP
 * gift list. Each update wraps its data in a one-item Observable and empties the shared page list
 * on the main thread when subscribed. It then appends the new pages and refreshes in onNext.
 * getItem, getCount and every update share that list, and the CompositeSubscription holds pending
 * updates until onDestroy.
 */
package com.daldezo.app.modules.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daldezo.app.event.ResetViewPagerEvent;
import com.daldezo.app.model.mygift.GiftShop;
import com.daldezo.app.model.myvip.VipGift;
import com.daldezo.app.modules.home.model.Meet;
import com.daldezo.app.modules.home.model.RecentImagesBean;
import com.daldezo.app.modules.home.view.HomePhotoFragment;
import com.daldezo.app.modules.mine.mygift.PhotoGiftEnterFragment;
import com.daldezo.app.modules.mine.mygift.SendGiftPhotoFragment;
import com.daldezo.app.modules.mine.mygift.bus.SetCurrentGift;
import com.daldezo.app.modules.mine.myvip.VipGiftPhotoFragment;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.network.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private final static String TAG = "HomePagerAdapter";
    /**
     * The list is mutated in place and read directly by getItem and getCount. The schedulers in
     * each update keep both the clearing and the refilling on the main thread.
     */
    private List<Fragment> fragments;
    private CompositeSubscription compositeSubscription;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page, whenever any exist, makes notifyDataSetChanged
        // drop and recreate all pages, and the clear-then-refill updates rely on this. For
        // example, after a refill from 3 photos the pager rebuilds all 4 pages.
        return fragments.size() > 0 ? POSITION_NONE : super.getItemPosition(object);
    }

    public void updateList(final Meet meet) {

        // Only this overload cancels a pending update first, so a newer Meet replaces an earlier
        // one still in flight. The other overloads just add to the composite.
        compositeSubscription.clear();
        // Observable.just reads the image list on the caller's thread at call time, so meet and
        // its recent images must be non-null here. Only the emission moves to the io scheduler.
        compositeSubscription.add(Observable.just(meet.getRecent_images().getImages())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        fragments.clear();
                        //不加这一句无法清空viewpager里的子项item
                        notifyDataSetChanged();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())  //在调用doOnSubscribe方法之后，此方法才会在主线程中执行。
                .observeOn(AndroidSchedulers.mainThread())   //在订阅者中指定线程
                .subscribe(new BaseSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        // One HomePhotoFragment is added per image index, then the gift entry page
                        // last. So 3 images give 4 pages, with the gift entry at index 3.
                        for (int i = 0; i < list.size(); i++) {
                            fragments.add(HomePhotoFragment.newInstance(list,i));
                        }
                        fragments.add(PhotoGiftEnterFragment.newInstance(meet.getUuid(),meet.getNickname(),meet.getAvatar()));
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onComplete() {
                        // Observable.just completes right after its one value, so listeners get
                        // this reset event once the pages above are in place.
                        EventBus.getDefault().post(new ResetViewPagerEvent());
                    }
                }));
    }


    public void updateList(final PersonalInfo meet) {

        compositeSubscription.add(Observable.just(meet.getRecent_images())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        fragments.clear();
                        //不加这一句无法清空viewpager里的子项item
                        notifyDataSetChanged();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())  //在调用doOnSubscribe方法之后，此方法才会在主线程中执行。
                .observeOn(AndroidSchedulers.mainThread())   //在订阅者中指定线程
                .subscribe(new BaseSubscriber<RecentImagesBean>() {
                    @Override
                    public void onNext(RecentImagesBean meetImages) {
                        for (int i = 0; i < meetImages.getImages().size(); i++) {
                            fragments.add(HomePhotoFragment.newInstance(meetImages.getImages(),i));
                        }
                        fragments.add(PhotoGiftEnterFragment.newInstance(meet.getUuid(),meet.getNickname(),meet.getAvatar()));
                        notifyDataSetChanged();
                    }
                }));
    }

    public void updateList(final ArrayList<GiftShop> giftShops) {

        compositeSubscription.add(Observable.just(giftShops)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        fragments.clear();
                        //不加这一句无法清空viewpager里的子项item
                        notifyDataSetChanged();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())  //在调用doOnSubscribe方法之后，此方法才会在主线程中执行。
                .observeOn(AndroidSchedulers.mainThread())   //在订阅者中指定线程
                .subscribe(new BaseSubscriber<ArrayList<GiftShop>>() {
                    @Override
                    public void onNext(ArrayList<GiftShop> giftShops) {
                        for (int i = 0; i < giftShops.size(); i++) {
                            // Each page gets the whole list plus its own index, so page i stands
                            // for giftShops.get(i). No trailing entry page is added here.
                            fragments.add(SendGiftPhotoFragment.newInstance(giftShops,i));
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onComplete() {
                        // Posted after the gift pages exist, so a receiver can act on the freshly
                        // built pages.
                        EventBus.getDefault().post(new SetCurrentGift());
                    }
                }));
    }

    public void updateVipGiftList(final List<VipGift> vipGifts) {

        compositeSubscription.add(Observable.just(vipGifts)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        fragments.clear();
                        //不加这一句无法清空viewpager里的子项item
                        notifyDataSetChanged();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())  //在调用doOnSubscribe方法之后，此方法才会在主线程中执行。
                .observeOn(AndroidSchedulers.mainThread())   //在订阅者中指定线程
                .subscribe(new BaseSubscriber<List<VipGift>>() {
                    @Override
                    public void onNext(List<VipGift> vipGifts) {
                        for (int i = 0; i < vipGifts.size(); i++) {
                            // The cast requires the caller to pass an ArrayList; any other List
                            // type throws ClassCastException here on the main thread.
                            fragments.add(VipGiftPhotoFragment.newInstance((ArrayList<VipGift>) vipGifts,i));
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onComplete() {
                    }
                }));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * An unsubscribed CompositeSubscription at once unsubscribes anything added later, so
     * updateList calls after this deliver nothing.
     */
    public void onDestroy() {
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
    }
}
