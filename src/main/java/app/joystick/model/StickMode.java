package app.joystick.model;

/**
 * How the pad is placed on screen. FIXED is the default in both PadConfig and JoystickView.
 */
public enum StickMode {
  FLOATING,
    FIXED,    //fixed position
}
