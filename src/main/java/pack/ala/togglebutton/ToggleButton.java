/*
 * Draws an on/off switch as a rounded track with a white knob. The state lives in toggleOn:
 * setToggleStatus stores it and asks for a redraw, and onDraw reads it on every pass. The default
 * size is 48 by 26 dp unless the parent's measure specs say otherwise.
 */
package pack.ala.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch of the settings rows. It only shows a state: the screens flip it themselves
 * (setToggleStatus(!getToggleStatus())) from their row or switch click handlers.
 */
public class ToggleButton extends View {
    /**
     * Starts false, so a new switch draws off until setToggleStatus is called.
     */
    public boolean toggleOn;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF track = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToggleStatus(boolean on) {
        toggleOn = on;
        // Schedules onDraw so the knob moves; without it the field would change but the old
        // picture would stay on screen.
        invalidate();
    }

    public boolean getToggleStatus() {
        return toggleOn;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the spec is exact or a smaller at-most limit. At
        // density 2 the default is 96 by 52 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are semicircles and the knob centre sits at r or
        // w - r. At 96 by 52 px the knob centre is x 26 or 70, with radius 24.
        float h = getHeight(), w = getWidth(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(toggleOn ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xcc, 0xcc, 0xcc));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // r - 2 leaves a 2 px ring of track colour around the knob.
        canvas.drawCircle(toggleOn ? w - r : r, r, r - 2, paint);
    }
}
