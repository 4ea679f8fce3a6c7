/*
 * Holds one library entry: name, animal and subclass strings, two integer scores, a list of peak
 * masses and lists of Data peaks. The add methods for lists store the given list itself, so later
 * changes made by the caller show through here.
 */
package lanmerex;

import java.util.ArrayList;

public class Antibody {

	private String name;
	private String Animal;
	private String subclass;
	private int Score;
	private int UniqueScore;
	private ArrayList<Double> Peaks = new ArrayList<Double>();
	private ArrayList<Data> MatchingPeaks = new ArrayList<Data>();
	private ArrayList<Data> UPeaks = new ArrayList<Data>();

	Antibody(String name) {
		this.name = name;
	}

	Antibody(String name, String Animal) {
		this.name = name;
		this.Animal = Animal;
	}

	Antibody(String name, String Animal, String subclass) {
		this.name = name;
		this.Animal = Animal;
		this.subclass = subclass;
	}

	public String getName() {
		return name;
	}

	public String getSubclass() {
		return subclass;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int S) {
		Score = S;
	}

	public int getUniqueScore() {
		return UniqueScore;
	}

	public void setUniqueScore(int S) {
		UniqueScore = S;
	}

	public void setName(String S) {
		name = S;
	}

	public void setAnimal(String S) {
		Animal = S;
	}

	public void setSubclass(String S) {
		subclass = S;
	}

	public String getAnimal() {
		return Animal;
	}

	public void addPeaks(ArrayList<Double> Peaks) {
		this.Peaks = Peaks;
	}

	public void addMatchingPeaks(ArrayList<Data> MPeaks) {
		MatchingPeaks = MPeaks;
	}

	public void addUPeaks(ArrayList<Data> UPeaks) {
		this.UPeaks = UPeaks;
	}

	public ArrayList<Data> getMatchingPeaks() {
		return MatchingPeaks;
	}

	public ArrayList<Data> getUPeaks() {
		return UPeaks;
	}

	/**
	 * Appends to whatever list Peaks currently refers to, which after addPeaks is the caller's
	 * list.
	 */
	public void addPeak(double a) {
		Peaks.add(a);
	}

	public ArrayList<Double> getPeaks() {
		return Peaks;
	}

	/**
	 * Orders by Score alone; UniqueScore and name are ignored, so entries with equal scores
	 * compare as 0.
	 */
	public int compareTo(Antibody argument) {
		if (this.Score < argument.Score) {
			return -1;
		} else if (this.Score > argument.Score) {
			return 1;
		} else {
			return 0;
		}
	}

}
