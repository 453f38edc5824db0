/*
 * Drives JvAnimator by idling the main looper for longer than each run lasts, then checks the last
 * value reported and the order of the status callbacks. It also checks the static creator shortcut
 * and the alpha interpolation of ColorEvaluator.
 */
package feis.kuyi6430.en.gui.view;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JvAnimatorTest {

	@Test
	public void floatAnimationRunsToItsEnd() {
		final List<Float> values = new ArrayList<>();
		final List<Integer> states = new ArrayList<>();
		JvAnimator animator = new JvAnimator().setValue(0f, 10f);
		animator.setOnDataChangedMonitor((JvAnimator.OnFloatDataChangedMonitor) values::add);
		animator.setOnAnimatorStatusMonitor((a, state) -> states.add(state));
		animator.start(200);
		// 500 ms of looper time covers the 200 ms run, so the end value and the END status must
		// already have been delivered.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(10f, values.get(values.size() - 1), 0);
		// More than two values means frames between the start and the end were also reported.
		assertTrue(values.size() > 2);
		assertEquals(Integer.valueOf(JvAnimator.status.START), states.get(0));
		assertEquals(Integer.valueOf(JvAnimator.status.END), states.get(states.size() - 1));

		final List<Float> created = new ArrayList<>();
		JvAnimator.creator((JvAnimator.OnFloatDataChangedMonitor) created::add, 100, 5f, 1f);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		// The last reported value must be 1f, the last of the two floats passed to creator.
		assertEquals(1f, created.get(created.size() - 1), 0);
	}

	@Test
	public void colourEvaluatorFadesTheAlpha() {
		// Halfway from alpha 0xFF to 0x00: 255 + 0.5 × (0 − 255) = 127.5, and the expected result
		// is alpha 0x80 = 128 with the black RGB left at 0.
		assertEquals(0x80000000, new JvAnimator.ColorEvaluator().evaluate(0.5f, 0xFF000000, 0x00000000));
	}
}
