/*
 * Feeds small hand-made spectra to Analyze and checks which masses its peak pickers keep. It also
 * reads a hand-written AntibodyLibrary.txt through the static AntibodyLibrary, and sorts Antibody
 * and Data lists with the two comparators. The points helper reads its varargs as mass/intensity
 * pairs, so it needs an even count.
 */
package lanmerex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: peak picking, the library file and the comparators. */
class RulesTest {

	private static ArrayList<Data> points(double... massIntensity) {
		ArrayList<Data> points = new ArrayList<>();
		for (int i = 0; i < massIntensity.length; i += 2)
			points.add(new Data(massIntensity[i], massIntensity[i + 1]));
		return points;
	}

	private static List<Double> masses(List<Data> points) {
		return points.stream().map(Data::getMass).collect(Collectors.toList());
	}

	@Test
	void fragmentpeaksKeepsLocalMaximaAboveTheThreshold() {
		ArrayList<Data> spectrum = points(500, 1, 1000, 1000, 1004, 500, 1100, 99, 1200, 100, 1206, 300, 1300, 200,
				1303, 200, 1400, 1);
		// 1000 / 10 gives the threshold 100; 1004 lies within 5 Da of a stronger point; equal
		// points within 5 Da are both kept.
		assertEquals(Arrays.asList(1000.0, 1200.0, 1206.0, 1300.0, 1303.0), masses(new Analyze(spectrum).Fragmentpeaks(10)));
	}

	@Test
	void maxPeakTakesTheLighterNeighbourOnlyAboveSixtyPercent() {
		// The strongest point is 1000 at 2000 Da. A neighbour of 700 is above 60 % of that and 600
		// is not, so only the first run expects the lighter mass 1999.
		for (double neighbour : new double[] { 700, 600 }) {
			ArrayList<Data> spectrum = points(1990, 1, 1999.0, neighbour, 2000, 1000, 2010, 1);
			Data max = new Analyze(spectrum).MaxPeak();
			assertEquals(neighbour > 650 ? 1999.0 : 2000, max.getMass());
		}
	}

	@Test
	void abPeaksTakesEachLocalMaximumOrItsLighterNeighbour() {
		// 999 holds 80 % of 1000; nothing lies 1 Da below 1100.
		ArrayList<Data> spectrum = points(500, 1, 999, 800, 1000, 1000, 1100, 700, 1200, 10);
		assertEquals(Arrays.asList(999.0, 1100.0), masses(new Analyze(spectrum).ABPeaks(2)));
	}

	@Test
	void readLibTakesHeadersAndTheLastNumberOfEveryLine() throws Exception {
		// The header after "Antibody: " gives name, animal and subclass, and Y's fourth field is
		// dropped. "Peak 2 145236.5" yields its last number, and the line "no number" yields 0.0
		// in Y's peaks.
		Files.write(new File(System.getProperty("user.dir"), "AntibodyLibrary.txt").toPath(),
				Arrays.asList("Antibody: X\tmouse\tIgG1", "Peak 2 145236.5", "1000.0", "Antibody: Y\trat\tIgM\tmore",
						"no number", "2000.5"));
		// ReadLib is static and reads from the working directory, so the file is written there
		// first and the lookups by name follow it.
		AntibodyLibrary.ReadLib();
		Antibody x = AntibodyLibrary.getAntibody("X");
		Antibody y = AntibodyLibrary.getAntibody("Y");
		assertEquals(Arrays.asList("mouse", "IgG1", "rat", "IgM"),
				Arrays.asList(x.getAnimal(), x.getSubclass(), y.getAnimal(), y.getSubclass()));
		assertEquals(Arrays.asList(145236.5, 1000.0), x.getPeaks());
		assertEquals(Arrays.asList(0.0, 2000.5), y.getPeaks());
	}

	@Test
	void comparatorsPutTheHighestFirst() {
		List<Antibody> library = new ArrayList<>();
		// Scores 3, 7, 5 are added out of order, so highest first must give 7, 5, 3. The points
		// below likewise have intensities 3, 7, 5 at masses 1, 2, 3.
		for (int score : new int[] { 3, 7, 5 }) {
			Antibody ab = new Antibody(Integer.toString(score));
			ab.setScore(score);
			library.add(ab);
		}
		Collections.sort(library, new SortbyScore());
		assertEquals(Arrays.asList("7", "5", "3"), library.stream().map(Antibody::getName).collect(Collectors.toList()));
		ArrayList<Data> peaks = points(1, 3, 2, 7, 3, 5);
		Collections.sort(peaks, new SortbyIntens());
		assertEquals(Arrays.asList(2.0, 3.0, 1.0), masses(peaks));
	}
}
