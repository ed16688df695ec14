package app.joystick.listener;

/**
 * JoystickView calls onMove for every accepted touch event. The y value is positive upward.
 */
public interface JoystickListener {

  //when user taps the pad
  public void onPress();

  //x and y are from -1.0 to 1.0 representing a scale
  public void onMove(float x, float y);

  //when user release the pad
  public void onRelease();

  //when the thumb is sent back to its rest position
  public void onReset();
}
