package chart.buffer;

import com.github.mikephil.charting.data.BarEntry;

import chart.interfaces.datasets.BarEntrySet;

/**
 * Buffer data holder class for rendering BarDataSet objects.
 */
public class BarBuffer {

  /** index in the buffer */
  public int index = 0;

  /** float-buffer that holds the data points to draw, order: left, top, right, bottom */
  public final float[] buffer;


  public float barWidth;

  /**
   * animation phases
   */
  public float phaseX = 1f;

  /**
   * animation phases
   */
  public float phaseY = 1f;

  public boolean _drawVertical;

  public boolean isDrawValueAboveBar;

  /**
   * size must hold four floats for every entry fed, or addBar writes past the end of the array.
   */
  public BarBuffer(int size, int dataSetCount, boolean _drawVertical) {
    buffer = new float[size];
    this.index = 0;
    this._drawVertical = _drawVertical;
    this.isDrawValueAboveBar = false;
    barWidth = 1f;
  }

  /**
   * 点所在的一个矩形
   *
   * @param left
   * @param top
   * @param right
   * @param bottom
   */
  public void addBar(float left, float top, float right, float bottom) {
    buffer[index++] = left;
    buffer[index++] = top;
    buffer[index++] = right;
    buffer[index++] = bottom;
  }

  public void feedBuffer(BarEntrySet data) {

    // phaseX limits how many entries are drawn. With 10 entries and phase 0.5 the loop draws
    // indices 0 to 4; with phase 0.55 it runs while i < 5.5 and draws 0 to 5.
    final float size = data.getEntryCount() * phaseX;
    final float barWidthHalf = barWidth / 2f;

    for (int i = 0; i < size; i++) {

      BarEntry entry = data.getEntryForIndex(i);

      if (entry == null)
        continue;

      final float x = entry.x;
      final float y = entry.y;

      final float left = x - barWidthHalf;
      final float right = x + barWidthHalf;
      float top;
      float bottom;
      // With isDrawValueAboveBar, y = 5 gives top 0 and bottom 5; otherwise top 5 and bottom 0.
      // Afterwards only one edge is scaled by phaseY: a top above 0, or else the bottom.
      if (isDrawValueAboveBar) {
        top = y <= 0 ? y : 0;
        bottom = y >= 0 ? y : 0;
      } else {
        top = y >= 0 ? y : 0;
        bottom = y <= 0 ? y : 0;
      }

      // multiply the height of the rect with the phase
      if (top > 0)
        top *= phaseY;
      else
        bottom *= phaseY;

      addBar(left, top, right, bottom);
    }

    // Resetting index makes the next feed start at slot 0. Slots left unwritten because of null
    // entries keep their earlier values.
    index = 0;
  }

}
