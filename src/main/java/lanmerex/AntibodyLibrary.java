/*
 * Loads the antibody library from AntibodyLibrary.txt in the working directory into a static list
 * shared by all callers. ReadLib must run before getAntibody or getLib return anything. It clears
 * the list, then starts a new entry at each line containing "Antibody: " and adds every other line
 * as a peak of the entry above it.
 */
package lanmerex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AntibodyLibrary {

	private static String Directory = System.getProperty("user.dir") + File.separator + "AntibodyLibrary.txt";
	private static File Lib = new File(Directory);
	private static ArrayList<Antibody> ABLib = new ArrayList<Antibody>();

	public static Antibody getAntibody(String AB) {
		for (Antibody Mono : ABLib) {
			if (Mono.getName().equals(AB)) {
				return Mono;
			}
		}

		// The first entry with an equal name is returned; null means no name matched.
		return null;

	}

	public static void CreateLib() {
		if (!Lib.exists()) {
			try {
				BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void ReadLib() {
		ABLib.clear();
		if (!Lib.exists()) {
			CreateLib();
		}
		ArrayList<String> Total = new ArrayList<String>();
		try (BufferedReader br = new BufferedReader(new FileReader(Lib))) {
			String line;
			while ((line = br.readLine()) != null) {
				Total.add(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < Total.size(); i++) {
			String line = Total.get(i);
			// A peak line before any header line makes ABLib.get(-1) throw, so the file must begin
			// with a header.
			if (!line.contains("Antibody: ")) {
				double mass = 0;
				String name = line;
				// The last number found on the line is kept: "b3\t345.2" matches 3 and then 345.2,
				// giving 345.2. A line with no number adds 0.
				Matcher matcher = Pattern.compile("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?").matcher(name);
				while (matcher.find()) {
					mass = Double.parseDouble(matcher.group());
				}
				ABLib.get(ABLib.size() - 1).addPeak(mass);
			} else {
				// Header layout is "Antibody: name", animal, subclass, then at most one further
				// field; fewer than three fields throws.
				String[] parts = line.split("\t", 4);
				String prname = parts[0];
				String[] partsparts = prname.split(": ");
				String name = partsparts[1];
				String Animal = parts[1];
				String Subclass = parts[2];
				Antibody AB = new Antibody(name, Animal, Subclass);
				ABLib.add(AB);
			}
		}
	}

	public static List<Antibody> getLib() {
		// Returns the live static list, not a copy.
		return ABLib;
	}

	/**
	 * Empties both the list in memory and the file on disk, since FileWriter truncates it.
	 */
	public static void DelLib() {
		ABLib.clear();
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
