/*
 * Fills the bar buffer for a horizontal chart: it builds each bar as the vertical buffer does,
 * then swaps the axes when it stores the rectangle.
 */
package chart.buffer;

import com.github.mikephil.charting.data.BarEntry;

import chart.interfaces.datasets.BarEntrySet;

public class HorizontalBarBuffer extends BarBuffer {


  public HorizontalBarBuffer(int size, int dataSetCount, boolean _drawVertical) {
    super(size, dataSetCount, _drawVertical);
  }

  @Override
  public void feedBuffer(BarEntrySet data) {
    final float size = data.getEntryCount() * phaseX;
    final float barWidthHalf = barWidth / 2f;

    // The bound is a float, so a partial phase rounds up: 5 entries at phaseX 0.5 give 2.5 and
    // feed indices 0, 1 and 2.
    for (int i = 0; i < size; i++) {

      BarEntry entry = data.getEntryForIndex(i);

      if (entry == null)
        continue;

      final float x = entry.x;
      final float y = entry.y;

      // With x 2, y 5, width 1, phaseY 1 and values not above bars, this gives left 1.5, right
      // 2.5, top 5, bottom 0, stored as 0, 2.5, 5, 1.5.
      float left = x - barWidthHalf;
      float top;
      float right = x + barWidthHalf;
      float bottom ;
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

      // 水平方向：交换坐标
      addBar(bottom, right, top, left);
    }

    index = 0;
  }
}
