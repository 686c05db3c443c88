package app.ui.widget.ring;

/**
 * One ring of a RingProgress: its progress in percent (may pass 100), a label and a value text,
 * and the colours at the start and at the end of its arc.
 */
public class RingSegment {
    public int progress;
    public String name;
    public String value;
    public int colorStart;
    public int colorEnd;

    public RingSegment(int progress, String name, String value, int colorStart, int colorEnd) {
        this.progress = progress;
        this.name = name;
        this.value = value;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getColorStart() {
        return colorStart;
    }

    public int getColorEnd() {
        return colorEnd;
    }
}
