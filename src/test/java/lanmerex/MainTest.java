package lanmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

	@TempDir
	File dir;

	private File spectrum(String name, double first) throws Exception {
		return Gui.spectrum(new File(dir, name), first, 12, 1000, Gui.header10(name, "", ""));
	}

	@Test
	void scoresACopyOfALibrarySpectrumWellAheadOfAnUnrelatedOne() throws Exception {
		File scores = new File(System.getProperty("user.dir"), "Scores.txt");
		scores.delete();
		// No peak of one spectrum lies within Res (3 Da) of another's, but for the copy.
		File[] library = { spectrum("lib0.txt", 1000), spectrum("lib1.txt", 1004) };
		File[] compare = { spectrum("copy.txt", 1000), spectrum("other.txt", 1008) };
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

		List<String> expected = new ArrayList<>();
		expected.add("#Peaks per Spectrum\tcopy.txt\tother.txt\t");
		for (int j = 2; j <= 1000; j++)
			expected.add(j + "\t" + j + "\t0\t");
		assertEquals(expected, Files.readAllLines(scores.toPath()));
	}
}
