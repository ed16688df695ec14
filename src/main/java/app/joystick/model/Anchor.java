package app.joystick.model;

/**
 * Screen corner for the pad. The default is LEFT_BOT in PadConfig.
 */
public enum Anchor {
  LEFT_BOT,    // Bottom Left corner
  RIGHT_BOT,   // Bottom Right corner
}
