/*
 * Runs the Zaldario activity under Robolectric: it clicks the buttons, the date dialog and the
 * options menu items, then reads the birthday text or has the chart draw onto a Recorder and
 * checks the texts and lines it drew. The draw helper builds a MyDisplay on its own at 480 by 800,
 * so the tests of month length, day count and curve peaks need no activity. start makes a fresh
 * activity before every test, so no state carries from one test to the next.
 */
package com.Zaldario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZaldarioTest {

	/** Keeps the text and the lines that a view draws. */
	static class Recorder extends Canvas {
		final List<String> texts = new ArrayList<>();
		/**
		 * lines and colours grow together in drawLine, so colours.get(i) is the paint colour of
		 * lines.get(i); assertPeaks depends on that.
		 */
		final List<float[]> lines = new ArrayList<>();
		final List<Integer> colours = new ArrayList<>();

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}

		@Override
		public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
			// The order x1, y1, x2, y2 is what dayColumns and assertPeaks read as indices 0 to 3.
			lines.add(new float[] {x1, y1, x2, y2});
			colours.add(paint.getColor());
		}
	}

	private Zaldario activity;

	@Before
	public void start() {
		// setup runs the activity through create, start and resume, so its views and options menu
		// exist before a test clicks them.
		activity = Robolectric.buildActivity(Zaldario.class).setup().get();
	}

	private View shown() {
		// This is the view last set as content, so it tells the main layout, the chart and the
		// instructions apart.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private String birthdayText() {
		return ((TextView) activity.findViewById(R.id.TxtBirthday)).getText().toString();
	}

	private void pickBirthday(int year, int month, int day) {
		activity.findViewById(R.id.button_LuRu).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based as in DatePicker, so pickBirthday(1990, 4, 20) shows 1990/5/20.
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the positive click before the test reads
		// the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws what the activity shows, which must be its chart. */
	private Recorder chart() {
		// Fails if the activity shows anything other than its chart, for example the main screen.
		assertSame(activity.myDisplay, shown());
		Recorder canvas = new Recorder();
		activity.myDisplay.draw(canvas);
		return canvas;
	}

	private static String monthTitle(Calendar c) {
		// Calendar.MONTH is zero-based, so 1 is added to match the month the chart prints.
		return "查询月份" + c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
	}

	private Recorder draw(int searchYear, int searchMonth, int searchDay, int year, int month, int day) {
		MyDisplay display = new MyDisplay(activity);
		display.setSize(480, 800);
		// Here the month is zero-based, so draw(2028, 1, ...) asks for February 2028, while
		// setBirthday gets a one-based month.
		display.setSearchMonth(searchYear, searchMonth, searchDay);
		display.setBirthday(year, month, day);
		Recorder canvas = new Recorder();
		display.draw(canvas);
		return canvas;
	}

	@Test
	public void startShowsTodayAsBirthday() {
		LocalDate today = LocalDate.now();
		assertEquals(today.getYear() + "/" + today.getMonthValue() + "/" + today.getDayOfMonth(), birthdayText());
	}

	@Test
	public void enterBirthdayOpensPickerAtStoredDate() {
		activity.findViewById(R.id.button_LuRu).performClick();
		DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		LocalDate today = LocalDate.now();
		assertEquals(today.getYear(), picker.getYear());
		// DatePicker months are zero-based, unlike LocalDate.
		assertEquals(today.getMonthValue() - 1, picker.getMonth());
		assertEquals(today.getDayOfMonth(), picker.getDayOfMonth());

		pickBirthday(1990, 4, 20);
		assertEquals("1990/5/20", birthdayText());
	}

	@Test
	public void chartShowsDaysAliveAndCurrentMonth() {
		pickBirthday(1990, 4, 20);
		activity.findViewById(R.id.button_ok).performClick();

		List<String> texts = chart().texts;
		// Counts whole days from the birthday to today, the figure the chart must print.
		long days = ChronoUnit.DAYS.between(LocalDate.of(1990, 5, 20), LocalDate.now());
		assertTrue(texts.contains("您已出生:" + days + "天"));
		assertTrue(texts.contains(monthTitle(Calendar.getInstance())));
	}

	@Test
	public void menuMovesToPreviousAndNextMonth() {
		activity.findViewById(R.id.button_ok).performClick();
		Calendar month = Calendar.getInstance();
		// Starting from day 1 means adding months never has to clamp a day such as the 31st.
		month.set(Calendar.DATE, 1);

		// In these tests menu item 1 is next month, 0 previous month, 2 repeat, 3 instructions and
		// 4 exit.
		shadowOf(activity).clickMenuItem(1);
		month.add(Calendar.MONTH, 1);
		assertTrue(chart().texts.contains(monthTitle(month)));

		// Back to January of the year after, then once more to December before it.
		int steps = month.get(Calendar.MONTH) + 1;
		for (int i = 0; i < steps; i++) {
			shadowOf(activity).clickMenuItem(0);
		}
		month.add(Calendar.MONTH, -steps);
		assertEquals(Calendar.DECEMBER, month.get(Calendar.MONTH));
		assertTrue(chart().texts.contains(monthTitle(month)));
	}

	@Test
	public void repeatReturnsToMainScreenWithBirthdayAndCurrentMonth() {
		pickBirthday(1990, 4, 20);
		activity.findViewById(R.id.button_ok).performClick();
		shadowOf(activity).clickMenuItem(1);

		// After repeat the birthday is kept, but the chart goes back to the current month rather
		// than the one moved to.
		shadowOf(activity).clickMenuItem(2);
		assertEquals("1990/5/20", birthdayText());
		activity.findViewById(R.id.button_ok).performClick();
		assertTrue(chart().texts.contains(monthTitle(Calendar.getInstance())));
	}

	@Test
	public void instructionsShowTheCurves() {
		shadowOf(activity).clickMenuItem(3);
		String text = ((TextView) shown()).getText().toString();
		assertTrue(text.contains("体力，周期23天"));
	}

	@Test
	public void exitFinishes() {
		assertEquals("退出", shadowOf(activity).getOptionsMenu().findItem(4).getTitle().toString());
		shadowOf(activity).clickMenuItem(4);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void columnsFollowTheMonthLength() {
		Recorder leap = draw(2028, 1, 1, 1990, 5, 20);
		assertTrue(leap.texts.contains("查询月份2028年2月"));
		assertEquals(29, dayColumns(leap));
		assertEquals(28, dayColumns(draw(2027, 1, 1, 1990, 5, 20)));
	}

	private static int dayColumns(Recorder canvas) {
		int count = 0;
		for (float[] l : canvas.lines) {
			// A day column is a vertical line (x1 equals x2) that ends at y 800 / 2 + 30 = 430, so
			// the count is the number of days drawn.
			if (l[0] == l[2] && l[3] == 800 / 2 + 30) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void birthdayTakesOneBasedMonth() {
		LocalDate today = LocalDate.now();
		// The search month subtracts 1 and the birthday month doesn't; the birthday is today only
		// if setBirthday reads its month as one-based, which gives 0 days.
		Recorder canvas = draw(today.getYear(), today.getMonthValue() - 1, 1,
				today.getYear(), today.getMonthValue(), today.getDayOfMonth());
		assertTrue(canvas.texts.contains("您已出生:0天"));
	}

	@Test
	public void curvesPeakOncePerPeriod() {
		// 13344 days from 1990-05-20 to 2026-12-01.
		Recorder canvas = draw(2026, 11, 1, 1990, 5, 20);
		// The two red peaks are 23 days apart, the 体力 period that instructionsShowTheCurves
		// checks.
		assertPeaks(canvas, Color.RED, 2.75, 25.75);
		assertPeaks(canvas, Color.BLUE, 20.0);
		assertPeaks(canvas, Color.GREEN, 30.25);
	}

	/** Checks the days on which a curve is highest, as day numbers from the first column. */
	private static void assertPeaks(Recorder canvas, int colour, double... days) {
		List<float[]> curve = new ArrayList<>();
		for (int i = 0; i < canvas.lines.size(); i++) {
			// The legend's sample line lies above the chart.
			if (canvas.colours.get(i) == colour && canvas.lines.get(i)[1] > 100) {
				curve.add(canvas.lines.get(i));
			}
		}
		// The width of 480 less 20 is split into 31 columns of about 14.84 px, and the first
		// column is at x 15, so an end x of about 297 is day 20.
		float columnWidth = (480 - 20f) / 31;
		List<Double> peaks = new ArrayList<>();
		for (int i = 1; i + 1 < curve.size(); i++) {
			float y = curve.get(i)[3];
			// y grows downwards, so a peak is a local minimum. Only the left comparison is strict,
			// so a flat top of two equal points counts once.
			if (y < curve.get(i - 1)[3] && y <= curve.get(i + 1)[3]) {
				peaks.add(1.0 + (curve.get(i)[2] - 15) / columnWidth);
			}
		}
		assertEquals(days.length, peaks.size());
		for (int i = 0; i < days.length; i++) {
			// The tolerance of 0.2 day allows for the curve being drawn as straight segments.
			assertEquals(days[i], peaks.get(i), 0.2);
		}
	}
}
