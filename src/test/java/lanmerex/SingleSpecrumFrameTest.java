/*
 * Drives the antibody library window end to end through its own buttons and lists. Each test
 * writes or deletes AntibodyLibrary.txt in the working directory and opens the window through
 * main. It then clicks, answers file choosers and reads back the two lists and the library file.
 * Spectra come from Gui.spectrum with the ten-line header, and expected peaks from Gui.strongest,
 * so the expected values follow from the same numbers that built the spectra. Lists and fields are
 * picked by screen position, so the indices used here depend on the layout.
 */
package lanmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SingleSpecrumFrameTest {

	/**
	 * Every test shares this one path in the working directory. The BeforeEach deletion keeps one
	 * test's entries out of the next.
	 */
	private static final File LIB = new File(System.getProperty("user.dir"), "AntibodyLibrary.txt");

	@TempDir
	File dir;

	@BeforeEach
	void emptyLibrary() {
		LIB.delete();
	}

	@AfterEach
	void close() throws Exception {
		Gui.closeAll();
	}

	/**
	 * main runs on the test thread, and Gui.window then waits until a showing window holds the
	 * Select Mass Spectrum button.
	 */
	private static Window open() throws Exception {
		SingleSpecrumFrame.main(new String[0]);
		return Gui.window("Select Mass Spectrum");
	}

	/** 0 is the name, 1 the species, 2 the subclass. */
	private static JTextField field(Window w, int i) {
		return Gui.all(w, JTextField.class).get(i);
	}

	/**
	 * By screen position, JList 0 is the peak list and JList 1 the library list.
	 */
	private static JList<?> peakList(Window w) {
		return Gui.all(w, JList.class).get(0);
	}

	private static JList<?> library(Window w) {
		return Gui.all(w, JList.class).get(1);
	}

	/** One library entry: its header fields, then masses first, first + 10, ... */
	private static List<String> entry(String fields, double first, int peaks) {
		List<String> lines = new ArrayList<>();
		lines.add("Antibody: " + fields);
		for (int k = 0; k < peaks; k++)
			lines.add(Double.toString(first + 10 * k));
		return lines;
	}

	@SafeVarargs
	private static List<String> library(List<String>... entries) throws Exception {
		List<String> lines = new ArrayList<>();
		for (List<String> e : entries)
			lines.addAll(e);
		// Returns the lines written, so a test can compare the file after reopening with exactly
		// what it put there.
		Files.write(LIB.toPath(), lines);
		return lines;
	}

	private static List<String> libraryFile() throws Exception {
		return Files.readAllLines(LIB.toPath());
	}

	private static List<String> headers() throws Exception {
		return libraryFile().stream().filter(l -> l.startsWith("Antibody: ")).collect(Collectors.toList());
	}

	/** Selects spectrum A, 300 peaks from 1000 Da on, and waits for its peak list. */
	private void selectA(Window w) throws Exception {
		File a = Gui.spectrum(new File(dir, "A.txt"), 1000, 10, 300, Gui.header10("A", "mouse", "IgG1"));
		Gui.clickAndChoose(w, "Select Mass Spectrum", a);
		// 151 rows are the heading plus the 150 strongest of A's 300 peaks. The size is awaited
		// rather than read once, because the list is filled after the chooser is answered.
		Gui.await(() -> peakList(w).getModel().getSize() == 151);
	}

	private static List<String> with(String first, List<String> rest) {
		return with(Arrays.asList(first), rest);
	}

	@Test
	void selectSpectrumListsTheStrongestPeaksAndFillsTheHeader() throws Exception {
		List<String> b = entry("B\trat\tIgG2a", 1005, 3);
		library(b);
		Window w = open();
		// Cancelling the first chooser keeps the peaks that a double click loaded.
		Gui.clickRow(library(w), 0, 2);
		Gui.clickAndChoose(w, "Select Mass Spectrum");
		assertEquals(with("mass", b.subList(1, 4)), Gui.rows(peakList(w)));

		selectA(w);
		assertEquals(with("mass", Gui.strongest(1000, 10, 300, 150)), Gui.rows(peakList(w)));
		assertEquals(Arrays.asList("A", "mouse", "IgG1"),
				Arrays.asList(field(w, 0).getText(), field(w, 1).getText(), field(w, 2).getText()));

		// Fewer peaks than 150 are all listed; empty header values and short lines are passed over.
		File s = Gui.withTrailingLines(Gui.spectrum(new File(dir, "S.txt"), 2000, 10, 20, Gui.header10("S", "", "")));
		Gui.clickAndChoose(w, "Select Mass Spectrum", s);
		// 21 rows are the heading plus all 20 peaks, fewer than the 150 kept for A.
		Gui.await(() -> peakList(w).getModel().getSize() == 21);
		assertEquals(with("mass", Gui.strongest(2000, 10, 20, 20)), Gui.rows(peakList(w)));
	}

	@Test
	void addAntibodyWritesTheEntryAndItsSpectrum() throws Exception {
		Window w = open();
		selectA(w);
		Gui.click(w, "Add Antibody");
		List<String> lib = libraryFile();
		// The file should hold A's header and then its 150 strongest masses, strongest first.
		assertEquals(with("Antibody: A\tmouse\tIgG1", Gui.strongest(1000, 10, 300, 150)), lib);
		assertEquals(150, AntibodyLibrary.getAntibody("A").getPeaks().size());
		List<String> saved = Files.readAllLines(new File(System.getProperty("user.dir"), "Spectra/A.txt").toPath());
		assertEquals(Arrays.asList("Antibody_Identifier:\tA", "Species:\tmouse", "Subclass:\tIgG1", "m/z\tIntensity"),
				saved.subList(0, 4));
		// Four header lines plus 300 peaks of five points each give 1504 lines.
		assertEquals(4 + 1500, saved.size());
		assertEquals(1, library(w).getModel().getSize());

		// With the name cleared, Add must show the error and leave both the file and the list with
		// the single A entry.
		Gui.edt(() -> {
			field(w, 0).setText("");
			return null;
		});
		Gui.click(w, "Add Antibody");
		assertTrue(Gui.shows(w, "Error: Antibody needs a name"));
		assertEquals(lib, libraryFile());
		assertEquals(1, library(w).getModel().getSize());
	}

	@Test
	void batchImportAddsAnEntryForEachFile() throws Exception {
		String[] header = { "Antibody_Identifier:\tA", "Species:\tmouse", "Subclass:\tIgG1", "m/z\tIntensity" };
		File a = Gui.spectrum(new File(dir, "A.txt"), 1000, 10, 300, header);
		// B has no subclass, 20 peaks and short lines at its end.
		header[0] = "Antibody_Identifier:\tB";
		header[2] = "Subclass:\t";
		File b = Gui.withTrailingLines(Gui.spectrum(new File(dir, "B.txt"), 1005, 10, 20, header));
		Window w = open();
		Gui.clickAndChoose(w, "Batch Import", a, b);
		Gui.await(() -> library(w).getModel().getSize() == 2);
		List<String> lib = libraryFile();
		assertEquals(with("Antibody: A\tmouse\tIgG1", Gui.strongest(1000, 10, 300, 150)), lib.subList(0, 151));
		assertEquals(with("Antibody: B\tmouse\t", Gui.strongest(1005, 10, 20, 20)), lib.subList(151, 172));
	}

	/**
	 * Compares spectrum A to a library of A, B with no peak near A's, and C holding A's first 20
	 * masses.
	 */
	private Window compareA() throws Exception {
		library(entry("A\tmouse\tIgG1", 1000, 300), entry("B\trat\tIgG2a", 1005, 300), entry("C\tgoat\tIgM", 1000, 20));
		Window w = open();
		selectA(w);
		Gui.click(w, "Compare to Library");
		return w;
	}

	/** The query peaks that also stand among C's masses, below 1200 Da. */
	private static List<String> sharedWithC() {
		// C holds 1000 to 1190 in steps of 10, and every query peak lies on that grid, so the
		// query peaks below 1200 are exactly the ones C shares.
		return Gui.strongest(1000, 10, 300, 150).stream().filter(m -> Double.parseDouble(m) < 1200)
				.collect(Collectors.toList());
	}

	@Test
	void compareNamesTheBestMatchAndListsTheLibraryByScore() throws Exception {
		Window w = compareA();
		int c = sharedWithC().size();
		// A matches all 150 peaks and runner-up C matches c of them, so the score expected is the
		// difference, 150 - c.
		assertTrue(Gui.shows(w, "Best Match: A       Score: " + (150 - c) + "       certainty: most likely"));
		assertEquals(Arrays.asList("A (mouse; IgG1) Matching Peaks: 150", "C (goat; IgM) Matching Peaks: " + c,
				"B (rat; IgG2a) Matching Peaks: 0"), Gui.rows(library(w)));
		assertEquals(with("Matching Peaks:", Gui.strongest(1000, 10, 300, 150)), Gui.rows(peakList(w)));
		// The entries in the file should be reordered to follow the list, by matching peaks.
		assertEquals(Arrays.asList("Antibody: A\tmouse\tIgG1", "Antibody: C\tgoat\tIgM", "Antibody: B\trat\tIgG2a"),
				headers());
	}

	@Test
	void compareWithASingleEntryScoresItAgainstNone() throws Exception {
		library(entry("A\tmouse\tIgG1", 1000, 300));
		Window w = open();
		selectA(w);
		Gui.click(w, "Compare to Library");
		// With a single entry there is no runner-up, so the score is the full 150.
		assertTrue(Gui.shows(w, "Best Match: A       Score: 150       certainty: most likely"));
		assertEquals(Arrays.asList("A (mouse; IgG1) Matching Peaks: 150"), Gui.rows(library(w)));
	}

	@Test
	void singleClickShowsTheMatchingPeaksOfTheEntry() throws Exception {
		Window w = compareA();
		Gui.clickRow(library(w), 1, 1);
		// C is second by score, so row 1 is C, and a single click on it lists only the peaks
		// shared with C.
		assertEquals(with("Matching Peaks:", sharedWithC()), Gui.rows(peakList(w)));
	}

	@Test
	void doubleClickLoadsTheEntryIntoTheForm() throws Exception {
		List<String> b = entry("B\trat\tIgG2a", 1005, 300);
		library(entry("A\tmouse\tIgG1", 1000, 300), b);
		Window w = open();
		// A second press with count 2 makes the double click that fills the fields with B and
		// lists all of its masses.
		Gui.clickRow(library(w), 1, 2);
		assertEquals(Arrays.asList("B", "rat", "IgG2a"),
				Arrays.asList(field(w, 0).getText(), field(w, 1).getText(), field(w, 2).getText()));
		assertEquals(with("mass", b.subList(1, b.size())), Gui.rows(peakList(w)));
	}

	@Test
	void editAndDeleteChangeTheFile() throws Exception {
		library(entry("A\tmouse\tIgG1", 1000, 3), entry("B\trat\tIgG2a", 1005, 3));
		Window w = open();
		// Row 0 is selected and new values typed on the event thread before Edit is clicked. A's
		// header should then become D in place, with its masses kept.
		Gui.edt(() -> {
			library(w).setSelectedIndex(0);
			field(w, 0).setText("D");
			field(w, 1).setText("human");
			field(w, 2).setText("IgG4");
			return null;
		});
		Gui.click(w, "Edit Antibody");
		List<String> edited = entry("D\thuman\tIgG4", 1000, 3);
		assertEquals(with(edited, entry("B\trat\tIgG2a", 1005, 3)), libraryFile());

		Gui.edt(() -> {
			library(w).setSelectedIndex(1);
			return null;
		});
		Gui.click(w, "Delete Antibody");
		assertEquals(edited, libraryFile());
		assertEquals(Arrays.asList("D (human; IgG4)"), Gui.rows(library(w)));
	}

	private static List<String> with(List<String> first, List<String> rest) {
		List<String> all = new ArrayList<>(first);
		all.addAll(rest);
		return all;
	}

	@Test
	void sortsOrderTheListAndTheFile() throws Exception {
		library(entry("B\tmouse\tIgM", 1000, 3), entry("A\trat\tIgG1", 1005, 3), entry("C\tgoat\tIgA", 1002, 3));
		Window w = open();
		// Each row gives a button and the order it should produce. Species goat, mouse, rat give
		// C, B, A, and subclasses IgA, IgG1, IgM give C, A, B.
		for (String[] sort : new String[][] { { "Sort by Species", "C", "B", "A" }, { "Sort by Subclass", "C", "A", "B" },
				{ "Sort by Name", "A", "B", "C" } }) {
			Gui.click(w, sort[0]);
			List<String> names = Gui.rows(library(w)).stream().map(r -> r.split(" ")[0]).collect(Collectors.toList());
			assertEquals(Arrays.asList(sort[1], sort[2], sort[3]), names, sort[0]);
			// Splitting a header on space or tab puts the name at index 1, so after each sort the
			// file must follow the list.
			assertEquals(names, headers().stream().map(h -> h.split("[ \t]")[1]).collect(Collectors.toList()), sort[0]);
		}
	}

	@Test
	void createMatrixWritesTheMatrixIntoTheChosenFolder() throws Exception {
		library(entry("A\tmouse\tIgG1", 1000, 300), entry("B\trat\tIgG2a", 1005, 300));
		Window w = open();
		// The chooser is answered with the temporary folder itself, which is where Matrix.txt is
		// then looked for.
		Gui.clickAndChoose(w, "Create Matrix", dir);
		File matrix = new File(dir, "Matrix.txt");
		// Each entry scores 1.0 against itself and 0.0 against the other, with A's and B's masses
		// 5 Da apart.
		List<String> rows = Arrays.asList("A\t1.0\t0.0\t", "B\t0.0\t1.0\t");
		// The file is polled until its lines equal the rows; Gui.await treats null as not yet and
		// fails after 30 seconds.
		assertEquals(rows, Gui.await(() -> rows.equals(Files.readAllLines(matrix.toPath())) ? rows : null));
	}

	@Test
	void reopeningLeavesTheLibraryAsItWas() throws Exception {
		List<String> lib = library(entry("A\tmouse\tIgG1", 1000, 300), entry("B\trat\tIgG2a", 1005, 300));
		// The first window is opened and closed with no action, so any change to the file could
		// only come from opening.
		open();
		Gui.closeAll();
		Window w = open();
		assertEquals(lib, libraryFile());
		assertEquals(Arrays.asList("A (mouse; IgG1)", "B (rat; IgG2a)"), Gui.rows(library(w)));
	}

	@Test
	void fromPeakFinderShowsTheWindowWithTheMainMass() throws Exception {
		// The frame is built on the event thread. FromPeakFinder is then given one point and a
		// main mass, and that mass should appear in field 1, compared after trimming.
		SingleSpecrumFrame frame = Gui.edt(SingleSpecrumFrame::new);
		frame.FromPeakFinder(new ArrayList<>(Arrays.asList(new Data(1000, 50))), 145236.5);
		Window w = Gui.window("Select Mass Spectrum");
		assertEquals("145236.5", Gui.await(() -> field(w, 1).getText()).trim());
	}
}
