/*
 * Wraps a list Adapter and presents its items with ad rows interleaved, starting at a configured
 * position and repeating at a fixed interval taken from the slot settings. Combined positions are
 * mapped to wrapped positions and ad slot indexes by static arithmetic, while adSlots holds one
 * entry per ad row and caches each loaded ad. A data observer on the wrapped adapter is attached
 * only while this adapter has observers, and it resizes adSlots before forwarding change
 * notifications. Ad rows are filled asynchronously: getView returns the layout at once and binds
 * the ad when the request callback fires.
 */
package com.amoad;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapterに広告を挿入するためのBaseAdapterの拡張クラス。
 */
final class AdInsertAdapter extends BaseAdapter {
    /**
     * One entry per ad row; ad stays null until a request for that row returns an ad, after which
     * getView binds the cached ad instead of requesting again.
     */
    public static final class AdSlot {
        NativeAdData ad;

        public AdSlot(NativeAdData ad) {
            this.ad = ad;
        }
    }

// =============================================================================
// private fields
// =============================================================================

    final String slotId;
    private final String tag;
    /**
     * 広告を挟み込むAdapter。ラップ元のAdapter
     */
    private final Adapter wrappedAdapter;
    /**
     * 広告挿入スロット
     */
    final List<AdSlot> adSlots = new ArrayList<>();
    /**
     * 最初の広告を挿入する位置
     */
    private int firstAdPosition;
    /**
     * 何件目毎に広告を挿入するか
     */
    private int adInterval;
    /**
     * LayoutInflater
     */
    private final LayoutInflater inflater;

    private AMoAdNativeViewCoder viewCoder;
    private AMoAdNativeListener nativeListener;
    final AdManager adManager;
    /**
     * When false, the count, item, view-type and view methods delegate to the wrapped adapter
     * unchanged, ignoring adSlots and the schedule.
     */
    boolean adsEnabled = true;
    /**
     * Counts registrations made through registerDataSetObserver on this adapter.
     */
    private int observerCount;
    /**
     * Relays wrapped adapter changes to this adapter's own observers.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            // Slots are resized before notifying, so observers that re-query getCount see the
            // wrapped count plus the updated number of ad rows.
            refreshAdSlots(AdInsertAdapter.this);
            notifyDataSetChanged();
        }

        @Override
        public final void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    private final int itemLayoutRes;
    private final Context context;


// =============================================================================
// constructors
// =============================================================================

    /**
     * インスタンスを生成します。
     *
     * @param context 実行コンテキスト
     */
    public AdInsertAdapter(final Context context, String slotId, String tag, final Adapter adapter, int itemLayoutRes,AMoAdNativeListener listener,AMoAdNativeViewCoder viewCoder) {
        //adapterがnullならIllegalArgumentException
        if (adapter == null)
            throw new IllegalArgumentException(MessageFormat.format("Adapterがnullです。（sid={0}, tag={1}）Adapter Classを実装したオブジェクトを引数に追加してください。", slotId, tag));

        inflater = LayoutInflater.from(context);
        // The inflater is built from the given context, while ad binding later uses the
        // application context.
        this.context = context.getApplicationContext();
        this.wrappedAdapter = adapter;
        this.slotId = slotId;
        this.tag = tag;
        this.adManager = AdManager.getInstance(context);
        this.itemLayoutRes = itemLayoutRes;

        this.nativeListener = listener;
        this.viewCoder =viewCoder;

        //設定内容反映
        setAdSchedule(AdManager.getInstance(adManager.context).getSlotSetting(slotId).startPosition,AdManager.getInstance(adManager.context).getSlotSetting(slotId).interval);
        // setAdSchedule has to run first, because syncAdSlots sizes adSlots from firstAdPosition
        // and adInterval.
        syncAdSlots();
    }
// =============================================================================
// Public method
// =============================================================================

    /**
     * 広告スケジュールのトリガー広告位置と間隔を変更する。
     */
    public final void setAdSchedule(final int firstAdPosition, final int adInterval) {
        // Only stores the values; adSlots is resized by syncAdSlots, which runs in the constructor
        // and when the wrapped adapter reports a change.
        this.firstAdPosition = firstAdPosition;
        this.adInterval = adInterval;
    }


    /**
     * 広告スロット数をラップ元Adapterのアイテム数に合わせる。
     * */
    public static void refreshAdSlots(AdInsertAdapter adapter) {
        // Static entry point used by the data observer.
        adapter.syncAdSlots();
    }

// =============================================================================
// Main method
// =============================================================================

    /**
     * 広告のスロット数とロード数が一致する様にする。
     */
    private void syncAdSlots() {
        //広告スロット数計算
        final int adCount = countAdsBefore(wrappedAdapter.getCount(), firstAdPosition, adInterval) - adSlots.size();
        //拡大
        if (adCount > 0) {
            addAdSlots(adCount);
        }
        //縮小
        else if (adCount < 0) {
            // Slots are dropped from the end, so ads cached for earlier rows stay at their
            // indexes.
            removeAdSlots(-adCount);
        }
    }
// =============================================================================
// Private method
// =============================================================================

    /**
     * 広告スロットをリストから削除する。
     */
    private void removeAdSlots(final int count) {
        // A request larger than the list removes nothing instead of failing.
        if (count <= adSlots.size()) {
            for (int i = 0; i < count; i++)
                adSlots.remove(adSlots.size() - 1);
        }
    }

    /**
     * 広告未設定のスロットを指定個数追加する。
     */
    private void addAdSlots(final int count) {
        // New slots start empty and are filled the first time getView shows their row.
        for (int i = 0; i < count; i++)
            adSlots.add(new AdSlot(null));
    }

    /**
     * 指定した位置が広告位置であればtrueを返す。
     */
    private static boolean isAdPosition(final int wrappedPosition, final int firstPosition, final int interval) {
        // The position is a combined one, ads included; a firstPosition of -9 makes no position an
        // ad here or in the other position helpers.
        return adSlotIndex(wrappedPosition, firstPosition, interval) >= 0;
    }

    /**
     * 指定した位置の広告が挿入される広告スロット位置を取得する。広告位置ではない場合は
     * マイナス値を返す。
     */
    private static int adSlotIndex(final int wrappedPosition, final int firstPosition, final int interval) {
        //広告位置がない場合
        if (firstPosition == -9)
            return -1;
        //一回の広告のみ
        if (interval == 0) {
            // With interval 0 there is a single ad row at firstPosition, using slot 0.
            return wrappedPosition == firstPosition ? 0 : -1;
        } else if (wrappedPosition < firstPosition) {
            return -1;
        }
        // Example with firstPosition 2 and interval 5: combined positions 2, 7 and 12 give diff 0,
        // 5 and 10 and slot indexes 0, 1 and 2; position 8 gives diff 6, remainder 1, and is not
        // an ad.
        final int diff = wrappedPosition - firstPosition;
        if (diff % interval == 0)
            return diff / interval;
        return -1;
    }

    /**
     * ラップ元Adapterのアイテム数に対して必要な広告スロット数を取得する。
     */
    private static int countAdsBefore(final int wrappedCount, final int firstPosition, final int interval) {
        // Every interval-th combined position is an ad, so each cycle covers interval-1 wrapped
        // items and the count is the rounded-up quotient of the items from firstPosition on.
        int count;
        //広告位置がない場合
        if (firstPosition == -9) {
            count = 0;
        }
        //一回のみ
        else if (interval == 0) {
            // A single ad is needed only when some wrapped item lands after it.
            count = wrappedCount > firstPosition ? 1 : 0;
        } else if (wrappedCount < firstPosition) {
            count = 0;
        } else {
            // Example with firstPosition 2 and interval 5: 7 wrapped items give diff 5, and 5 / 4
            // is 1 with remainder 1, so 2 ads; the combined list is items at 0-1, ad at 2, items
            // at 3-6, ad at 7, item at 8. With diff 0 no item follows the ad position, so that
            // trailing ad is not counted.
            final int diff = wrappedCount - firstPosition;
            count = diff / (interval - 1);
            if (diff % (interval - 1) > 0)
                count++;
        }
        return count;
    }

    /**
     * 広告を含めた位置からラップされたAdapter上での位置を取得する。
     * 広告位置の場合は-1を返す。
     */
    private static int toWrappedPosition(final int position, final int firstPosition, final int interval) {
        // Positions before firstPosition, and every position when firstPosition is -9, map to
        // themselves.
        int wrappedPosition = position;
        if (firstPosition != -9) {
            if (interval == 0) {
                if (position >= firstPosition) {
                    // With a single ad, positions after it shift back by one.
                    if (position > firstPosition)
                        wrappedPosition = position - 1;
                    else
                        wrappedPosition = -1;
                }
            } else if (position >= firstPosition) {
                final int diff = position - firstPosition;
                // count is the number of whole cycles before the position; the extra 1 subtracted
                // below accounts for the ad at firstPosition itself.
                final int count = diff / interval;
                // Example with firstPosition 2 and interval 5: position 8 gives diff 6 and count
                // 1, so 8 - 1 - 1 = 6, skipping the ads at 2 and 7; position 3 gives diff 1, count
                // 0, and maps to 2.
                if (diff % interval == 0)
                    wrappedPosition = -1; // 広告位置
                else
                    wrappedPosition = position - count - 1;
            }
        }
        return wrappedPosition;
    }


// =============================================================================
// Super class Method
// =============================================================================

    /**
     * {@inheritDoc}
     */
    @Override
    public final void registerDataSetObserver(final DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // The inner observer is attached to the wrapped adapter with the first outer registration
        // and removed with the last, so wrapped changes reach this adapter's observers.
        if (observerCount++ == 0)
            wrappedAdapter.registerDataSetObserver(dataObserver);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void unregisterDataSetObserver(final DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (--observerCount == 0)
            wrappedAdapter.unregisterDataSetObserver(dataObserver);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        if (!adsEnabled) {
            return wrappedAdapter.getCount();
        } else {
            final int wrappedCount = wrappedAdapter.getCount();
            // Ad rows are counted only as slots that exist in adSlots, which syncAdSlots keeps
            // matched to countAdsBefore for the wrapped count.
            return wrappedCount + adSlots.size();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getItem(int position) {
        if (!adsEnabled) {
            return wrappedAdapter.getItem(position);
        } else {
            // Ad rows have no backing item; other positions are translated to wrapped indexes
            // before delegating.
            if (isAdPosition(position, firstAdPosition, adInterval)) {
                return null; // 広告位置
            } else {
                position = toWrappedPosition(position, firstAdPosition, adInterval);
                return wrappedAdapter.getItem(position);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getItemId(int position) {
        if (adsEnabled) {
            if (isAdPosition(position, firstAdPosition, adInterval)) {
                return -1; // 広告位置
            } else {
                position = toWrappedPosition(position, firstAdPosition, adInterval);
            }
        }
        // With ads disabled, position reaches the wrapped adapter unchanged.
        return wrappedAdapter.getItemId(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getItemViewType(int position) {
        if (!adsEnabled) {
            return wrappedAdapter.getItemViewType(position);
        } else {
            if (isAdPosition(position, firstAdPosition, adInterval)) {
                // Ad rows use the one extra type added by getViewTypeCount, numbered just past the
                // wrapped adapter's own types.
                return getViewTypeCount() - 1;
            } else {
                position = toWrappedPosition(position, firstAdPosition, adInterval);
                return wrappedAdapter.getItemViewType(position);
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (adsEnabled) {
            final int adSlotIndex = adSlotIndex(position, firstAdPosition, adInterval);
            if (adSlotIndex >= 0) {
                AdSlot adSlot = adSlots.get(adSlotIndex);
                // A convertView passed for an ad row is reused; otherwise the ad layout is
                // inflated without a parent.
                convertView = convertView == null ? inflater.inflate(itemLayoutRes, null) : convertView;
                // The callback holds the view only weakly, so a view collected before the ad
                // arrives is skipped instead of being kept alive.
                final WeakReference<View> viewRef = new WeakReference<View>(convertView);
                if (adSlot.ad == null) {
                    // The view is returned right away and shows the bare layout until this
                    // callback binds the ad.
                    adManager.requestAd(slotId, new AdLoadCallback() {
                        @Override
                        public final void on(String _sid, AMoAdNativeListener.Result _result, NativeAdData _ad) {
                            View view = viewRef.get();
                            if (view != null) {
                                // The listener hears the result of every request that finds its
                                // view still alive, whether or not an ad came back, before any
                                // binding.
                                if(getNativeListener(AdInsertAdapter.this)!=null){
                                    getNativeListener(AdInsertAdapter.this).onReceived(AdInsertAdapter.getSlotId(AdInsertAdapter.this), AdInsertAdapter.getTag(AdInsertAdapter.this),view,_result);
                                }
                                // Only a returned ad is bound and cached; the index check covers
                                // adSlots having shrunk while the request was pending.
                                if (_ad != null) {
                                    NativeAdBinder.prepareView(getContext(AdInsertAdapter.this),view,_ad,getTag(AdInsertAdapter.this));
                                    NativeAdBinder.bindView(getContext(AdInsertAdapter.this), view,_ad, getSlotId(AdInsertAdapter.this), getTag(AdInsertAdapter.this), null, new ListenerAdapter(getNativeListener(AdInsertAdapter.this)), getViewCoder(AdInsertAdapter.this));
                                    // 読み込んだ広告をスロットに保存
                                    if (adSlotIndex < getAdSlots(AdInsertAdapter.this).size())
                                        getAdSlots(AdInsertAdapter.this).set(adSlotIndex, new AdSlot(_ad));
                                }
                            }
                        }
                    });
                } else {// 読み込み済みの広告を表示
                    // A cached ad is bound again on each call, wrapped in a new ListenerAdapter
                    // around the current listener.
                    NativeAdBinder.prepareView(context, convertView, adSlot.ad, tag);
                    NativeAdBinder.bindView(context, convertView, adSlot.ad, slotId, tag, null, new ListenerAdapter(nativeListener), viewCoder);
                }
                return convertView;
            } else {
                // Non-ad rows are translated to wrapped positions and rendered by the wrapped
                // adapter with convertView passed through.
                position = toWrappedPosition(position, firstAdPosition, adInterval);
                return wrappedAdapter.getView(position, convertView, parent);
            }
        } else {
            return wrappedAdapter.getView(position, convertView, parent);
        }
    }

    /**
     * View Type Count
     */
    @Override
    public final int getViewTypeCount() {
        if (!adsEnabled) {
            return wrappedAdapter.getViewTypeCount();
        } else {
            // The one extra type is reserved for ad rows and returned by getItemViewType.
            return wrappedAdapter.getViewTypeCount() + 1;
        }
    }

    /**
     * These static accessors read the adapter's fields; the ad callback in getView reaches the
     * adapter's state through them.
     */
    public static Context getContext(AdInsertAdapter as){
        return as.context;
    }
    public static String getSlotId(AdInsertAdapter as){
        return as.slotId;
    }

    public static String getTag(AdInsertAdapter as){
        return as.tag;
    }

    public static AMoAdNativeViewCoder getViewCoder(AdInsertAdapter as){return as.viewCoder;}

    public static AMoAdNativeListener getNativeListener(AdInsertAdapter as){return as.nativeListener;}

    /**
     * Returns the live list rather than a copy, so the callback's writes land in adSlots.
     */
    public static List getAdSlots(AdInsertAdapter as){
        return as.adSlots;
    }

}
