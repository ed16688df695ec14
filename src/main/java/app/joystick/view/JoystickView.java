/*
 * A custom View that draws a pad background, a draggable thumb and an optional rotated arrow, and
 * reports thumb movement to a JoystickListener. configure must run first. It builds the bitmaps,
 * centre and rest position, then sets ready, which onDraw and onTouchEvent both check. Touches
 * flow from onTouchEvent to moveToTouch, which limits the thumb to a circle, and then to
 * moveThumb, which stores the thumb's top-left corner and reports offsets scaled to about -1..1.
 * Release or disable calls animateToRest, which drives thumbX and thumbY back to restX and restY
 * with two animators.
 */
package app.joystick.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import c.b.k.o;

import app.joystick.listener.JoystickListener;
import app.joystick.model.Anchor;
import app.joystick.model.PadConfig;
import app.joystick.model.StickMode;

public class JoystickView extends View {
  
  public Bitmap backgroundBitmap;
  public Bitmap thumbBitmap;
  public Resources resources;
  
  public float thumbX;      // Variable storing thumb_normal Position
  public float thumbY;    // Variable storing thumb_normal Position
  public boolean pressed;
  public ValueAnimator animatorX;
  public ValueAnimator animatorY;
  public boolean ready;
  public int bgSize;
  public float centerX;
  public float centerY;
  public float restX;
  public float restY;
  public float thumbMargin = 20;
  public StickMode padMode = StickMode.FIXED;
  
  public float padWidth;
  public float padHeight;
  public boolean showArrow;
  public Bitmap arrowBitmap;

  public JoystickView(Context context) {
    super(context);
  }

  public JoystickListener listener;

  @Override
  public void onDraw(Canvas canvas) {
    // Nothing is drawn before configure finishes, or while the view is disabled.
    if (backgroundBitmap != null && getWidth() > 0 && isEnabled() && ready) {
      canvas.drawBitmap(backgroundBitmap, centerX - backgroundBitmap.getWidth() / 2, centerY - backgroundBitmap.getHeight() / 2, null);
      // The arrow appears only while the thumb is away from its rest position.
      if (showArrow && (restX != thumbX || restY != thumbY)) {
        // The thumb's centre is passed in. Width is used for both axes because configure scales
        // the thumb to a square.
        float angle = (float) o.i_2.a(centerX, centerY, thumbX + (thumbBitmap.getWidth() / 2), thumbY + (thumbBitmap.getWidth() / 2));
        // This is the arrow's top-left corner. configure scaled the arrow to padWidth by
        // padHeight, and centerX is padWidth / 2, so dx and dy come to 0.
        float dx = centerX - (padWidth /2);
        float dy = centerY - (padHeight / 2);
        float pivotX = arrowBitmap.getWidth() / 2;
        float pivotY = arrowBitmap.getHeight() / 2;
        Matrix matrix = new Matrix();
        // Moving the pivot to the origin, rotating, then moving back turns the arrow about its own
        // centre.
        matrix.postTranslate(-pivotX, -pivotY);
        matrix.postRotate(-angle + 180);
        matrix.postTranslate(dx + pivotX, dy + pivotY);
        canvas.drawBitmap(arrowBitmap, matrix, null);
      }
      // thumbX and thumbY are the thumb's top-left corner, and it is drawn last so it sits on top.
      canvas.drawBitmap(thumbBitmap, thumbX, thumbY, null);
    }
  }

  public void configure(PadConfig config, Resources res) {
    this.resources = res;
    padMode = config.padMode;
    Anchor anchor = config.anchor;
    Bitmap thumbLarge = BitmapFactory.decodeResource(this.resources, config.thumbResId);
    Bitmap backgroundLarge = BitmapFactory.decodeResource(this.resources, config.backgroundResId);
    thumbMargin = config.thumbMargin;
    padWidth = config.padWidth;
    padHeight = config.padHeight;
    bgSize = config.bgSize;
    pressed = false;
    // ready stays false while fields are rebuilt, so draws and touches are refused until the final
    // line of this method.
    ready = false;
    showArrow = config.showArrow;
    if (showArrow) {
      arrowBitmap = BitmapFactory.decodeResource(this.resources, config.arrowResId);
      arrowBitmap = Bitmap.createScaledBitmap(arrowBitmap, (int) padWidth, (int) padHeight, true);
    }

    // Example: bgSize 300 and thumbMargin 20 give a 280 by 280 background.
    backgroundBitmap = Bitmap.createScaledBitmap(backgroundLarge, (int) (bgSize - thumbMargin), (int) (bgSize - thumbMargin), true);
    int thumbSize = config.thumbSize;
    thumbBitmap = Bitmap.createScaledBitmap(thumbLarge, thumbSize, thumbSize, true);

    // The centre comes from padWidth and padHeight, not from bgSize.
    centerX = padWidth / 2;
    centerY = padHeight / 2;
    // Example: padWidth 300 and thumb 100 give restX 100, which centres the thumb.
    restX = centerX - (thumbBitmap.getWidth() / 2);
    restY = centerY - (thumbBitmap.getWidth() / 2);
    thumbX = restX;
    thumbY = restY;
    ready = true;
  }

  public void animateToRest() {
    animatorX = new ValueAnimator();
    // Each axis runs from its current value to rest over 200 ms, and every update redraws the
    // view.
    animatorX.setFloatValues(thumbX, restX);
    animatorX.setDuration(200);
    animatorX.start();
    animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        thumbX = (float) animation.getAnimatedValue();
        invalidate();
      }
    });

    animatorY = new ValueAnimator();
    animatorY.setFloatValues(thumbY, restY);
    animatorY.setDuration(200);
    animatorY.start();
    animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        thumbY = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    // onReset fires as the animation starts, not when it ends.
    if (listener != null) {
      listener.onReset();
    }
  }

  public void moveThumb(float x, float y) {
    // Converts the touch point, meant as the thumb centre, into the top-left corner used for
    // drawing.
    thumbX = x - (thumbBitmap.getWidth() / 2);
    thumbY = y - (thumbBitmap.getHeight() / 2);
    invalidate();
    if (listener != null) {
      // The offset is divided by half the travel span. With background 280 and thumb 100, a touch
      // 90 px right of centre gives 90 / 180 * 2 = 1.0. y is taken from centerY minus y, so upward
      // is positive.
      float xRelative = (x - centerX) / (backgroundBitmap.getWidth() - thumbBitmap.getWidth()) * 2;
      float yRelative = (centerY - y) / (backgroundBitmap.getHeight() - thumbBitmap.getHeight()) * 2;

      listener.onMove(xRelative, yRelative);
    }
  }

  public void setPosition(float x, float y) {
    setX(x);
    setY(y);

    // Layout is requested only when no layout pass is already running.
    if (!isInLayout())
      requestLayout();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  public final void moveToTouch(MotionEvent event) {

    // Detaching the listeners stops a running return animation from moving the thumb while the
    // user drags.
    if (animatorX != null && animatorY != null) {
      animatorX.removeAllUpdateListeners();
      animatorY.removeAllUpdateListeners();
    }
    
    float distance = (float) o.i_2.b(centerX, centerY, event.getX(), event.getY());
    // This is the farthest the thumb centre may travel: (280 - 100) / 2 = 90. Integer division
    // truncates, so 181 / 2 gives 90.
    float maxDistance = (backgroundBitmap.getWidth() - thumbBitmap.getWidth()) / 2;

    //inside the pad
    if (distance <= maxDistance) {
      moveThumb(event.getX(), event.getY());
    }

    //outside the pad
    else {
      //calculate nearest point
      //LineC = x * cos(a) + y * sin (a)  , angle in radians  , start at 0,0
      double angleInDegree = o.i_2.a(centerX, centerY, event.getX(), event.getY());
      // The result of o.i_2.a is treated as degrees. The touch is then projected onto the circle
      // of radius maxDistance, with y subtracted because screen y grows downward. Example: 90
      // degrees gives (centerX, centerY - 90), straight above the centre.
      double angleInRadians = angleInDegree * Math.PI / 180;

      double x = Math.cos(angleInRadians) * maxDistance + centerX;
      double y = centerY - Math.sin(angleInRadians) * maxDistance;

      moveThumb((float) x, (float) y);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false here means the view does not take the gesture.
    if (!isEnabled() || !ready)
      return false;

    // A release or a cancel always sends the thumb home and calls onRelease, even when the press was ignored.
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      pressed = false;
      animateToRest();
      if (listener != null)
        listener.onRelease();
    }

    else if (event.getAction() == MotionEvent.ACTION_DOWN) {

      // Only FIXED is handled. In FLOATING mode a press leaves pressed false, so the later moves
      // are ignored.
      switch (padMode) {
        case FIXED: {
          //ignore taps outside the pad area
          if (event.getX() < centerX - padWidth / 2
                  || event.getX() > centerX + padWidth / 2
                  || event.getY() < centerY - padHeight / 2
                  || event.getY() > centerY + padHeight / 2)
            return false;

          pressed = true;
          moveToTouch(event);
          if (listener != null)
            listener.onPress();

          break;
        }
      }

    }

    //move
    else {
      // Moves, and any other action, act only after an accepted press.
      if (pressed) {
        moveToTouch(event);
      }
    }

    // Consuming the event lets Android deliver the rest of the gesture to this view.
    return true;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Disabling mid-press returns the thumb, which triggers onReset but not onRelease.
    if (!enabled && pressed) {
      pressed = false;
      animateToRest();
    }
  }

  public void setListener(JoystickListener listener) {
    this.listener = listener;
  }

  public void setPadStyle(StickMode mode) {
    this.padMode = mode;
  }
}
