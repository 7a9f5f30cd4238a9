/*
 * Mutable range, centre, step and current value for one effect. The constructor takes value last,
 * after step.
 */
package newgpuimage;

public class EffectParams {
    public float value;
    public float rangeStart;
    public float rangeEnd;
    public float centerValue;
    public float step;

    public EffectParams(float rangeStart, float rangeEnd, float centerValue, float step, float value) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.centerValue = centerValue;
        this.step = step;
        this.value = value;
    }
}
