/*
 * Shows a list of Water values as tappable bubbles that bob up and down inside a FrameLayout, and
 * a tapped bubble flies off toward the lower right of a given LinearLayout. setWaters stores the
 * layout and a WaterViewClick partner, hands the partner the same list, and posts the real build
 * to the view's queue so it runs later on the UI thread. The build clears the old bubbles and
 * inflates one view per Water, tagged with direction, speed and origin Y. It places the views
 * using the maxX and maxY that onSizeChanged set, then starts a Handler loop that calls floatViews
 * every frameDelayMs until stopped. A tap sums the number, posts a GoldCoinEvent and tells the
 * partner which index was taken.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Water;
import com.brilanix.shy.blockchain.event.GoldCoinEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class WaterView extends FrameLayout {

  private static final int msgAnimate = 1;
  /**
   * Pixels a bubble may drift above or below its origin before floatViews turns it, so each bubble
   * moves within a 10 px band.
   */
  private static final int maxOffset = 5;
  public static final int frameDelayMs = 12;
  public static final int animationDurationMs = 1000;
  public static final int fadeDurationMs = 500;

  private LinearLayout container;

  private boolean started;
  private boolean stopped;

  private int itemLayoutId = R.layout.water_item;

  private WaterViewClick clickListener;

  private double totalNumber;
  private float radius;

  private Point center;

  /**
   * Fractions of maxX and maxY for the corner spots; fillPositions copies them into xPositions and
   * yPositions.
   */
  private static final List<Float> startXs = Arrays.asList(0.11f, 0.8f);
  private static final List<Float> startYs = Arrays.asList(0.05f, 0.95f);

  /**
   * Pixels moved per frame; at 12 ms per frame, 0.5 crosses the 10 px band in 20 steps, about 240
   * ms.
   */
  private List<Float> speeds = Arrays.asList(0.7f, 0.8f, 0.5f);

  /**
   * setInitialPosition reads indexes 0 and 1 of these, so fillPositions must run before
   * addWaterViews.
   */
  private List<Float> xPositions = new ArrayList<>();
  private List<Float> yPositions = new ArrayList<>();
  private List<Float> takenXs = new ArrayList<>();
  private List<Float> takenYs = new ArrayList<>();

  private Random random = new Random();

  private List<View> waterViews = new ArrayList<>();

  // Drives the floating animation: one step every frameDelayMs until stopped.
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (stopped) {
        return;
      }
      floatViews();
      mHandler.sendEmptyMessageDelayed(msgAnimate, frameDelayMs);
    }
  };

  private int maxX;
  private int maxY;
  private LayoutInflater mInflater;

  public WaterView(@NonNull Context context) {
    this(context, null);
  }

  public WaterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WaterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mInflater = LayoutInflater.from(getContext());
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Half the diagonal: with w 600 and h 800 this is 500.
    radius = (float) (Math.sqrt((w * w) + h * h) / 2);
    center = new Point((int) getX(), h);
    maxX = w;
    // Only the upper half of the height is used for placement, so a 0.95 fraction still stays
    // above the middle.
    maxY = h / 2;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the loop so no messages keep posting once the view is off screen.
    onDestroy();
  }

  /**
   * Clearing the position lists lets fillPositions start again from two entries, and stopped makes
   * any frame still queued return at once.
   */
  private void reset() {
    stopped = true;
    started = false;
    for (int i = 0; i < waterViews.size(); i++) {
      removeView(waterViews.get(i));
    }
    waterViews.clear();
    takenXs.clear();
    takenYs.clear();
    xPositions.clear();
    yPositions.clear();
    mHandler.removeCallbacksAndMessages(null);
  }

  public void setWaters(final List<Water> waters, LinearLayout layout, WaterViewClick click,
      boolean hidden) {
    // A null or empty list leaves the current bubbles and the partner untouched.
    if (waters == null || waters.isEmpty()) {
      return;
    }
    post(new Runnable() {
      @Override
      public void run() {
        setDatas(waters);
      }
    });
    container = layout;
    clickListener = click;
    // click must not be null here; the partner gets the same list, so indexes on both sides line
    // up.
    clickListener.setWaters(waters, container, hidden);
  }

  private void setDatas(final List<Water> waters) {
    reset();
    // reset left stopped true; without clearing it the first handleMessage would return and the
    // loop would never run.
    stopped = false;
    fillPositions();
    addWaterViews(waters);
    assignSpeeds();
    startLoop();
  }

  private void fillPositions() {
    xPositions.addAll(startXs);
    yPositions.addAll(startYs);
  }

  private void addWaterViews(List<Water> waterList) {
    for (int i = 0; i < waterList.size(); i++) {
      final Water water = waterList.get(i);
      View view = mInflater.inflate(itemLayoutId, this, false);
      TextView waterTv = (TextView) view.findViewById(R.id.tv_water);
      // The untagged Water is read back by collect, while the keyed tags isUp, spd and original_y
      // feed floatViews.
      view.setTag(water);
      waterTv.setText(String.valueOf(water.getNumber()));
      final int position = i;
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          WaterView.this.collect(v);
          // position is the index in the passed list, which onWaterLevelChanged uses to find the
          // matching bubble.
          clickListener.onWaterLevelChanged(clickListener, water.getNumber(), position);
        }
      });
      // A random start direction keeps the bubbles out of step.
      view.setTag(R.string.isUp, random.nextBoolean());
      setInitialPosition(view, i);
      waterViews.add(view);
      addViewAnimated(view);
    }
  }

  private void addViewAnimated(View v) {
    addView(v);
    v.setAlpha(0);
    v.setScaleX(0);
    v.setScaleY(0);
    v.animate().alpha(1).scaleX(1).scaleY(1).setDuration(fadeDurationMs).start();
  }

  private void collect(View view) {
    // Once out of waterViews, floatViews no longer moves it while it flies out, and it takes no
    // second tap.
    waterViews.remove(view);
    view.setOnClickListener(null);
    Object tag = view.getTag();
    if (tag instanceof Water) {
      Water water = (Water) tag;
      // totalNumber keeps growing across taps and is not cleared by reset.
      totalNumber += water.getNumber();
      EventBus.getDefault().post(new GoldCoinEvent(water.getNumber()));
    }
    view.setTag(R.string.original_y, view.getY());
    animateOut(view);
  }

  // Places the first four items at fixed corners of the area.
  private void setInitialPosition(View v, int postion) {
    if (postion == 0) {
      // Index 0 sits at (0.11, 0.05), 1 at (0.11, 0.95), 2 at (0.8, 0.05), 3 at (0.8, 0.95) of
      // maxX and maxY; with maxX 600 and maxY 400, index 3 lands at (480, 380). Later items keep
      // their place and float around it.
      v.setX((float) (maxX * xPositions.get(postion)));
      v.setY((float) (maxY * yPositions.get(postion)));
      v.setTag(R.string.original_y, v.getY());
    }

    if (postion == 1) {
      v.setX((float) (maxX * xPositions.get(postion - 1)));
      v.setY((float) (maxY * yPositions.get(postion)));
      v.setTag(R.string.original_y, v.getY());
    }

    if (postion == 2) {
      v.setX((float) (maxX * xPositions.get(postion - 1)));
      v.setY((float) (maxY * yPositions.get(postion - 2)));
      v.setTag(R.string.original_y, v.getY());
    }

    if (postion == 3) {
      v.setX((float) (maxX * xPositions.get(postion - 2)));
      v.setY((float) (maxY * yPositions.get(postion - 2)));
      v.setTag(R.string.original_y, v.getY());
    }

    if (postion > 3) {
      v.setTag(R.string.original_y, v.getY());
    }
  }

  // Moves a random value from one list to the other, refilling the pools when empty.
  private double pickRandom(List<Float> from, List<Float> to) {
    if (from.size() <= 0) {
      fillPositions();
    }
    // result is boxed, so remove takes the value-based overload and drops the first equal entry,
    // not an index.
    float result = from.get(random.nextInt(from.size()));
    from.remove(result);
    to.add(result);
    return result;
  }

  private void assignSpeeds() {
    for (int i = 0; i < waterViews.size(); i++) {
      View v = waterViews.get(i);
      setSpd(v);
    }
  }

  private void setSpd(View v) {
    v.setTag(R.string.spd, speeds.get(random.nextInt(speeds.size())));
  }

  // Moves each item up or down and turns it around once it leaves maxOffset of its origin.
  private void floatViews() {
    for (int i = 0; i < waterViews.size(); i++) {
      View view = waterViews.get(i);
      // Every view in waterViews must carry spd, original_y and isUp tags, or these unboxing casts
      // fail; assignSpeeds runs before startLoop for this reason.
      float spd = (float) view.getTag(R.string.spd);
      float orgY = (float) view.getTag(R.string.original_y);
      float newY;
      if ((boolean) view.getTag(R.string.isUp)) {
        newY = view.getY() - spd;
      } else {
        newY = view.getY() + spd;
      }
      float offset = newY - orgY;
      // With origin 100 and speed 0.8 moving down, Y 104.5 becomes 105.3, offset 5.3, so Y is
      // clamped to 105 and the bubble turns up; past -5 it is clamped to 95 and gets a new speed.
      if (offset > maxOffset) {
        newY = orgY + maxOffset;
        view.setTag(R.string.isUp, true);
      } else if (offset < -maxOffset) {
        newY = orgY - maxOffset;
        setSpd(view);
        view.setTag(R.string.isUp, false);
      }
      view.setY(newY);
    }
  }

  public float distance(Point a, Point b) {
    float x = Math.abs(b.x - a.x);
    float y = Math.abs(b.y - a.y);
    return (float) Math.sqrt((x * x) + (y * y));
  }

  private float rightGap(View v) {
    float right = v.getRight();
    // Both right edges are in their own parents' coordinates; the difference becomes the final
    // translationX.
    return container.getRight() - right;
  }

  private float bottomGap(View v) {
    float bottom = v.getBottom();
    // Target is 80% of the container's bottom: with bottom 1000 and a view bottom of 300 the
    // bubble moves 500 px down.
    return container.getBottom() * 0.8f - bottom;
  }

  private void animateOut(final View v) {
    LinearInterpolator linearInterpolator = new LinearInterpolator();
    // Only the end value is given, so each translation animates from the view's current value.
    ObjectAnimator yObj = ObjectAnimator.ofFloat(v, "translationY", bottomGap(v));
    ObjectAnimator xObj = ObjectAnimator.ofFloat(v, "translationX", rightGap(v));
    ObjectAnimator sx = ObjectAnimator.ofFloat(v, "scaleX", 1, 0);
    ObjectAnimator sy = ObjectAnimator.ofFloat(v, "scaleY", 1, 0);
    ObjectAnimator a = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
    AnimatorSet set = new AnimatorSet();
    set.setInterpolator(linearInterpolator);
    set.playTogether(yObj, xObj, sx, sy, a);
    set.setDuration(animationDurationMs);
    set.start();
    // The set runs for animationDurationMs after start, so a listener added here still gets
    // onAnimationEnd and removes the view.
    set.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        removeView(v);
      }
    });
  }

  /**
   * One value drives alpha and both scales, so 0 hides and shrinks the view fully.
   */
  private void applyState(View view, float scale, float trY, float trX) {
    view.setTranslationY(trY);
    view.setTranslationX(trX);
    view.setAlpha(scale);
    view.setScaleY(scale);
    view.setScaleX(scale);
  }

  private void startLoop() {
    // started stops a second message chain from doubling the speed; reset clears it for the next
    // list.
    if (started) {
      return;
    }
    mHandler.sendEmptyMessage(msgAnimate);
    started = true;
  }

  private void onDestroy() {
    stopped = true;
    mHandler.removeCallbacksAndMessages(null);
  }
}
