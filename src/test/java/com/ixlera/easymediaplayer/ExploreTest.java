/*
 * Drives FolderExplore and FileExplore under Robolectric through the list dialog each shows. Each
 * test first builds a temporary folder tree and writes settings to the same "config" preferences.
 * filas reads the rows of the latest dialog and elegir clicks one; row 0 is Up, row 1 selects the
 * current folder and entries follow. The tests cover entering and leaving folders, the result
 * intent, reopening at the last folder, FileExplore showing only names it was given, and start
 * paths that are gone or are files.
 */
package com.ixlera.easymediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** FolderExplore and FileExplore, started with the extras that MediaPlayerScreen gives them. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	private PreferenciasConfiguracion config;
	private File rock;

	@Before
	public void setUp() throws Exception {
		config = new PreferenciasConfiguracion(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE));
		// rock holds one audio name, one non-audio file and one hidden file; empty has no
		// children.
		rock = carpeta.newFolder("rock");
		carpeta.newFolder("empty");
		new File(rock, "Song One.wav").createNewFile();
		new File(rock, "notes.txt").createNewFile();
		new File(rock, ".hidden.wav").createNewFile();
	}

	private static List<String> filas() {
		ListAdapter adapter = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		List<String> filas = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			filas.add(adapter.getItem(i).toString());
		}
		return filas;
	}

	private static void elegir(int fila) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(fila);
	}

	@Test
	public void folderExploreEntersGoesUpSelectsAndReopensAtTheLastFolder() throws Exception {
		// Start at the temporary root, with a one-item JSON array saved as the folder list.
		config.guardarPathDialogFolder(carpeta.getRoot().getPath());
		config.guardarJSonFolder("[\"/\"]");
		Activity explorador = Robolectric.buildActivity(FolderExplore.class).setup().get();
		// Of the two folders only rock is listed.
		assertEquals(Arrays.asList("Up", "Select this folder", "rock"), filas());
		// Enter rock: it has no subfolder, so only the two fixed rows remain.
		elegir(2);
		assertEquals(Arrays.asList("Up", "Select this folder"), filas());
		// Up returns to the root.
		elegir(0);
		assertEquals(Arrays.asList("Up", "Select this folder", "rock"), filas());
		// Enter rock again and select it; the result carries its canonical path.
		elegir(2);
		elegir(1);
		assertEquals(Activity.RESULT_OK, shadowOf(explorador).getResultCode());
		assertEquals(rock.getCanonicalPath(), shadowOf(explorador).getResultIntent().getStringExtra("Path_Selected"));

		// A second launch opens in rock, the folder last selected.
		explorador = Robolectric.buildActivity(FolderExplore.class).setup().get();
		assertEquals(Arrays.asList("Up", "Select this folder"), filas());
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		// Back on the dialog finishes the explorer with RESULT_CANCELED.
		dialogo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(explorador.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(explorador).getResultCode());
	}

	@Test
	public void fileExploreListsOnlyTheSongsItIsGiven() {
		config.guardarPathDialogFile(rock.getPath());
		config.guardarJSonFile("[\"/\"]");
		// Names come lower-cased, as MediaPlayerScreen sends them; "Song One.wav" is still listed,
		// while .hidden.wav is left out though it is in the list.
		Intent intent = new Intent().putStringArrayListExtra("ListaCanciones",
				new ArrayList<String>(Arrays.asList("song one.wav", ".hidden.wav")));
		Robolectric.buildActivity(FileExplore.class, intent).setup();
		assertEquals(Arrays.asList("Up", "Select this folder", "Song One.wav"), filas());
	}

	@Test
	public void aSavedFolderThatIsGoneStartsAtRootAndOneThatCannotBeListedShowsEmpty() throws Exception {
		Intent intent = new Intent().putStringArrayListExtra("ListaCanciones", new ArrayList<String>());
		// Both explorers are held to the same two cases.
		for (Class<? extends Activity> clase : Arrays.asList(FolderExplore.class, FileExplore.class)) {
			config.guardarPathDialogFolder(new File(carpeta.getRoot(), "gone").getPath());
			config.guardarPathDialogFile(new File(carpeta.getRoot(), "gone").getPath());
			Activity explorador = Robolectric.buildActivity(clase, intent).setup().get();
			// The saved folder does not exist, so the explorer starts at "/" and row 0 there
			// returns "/".
			elegir(0);
			assertEquals("/", shadowOf(explorador).getResultIntent().getStringExtra("Path_Selected"));

			// A saved path that is a file gives only the two fixed rows.
			config.guardarPathDialogFolder(new File(rock, "notes.txt").getPath());
			config.guardarPathDialogFile(new File(rock, "notes.txt").getPath());
			Robolectric.buildActivity(clase, intent).setup();
			assertEquals(Arrays.asList("Up", "Select this folder"), filas());
		}
	}
}
