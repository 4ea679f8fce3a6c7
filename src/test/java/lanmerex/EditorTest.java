/*
 * Runs both code/mass/comment editors through one scenario. Each editor is started by reflection
 * through its main method, and its window is found by the Remove Monomer button. Rows are typed
 * into the window's three text fields and submitted. After each step the editor's library file in
 * the working directory is read back: it should hold tab-separated lines, and refused input should
 * leave it unchanged.
 */
package lanmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** ABInput and PPInputEndmodification, the two code/mass/comment list editors. */
class EditorTest {

	@AfterEach
	void close() throws Exception {
		Gui.closeAll();
	}

	/**
	 * Gui.all returns fields in screen order, so index 0 is the topmost field. The fill runs on
	 * the event thread, and the click only follows once it is done.
	 */
	private static void add(Window w, String button, String code, String mass, String comment) throws Exception {
		Gui.edt(() -> {
			List<JTextField> fields = Gui.all(w, JTextField.class);
			fields.get(0).setText(code);
			fields.get(1).setText(mass);
			fields.get(2).setText(comment);
			return null;
		});
		Gui.click(w, button);
	}

	@ParameterizedTest
	@CsvSource({ "ABInput, Add Monomer to Library, AntibodyLibrary.txt",
			"PPInputEndmodification, Add Monomer, EndModificationLibrary.txt" })
	void addsRefusesWarnsAndRemoves(String program, String button, String name) throws Exception {
		File file = new File(System.getProperty("user.dir"), name);
		// Deleting the file first makes the expected contents start from empty; delete just
		// returns false when there is no file.
		file.delete();
		Class.forName("lanmerex." + program).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		Window w = Gui.window("Remove Monomer");

		add(w, button, "A", "100.5", "first");
		add(w, button, "B", "200", "second");
		List<String> two = Arrays.asList("A\t100.5\tfirst", "B\t200\tsecond");
		assertEquals(two, Files.readAllLines(file.toPath()));

		// An empty code and a code already in the file are both refused, and neither attempt may
		// add a line.
		add(w, button, "", "300", "none");
		assertTrue(Gui.shows(w, "Error: Monomer is not complete"));
		add(w, button, "A", "300", "taken");
		assertTrue(Gui.shows(w, "Error: Letter is already taken"));
		assertEquals(two, Files.readAllLines(file.toPath()));

		// A mass equal to B's only warns, so C is still written as the third line.
		add(w, button, "C", "200", "third");
		assertTrue(Gui.shows(w, "Warning: Same Mass as in B"));
		assertEquals(Arrays.asList("A\t100.5\tfirst", "B\t200\tsecond", "C\t200\tthird"), Files.readAllLines(file.toPath()));

		JList<?> list = Gui.all(w, JList.class).get(0);
		// A single click on the second row followed by removal should drop the A line from the
		// file, while the list model still reports three rows.
		Gui.clickRow(list, 1, 1);
		Gui.click(w, "Remove Monomer");
		assertEquals(Arrays.asList("B\t200\tsecond", "C\t200\tthird"), Files.readAllLines(file.toPath()));
		assertEquals(3, list.getModel().getSize());
	}
}
