package lanmerex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFileChooser;

/**
 * Reads two sets of spectra through file choosers, compares the strongest peaks of each compare
 * spectrum against every library spectrum, and writes Scores.txt.
 */
public class Main {

	public static void main(String[] args) throws IOException{
		
		// Res is the mass window: two peaks match when their masses differ by less than it. Runs
		// is the largest number of top peaks compared.
		int Res = 3;
		int Runs= 1000;

//-------------EinlesenAnfang------------------------------------------
//Abfragen der Daten

		
		String Directory = null;
		File ScoresFile = null;

//Einlesen der Scanns
		
		JFileChooser chooser = new JFileChooser();
		chooser.setMultiSelectionEnabled(true);
		chooser.showOpenDialog(null);
		File[] files = chooser.getSelectedFiles();
		ArrayList<ArrayList<Data>> AllSpecra = new ArrayList<ArrayList<Data>>();
		
		JFileChooser chooser2 = new JFileChooser();
		chooser2.setMultiSelectionEnabled(true);
		chooser2.showOpenDialog(null);
		File[] files2 = chooser2.getSelectedFiles();
		ArrayList<ArrayList<Data>> CompareSpecra = new ArrayList<ArrayList<Data>>();
		
//Erzeugen des Output Files		
		Directory = System.getProperty("user.dir")+File.separator+"Scores.txt";
		ScoresFile = new File(Directory);
		
		ArrayList<String> Lines = new ArrayList<String>();


		


		
for (int j = 0; j <= files.length - 1; j++)
{
	// -----ABMS Spektren---------------//
	
//Einlesen der Dateien
	ArrayList<Data> ABMSSpectrum = new ArrayList<Data>();
		File file2 = files[j];
		try (BufferedReader br = new BufferedReader(new FileReader(file2)))
			{
			String line;
	// The first ten lines of every file are skipped as a header. A shorter file gives null here
	// and yields an empty spectrum.
	for (int i = 0; i < 10; i++)
		line = br.readLine();
	while ((line = br.readLine()) != null) 
		{
			line = line.replace("\t", " ");
			// Each data line needs mass and intensity as its first two fields. A doubled separator
			// throws and ends the program; a line of fewer fields is skipped.
			String[] parts = line.split(" ");
			if (parts.length < 2)
				continue;
			double Mass = Double.parseDouble(parts[0]);
			double Intens = Double.parseDouble(parts[1]);
			// Intensities strictly between 0 and 1 are scaled by 1000, so 0.25 becomes 250. Values
			// of 0, 1 and above are kept.
			if (Intens < 1 && Intens > 0)
				Intens = Intens*1000;
			Data data = new Data(Mass, Intens);
			ABMSSpectrum.add(data);
		}
	
		}
	AllSpecra.add(ABMSSpectrum);
}//---Vergleichspektren
for (int j = 0; j <= files2.length - 1; j++)
{
	// -----ABMS Spektren---------------//
	
//Einlesen der Dateien
	ArrayList<Data> ABMSSpectrum = new ArrayList<Data>();
		File file2 = files2[j];
		try (BufferedReader br = new BufferedReader(new FileReader(file2)))
			{
			String line;
	for (int i = 0; i < 10; i++)
		line = br.readLine();
	while ((line = br.readLine()) != null) 
		{
			line = line.replace("\t", " ");
			String[] parts = line.split(" ");
			if (parts.length < 2)
				continue;
			double Mass = Double.parseDouble(parts[0]);
			double Intens = Double.parseDouble(parts[1]);
			if (Intens < 1 && Intens > 0)
				Intens = Intens*1000;
			Data data = new Data(Mass, Intens);
			ABMSSpectrum.add(data);
		}
	
		}
	CompareSpecra.add(ABMSSpectrum);
}
// Hinzufügen der Tabellenköpfe		
String hadder = "#Peaks per Spectrum\t";
for (File ABComp : files2)
{
	hadder = hadder + ABComp.getName() + "\t";
	System.out.print(ABComp.getName() + "\t");
}
Lines.add(hadder);	
			
			
//---------EinlesenEnde-------------------------------------------//

// Erzeugen der Listen und erzeugen der Fragementpeaks
	ArrayList<ArrayList<Data>> PeaksLib = new ArrayList<ArrayList<Data>>();
	ArrayList<ArrayList<Data>> PeaksComp = new ArrayList<ArrayList<Data>>();
	for(ArrayList<Data> Ar : AllSpecra){

		System.out.println("AllSpectra"+Integer.toString(AllSpecra.indexOf(Ar)));
		Analyze Ana = new Analyze(Ar); 
		ArrayList<Data> FP0 = Ana.Fragmentpeaks(1000000);
		// Sorted with the most intense peak first, so the first j entries are the j strongest
		// peaks.
		Collections.sort(FP0, new SortbyIntens());
		PeaksLib.add(FP0);
	//	alle peaks als liste 
		
		
	}

	for(ArrayList<Data> Ar : CompareSpecra){

		System.out.println("Comp	"+Integer.toString(CompareSpecra.indexOf(Ar)));
		Analyze Ana = new Analyze(Ar); 
		ArrayList<Data> FP1 = Ana.Fragmentpeaks(1000000);
		Collections.sort(FP1, new SortbyIntens());
		PeaksComp.add(FP1);
	//	alle peaks als liste 
		
		
	}

	
	// j is the number of top peaks compared, from 2 to Runs. A spectrum of fewer peaks is compared
	// with all of them.
	for (int j = 2; j <= Runs; ++j){
		System.out.print("Runs	"+Integer.toString(j)+"\t");
		String Scores = Integer.toString(j)+ "\t";
		



		ArrayList<Antibody> LibAB = new ArrayList<Antibody>();
		//Bibliothek mit AKs anlegen
		ArrayList<Antibody> CompAB = new ArrayList<Antibody>();
		//Kompare
		
		for(ArrayList<Data> Ar : PeaksLib){
			ArrayList<Double> ABPeaks = new ArrayList<Double>();
			// The name is the list index as a double, for example "3.0".
			String ABname = Double.toString(PeaksLib.indexOf(Ar));
			Antibody AB = new Antibody (ABname);
			for (int i = 0; i < j && i < Ar.size(); ++i)
			{
				
			ABPeaks.add(Ar.get(i).getMass());
			
			}
			AB.addPeaks(ABPeaks);
			LibAB.add(AB);
		}
		
		for(ArrayList<Data> Ar : PeaksComp){
			ArrayList<Double> ABPeaks = new ArrayList<Double>();
			String ABname = Double.toString(PeaksComp.indexOf(Ar));
			Antibody AB = new Antibody (ABname);
			for (int i = 0; i < j && i < Ar.size(); ++i)
			{
				
			ABPeaks.add(Ar.get(i).getMass());
			
			}
			AB.addPeaks(ABPeaks);
			CompAB.add(AB);
		}	
			
	


			//------SCORING-----------------------------//
			
			
			for (Antibody ABComp : CompAB)
			{
				
				for (Antibody ABLib : LibAB)
				{
					//Kompare mit der Bibiole !!!
					ArrayList<Data> Comp = new ArrayList<Data>();
					int Score = 0; 
					for (int i = 0; i < ABComp.getPeaks().size(); i++)

					{	
						
						for (int h = 0; h < ABLib.getPeaks().size(); h++)

						{	

							//Kompare die komplerenn listen 
							//Anzahl der übereinstmmenden Peaks
							double k = Math.abs(ABComp.getPeaks().get(i)-ABLib.getPeaks().get(h));
							// Every pair within Res counts, so one compare peak can score several
							// times against close library peaks.
							if(k<Res)
							{
								Score++;
								Data d = new Data(ABComp.getPeaks().get(i), 1);
								Comp.add(d);
							}
						}
					}
					ABLib.addMatchingPeaks(Comp);
					ABLib.setScore(Score);
					
				}
				// Highest score first.
				Collections.sort(LibAB,new SortbyScore());
				
				// The margin between the best and second-best library match, for example 7 minus 4
				// gives 3. With one library spectrum it is the best score alone.
				int Fakt = LibAB.get(0).getScore()-(LibAB.size() > 1 ? LibAB.get(1).getScore() : 0);
				
					
				Scores = Scores + Integer.toString(Fakt)+"\t";
				
				
				
			}
			Lines.add(Scores);
			//in txt Sichern !
			try {
				
				
				// The whole file is rewritten after each run, so it always holds every row
				// finished so far.
				BufferedWriter writer = new BufferedWriter(new FileWriter(ScoresFile));
				for (String line : Lines){
				writer.write(line);
				writer.newLine();
			
			}
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		
			System.out.println();
		
		}

System.out.println("The End");
		
		
		
		
		
	}
	

}
