/*
 * Holds the settings JoystickView.configure reads: bitmap resource ids, pixel sizes, mode and
 * arrow flag. Only thumbSize, padMode, showArrow and anchor have defaults; the other numbers start
 * at zero.
 */
package app.joystick.model;

public class PadConfig {
  public int thumbResId;
  public int backgroundResId;
  public int thumbSize = 100;
  public int thumbMargin;
  public int bgSize;
  public StickMode padMode = StickMode.FIXED;
  public boolean showArrow = false;
  public float padWidth;
  public float padHeight;
  public int arrowResId;
  public Anchor anchor = Anchor.LEFT_BOT;
  
  public PadConfig(final int backgroundResId, final int thumbResId, final int arrowResId) {
    this.thumbResId = thumbResId;
    this.backgroundResId = backgroundResId;
    this.arrowResId = arrowResId;
  }
}
