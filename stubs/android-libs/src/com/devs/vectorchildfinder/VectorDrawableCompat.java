// Stand-in for the unserved VectorChildFinder library (com.devs.vectorchildfinder): a Drawable
// inflated from a <vector> XML resource that keeps its named groups and paths as objects, so a
// caller can find one by name and change its fill colour and alpha; it draws the paths scaled from
// the viewport to its bounds.
package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class VectorDrawableCompat extends Drawable {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    final List<VGroup> groups = new ArrayList<>();
    final List<VFullPath> paths = new ArrayList<>();
    private final VGroup root = new VGroup(null);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth;
    private float viewportHeight;
    private int intrinsicWidth;
    private int intrinsicHeight;
    private int alpha = 255;

    /** A group of the vector: its name and its transform; children are drawn through it. */
    public class VGroup {
        final String name;
        final Matrix matrix = new Matrix();
        final List<Object> children = new ArrayList<>();

        VGroup(String name) {
            this.name = name;
        }

        public String getGroupName() {
            return name;
        }
    }

    /** A path of the vector with its fill and stroke. */
    public class VFullPath {
        final String name;
        final Path path;
        int fillColor = Color.TRANSPARENT;
        float fillAlpha = 1f;
        int strokeColor = Color.TRANSPARENT;
        float strokeWidth;
        float strokeAlpha = 1f;

        VFullPath(String name, Path path) {
            this.name = name;
            this.path = path;
        }

        public void setFillColor(int color) {
            fillColor = color;
            invalidateSelf();
        }

        public void setFillAlpha(float alpha) {
            fillAlpha = alpha;
            invalidateSelf();
        }
    }

    static VectorDrawableCompat inflate(Resources res, int resId) throws Exception {
        VectorDrawableCompat d = new VectorDrawableCompat();
        float density = res.getDisplayMetrics().density;
        List<VGroup> stack = new ArrayList<>();
        stack.add(d.root);
        try (XmlResourceParser p = res.getXml(resId)) {
            int type;
            boolean sawVector = false;
            while ((type = p.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    VGroup parent = stack.get(stack.size() - 1);
                    switch (p.getName()) {
                        case "vector":
                            sawVector = true;
                            // The tint and alpha attributes of the vector tag are not read here,
                            // so a tinted or translucent vector draws in its raw path colours; the
                            // library applies both.
                            d.intrinsicWidth = Math.round(dimension(p.getAttributeValue(ANDROID, "width")) * density);
                            d.intrinsicHeight = Math.round(dimension(p.getAttributeValue(ANDROID, "height")) * density);
                            // A missing or non-positive viewport falls back to the pixel size, and
                            // draw then paints nothing if it is zero; the library instead rejects
                            // such a vector with an XmlPullParserException.
                            d.viewportWidth = number(p.getAttributeValue(ANDROID, "viewportWidth"), d.intrinsicWidth);
                            d.viewportHeight = number(p.getAttributeValue(ANDROID, "viewportHeight"), d.intrinsicHeight);
                            break;
                        case "group": {
                            VGroup g = d.new VGroup(p.getAttributeValue(ANDROID, "name"));
                            float pivotX = number(p.getAttributeValue(ANDROID, "pivotX"), 0);
                            float pivotY = number(p.getAttributeValue(ANDROID, "pivotY"), 0);
                            g.matrix.postTranslate(-pivotX, -pivotY);
                            g.matrix.postScale(number(p.getAttributeValue(ANDROID, "scaleX"), 1),
                                    number(p.getAttributeValue(ANDROID, "scaleY"), 1));
                            g.matrix.postRotate(number(p.getAttributeValue(ANDROID, "rotation"), 0));
                            g.matrix.postTranslate(pivotX + number(p.getAttributeValue(ANDROID, "translateX"), 0),
                                    pivotY + number(p.getAttributeValue(ANDROID, "translateY"), 0));
                            parent.children.add(g);
                            d.groups.add(g);
                            stack.add(g);
                            break;
                        }
                        case "path": {
                            String data = p.getAttributeValue(ANDROID, "pathData");
                            VFullPath path = d.new VFullPath(p.getAttributeValue(ANDROID, "name"),
                                    data == null ? new Path() : PathParser.createPathFromPathData(data));
                            path.fillColor = color(res, p.getAttributeValue(ANDROID, "fillColor"), Color.TRANSPARENT);
                            path.fillAlpha = number(p.getAttributeValue(ANDROID, "fillAlpha"), 1);
                            path.strokeColor = color(res, p.getAttributeValue(ANDROID, "strokeColor"), Color.TRANSPARENT);
                            path.strokeWidth = number(p.getAttributeValue(ANDROID, "strokeWidth"), 0);
                            // Only colour, alpha and width are read; strokeLineCap,
                            // strokeLineJoin, fillType and the trimPath attributes are ignored in
                            // this stub, while the library applies them.
                            path.strokeAlpha = number(p.getAttributeValue(ANDROID, "strokeAlpha"), 1);
                            parent.children.add(path);
                            d.paths.add(path);
                            break;
                        }
                        // Other tags, clip-path among them, are skipped, so nothing is clipped
                        // here; the library clips its group's later paths to a clip-path.
                        default:
                            break;
                    }
                } else if (type == XmlPullParser.END_TAG && "group".equals(p.getName())) {
                    stack.remove(stack.size() - 1);
                }
            }
            if (!sawVector) throw new IllegalArgumentException("not a <vector> resource: " + resId);
        }
        return d;
    }

    private static float dimension(String value) {
        if (value == null) return 0;
        return Float.parseFloat(value.replaceAll("[a-z]+$", ""));
    }

    private static float number(String value, float fallback) {
        if (value == null) return fallback;
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int color(Resources res, String value, int fallback) {
        if (value == null) return fallback;
        if (value.startsWith("@")) return res.getColor(Integer.parseInt(value.substring(1)), null);
        return Color.parseColor(value);
    }

    @Override
    public void draw(Canvas canvas) {
        if (viewportWidth <= 0 || viewportHeight <= 0) return;
        Matrix m = new Matrix();
        m.postScale(getBounds().width() / viewportWidth, getBounds().height() / viewportHeight);
        m.postTranslate(getBounds().left, getBounds().top);
        drawGroup(canvas, root, m);
    }

    private void drawGroup(Canvas canvas, VGroup group, Matrix parent) {
        Matrix m = new Matrix(group.matrix);
        m.postConcat(parent);
        for (Object child : group.children) {
            if (child instanceof VGroup) {
                drawGroup(canvas, (VGroup) child, m);
                continue;
            }
            VFullPath p = (VFullPath) child;
            Path path = new Path(p.path);
            path.transform(m);
            if (Color.alpha(p.fillColor) != 0 && p.fillAlpha > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(p.fillColor);
                paint.setAlpha(Math.round(Color.alpha(p.fillColor) * p.fillAlpha * alpha / 255f));
                canvas.drawPath(path, paint);
            }
            if (Color.alpha(p.strokeColor) != 0 && p.strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(p.strokeWidth * m.mapRadius(1));
                paint.setColor(p.strokeColor);
                paint.setAlpha(Math.round(Color.alpha(p.strokeColor) * p.strokeAlpha * alpha / 255f));
                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
