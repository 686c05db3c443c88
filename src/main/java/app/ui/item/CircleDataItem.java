/*
 * Holds up to six titled values with circle colors and a background for one list row, and binds
 * them into a six-view row layout. Callers fill the fixed six-slot arrays through the setters, and
 * the nested binder later reads every slot by index. The binder then shows one, two or all three
 * rows of views depending on visibleCount.
 */
package app.ui.item;

import android.view.View;

import pack.ala.ala_connect.R;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

public class CircleDataItem extends ListItem{

    /**
     * The constructor makes this array six long, and the setters only overwrite slots without
     * resizing it. convert reads indices 0 to 5, so a shorter array assigned to this public field
     * would throw at bind time.
     */
    public String [] titles;
    public int [] circleColors;
    public String [] values;
    /**
     * A color resource id handed to setBackgroundResource, not a color value.
     */
    public int background = R.color.ala_item_bg;
    /**
     * Zero by default, which hides two of the three rows of views when the item is bound.
     */
    public int visibleCount = 0;

    /**
     * Every slot starts as a transparent color and an empty string, so a position that was never
     * set binds without a null.
     */
    public CircleDataItem(){
        circleColors = new int[]{R.color.transparent,R.color.transparent,R.color.transparent
        ,R.color.transparent,R.color.transparent,R.color.transparent};
        titles = new String[]{"","","","","",""};
        values = new String[]{"","","","","",""};
    }

    public void setBackground(int id){
        background = id;
    }

    /**
     * Arguments fill indices 0 to 5 in call order. Index n lands on
     * view_n.
     */
    public void setCircleColors(int top,int topleft,int topright,int bot,int botleft,int botright){
        circleColors[0]=top;
        circleColors[1]=topleft;
        circleColors[2]=topright;
        circleColors[3]=bot;
        circleColors[4]=botleft;
        circleColors[5]=botright;
    }

    public void setValues(String top,String topleft,String topright,String bot,String botleft,String botright){
        values[0]=top;
        values[1]=topleft;
        values[2]=topright;
        values[3]=bot;
        values[4]=botleft;
        values[5]=botright;
    }

    /**
     * Only convert reads this. Values of 2 or less, 3 to 4, and 5 or more select the three
     * visibility cases.
     */
    public void setVisibleCount(int count){
        visibleCount = count;
    }

    public void setTitles(String top,String topleft,String topright,String bot,String botleft,String botright){
        titles[0]=top;
        titles[1]=topleft;
        titles[2]=topright;
        titles[3]=bot;
        titles[4]=botleft;
        titles[5]=botright;
    }

    public static class CircleDataBinder extends AlaItemBinder<CircleDataItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_view;
        }

       @Override
       public void convert(@NotNull BaseViewHolder holder, CircleDataItem item) {
           holder.setBackgroundResource(R.id.layout_item,getBackground(item));
           CircleDataView topView = holder.getView(R.id.view_0);
           CircleDataView topleftView = holder.getView(R.id.view_1);
           CircleDataView toprightView = holder.getView(R.id.view_2);
           CircleDataView bottomView = holder.getView(R.id.view_3);
           CircleDataView bottomLeftView = holder.getView(R.id.view_4);
           CircleDataView bottomRightView = holder.getView(R.id.view_5);

           topView.setCircleColorId(item.circleColors[0]);
           topleftView.setCircleColorId(item.circleColors[1]);
           toprightView.setCircleColorId(item.circleColors[2]);
           bottomView.setCircleColorId(item.circleColors[3]);
           bottomLeftView.setCircleColorId(item.circleColors[4]);
           bottomRightView.setCircleColorId(item.circleColors[5]);

           topView.setTitle(item.titles[0]);
           topleftView.setTitle(item.titles[1]);
           toprightView.setTitle(item.titles[2]);
           bottomView.setTitle(item.titles[3]);
           bottomLeftView.setTitle(item.titles[4]);
           bottomRightView.setTitle(item.titles[5]);

           topView.setValue(item.values[0]);
           topleftView.setValue(item.values[1]);
           toprightView.setValue(item.values[2]);
           bottomView.setValue(item.values[3]);
           bottomLeftView.setValue(item.values[4]);
           bottomRightView.setValue(item.values[5]);

           // hide the rows of circles that are not used
           holder.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
           // Both containers are reset to VISIBLE before the checks because a recycled holder may
           // still carry GONE from an earlier item.
           holder.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
           // For example, visibleCount 3 skips the first branch and hides only LinearLayout_4. A
           // count of 0 or below hides both, and 5 or 6 leaves both shown.
           if (item.visibleCount <= 2)
           {
               holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
               holder.getView(R.id.LinearLayout_2).setVisibility(View.GONE);
           }
           else if(item.visibleCount <= 4)
           {
               holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
           }
       }
    }

    /**
     * Static accessor the binder uses to read the item's background resource id.
     */
    public static int getBackground(CircleDataItem item){
        return item.background;
    }
}
