/*
 * Checks the app's adapters, the Retrofit API paths, the bitmap cache and back-stack building,
 * each on a MainActivity built fresh for every test. API calls run synchronously with execute
 * against TestServer, and the parsed lists go straight into the adapters. show then lays the
 * adapters out in a 480 by 800 area so that their rows exist and can be read and clicked. clicked
 * records the position last reported by an adapter listener. The last two tests build a parent
 * chain in the shadow package manager and check what TaskStackBuilder starts and refuses.
 */
package com.daltavio.pacarita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.pacarita.adapter.MsisdnAdapter;
import com.daltavio.pacarita.adapter.OutletAdapter;
import com.daltavio.pacarita.adapter.OutletSelectionAdapter;
import com.daltavio.pacarita.model.Msisdn;
import com.daltavio.pacarita.model.Outlet;
import com.daltavio.pacarita.rest.ApiClient;
import com.daltavio.pacarita.rest.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.cache.BitmapLruCache;
import app.share.adapter.ShareAdapterA;
import app.share.adapter.ShareAdapterB;
import app.share.adapter.ShareAdapterC;
import app.share.model.ShareItemA;
import app.share.model.ShareItemB;
import app.share.model.ShareItemC;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
	/**
	 * -1 means no listener has fired yet.
	 */
	private int clicked = -1;

	private <V extends ViewGroup> V show(V list) {
		activity.setContentView(list);
		// measure with 0, 0 passes unspecified specs. Laying out at a fixed size is what makes a
		// RecyclerView or ListView create its child rows; without it, getChildAt returns null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	private RecyclerView show(RecyclerView.Adapter adapter) {
		RecyclerView list = new RecyclerView(activity);
		list.setLayoutManager(new LinearLayoutManager(activity));
		list.setAdapter(adapter);
		return show(list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void outletListFromTheServerShowsInBothOutletAdapters() throws Exception {
		TestServer.reply("{\"list_outlet\":[{\"outlet_id\":\"OT001\",\"nama_outlet\":\"Cell Jaya\",\"cluster\":\"Makassar\",\"tdc\":\"TDC 1\"},"
				+ "{\"outlet_id\":\"OT002\",\"nama_outlet\":\"Berkah Ponsel\",\"cluster\":\"Gowa\",\"tdc\":\"TDC 2\"}]}");
		// execute runs the call on the test thread, so the list is ready here without waiting.
		List<Outlet> outlets = api.listOutlet("Makassar", "a").execute().body().getOutlets();
		assertEquals("/pacarita/mlist_outlet.php?api=Makassar&outlet=a", TestServer.request());

		OutletAdapter adapter = new OutletAdapter(outlets, activity);
		adapter.setListener((position, v) -> clicked = position);
		View row = show(adapter).getChildAt(1);
		assertEquals("Berkah Ponsel", text(row, R.id.tv_nama_outlet));
		// The second row joins id, cluster and tdc with "/ ", giving OT002/ Gowa/ TDC 2.
		assertEquals("OT002/ Gowa/ TDC 2", text(row, R.id.tv_id_outet));
		row.performClick();
		// A click on a row reports its adapter position, and getOutletId maps that position back
		// to the outlet's id.
		assertEquals(1, clicked);
		assertEquals("OT002", adapter.getOutletId(1));

		OutletSelectionAdapter selection = new OutletSelectionAdapter(outlets, activity);
		selection.setListener((position, v) -> clicked = position);
		row = show(selection).getChildAt(0);
		assertEquals("OT001/ Makassar/ TDC 1", text(row, R.id.tv_id_outet));
		row.performClick();
		assertEquals(0, clicked);
		assertEquals("OT001", selection.getOutletId(0));
	}

	/**
	 * The filter publishes its result through the main looper. This waits up to 200 rounds of 10
	 * ms, about two seconds, idling the looper each time, until the listener marks the filter
	 * done.
	 */
	private static void filter(MsisdnAdapter adapter, String constraint) throws InterruptedException {
		final boolean[] filtered = {false};
		adapter.getFilter().filter(constraint, count -> filtered[0] = true);
		for (int i = 0; i < 200 && !filtered[0]; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void msisdnListFromTheServerIsCheckedFilteredAndCleared() throws Exception {
		TestServer.reply("{\"list_msisdn\":[{\"msisdn\":\"081211110001\"},{\"msisdn\":\"085211110003\"},{\"msisdn\":\"081211110002\"}]}");
		List<Msisdn> numbers = api.listMsisdn("OT001").execute().body().getMsisdns();
		assertEquals("/pacarita/mlist_msisdn.php?outlet=OT001", TestServer.request());

		MsisdnAdapter adapter = new MsisdnAdapter(numbers, activity);
		adapter.setListener((position, v) -> clicked = position);
		// Marking row 1 before showing checks that the check state is applied when rows are bound,
		// not only when they are clicked.
		adapter.setItemChecked(1, true);
		RecyclerView list = show(adapter);
		assertEquals("085211110003", text(list.getChildAt(1), R.id.tv_msisdn));
		assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_msisdn)).isChecked());
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_msisdn)).isChecked());
		// Clicking the checkbox reports its row position, here 2, to the listener.
		list.getChildAt(2).findViewById(R.id.cb_msisdn).performClick();
		assertEquals(2, clicked);

		// Of 081211110001, 085211110003 and 081211110002, "0812" keeps the first and third, so the
		// list shows two rows with 081211110002 second.
		filter(adapter, "0812");
		// show is called again so the filtered rows are laid out before they are counted.
		show(list);
		assertEquals(2, list.getChildCount());
		assertEquals("081211110002", text(list.getChildAt(1), R.id.tv_msisdn));
		// A null constraint brings back all three numbers.
		filter(adapter, null);
		assertEquals(3, adapter.getItemCount());

		adapter.clearItems();
		assertEquals(0, adapter.getItemCount());
	}

	@Test
	public void updateAndProfileSendTheirFields() throws Exception {
		TestServer.reply("{\"status\":\"ok\",\"message\":\"Nomor diperbarui\"}");
		// The body comes back as the raw reply string, unparsed.
		assertEquals("{\"status\":\"ok\",\"message\":\"Nomor diperbarui\"}",
				api.updateMsisdn("081211110001", "aktif", "OT001").execute().body().string());
		assertEquals("/pacarita/mupdate_msisdn.php?msisdn=081211110001&type=aktif&outlet=OT001", TestServer.request());

		TestServer.reply("{\"status\":\"ok\",\"message\":\"Profil tersimpan\"}");
		// inputProfile takes the outlet plus 29 values, which are sent as query parameters in
		// argument order.
		api.inputProfile("OT001", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
				"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29").execute();
		String sent = TestServer.request();
		assertTrue(sent, sent.startsWith("/pacarita/minput_profile.php?outlet=OT001&omset_samsung=1&omset_oppo=2&"));
		assertTrue(sent, sent.contains("&distribusi_smartfren=15&sales_simpati=16&") && sent.endsWith("&belanja_smartfren=29"));
		// Thirty parameters are joined by 29 ampersands, so splitting gives 30 pieces, and minus
		// one gives 29.
		assertEquals(29, sent.split("&").length - 1);
	}

	@Test
	public void shareRowsShowTheSixFields() {
		ShareItemA a = new ShareItemA();
		a.setSim("1"); a.setCarrierAs("2"); a.setIsat("3"); a.setXl("4"); a.setThree("5"); a.setIm3("6");
		ShareItemB b = new ShareItemB();
		b.setSim("1"); b.setCarrierAs("2"); b.setIsat("3"); b.setXl("4"); b.setThree("5"); b.setIm3("6");
		ShareItemC c = new ShareItemC();
		c.setSim("1"); c.setCarrierAs("2"); c.setIsat("3"); c.setXl("4"); c.setThree("5"); c.setIm3("6");
		// Each of the three share adapters gets one item with values 1 to 6 and must show them in
		// sim, as, isat, xl, 3, im3 order.
		for (BaseAdapter adapter : new BaseAdapter[] {new ShareAdapterA(activity, Arrays.asList(a)),
				new ShareAdapterB(activity, Arrays.asList(b)), new ShareAdapterC(activity, Arrays.asList(c))}) {
			ListView list = new ListView(activity);
			list.setAdapter(adapter);
			View row = show(list).getChildAt(0);
			assertEquals("1 2 3 4 5 6", text(row, R.id.txt_sim) + " " + text(row, R.id.txt_as) + " " + text(row, R.id.txt_isat)
					+ " " + text(row, R.id.txt_xl) + " " + text(row, R.id.txt_3) + " " + text(row, R.id.txt_im3));
		}
	}

	@Test
	public void bitmapCacheCountsKilobytesAndDropsTheLeastRecentlyUsed() {
		// The size of 8 is in kilobytes. A 32 by 32 ARGB_8888 bitmap takes 32 × 32 × 4 = 4096
		// bytes, or 4 KB, so two bitmaps fill the cache.
		BitmapLruCache cache = new BitmapLruCache(8);
		Bitmap first = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		Bitmap second = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		Bitmap third = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		cache.putBitmap("first", first);
		cache.putBitmap("second", second);
		assertEquals(8, cache.size());
		// Reading first makes it the most recently used entry, so adding third evicts second
		// instead.
		assertSame(first, cache.getBitmap("first"));
		cache.putBitmap("third", third);
		assertNull(cache.getBitmap("second"));
		assertSame(first, cache.getBitmap("first"));
		assertSame(third, cache.getBitmap("third"));
	}

	private void parent(Class<?> child, Class<?> parent) {
		// Registering the child with parentActivityName lets TaskStackBuilder find its parent
		// through the package manager.
		ActivityInfo info = new ActivityInfo();
		info.packageName = activity.getPackageName();
		info.name = child.getName();
		info.parentActivityName = parent.getName();
		shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
	}

	private String started(Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// started returns "new task" when the intent carries exactly these three flags. The test
		// expects that on the root intent and not on the intents above it.
		int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME;
		return intent.getFlags() == newTask ? "new task" : "";
	}

	@Test
	public void backStackStartsParentsRootFirstAsOneTask() {
		// The chain runs from keluhanActivity to mkiosData, with MainActivity at the root.
		parent(keluhanActivity.class, mkiosData.class);
		parent(mkiosData.class, MainActivity.class);
		keluhanActivity screen = Robolectric.buildActivity(keluhanActivity.class).setup().get();

		TaskStackBuilder fromComponent = TaskStackBuilder.create(activity)
				.addParentStack(new ComponentName(activity, keluhanActivity.class));
		StringBuilder stack = new StringBuilder();
		// Iterating the builder yields its intents root first: .MainActivity, then .mkiosData.
		for (Intent intent : fromComponent) stack.append(intent.getComponent().getShortClassName()).append(' ');
		assertEquals(".MainActivity .mkiosData ", stack.toString());

		// The Activity overload of addParentStack looks up the parents of screen's own class, and
		// addNextIntent puts keluhanActivity on top.
		TaskStackBuilder.create(activity).addParentStack(screen).addNextIntent(new Intent(activity, keluhanActivity.class))
				.startActivities();
		// Robolectric hands the started activities back from the top of the stack down.
		assertEquals("", started(keluhanActivity.class));
		assertEquals("", started(mkiosData.class));
		assertEquals("new task", started(MainActivity.class));
	}

	@Test
	public void emptyStackOrUnknownParentIsRefused() {
		// Starting with no intents at all throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> TaskStackBuilder.create(activity).startActivities());
		// A component with no registered activity can't have its parents looked up, and this
		// surfaces as IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> TaskStackBuilder.create(activity)
				.addParentStack(new ComponentName(activity, "com.daltavio.pacarita.Unknown")));
	}
}
