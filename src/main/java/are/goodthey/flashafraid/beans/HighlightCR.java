/*
 * Arc record filled in one constructor call with start, sweep and colour, all changeable later
 * through setters.
 */
package are.goodthey.flashafraid.beans;

/**
 * One coloured arc on the report dial, in degrees.
 */
public class HighlightCR {

    private int startAngle;
    private int sweepAngle;
    /**
     * color is an int; this class does not say whether it holds a resource id or a resolved
     * colour.
     */
    private int color;

    public HighlightCR(int startAngle, int sweepAngle, int color) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
