package chart.component;

import android.graphics.Color;
import android.graphics.Typeface;

import chart.utils.UnitConverter;

/**
 * 组件基类
 */
public abstract class ComponentBase {

  /**
   * flag that indicates if the component/axis is enabled or not
   * 启用或禁用
   */
  public boolean enabled = true;

  /**
   * the offset this component has on the x-axis
   * 在x轴方向偏移量
   */
  public float xOffset = 5f;

  /**
   * the offset this component has on the y-axis
   * 在y轴上的偏移
   */
  public float yOffset = 5f;

  /**
   * the Typeface to be set to the standard Paint object
   * 字体样式
   */
  public Typeface typeface = null;

  /**
   * textsize
   */
  public float textSize = UnitConverter.dpToPixel(10f);

  /**
   * 字体色彩
   */
  public int textColor = Color.BLACK;
}
