package lanmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class MainTest {

	@TempDir
	File dir;

	private File spectrum(String name, double first) throws Exception {
		return Gui.spectrum(new File(dir, name), first, 12, 100, Gui.header10(name, "", ""));
	}

	/** With one library spectrum the margin is taken against none. */
	@ParameterizedTest
	@ValueSource(ints = { 1, 2 })
	void scoresACopyOfALibrarySpectrumWellAheadOfAnUnrelatedOne(int librarySpectra) throws Exception {
		File scores = new File(System.getProperty("user.dir"), "Scores.txt");
		scores.delete();
		// No peak of one spectrum lies within Res (3 Da) of another's, but for the copy.
		File[] library = Arrays.copyOf(new File[] { spectrum("lib0.txt", 1000), spectrum("lib1.txt", 1004) }, librarySpectra);
		File[] compare = { spectrum("copy.txt", 1000), Gui.withTrailingLines(spectrum("other.txt", 1008)) };
		Thread run = new Thread(() -> {
			try {
				Main.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		run.start();
		Gui.choose(library);
		Gui.choose(compare);
		run.join(600_000);

		// Each spectrum has 100 peaks, so from 100 on all of them are compared.
		List<String> expected = new ArrayList<>();
		expected.add("#Peaks per Spectrum\tcopy.txt\tother.txt\t");
		for (int j = 2; j <= 1000; j++)
			expected.add(j + "\t" + Math.min(j, 100) + "\t0\t");
		assertEquals(expected, Files.readAllLines(scores.toPath()));
	}
}
