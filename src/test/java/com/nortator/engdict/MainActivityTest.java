/*
 * Robolectric tests that start MainActivity, type into the search box and press submit, read
 * my_list rows through its adapter, tap rows to open the detail dialog, and check which fragment
 * is shown, the rows, the clipboard and the toasts. The helpers share one pattern: act on the
 * views, then idle the main looper so posted work has run before the assertions.
 */
package com.nortator.engdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortator.KodePos.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() drives the activity through create, start and resume, so the transaction committed
	 * in onCreate has run and the fragment's views can be found.
	 */
	private static Activity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Fragment shown(Activity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/**
	 * Idling the main looper runs what the click posted, such as a fragment transaction, before
	 * the caller inspects the screen.
	 */
	private static void search(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.search)).setText(text);
		activity.findViewById(R.id.submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Each row of my_list as the adapter shows it: "image|v1|v2|v3|v4". */
	private static List<String> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.my_list);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row view is built fresh with no convertView, so every adapter position is read,
			// not only those the ListView has laid out.
			android.view.View row = adapter.getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : new int[] {R.id.image, R.id.v1, R.id.v2, R.id.v3, R.id.v4}) {
				// The separator goes only between fields, giving for example "10110|Kel.
				// Gambir|Kec. Gambir|Kota Jakarta Pusat| - DKI Jakarta".
				text.append(text.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}

	/** Taps row pos of my_list and gives the dialog that opens. */
	private static Dialog tap(Activity activity, int pos) {
		ListView list = activity.findViewById(R.id.my_list);
		// The position is passed as both position and id; the dialog returned is the latest one
		// Robolectric has recorded.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsHomeWithTheFavourites() {
		Activity activity = start();
		assertTrue(shown(activity) instanceof HomeFragment);
		assertEquals("", ((EditText) activity.findViewById(R.id.search)).getText().toString());
		assertEquals(List.of("10110|Kel. Gambir|Kec. Gambir|Kota Jakarta Pusat| - DKI Jakarta"), rows(activity));
	}

	@Test
	public void searchListsTheMatchesOrderedByVillage() {
		Activity activity = start();
		// Search is expected to replace Home with a PagesFragmentSrc, keep the typed text, and
		// order rows by village: Braga, Dago, Merdeka, not by code.
		search(activity, "BANDUNG");
		assertTrue(shown(activity) instanceof PagesFragmentSrc);
		assertEquals("BANDUNG", ((EditText) activity.findViewById(R.id.search)).getText().toString());
		assertEquals(List.of(
				"40111|Kel. Braga|Kec. Sumur Bandung|Kota Bandung| - Jawa Barat",
				"40135|Kel. Dago|Kec. Coblong|Kota Bandung| - Jawa Barat",
				"40113|Kel. Merdeka|Kec. Sumur Bandung|Kota Bandung| - Jawa Barat"), rows(activity));
	}

	@Test
	public void emptySearchChangesNothingOnEitherScreen() {
		Activity activity = start();
		Fragment home = shown(activity);
		// An empty query must leave the same fragment instance in place on both screens; lowercase
		// "bandung" yields the same three rows as "BANDUNG".
		search(activity, "");
		assertSame(home, shown(activity));
		search(activity, "bandung");
		Fragment results = shown(activity);
		search(activity, "");
		assertSame(results, shown(activity));
		assertEquals(3, rows(activity).size());
	}

	@Test
	public void newSearchFromTheResultsShowsFreshResults() {
		Activity activity = start();
		search(activity, "bandung");
		Fragment first = shown(activity);
		search(activity, "menteng");
		// A second search must show a new PagesFragmentSrc instead of reusing the first.
		assertTrue(shown(activity) instanceof PagesFragmentSrc && shown(activity) != first);
		assertEquals(List.of(
				"10330|Kel. Cikini|Kec. Menteng|Kota Jakarta Pusat| - DKI Jakarta",
				"10310|Kel. Menteng|Kec. Menteng|Kota Jakarta Pusat| - DKI Jakarta",
				"16111|Kel. Menteng|Kec. Bogor Barat|Kota Bogor| - Jawa Barat"), rows(activity));
	}

	@Test
	public void tappingARowOpensItsDetail() {
		Activity activity = start();
		search(activity, "bandung");
		// Row 1 of the bandung results is Dago; the dialog shows village, district and city
		// without their "Kel."/"Kec." prefixes, plus the code in arti.
		Dialog dialog = tap(activity, 1);
		assertTrue(dialog.isShowing());
		assertEquals(List.of("Dago", "Coblong", "Kota Bandung", "40135"), List.of(text(dialog, R.id.v1),
				text(dialog, R.id.v2), text(dialog, R.id.v3), text(dialog, R.id.arti)));
	}

	@Test
	public void bookmarkMarksTheVillageForHomeAfterARestart() {
		Activity activity = start();
		search(activity, "menteng");
		// Bookmarking row 1 of the menteng results (10310) makes a freshly started Home list both
		// Menteng rows, so the mark follows the village name rather than the single row.
		tap(activity, 1).findViewById(R.id.bookmark).performClick();
		assertEquals("Kata Menteng telah dibookmark", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(
				"10110|Kel. Gambir|Kec. Gambir|Kota Jakarta Pusat| - DKI Jakarta",
				"10310|Kel. Menteng|Kec. Menteng|Kota Jakarta Pusat| - DKI Jakarta",
				"16111|Kel. Menteng|Kec. Bogor Barat|Kota Bogor| - Jawa Barat"), rows(start()));
	}

	@Test
	public void copyPutsTheRowOnTheClipboard() {
		Activity activity = start();
		// Row 0 of Home is Gambir; the clip joins village, district and city with spaces and puts
		// the code after "->".
		tap(activity, 0).findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals("Gambir Gambir Kota Jakarta Pusat -> 10110", clipboard.getPrimaryClip().getItemAt(0).getText());
		assertEquals("Kata Gambir diCopy", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendParamGivesTheVillageOfTheRowOnEitherScreen() {
		Activity activity = start();
		// send_param gives the village of the row at a position: Gambir at 0 on Home, Dago at 1 in
		// the bandung results.
		assertEquals("Gambir", ((HomeFragment) shown(activity)).send_param(0));
		search(activity, "bandung");
		assertEquals("Dago", ((PagesFragmentSrc) shown(activity)).send_param(1));
	}
}
