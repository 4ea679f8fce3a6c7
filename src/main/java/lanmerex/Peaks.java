/*
 * Holds a list of peak masses, an integer score and a tab-joined subclass string; getAv averages
 * the masses.
 */
package lanmerex;

import java.util.ArrayList;

public class Peaks {

	
	private ArrayList<Double> AllPeaks = new ArrayList<Double>();
	private int Score;
	private String Subclasses= new String();


	Peaks(){
		
	}
	Peaks(ArrayList<Double> AllPeaks){
		this.AllPeaks = AllPeaks;
		
	}
	
	Peaks(ArrayList<Double> AllPeaks, Integer Score){
		this.AllPeaks = AllPeaks;
		this.Score = Score;
		
	}
	
	public ArrayList<Double> getAllPeaks() {
	    return AllPeaks;
	}

	public void setAllPeaks(ArrayList<Double> S) {
		AllPeaks = S;
	}
	
	/**
	 * contains is a substring test, so "IgG" is skipped after "IgG1". Each added name gets a
	 * leading tab.
	 */
	public void setSubclass(String S) {
		if (!Subclasses.contains(S))
		Subclasses = Subclasses + "\t" + S;
	}
	
	public String getSubclasses() {
		return Subclasses;

	}
	
	public int getScore() {
		return Score;
	}
	
	public void setScore(int S) {
		Score = S;
	}
	
	public double getAv(){
		double Av=0;
		for (double P : AllPeaks){
			Av=Av+P;
		}
		// An empty list gives 0/0, which is NaN.
		Av=Av/AllPeaks.size();
		return Av;
	}

	
}
