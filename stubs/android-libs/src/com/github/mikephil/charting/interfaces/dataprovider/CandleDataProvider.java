// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: a candle chart as its renderer sees it.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.CandleData;

public interface CandleDataProvider extends BarLineScatterCandleBubbleDataProvider {
    CandleData getCandleData();
}
