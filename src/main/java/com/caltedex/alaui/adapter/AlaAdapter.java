/*
 * Builds one RecyclerView adapter that can show many kinds of card in a single list. Its
 * constructor registers a binder for each item class, and each object in the data list is then
 * drawn by the binder registered for its class. The same constructor installs a grid span lookup.
 * In a grid, an item that is a ListItem takes as many columns as its getItemType() returns, while
 * every other item fills the whole row. All state lives in the base adapter: the data list handed
 * to the constructor and the class-to-binder table built here.
 */
package com.caltedex.alaui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caltedex.alaui.item.ItemGforceChart;
import com.caltedex.alaui.item.ItemHeader;
import com.caltedex.alaui.item.ItemLifeTrackSleepDay;
import com.caltedex.alaui.item.ItemScanWT;
import com.caltedex.alaui.item.ItemSportList;
import com.caltedex.alaui.item.ItemTftSportList;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

import app.ui.item.ActivityInfoItem;
import app.ui.item.ActivityItem;
import app.ui.item.AdapterItem;
import app.ui.item.AvatarItem;
import app.ui.item.AvatarItem2;
import app.ui.item.BarDataItem;
import app.ui.item.BodyFatData;
import app.ui.item.BodyTargetItem;
import app.ui.item.BodyTrendItem;
import app.ui.item.CandleChartItem;
import app.ui.item.CenteredMessageItem;
import app.ui.item.CircleDataItem;
import app.ui.item.CadenceChartItem;
import app.ui.item.CompareChartItem;
import app.ui.item.DeviceInfoItem;
import app.ui.item.DeviceInfoV2Item;
import app.ui.item.DeviceLogItem;
import app.ui.item.EditValueItem;
import app.ui.item.EffectivenessItem;
import app.ui.item.FileInfoCard;
import app.ui.item.FitBodyItem;
import app.ui.item.HeartRateLineItem;
import app.ui.item.HeartRateLineItem2;
import app.ui.item.HrAlgorithmBottomItem;
import app.ui.item.HrAlgorithmItem;
import app.ui.item.HrPieItem;
import app.ui.item.HrTrendItem;
import app.ui.item.HrZoneItem;
import app.ui.item.HrZoneItem2;
import app.ui.item.ListItem;
import app.ui.item.LifeTrackTips;
import app.ui.item.LineChartItem;
import app.ui.item.LoadingBarItem;
import app.ui.item.LoadingItem;
import app.ui.item.MapItem;
import app.ui.item.MapItem2;
import app.ui.item.MessageItem;
import app.ui.item.MoreViewItem;
import app.ui.item.MuscleItem;
import app.ui.item.NineChartItem;
import app.ui.item.OtaIconItem;
import app.ui.item.PhotoItem;
import app.ui.item.QuadrantItem;
import app.ui.item.ScatterChartItem;
import app.ui.item.SleepChartItem;
import app.ui.item.StepDayItem;
import app.ui.item.SubstitutionTextItem;
import app.ui.item.SportTotalItem;
import app.ui.item.SyncDeviceItem;
import app.ui.item.TftResultItem;
import app.ui.item.TitleValueItem;
import app.ui.item.ToggleItem;
import app.ui.item.TrackDataDetailBarItem;
import app.ui.item.TrackDataItem;
import app.ui.item.TrackDataItem2;
import app.ui.item.TrackDataItem3;
import app.ui.item.TrackFloorDayItem;
import app.ui.item.TrackHeartRateItem;
import app.ui.item.TrackHrDayItem;
import app.ui.item.WarningItem;
import app.ui.item.WeekLineItem;
import app.ui.item.WeekLineItem2;
import app.ui.item.ZonePieItem;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * 用于显示各种模块的适配器类
 */

public class AlaAdapter extends BaseBinderAdapter {
    /**
     * The list is the adapter's data: callers add or remove cards in it, and the span lookup below
     * reads it back by position through getData(). Every binder is registered before the
     * constructor returns, so any item class listed here can be placed in the list from the start.
     * An object of a class not registered here has no binder to draw it.
     */
    public AlaAdapter(@NonNull List<Object> list) {
        super(list);
        // Each call pairs one item class with a fresh binder instance, so every AlaAdapter gets
        // its own binders. Supporting a new card type means importing its class and adding one
        // more call of this form.
        addItemBinder(ItemHeader.class, new ItemHeader.Binder());
        addItemBinder(WarningItem.class, new WarningItem.WarningBinder());
        addItemBinder(MessageItem.class, new MessageItem.MessageBinder());
        addItemBinder(DeviceLogItem.class, new DeviceLogItem.DeviceLogBinder());
        addItemBinder(CenteredMessageItem.class, new CenteredMessageItem.CenteredMessageBinder());
        addItemBinder(MoreViewItem.class, new MoreViewItem.MoreViewBinder());
        addItemBinder(SyncDeviceItem.class, new SyncDeviceItem.SyncDeviceBinder());
        addItemBinder(TitleValueItem.class, new TitleValueItem.TitleValueBinder());
        addItemBinder(SubstitutionTextItem.class, new SubstitutionTextItem.SubstitutionTextBinder());
        addItemBinder(ToggleItem.class, new ToggleItem.ToggleBinder());
        addItemBinder(EditValueItem.class, new EditValueItem.EditValueBinder());
        addItemBinder(BarDataItem.class, new BarDataItem.BarDataBinder());
        addItemBinder(ItemSportList.class, new ItemSportList.Binder());
        addItemBinder(ItemTftSportList.class, new ItemTftSportList.Binder());
        addItemBinder(SportTotalItem.class, new SportTotalItem.SportTotalBinder());
        addItemBinder(QuadrantItem.class, new QuadrantItem.QuadrantBinder());
        addItemBinder(HrPieItem.class, new HrPieItem.HrPieBinder());
        addItemBinder(HrAlgorithmItem.class, new HrAlgorithmItem.HrAlgorithmBinder());
        addItemBinder(HrAlgorithmBottomItem.class, new HrAlgorithmBottomItem.HrAlgorithmBottomBinder());
        addItemBinder(HrZoneItem2.class, new HrZoneItem2.HrZoneBinder());
        addItemBinder(CompareChartItem.class, new CompareChartItem.CompareChartBinder());
        addItemBinder(LineChartItem.class, new LineChartItem.LineChartBinder());
        addItemBinder(CadenceChartItem.class, new CadenceChartItem.CadenceChartBinder());
        addItemBinder(ItemGforceChart.class, new ItemGforceChart.Binder());
        addItemBinder(HrTrendItem.class, new HrTrendItem.HrTrendBinder());
        addItemBinder(AdapterItem.class, new AdapterItem.AdapterItemBinder());
        addItemBinder(ActivityItem.class, new ActivityItem.ActivityBinder());
        addItemBinder(EffectivenessItem.class, new EffectivenessItem.Binder());
        addItemBinder(ActivityInfoItem.class, new ActivityInfoItem.ActivityInfoBinder());
        addItemBinder(DeviceInfoItem.class, new DeviceInfoItem.DeviceInfoBinder());
        addItemBinder(DeviceInfoV2Item.class, new DeviceInfoV2Item.DeviceInfoV2Binder());
        addItemBinder(NineChartItem.class, new NineChartItem.NineChartBinder());
        // MapItem2 and MapItem are separate classes, each registered with its own binder. The same
        // holds for the other numbered pairs such as HeartRateLineItem2, WeekLineItem2,
        // AvatarItem2 and HrZoneItem2, so an item of either class in a pair is drawn by its own
        // binder.
        addItemBinder(MapItem2.class, new MapItem2.MapBinder());
        addItemBinder(MapItem.class, new MapItem.MapBinder());
        addItemBinder(LifeTrackTips.class, new LifeTrackTips.LifeTrackTodayBinder());
        addItemBinder(TrackDataDetailBarItem.class, new TrackDataDetailBarItem.TrackDataDetailBinder());
        addItemBinder(ScatterChartItem.class, new ScatterChartItem.ScatterChartBinder());
        addItemBinder(SleepChartItem.class, new SleepChartItem.SleepChartBinder());
        addItemBinder(ZonePieItem.class, new ZonePieItem.ZonePieBinder());
        addItemBinder(ItemLifeTrackSleepDay.class, new ItemLifeTrackSleepDay.Binder());
        addItemBinder(TrackHeartRateItem.class, new TrackHeartRateItem.TrackHeartRateBinder());
        addItemBinder(TrackHrDayItem.class, new TrackHrDayItem.HrDayBinder());
        addItemBinder(HeartRateLineItem.class, new HeartRateLineItem.HeartRateLineBinder());
        addItemBinder(HeartRateLineItem2.class, new HeartRateLineItem2.HeartRateLineBinder());
        addItemBinder(StepDayItem.class, new StepDayItem.StepDayBinder());
        addItemBinder(TrackFloorDayItem.class, new TrackFloorDayItem.FloorDayBinder());
        addItemBinder(TrackDataItem2.class, new TrackDataItem2.TrackDataBinder());
        addItemBinder(TrackDataItem3.class, new TrackDataItem3.TrackDataBinder());
        addItemBinder(CircleDataItem.class, new CircleDataItem.CircleDataBinder());
        addItemBinder(BodyFatData.class, new BodyFatData.FitChartBinder());
        addItemBinder(FitBodyItem.class, new FitBodyItem.FitBodyBinder());
        addItemBinder(BodyTargetItem.class, new BodyTargetItem.Binder());
        addItemBinder(WeekLineItem2.class, new WeekLineItem2.WeekLineBinder());
        addItemBinder(TrackDataItem.class, new TrackDataItem.TrackDataBinder());
        addItemBinder(BodyTrendItem.class, new BodyTrendItem.BodyTrendBinder());
        addItemBinder(WeekLineItem.class, new WeekLineItem.WeekLineBinder());
        addItemBinder(LoadingItem.class, new LoadingItem.LoadingBinder());
        addItemBinder(LoadingBarItem.class, new LoadingBarItem.Binder());
        addItemBinder(CandleChartItem.class, new CandleChartItem.CandleChartBinder());
        addItemBinder(HrZoneItem.class, new HrZoneItem.HrZoneBinder());
        addItemBinder(FileInfoCard.class, new FileInfoCard.FileInfoBinder());
        addItemBinder(MuscleItem.class, new MuscleItem.MuscleBinder());
        addItemBinder(AvatarItem2.class, new AvatarItem2.AvatarBinder());
        addItemBinder(AvatarItem.class, new AvatarItem.AvatarBinder());
        addItemBinder(PhotoItem.class, new PhotoItem.PhotoBinder());
        addItemBinder(OtaIconItem.class, new OtaIconItem.OtaIconBinder());
        addItemBinder(ItemScanWT.class, new ItemScanWT.Binder());
        addItemBinder(TftResultItem.class, new TftResultItem.TftResultBinder());

        // The lookup decides how many grid columns each position occupies. GridLayoutManager
        // throws if a returned span is larger than its span count, so every value produced here
        // must stay within that count.
        setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {

                // Only items that are ListItem instances choose their own width.
                // getData().get(position) is read twice, once for the type test and once for the
                // cast, so position must be a valid index into the data list.
                if (getData().get(position) instanceof ListItem){

                    // getItemType() is used directly as the column count. With a span count of 2,
                    // a ListItem returning 1 takes half a row and one returning 2 takes the full
                    // row.
                    return ((ListItem) getData().get(position)).getItemType();
                }
                // Any other item takes every column and so sits alone on its row; with a span
                // count of 2 this returns 2.
                return gridLayoutManager.getSpanCount();

            }
        });
    }

}
