package chart.component;

import android.graphics.Paint;

import chart.utils.UnitConverter;

public class DescriptionComponent extends ComponentBase {

  /** the text to be displayed */
  public String text = "Description Label";

  /** the alignment of the description text */
  public Paint.Align alignment = Paint.Align.RIGHT;

  /**
   * Uses an 8dp text size in place of the 10dp base default.
   */
  public DescriptionComponent() {
    this.textSize = UnitConverter.dpToPixel(8f);
  }

}
