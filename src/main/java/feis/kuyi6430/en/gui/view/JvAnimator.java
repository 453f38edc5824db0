/*
 * Wraps one ObjectAnimator that animates a property named "DataChanged" on the wrapper itself, so
 * each frame value comes back through the matching setDataChanged overload. That overload calls an
 * overridable onDataChanged hook and then the registered value monitor. A setValue overload must
 * run first: it builds the animator and registers this object for lifecycle and pause events,
 * which are passed on to the status monitor as status codes. The chainable setters forward to the
 * current animator and do nothing while none exists. Static helpers build plain ObjectAnimators
 * for other targets and blend ARGB colours.
 */
package feis.kuyi6430.en.gui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.util.Property;

public class JvAnimator implements 
Animator.AnimatorListener,
Animator.AnimatorPauseListener
{
	/**
	 * Null until a setValue call; each setValue replaces it with a new animator bound to this
	 * object.
	 */
	private ObjectAnimator animator;
	
	/**
	 * Codes passed to OnAnimatorStatusMonitor.onStatus; pause and resume use negative codes, and
	 * the lifecycle events use 0 to 3.
	 */
	public static class status
	{
		public static final int END=0;
		public static final int START=1; 
		public static final int REPEAT=2;
		public static final int CANCEL=3;
		public static final int PAUSE=-1;
		public static final int RESUME=-2;
	}
	
	public static interface OnIntDataChangedMonitor
	{
		void onData(int data);
	}
	
	public static interface OnFloatDataChangedMonitor
	{
		void onData(float data);
	}
	
	public static interface OnIntsDataChangedMonitor
	{
		void onData(int...data);
	}
	
	public static interface OnFloatsDataChangedMonitor
	{
		void onData(float...data);
	}
	
	public static interface OnAnimatorStatusMonitor
	{
		void onStatus(JvAnimator ob,int status);
	}
	
	/**
	 * Value monitors, one per value type; each is called only from the setDataChanged overload of
	 * its own type.
	 */
	private OnIntDataChangedMonitor oidc;
	private OnFloatDataChangedMonitor ofdc;
	private OnIntsDataChangedMonitor oidcs;
	private OnFloatsDataChangedMonitor ofdcs;
	/**
	 * Receives the status codes sent by the Animator listener callbacks below; while it is null
	 * those events are dropped.
	 */
	private OnAnimatorStatusMonitor oas;
	
	public JvAnimator setValue(int... values) {
		// ObjectAnimator turns the name "DataChanged" into reflective calls to setDataChanged, so
		// renaming those methods stops values arriving.
		animator=ObjectAnimator.ofInt(this, "DataChanged", values);
		// Both listener kinds are added to each new animator; without them the status monitor
		// hears nothing.
		animator.addListener(this);
		animator.addPauseListener(this);
		return this;
	}

	public JvAnimator setValue(float... values) {
		animator = ObjectAnimator.ofFloat(this, "DataChanged", values);
		animator.addListener(this);
		animator.addPauseListener(this);
		return this;
	}
	
	public JvAnimator setValue(float[]...values) {
		animator = ObjectAnimator.ofMultiFloat(this, "DataChanged", values);
		animator.addListener(this);
		animator.addPauseListener(this);
		return this;
	}
	
	public JvAnimator setValue(int[]...values) {
		animator = ObjectAnimator.ofMultiInt(this, "DataChanged", values);
		animator.addListener(this);
		animator.addPauseListener(this);
		return this;
	}
	
	public JvAnimator setValue(TypeEvaluator evaluator,Object... values) {
		animator = ObjectAnimator.ofObject(this,"DataChanged",evaluator,values);
		animator.addListener(this);
		animator.addPauseListener(this);
		return this;
	}
	
	/**
	 * Sets the duration and starts; if no setValue call has been made, nothing happens and this is
	 * still returned.
	 */
	public JvAnimator start(long duration)
	{
		if (animator != null)
			animator.setDuration(duration).start();
		return this;
	}
	
	public JvAnimator start()
	{
		if (animator != null)
			animator.start();
		return this;
	}

	public JvAnimator setDuration(long duration) {
		if (animator != null)
			animator.setDuration(duration);
		return this;
	}

	public JvAnimator setInterpolator(TimeInterpolator interpolator) {
		if (animator != null)
			animator.setInterpolator(interpolator);
		return this;
	}

	public JvAnimator setEvaluator(TypeEvaluator evaluator) {
		if (animator != null)
			animator.setEvaluator(evaluator);
		return this;
	}

	public JvAnimator setTarget(Object target) {
		if (animator != null)
			animator.setTarget(target);
		return this;
	}

	public JvAnimator setStartDelay(long delay) {
		if (animator != null)
			animator.setStartDelay(delay);
		return this;
	}
	
	/**
	 * The frame delay is a static setting of ValueAnimator, so it changes the frame timing of
	 * every animator in the process, not only this one.
	 */
	public JvAnimator setFrameDelay(long delay) {
		if (animator != null)
			ValueAnimator.setFrameDelay(delay);
		return this;
	}

	public JvAnimator setCurrentPlayTime(long playTime) {
		if (animator != null)
			animator.setCurrentPlayTime(playTime);
		return this;
	}

	public JvAnimator setCurrentFraction(float fraction) {
		if (animator != null)
			animator.setCurrentFraction(fraction);
		return this;
	}

	public JvAnimator setAutoCancel(boolean autoCancel) {
		if (animator != null)
			animator.setAutoCancel(autoCancel);
		return this;
	}

	public JvAnimator setRepeatCount(int count) {
		if (animator != null)
			animator.setRepeatCount(count);
		return this;
	}
	
	public JvAnimator setRepeatMode(int mode) {
		if (animator != null)
			animator.setRepeatMode(mode);
		return this;
	}

	public JvAnimator setupEndValues() {
		if (animator != null)
			animator.setupEndValues();
		return this;
	}

	public JvAnimator setupStartValues() {
		if (animator != null)
			animator.setupStartValues();
		return this;
	}

	public JvAnimator setIntValues(int... values) {
		if (animator != null)
			animator.setIntValues(values);
		return this;
	}

	public JvAnimator setFloatValues(float... values) {
		if (animator != null)
			animator.setFloatValues(values);
		return this;
	}
	
	public JvAnimator setObjectValues(Object... values) {
		if (animator != null)
			animator.setObjectValues(values);
		return this;
	}

	public JvAnimator setProperty(Property property) {
		if (animator != null)
			animator.setProperty(property);
		return this;
	}

	public JvAnimator setPropertyName(String name) {
		if (animator != null)
			animator.setPropertyName(name);
		return this;
	}

	public JvAnimator cancel() {
		if (animator != null)
			animator.cancel();
		return this;
	}

	public JvAnimator pause() {
		if (animator != null)
			animator.pause();
		return this;
	}

	public JvAnimator areAnimatorsEnabled() {
		if (animator != null)
			ValueAnimator.areAnimatorsEnabled();
		return this;
	}

	public JvAnimator end() {
		if (animator != null)
			animator.end();
		return this;
	}

	/**
	 * Reports false when no animator has been built yet, as do isPaused and isStarted.
	 */
	public boolean isRunning() {
		if (animator != null)
			return animator.isRunning();
		return false;
	}

	public boolean isPaused() {
		if (animator != null)
			return animator.isPaused();
		return false;
	}
	
	public boolean isStarted() {
		if (animator != null)
			return animator.isStarted();
		return false;
	}
	
	/**
	 * Stores the monitor in every slot whose interface it implements, so one object implementing
	 * both the int and float interfaces serves both; an object implementing none of them, or null,
	 * leaves all slots unchanged.
	 */
	public <T> void setOnDataChangedMonitor(T monitor)
	{
		if (monitor instanceof OnIntDataChangedMonitor)
			oidc=(OnIntDataChangedMonitor)monitor;
		if (monitor instanceof OnIntsDataChangedMonitor)
			oidcs=(OnIntsDataChangedMonitor)monitor;
		if (monitor instanceof OnFloatDataChangedMonitor)
			ofdc=(OnFloatDataChangedMonitor)monitor;
		if (monitor instanceof OnFloatsDataChangedMonitor)
			ofdcs=(OnFloatsDataChangedMonitor)monitor;
	}
	
	public void setOnAnimatorStatusMonitor(OnAnimatorStatusMonitor omb)
	{
		oas=omb;
	}

	/**
	 * Called by the animator for int values: the subclass hook runs before the monitor, so an
	 * override sees each value first.
	 */
	public void setDataChanged(int i)
	{
		onDataChanged(i);
		if (oidc!=null)
			oidc.onData(i);
	}
	
	/**
	 * Empty hook for subclasses; it runs on every frame of an int animation.
	 */
	public void onDataChanged(int i)
	{
		
	}
	
	public void setDataChanged(float i)
	{
		onDataChanged(i);
		if (ofdc!=null)
			ofdc.onData(i);
	}
	
	public void onDataChanged(float i)
	{
		
	}
	
	/**
	 * Called for multi-value float animations; the same array goes first to the hook and then to
	 * the monitor.
	 */
	public void setDataChanged(float...i)
	{
		onDataChanged(i);
		if (ofdcs!=null)
			ofdcs.onData(i);
	}

	public void onDataChanged(float...i)
	{
		
	}
	
	public void setDataChanged(int... i)
	{
		onDataChanged(i);
		if (oidcs!=null)
			oidcs.onData(i);
	}
	
	public void onDataChanged(int...i)
	{
		
	}

	// Getter of the "DataChanged" property animated through ObjectAnimator
	public int getDataChanged()
	{
		// When an int animation gets only one value, such as setValue(100), ObjectAnimator reads
		// the start from this getter, so the run goes from 0 to 100.
		return 0;
	}

	@Override
	public void onAnimationStart(Animator an) {
		if (oas!=null)
			oas.onStatus(this,status.START);
	}

	@Override
	public void onAnimationRepeat(Animator an) {
		if (oas!=null)
			oas.onStatus(this,status.REPEAT);
	}

	@Override
	public void onAnimationCancel(Animator an) {
		if (oas!=null)
			oas.onStatus(this,status.CANCEL);
	}

	/**
	 * Animator.cancel also triggers the end callback, so a cancelled run reports CANCEL and then
	 * END.
	 */
	@Override
	public void onAnimationEnd(Animator an) {
		if (oas!=null)
			oas.onStatus(this, status.END);
	}

	@Override
	public void onAnimationResume(Animator an) {
		if (oas!=null)
			oas.onStatus(this,status.RESUME);
	}

	@Override
	public void onAnimationPause(Animator an) {
		if (oas!=null)
			oas.onStatus(this,status.PAUSE);
	}
	
	/**
	 * Builds and wires an int animator; a duration of 0 or less leaves it unstarted with the
	 * animator's default duration, to be started later with start().
	 */
	public static JvAnimator creator(OnIntDataChangedMonitor mons,long dur,int... values)
	{
		JvAnimator anim=new JvAnimator();
		anim.setValue(values);
		anim.setOnDataChangedMonitor(mons);
		if (dur>0)
			anim.start(dur);
		return anim;
	}
	
	public static JvAnimator creator(OnFloatDataChangedMonitor mons,long dur,float... values)
	{
		JvAnimator anim=new JvAnimator();
		anim.setValue(values);
		anim.setOnDataChangedMonitor(mons);
		if (dur>0)
			anim.start(dur);
		return anim;
	}
	
	public static JvAnimator creator(OnFloatsDataChangedMonitor mons,long dur,float[]... values)
	{
		JvAnimator anim=new JvAnimator();
		anim.setValue(values);
		anim.setOnDataChangedMonitor(mons);
		if (dur>0)
			anim.start(dur);
		return anim;
	}
	
	public static JvAnimator creator(OnIntsDataChangedMonitor mons,long dur,int[]... values)
	{
		JvAnimator anim=new JvAnimator();
		anim.setValue(values);
		anim.setOnDataChangedMonitor(mons);
		if (dur>0)
			anim.start(dur);
		return anim;
	}
	
	/**
	 * Blends two packed ARGB ints channel by channel; both values must be Integer or the unboxing
	 * cast throws.
	 */
	public static class ColorEvaluator implements TypeEvaluator<Object>{
		
		@Override
		public Object evaluate(float fraction, Object startValue, Object endValue) {
			int startInt=(int)startValue;
			int startA=(startInt >> 24) & 0xff;
			int startR=(startInt >> 16) & 0xff;
			int startG=(startInt >> 8) & 0xff;
			int startB=(startInt) & 0xff;

			int endInt=(int)endValue;
			int endA=(endInt >> 24) & 0xff;
			int endR=(endInt >> 16) & 0xff;
			int endG=(endInt >> 8) & 0xff;
			int endB=(endInt) & 0xff;

			// Each channel moves linearly and the cast truncates: from 0xFF000000 to 0xFFFFFFFF at
			// fraction 0.5, each colour channel gives 0 + (int)(255 * 0.5) = 127, so the result is
			// 0xFF7F7F7F.
			return new Integer((startA + (int) ((endA - startA) * fraction)) << 24 |
					(startR + (int) ((endR - startR) * fraction)) << 16 |
					(startG + (int) ((endG - startG) * fraction)) << 8 |
					(startB + (int) ((endB - startB) * fraction)));
		}
	}
	
	/**
	 * Runs the given action once the animation ends; a null action is ignored.
	 */
	static class RunnableEndListener extends AnimatorListenerAdapter 
	{
		private final Runnable endAction;
	
		RunnableEndListener(Runnable endAction) {
			this.endAction = endAction;
		}
	
		@Override
		public void onAnimationEnd(Animator animation) {
			if (endAction != null) 
				endAction.run();
		}
	}
	
	/**
	 * Because an end callback also follows cancel, the action runs whether the animation finishes
	 * or is cancelled.
	 */
	public static void listener(Animator obj, Runnable endAction)
	{
		obj.addListener(new RunnableEndListener(endAction));
	}

	/**
	 * These builders return animators for any target and property; they are neither started nor
	 * listened to by this class.
	 */
	public static Animator valueOf(Object target,
	String propertyName, int duration, float... values)
	{
		return ObjectAnimator.ofFloat(target,propertyName,values).setDuration(duration);
	}
	
	public static Animator valueOf(Object target,
	String propertyName, int duration, int... values)
	{
		return ObjectAnimator.ofInt(target,propertyName,values).setDuration(duration);
	}
	
	public static Animator valueOf(Object target,
	String propertyName, int duration, float[]... values)
	{
		return ObjectAnimator.ofMultiFloat(target,propertyName,values).setDuration(duration);
	}
	
	public static Animator valueOf(Object target,
	String propertyName, int duration, int[]... values)
	{
		return ObjectAnimator.ofMultiInt(target,propertyName,values).setDuration(duration);
	}
}
