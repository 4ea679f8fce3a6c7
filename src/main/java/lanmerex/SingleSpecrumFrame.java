/*
 * Builds and runs a Swing window that matches a mass spectrum against an antibody library kept in
 * AntibodyLibrary.txt in the working directory. Select Mass Spectrum reads a mass/intensity file
 * into MSSpectrum, runs Analyze.Fragmentpeaks and keeps up to Runs peaks in Peaks. Add Antibody
 * and Batch Import store such peak lists as library entries, and Compare to Library scores each
 * entry in Libr against Peaks within the tolerance Res. The library is held in two shared forms,
 * the Antibody list and the text buffer Lines. Compare, Delete, Edit and the sort buttons rebuild
 * Lines and the rows in modelName from that list, then rewrite the whole file. A row index from
 * the library list view is used directly as a list index, so the rows must follow the list's
 * order.
 */
package lanmerex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * The widgets are placed in frame, which initialize builds and lays out with a GroupLayout; the
 * fields below are shared by the button and mouse handlers.
 */
public class SingleSpecrumFrame extends JPanel {

	// How many data points to search for
	private int Runs = 150;

	// Mass tolerance used when matching peaks
	private double Res = 2;
	
	/**
	 * Created in initialize with DISPOSE_ON_CLOSE, so closing it disposes this window rather than
	 * calling System.exit.
	 */
	private JFrame frame;
	private JTextField textField_Name;
	private JTextField textField_Animal;
	private JTextField textField_Subclass;
	/**
	 * Peak pane; it shows model.
	 */
	private JList list;
	private JScrollPane scroll;
	private JScrollPane scroll2;
	/**
	 * Library pane; it shows modelName, and its selected index picks the library entry for the
	 * click, Delete and Edit handlers.
	 */
	private JList list_Results;
	private JLabel lblResult;
	
	/**
	 * One row per library entry. Rebuilds fill it in library-list order, while Add Antibody and
	 * Batch Import append one row at the end, so a row index names the Antibody at the same
	 * position.
	 */
	private final DefaultListModel modelName = new DefaultListModel();
	/**
	 * Peak pane content: a heading row ("mass" or "Matching Peaks:") followed by one mass per row.
	 */
	private final DefaultListModel model = new DefaultListModel();	
	
	//** Inputs **//

	// Main Directory
	private static String FileDirectory = System.getProperty("user.dir"); 
	
	// Lib File name, Hard Disk Location, object
	private static String Directory = System.getProperty("user.dir") + File.separator + "AntibodyLibrary.txt"; 
	/**
	 * The path is fixed once, when the class loads, from the working directory at that moment.
	 * Paths here are joined with File.separator.
	 */
	private static File Lib = new File(Directory);
	
	//Read by Fragment peak finder
	private List<Double> FM = new ArrayList();
	
	// File Loader
	private JFileChooser chooser = new JFileChooser(); 
	
	// Input spectrum
	private ArrayList<Data> MSSpectrum = new ArrayList(); // mass-spec Spectrum read in	

	// Peaks identified in Input Spectra plus Name of Antibody
	private ArrayList<Data> Peaks = new ArrayList(); 
	private ArrayList<String> Mono = new ArrayList();
	private String Inputname;
		
	//** Lists to save stuff into **//
	private ArrayList<String> Lines = new ArrayList<String>();
	/**
	 * Staging buffer for the one spectrum file that Add Antibody writes; it is cleared before each
	 * use.
	 */
	private ArrayList<String> Lines2 = new ArrayList<String>();	
	
	private static final int PREF_W = 1250;
	private static final int PREF_H = 813;
	private static final int BORDER_GAP = 50;	
	/**
	 * Holds one DrawGraph at a time; each redraw removes the previous graph before adding the new
	 * one.
	 */
	private final JPanel panelGraph = new JPanel();
	/**
	 * Taken from AntibodyLibrary.getLib when the object is built. Scoring, the sort buttons and
	 * the single-click view act on this reference, while Delete, Edit, the double-click view and
	 * Create Matrix call getLib again.
	 */
	private final List<Antibody> Libr = AntibodyLibrary.getLib();
	
	/**
	 * Holds the last selection of Batch Import; it is static, so every instance shares it.
	 */
	private static File[] files;

	/**
	 * Launch the application
	 */
	public static void main(String[] args) {
		
		// The window is built on the event dispatch thread, as Swing requires. If construction
		// throws, the trace is printed and no window is made visible.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					SingleSpecrumFrame window = new SingleSpecrumFrame();
					window.frame.setVisible(true);				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application
	 */
	public SingleSpecrumFrame() {
		// Every widget and listener is made here, so frame is complete before main or
		// FromPeakFinder makes it visible.
		initialize();
	}
	
	/**
	 * Entry point for another window. The work is posted to the event dispatch thread, so the
	 * caller returns at once. The masses of FMPP are appended to FM, which is not cleared here, so
	 * repeated calls accumulate them. mainMassPP is shown in the Species text field.
	 */
	public void FromPeakFinder(ArrayList<Data> FMPP, double mainMassPP){
		
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {	
					frame.setVisible(true);
					
					for(Data d : FMPP){
					FM.add(d.getMass());
					}
					textField_Animal.setText(Double.toString(mainMassPP));
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});	
	
	}

	/**
	 * Initialize the contents of the frame
	 */
	private void initialize() {
				
		frame = new JFrame();
		// The minimum width equals the starting width, so the window can be made taller but never
		// narrower than it opens.
		frame.setBounds(100, 100, 1172, 635); 
		frame.setMinimumSize( new Dimension(1172, 614));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		AntibodyLibrary.CreateLib();			
		panelGraph.setMinimumSize(new Dimension(300, 300));
		panelGraph.setBorder(new EtchedBorder(EtchedBorder.LOWERED,
				Color.BLACK, Color.DARK_GRAY));
		
		JLabel LabelbestAB = new JLabel("");		
		
		JButton btnSelectMsmsspectrum = new JButton("Select Mass Spectrum");
		btnSelectMsmsspectrum.setFont(new Font("Tahoma", Font.BOLD, 14));
		// Select Mass Spectrum reads one spectrum file, finds its peaks and shows them. The
		// listener reads fields such as textField_Name that initialize assigns further down; it
		// can only run after initialize has finished, so they are set by then.
		btnSelectMsmsspectrum.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				
				// Cancelling returns before anything is cleared, so the previous spectrum and peak
				// list stay as they were.
				if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
					return;
				model.clear();
				final File file2 = chooser.getSelectedFile(); 
								
				// The spectrum is emptied only after a file has been chosen, so the list ends up
				// holding just this file's points.
				MSSpectrum.clear();										

				try {
					String line; 
					// Expected layout: three labelled header lines ("Antibody:", "Animal:",
					// "Subclass:") with each value after the first tab, seven more header lines,
					// then one mass and intensity per line.
					final BufferedReader br = new BufferedReader(new FileReader(file2));
					try {
						String NAME = br.readLine(); 
						if (NAME.contains("Antibody:")) {
							// With limit -1 the split keeps trailing empty fields, and parts[1] is
							// the text between the first and second tab, so "Antibody:\tmAb7\t"
							// gives "mAb7". A header line without its label leaves the text field
							// unchanged.
							String[] parts = NAME.split("\t", -1);
							NAME = parts[1];
							textField_Name.setText(NAME);
						}
						String Animal = br.readLine(); 
						if (Animal.contains("Animal:")) {
							String[] parts = Animal.split("\t", -1);
							Animal = parts[1];
							textField_Animal.setText(Animal);
						}
						String Subclass = br.readLine(); 
						if (Subclass.contains("Subclass:")) {
							String[] parts = Subclass.split("\t", -1);
							Subclass = parts[1];
							textField_Subclass.setText(Subclass);
						}
						// Ten header lines in all come before the data: the three read above plus
						// these seven.
						for (int i = 0; i <7; i++) //Skip the next 7 header lines               		
							br.readLine();
						while ((line = br.readLine()) != null) {   
							// Tabs are turned into spaces so a single split covers both
							// separators. Two separators in a row give an empty token, and
							// Double.parseDouble then throws an unchecked NumberFormatException
							// that neither catch clause handles. Lines of fewer than two fields
							// are skipped.
							line = line.replace("\t", " "); 
							final String[] parts = line.split(" "); 
							if (parts.length < 2)
								continue;
							final double Mass = Double.parseDouble(parts[0]); 
							double Intens = Double.parseDouble(parts[1]); 
							// Intensities strictly between 0 and 1 are scaled by 1000, so 0.25
							// becomes 250.0; values of 0, of 1 and above 1 are kept as read.
							if (Intens < 1 && Intens > 0)
								Intens = Intens * 1000;
							final Data a = new Data(Mass, Intens);
							MSSpectrum.add(a);
														
						}
					} finally {
						if (br != null) {
							br.close();
						}
					}
				} catch (final FileNotFoundException e) {					
					e.printStackTrace();
					// On a read error the method returns before Peaks is touched, but MSSpectrum
					// has already been cleared and may be partly filled.
					return;
				} catch (final IOException e) {					
					e.printStackTrace();
					return;
				}
				
				// Peaks is shared: Add Antibody stores its masses as a new library entry, and
				// Compare to Library scores against it.
				Peaks.clear();
				
				final Analyze Ana = new Analyze(MSSpectrum);
				ArrayList<Data> FP0 = new ArrayList();								
				
				// The search starts at 1000 and repeats only while fewer than Runs (150) peaks
				// come back. It breaks once i exceeds 1000, so Fragmentpeaks is called at most
				// twice, first with 1000 and then with 1001.
				int i =1000;
				while(FP0.size() <= (Runs -1)){
					FP0.clear();
					FP0 = Ana.Fragmentpeaks(i);
					if(i>1000)
						break;					
					i=i+1;					
				}
				
				// Sorting with SortbyIntens decides which peaks survive the cut to Runs below.
				Collections.sort(FP0, new SortbyIntens());
				// This takes the first Runs entries in SortbyIntens order, or all when the search
				// returned fewer.
				for(int j =0; j < Runs && j < FP0.size(); j++){
					Peaks.add(FP0.get(j));
				}
				
				final ArrayList<Data> Peaks2 = new ArrayList();				
			
				// The graph size is the panel's current size less one twenty-fifth, so a panel of
				// 600 by 500 gives 576 by 480.
				final int W = panelGraph.getBounds().width - panelGraph.getBounds().width/25;
				final int H = panelGraph.getBounds().height - panelGraph.getBounds().height/25;

				// Draw the spectrum
				DrawGraph Graph = new DrawGraph(MSSpectrum, Peaks2, W, H);
				// Removing first keeps exactly one graph in the panel; the empty Peaks2 is passed
				// as DrawGraph's second list.
				panelGraph.removeAll();
				panelGraph.add(Graph);
				
				// The peak pane lists the heading "mass", then the kept peaks in SortbyIntens
				// order.
				model.addElement("mass");
	            for (final Data d : Peaks) {
	                model.addElement(Double.toString(d.getMass()));
	            }		
				// updateComponentTreeUI reapplies the look and feel to every component in the
				// frame and then validates and repaints it, which brings the new graph into view.
				SwingUtilities.updateComponentTreeUI(frame);
			}			
	});	

	// Read the existing library file
	File file = Lib; 
	// Startup reading of the library file into Lines. If the file is missing, the stack trace is
	// printed and startup continues.
	try {
		String line; 
		final BufferedReader br = new BufferedReader(new FileReader(file));
		try {
			while ((line = br.readLine()) != null) { 		
				Lines.add(line);			
				}					
			}
		 finally {
				if (br != null) {
						br.close();
					}
			}
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
				} catch (final IOException e) {
					e.printStackTrace();
				}
	AntibodyLibrary.ReadLib();

	// Sort library by name
	Collections.sort(Libr, new SortbyName());

	// Lines is rebuilt from the sorted list in the library file format: a header line of
	// "Antibody: " plus name, animal and subclass separated by tabs, then one peak mass per line.
	// The lines read above are dropped, and the file below is rewritten in name order on every
	// start.
	Lines.clear();
	modelName.clear();	
	for (final Antibody Ab: Libr) {		
		Lines.add("Antibody: " + Ab.getName() + "\t" + Ab.getAnimal() + "\t" + Ab.getSubclass());
		ArrayList<Double> PeaksS = Ab.getPeaks();
		for (final Double d: PeaksS) {		
			Lines.add(Double.toString(d));
		}		
	}

	for(final Antibody AB: Libr){		
		// Startup rows read "name (animal; subclass)"; after Compare and the sort buttons, each
		// row also ends with the entry's score.
		modelName.addElement(AB.getName() + " (" + AB.getAnimal() + "; " + AB.getSubclass() +")");
		
	}
	try {
		// FileWriter without the append flag truncates the file, so the whole library is written
		// out from Lines each time.
		final BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
		for (final String line : Lines) {
			writer.write(line);
			writer.newLine();	
			}	
			writer.close();
		} catch (final IOException d) {
			d.printStackTrace();

	}

	this.list = new JList(model);

	this.scroll = new JScrollPane(list,
	JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	
	// provide modelName to JList
	this.list_Results = new JList(modelName); 	
	frame.getContentPane().add(list_Results);
	
	
	// Add Antibody saves the current spectrum under Spectra, then appends its kept peaks to the
	// library as a new entry.
	JButton btnAddAB = new JButton("Add Antibody");
	btnAddAB.setFont(new Font("Tahoma", Font.BOLD, 11));
	btnAddAB.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {
	
			String name = textField_Name.getText();
			String animal = textField_Animal.getText();
			String subclass = textField_Subclass.getText();
			
			// mkdirs creates Spectra under the working directory when needed and simply returns
			// false when the folder already exists.
			new File(FileDirectory + File.separator + "Spectra" ).mkdirs();
			
			// The file is named after the identifier text, so "mAb7" gives Spectra/mAb7.txt; an
			// existing file of that name is overwritten.
			String Filename = FileDirectory + File.separator + "Spectra" + File.separator +  textField_Name.getText() + ".txt";
			File SpectrumFile = new File(Filename);		
			Lines2.clear();
			// This four-line header ("Antibody_Identifier:", "Species:", "Subclass:", then a
			// column line) is the layout Batch Import reads back: three labelled lines and one
			// skipped line.
			Lines2.add("Antibody_Identifier:\t" + name);
			Lines2.add("Species:\t" + animal);
			Lines2.add("Subclass:\t" + subclass);
			Lines2.add("m/z\tIntensity");
			for (final Data d : MSSpectrum) {		
				Lines2.add(Double.toString(d.getMass()) + "\t" + Double.toString(d.getintensity()));
			}
			// The spectrum file is written whatever the name field holds; only the library entry
			// below depends on the name being non-empty.
			try {
				final BufferedWriter writer = new BufferedWriter(
						new FileWriter(SpectrumFile));
				for (final String line : Lines2) {
					writer.write(line);
					writer.newLine();
				}
				writer.close();

			} catch (final IOException e) {
				e.printStackTrace();
			}
						
			if(!textField_Name.getText().isEmpty()) {
				// The entry is appended to Lines as it stood after the last rebuild, so it goes to
				// the end of the file. Its masses are those in Peaks from the last loaded
				// spectrum.
				Lines.add("Antibody: " + name + "\t" + animal + "\t" + subclass); 
				// This row uses ", " between animal and subclass, unlike the "; " used in rebuilt
				// rows.
				modelName.addElement(name + " (" + animal + ", " + subclass + ")");
			
				for (final Data d : Peaks) {		
					Lines.add(Double.toString(d.getMass()));
				}
				try {
					final BufferedWriter writer = new BufferedWriter(
							new FileWriter(Lib));
					for (final String line : Lines) {
						writer.write(line);
						writer.newLine();
					}
					writer.close();

				} catch (final IOException e) {
					e.printStackTrace();
				}
				
				AntibodyLibrary.ReadLib(); // Reload Library
			}			
			else 
				lblResult.setText("Error: Antibody needs a name");	
				}			
	});			
	this.scroll2 = new JScrollPane(list_Results,
	JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	frame.revalidate();	
       
        // The mode allows a contiguous range, but the handlers only call getSelectedIndex, which
        // returns the lowest selected row.
        list_Results.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // A single click redraws the loaded spectrum and lists the matching peaks stored for the
        // clicked entry. Swing reports the first click of a double click with a count of 1, so a
        // double click also runs this listener before the one added further down.
        list_Results.addMouseListener(new MouseAdapter() {
         public void mouseClicked(final MouseEvent mouseEvent) {
            if (mouseEvent.getClickCount() == 1) {
				// The row index is used on Libr directly, which relies on modelName having been
				// built from Libr in the same order.
				int i = list_Results.getSelectedIndex();
				
				final int W = panelGraph.getBounds().width - panelGraph.getBounds().width/25;
				final int H = panelGraph.getBounds().height - panelGraph.getBounds().height/25;
				final ArrayList<Data> Peaks2 = new ArrayList();
				DrawGraph Graph = new DrawGraph(MSSpectrum, Peaks2, W, H);
				panelGraph.removeAll();
				panelGraph.add(Graph);
				SwingUtilities.updateComponentTreeUI(frame);
			
				model.clear();
				model.addElement("Matching Peaks:");
					
				// These are the peaks that Compare to Library stored for this entry through
				// addMatchingPeaks.
				for (final Data d : Libr.get(i).getMatchingPeaks()) {					
					model.addElement(Double.toString(d.getMass()));		
				}
				
				SwingUtilities.updateComponentTreeUI(frame);
            	}
         }
             });

	
	textField_Name = new JTextField();
	textField_Name.setColumns(10);

	final JLabel lblAntibodyIdentifier = new JLabel("Antibody Identifier");

	textField_Animal = new JTextField();
	textField_Animal.setColumns(10);

	final JLabel lblSpecies = new JLabel("Species");

	textField_Subclass = new JTextField();
	textField_Subclass.setColumns(10);
	
	JLabel lblSubclass = new JLabel("Subclass");
	JLabel lblPeakList = new JLabel("Peak List");
	lblPeakList.setFont(new Font("Tahoma", Font.BOLD, 11));
	// lblResult shows the comparison result and the empty-name message of Add Antibody; each
	// comparison resets its colour.
	lblResult = new JLabel("");
	lblResult.setForeground(Color.MAGENTA);

	JLabel lblAntibodyLibrary = new JLabel("Antibody Library");
	lblAntibodyLibrary.setFont(new Font("Tahoma", Font.BOLD, 11));
	
	JButton btnCompareToLibrary = new JButton("Compare to Library");

	// Compare to Library scores each entry of Libr against the peaks of the last loaded spectrum,
	// ranks the entries and reports the best.
	btnCompareToLibrary.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
        List<Antibody> Lib1 =AntibodyLibrary.getLib();
		
		// Load all Peaks into 1 ArrayList. 
		ArrayList<Double> AllPeaks = new ArrayList();
		for(Antibody AB: Lib1){
			for(Double P: AB.getPeaks()){
				AllPeaks.add(P);
			}
		}
		
		// Go through the list and select Peaks that are within twice Res of each other, these will be counted as one
		ArrayList<Peaks> PeakList = new ArrayList();

		for (int i = 0; i < AllPeaks.size()-1; i ++ ) {
			int Score = 1;
			ArrayList<Double> PeaksS = new ArrayList(); 
			double Peak = AllPeaks.get(i).doubleValue();
			PeaksS.add(Peak);
			AllPeaks.remove(i);			
			for (int j =0; j < AllPeaks.size()-1; j++) {								
				double k = Math.abs(Peak - AllPeaks.get(j).doubleValue());
				if(k < (Res*2)) {
					Score ++;
					PeaksS.add((AllPeaks.get(j)));
					AllPeaks.remove(j);
			}	
		}
		Peaks PeakScore = new Peaks(PeaksS, Score);
		PeakList.add(PeakScore);
		}
		
		// The rows are cleared here and filled again only after scoring and sorting, further down.
		modelName.clear();
	 	for(Antibody AB: Libr){
	 		ArrayList<Data> Comp = new ArrayList();
	 		
	 		// Score restarts at 0 for each entry, and Comp collects the input peaks that matched
	 		// it.
	 		int Score = 0;
	 		// Every pair of an input peak and a library peak closer than Res adds one point. One
	 		// input peak near two library peaks counts twice and is added to Comp twice. For
	 		// example, 1000.0 against 999.0 and 1001.5 scores 2 with Res = 2.
	 		for(int i = 0; i < Peaks.size();i++){
	 			for(int j =0; j < AB.getPeaks().size(); j++){
	 				double k = Math.abs(Peaks.get(i).getMass() - AB.getPeaks().get(j));
	 				// Open question, How wide can the search be?
	 				if(k < Res) {
	 					Score++;
	 					Comp.add(Peaks.get(i));
	 				}
	 			}
	 		}	
 		// The score and matches are stored on each Antibody, so the list rows, the sort buttons
 		// and the single-click view can show them later.
 		AB.addMatchingPeaks(Comp);
 		AB.setScore(Score);
		}
	 	
		// After sorting with SortbyScore, the first entry is reported as the best match and the
		// second is used to compute the margin.
		Collections.sort(Libr, new SortbyScore());
					
		//*** Get a score from best and second best, or best alone
		if (Libr.isEmpty())
			return;
		// The reported score is the margin between the first two entries, so scores of 55 and 20
		// give 35. With only one entry, its score stands alone.
		int PatternScore = Libr.get(0).getScore() - (Libr.size() > 1 ? Libr.get(1).getScore() : 0);
		String liklyhood = "likely";
		lblResult.setForeground(Color.MAGENTA);
		// The bands are: below 13 is "unlikely" in red, above 40 is "most likely" in blue, and 13
		// to 40 is "likely" in magenta. So 35 is likely and 50 is most likely.
		if(PatternScore < 13) {
			liklyhood = "unlikely";
			lblResult.setForeground(Color.RED);
		}
		if(PatternScore > 40) {
			liklyhood = "most likely";
			lblResult.setForeground(Color.BLUE);
		}
		lblResult.setText("Best Match: " + Libr.get(0).getName() + "       Score: " + Integer.toString(PatternScore) + "       certainty: " +  liklyhood);
		
		//*** End of score		
			
		//***Save List into Library
		Lines.clear();		
		// The library file is rewritten in the new score order, and each row now ends with that
		// entry's score.
		modelName.clear();
		for (final Antibody Ab: Libr) {		
			Lines.add("Antibody: " + Ab.getName() + "\t" + Ab.getAnimal() + "\t" + Ab.getSubclass());
			ArrayList<Double> PeaksS = Ab.getPeaks();
			for (final Double d: PeaksS) {		
				Lines.add(Double.toString(d));
			}		
		}		
		for(final Antibody AB: Libr){		
			modelName.addElement(AB.getName() + " (" + AB.getAnimal() + "; " + AB.getSubclass() +") Matching Peaks: " + Integer.toString(AB.getScore()));			
		}
		
		try {
			final BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
			for (final String line : Lines) {
				writer.write(line);
				writer.newLine();	
				}	
				writer.close();
			} catch (final IOException d) {
				d.printStackTrace();

		}
		ArrayList<Data> Peaks2 = new ArrayList();
		// This DrawGraph call passes no width and height, unlike the other two calls.
		DrawGraph Graph = new DrawGraph(MSSpectrum, Peaks2);
		panelGraph.removeAll();
		panelGraph.add(Graph);
		SwingUtilities.updateComponentTreeUI(frame);
	
		// The peak pane switches to the matching peaks of the first-ranked entry.
		model.clear();
		model.addElement("Matching Peaks:");
			
		for (final Data d : Libr.get(0).getMatchingPeaks()) {					
			model.addElement(Double.toString(d.getMass()));						
		}
		
		SwingUtilities.updateComponentTreeUI(frame);
		}				

	});
	
	btnCompareToLibrary.setFont(new Font("Tahoma", Font.BOLD, 13));

	JSeparator separator = new JSeparator();

	JSeparator separator_2 = new JSeparator();
	
	// Create Matrix writes a tab-separated table of how far each library entry's peaks overlap
	// every entry's peaks, to Matrix.txt in a chosen folder. It prints the average of the values
	// that are not exactly 1.
	JButton btnCreatMatrix = new JButton("Create Matrix");
	btnCreatMatrix.setFont(new Font("Tahoma", Font.PLAIN, 9));
	btnCreatMatrix.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			
			AntibodyLibrary.ReadLib();
	        List<Antibody> Lib1 =AntibodyLibrary.getLib();
	        
	        // This is a local chooser in directory mode, separate from the chooser field used for
	        // spectrum files.
	        JFileChooser chooser = new JFileChooser(); 
		    chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		    if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
		    	return;
		    String filename = chooser.getSelectedFile().toString() + File.separator + "Matrix.txt";	       
        
	       List<Double> Ev = new ArrayList();	
	       try {
				final BufferedWriter writer = new BufferedWriter(
						new FileWriter (filename));	      		
				
				
				// There is one row per entry AC: its name, then one value per entry AB in list
				// order, each followed by a tab, so the columns follow the row order.
				for(Antibody AC: Lib1){
					writer.write(AC.getName() + "\t");
					
					ArrayList<Double> Peakss = AC.getPeaks();
			 			
					for(Antibody AB: Lib1){
						double Score = 0;
				 		// This counts pairs of an AC peak and an AB peak closer than Res, in the
				 		// same way as Compare.
				 		for(int i = 0; i < Peakss.size();i++){
				 			for(int j =0; j < AB.getPeaks().size(); j++){
				 				double k = Math.abs(Peakss.get(i).doubleValue() - AB.getPeaks().get(j));				 			
				 				if(k < Res) 
				 					Score = Score + 1;				 					
				 				}
				 			}						
						// Each count is divided by AC's own peak count, so 120 pairs over 150
						// peaks gives 0.8. The reverse cell divides by the other entry's count, so
						// the table need not be symmetric, and a value can exceed 1 when one peak
						// matches several. An entry with no peaks gives 0.0/0.0, which is NaN.
						double Normung = AC.getPeaks().size();
						double norm = Score/Normung;
						writer.write(String.valueOf(norm) + "\t");
						
						// Values of exactly 1 are left out of the average. One example is the
						// diagonal cell of an entry whose peaks are each within Res only of
						// themselves.
						if (norm != 1)
						Ev.add(norm);	
					}
				writer.newLine();
				}	
				double Sum = 0;
				for(Double d : Ev){
					Sum = Sum + d;					
				}
				// If nothing was collected, this is 0.0 divided by 0, and NaN is printed.
				double Average = Sum/Ev.size();
				System.out.println("Average: " + String.valueOf(Average));
				writer.close();
	       	} catch (final IOException e) {
			e.printStackTrace();
			}
			
	}
	});
	
	// Delete Antibody reloads the library, removes the selected row's entry from getLib's list,
	// then rebuilds the rows and the file from what remains.
	JButton btnDeleteAntibody = new JButton("Delete Antibody");
	btnDeleteAntibody.setFont(new Font("Tahoma", Font.PLAIN, 9));
	btnDeleteAntibody.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			int i = list_Results.getSelectedIndex();
			AntibodyLibrary.ReadLib();
	        List<Antibody> Libr =AntibodyLibrary.getLib();
	        // List.remove(int) removes by position, so the row index must match the order of the
	        // reloaded list.
	        Libr.remove(i);
	        Lines.clear();		
	        modelName.clear();
			for (final Antibody Ab: Libr) {		
				Lines.add("Antibody: " + Ab.getName() + "\t" + Ab.getAnimal() + "\t" + Ab.getSubclass());
				ArrayList<Double> PeaksS = Ab.getPeaks();
				for (final Double d: PeaksS) {		
					Lines.add(Double.toString(d));
				}		
			}		
			for(final Antibody AB: Libr){		
				modelName.addElement(AB.getName() + " (" + AB.getAnimal() + "; " + AB.getSubclass() +")");
				
			}
			
			try {
				final BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				for (final String line : Lines) {
					writer.write(line);
					writer.newLine();	
					}	
					writer.close();
				} catch (final IOException d) {
					d.printStackTrace();
				}
	        }
	});
	
	// A double click reads the library again and loads the clicked entry into the three text
	// fields and its peak masses into the peak pane, ready for Edit Antibody.
	list_Results.addMouseListener(new MouseAdapter() {
        public void mouseClicked(final MouseEvent mouseEvent) {
           if (mouseEvent.getClickCount() == 2) {		
			model.clear();
			int i = list_Results.getSelectedIndex();
			AntibodyLibrary.ReadLib();
	        List<Antibody> Libr =AntibodyLibrary.getLib();
			// The index is applied to the reloaded list, so the rows must follow that list's
			// order.
			textField_Name.setText(Libr.get(i).getName());
			textField_Animal.setText(Libr.get(i).getAnimal());
			textField_Subclass.setText(Libr.get(i).getSubclass());
			ArrayList<Double> PeaksS = Libr.get(i).getPeaks();
			model.addElement("mass");
            for (final Double d : PeaksS) {
                model.addElement(Double.toString(d));
            }
            SwingUtilities.updateComponentTreeUI(frame);   	            	
            }
        }
            });
	
	final JButton btnEditAntibody = new JButton("Edit Antibody");
	btnEditAntibody.setFont(new Font("Tahoma", Font.PLAIN, 9));
	// Edit Antibody copies the three text fields onto the selected entry and rewrites the library;
	// the entry's peaks are kept. Unlike Delete, it does not call ReadLib first, so it edits the
	// list as it stands in memory.
	btnEditAntibody.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			int i = list_Results.getSelectedIndex();
	        List<Antibody> Libr =AntibodyLibrary.getLib();
	        Libr.get(i).setName(textField_Name.getText());
	        Libr.get(i).setAnimal(textField_Animal.getText());
	        Libr.get(i).setSubclass(textField_Subclass.getText());
	        Lines.clear();		
	        modelName.clear();
			for (final Antibody Ab: Libr) {		
				Lines.add("Antibody: " + Ab.getName() + "\t" + Ab.getAnimal() + "\t" + Ab.getSubclass());
				ArrayList<Double> PeaksS = Ab.getPeaks();
				for (final Double d: PeaksS) {		
					Lines.add(Double.toString(d));
				}		
			}		
			for(final Antibody AB: Libr){		
				modelName.addElement(AB.getName() + " (" + AB.getAnimal() + "; " + AB.getSubclass() +")");				
			}			
			try {
				final BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				for (final String line : Lines) {
					writer.write(line);
					writer.newLine();	
					}	
					writer.close();
				} catch (final IOException d) {
					d.printStackTrace();
				}
	        }
	    });	
	final JButton buttonSortbyName = new JButton("Sort by Name");
	// Sort by Name reorders Libr and rebuilds the rows with the scores stored by the last
	// comparison.
	buttonSortbyName.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			// The sorted order is then written back to the file.
			Collections.sort(Libr, new SortbyName());
			Lines.clear();		
			modelName.clear();
			for (final Antibody Ab: Libr) {		
				Lines.add("Antibody: " + Ab.getName() + "\t" + Ab.getAnimal() + "\t" + Ab.getSubclass());
				ArrayList<Double> PeaksS = Ab.getPeaks();
				for (final Double d: PeaksS) {		
					Lines.add(Double.toString(d));
				}		
			}
			for(final Antibody AB: Libr){		
				modelName.addElement(AB.getName() + " (" + AB.getAnimal() + "; " + AB.getSubclass() +") Matching Peaks: " + Integer.toString(AB.getScore()));				
			}
			try {
				final BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				for (final String line : Lines) {
					writer.write(line);
					writer.newLine();	
					}	
					writer.close();
				} catch (final IOException d) {
					d.printStackTrace();
			}
			}
		});	
	
	buttonSortbyName.setFont(new Font("Tahoma", Font.PLAIN, 9));
	
	final JButton buttonSortbySubclass = new JButton("Sort by Subclass");
	// Sort by Subclass does the same rebuild and rewrite as Sort by Name, but it fills the rows
	// before Lines and calls ReadLib after the write.
	buttonSortbySubclass.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			modelName.clear();
			Lines.clear();
			Collections.sort(Libr, new SortbySubclass());
			for(final Antibody AB: Libr){		
				modelName.addElement(AB.getName() + " (" + AB.getAnimal() + "; " + AB.getSubclass() +") Matching Peaks: " + Integer.toString(AB.getScore()));				
			}
			for (final Antibody Ab: Libr) {		
				Lines.add("Antibody: " + Ab.getName() + "\t" + Ab.getAnimal() + "\t" + Ab.getSubclass());
				ArrayList<Double> PeaksS = Ab.getPeaks();
				for (final Double d: PeaksS) {		
					Lines.add(Double.toString(d));
				}				
			}	
			try {
				final BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				for (final String line : Lines) {
					writer.write(line);
					writer.newLine();	
					}	
					writer.close();
				} catch (final IOException d) {
					d.printStackTrace();
			}
			AntibodyLibrary.ReadLib();
		}
	});
	
	buttonSortbySubclass.setFont(new Font("Tahoma", Font.PLAIN, 9));
	
	final JButton btnSortByAnimal = new JButton("Sort by Species");
	// Sort by Species orders the list with SortbyAnimal and does not call ReadLib afterwards.
	btnSortByAnimal.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			Collections.sort(Libr, new SortbyAnimal());
			Lines.clear();
			modelName.clear();
			for (final Antibody Ab: Libr) {		
				Lines.add("Antibody: " + Ab.getName() + "\t" + Ab.getAnimal() + "\t" + Ab.getSubclass());
				ArrayList<Double> PeaksS = Ab.getPeaks();
				for (final Double d: PeaksS) {		
					Lines.add(Double.toString(d));
				}				
			}		
			for(final Antibody AB: Libr){		
				modelName.addElement(AB.getName() + " (" + AB.getAnimal() + "; " + AB.getSubclass() +") Matching Peaks: " + Integer.toString(AB.getScore()));				
			}
			try {
				final BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				for (final String line : Lines) {
					writer.write(line);
					writer.newLine();	
					}	
					writer.close();
				} catch (final IOException d) {
					d.printStackTrace();
			}    			
		}
	});
	btnSortByAnimal.setFont(new Font("Tahoma", Font.PLAIN, 9));
	
	JButton btnBatchImport = new JButton("Batch Import");
	btnBatchImport.setFont(new Font("Tahoma", Font.BOLD, 11));
	// Batch Import reads each chosen file in the layout Add Antibody writes, finds up to Runs
	// peaks and appends an entry to the library. It rewrites the file and calls ReadLib after
	// every file.
	btnBatchImport.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {
					
			JFileChooser chooser = new JFileChooser(); 
            chooser.setMultiSelectionEnabled(true);
            // The dialog's return value is not checked; the loop runs over whatever
            // getSelectedFiles returns.
            chooser.showOpenDialog(null);          
            files = chooser.getSelectedFiles();  
            
            for(int j = 0; j <= files.length-1; j++){
			
            	String NAME = "";
            	String Animal= "";
            	String Subclass = "";
            	ArrayList<Data> ABMSSpectrum = new ArrayList(); 
            	ArrayList<Data> ABPeaks = new ArrayList();            	
			
            	final File file2 = files[j]; 								
							

            	try {
            		String line; 
            		final BufferedReader br = new BufferedReader(new FileReader(file2));
            		try {
            			// Unlike the single-file loader, a header line without its label is kept
            			// whole as the value, because NAME, Animal and Subclass start out as the
            			// line itself.
            			NAME = br.readLine(); 
            			if (NAME.contains("Antibody_Identifier:")) {
            				String[] parts = NAME.split("\t", -1);
            				NAME = parts[1];
            			}
            			Animal = br.readLine(); 
            			if (Animal.contains("Species:")) {
            				String[] parts = Animal.split("\t", -1);
            				Animal = parts[1];
            			}
            			Subclass = br.readLine(); 
            			if (Subclass.contains("Subclass:")) {
            				String[] parts = Subclass.split("\t", -1);
            				Subclass = parts[1];
            			}
            			// One line is skipped here: the "m/z\tIntensity" column line in files
            			// written by Add Antibody.
            			br.readLine();
            			while ((line = br.readLine()) != null) {           			
            				line = line.replace("\t", " "); 
            				final String[] parts = line.split(" "); 
            				if (parts.length < 2)
            					continue;
            				final double Mass = Double.parseDouble(parts[0]); 
            				double Intens = Double.parseDouble(parts[1]); 
            				if (Intens < 1 && Intens > 0)
            					Intens = Intens * 1000;
            				final Data a = new Data(Mass, Intens);
            				ABMSSpectrum.add(a);
            			}
            		} finally {
            			if (br != null) {
            				br.close();
            			}
            		}
            	} catch (final FileNotFoundException e) {					
            		// A file that cannot be read is reported and skipped, and the remaining files
            		// are still imported.
            		e.printStackTrace();
            		continue;
            	} catch (final IOException e) {					
            		e.printStackTrace();
            		continue;
            	}
				
            	final Analyze Ana = new Analyze(ABMSSpectrum);
            	ArrayList<Data> FP0 = new ArrayList();
            	// The batch search starts at 1 and keeps going while it holds Runs or fewer peaks,
            	// so it stops only at Runs + 1 or more. At the latest it stops after the call with
            	// 1001. The take below keeps all when fewer than Runs come back.
            	int i =1;
            	while(FP0.size() <= Runs){
            		FP0.clear();
            		FP0 = Ana.Fragmentpeaks(i);
            		if(i>1000)
            			break;					
            		i=i+1;					
            	}          	
            	Collections.sort(FP0, new SortbyIntens());				
            	for(int i1 = 0; i1 < Runs && i1 < FP0.size(); i1++){
            		ABPeaks.add(FP0.get(i1));
            	}
            
       
            
            	// Lines keeps growing across the batch, so each rewrite below holds every entry
            	// added earlier in this batch as well.
            	Lines.add("Antibody: " + NAME + "\t" + Animal + "\t" + Subclass); // Name, Animal and subclass
            	modelName.addElement(NAME + " (" + Animal + ", " + Subclass +")");						            
            	for (final Data d : ABPeaks) {		
            		Lines.add(Double.toString(d.getMass()));}				
				
            	try {
            		final BufferedWriter writer = new BufferedWriter(	new FileWriter(Lib));
            		for (final String line : Lines) {
            			writer.write(line);
            			writer.newLine();
            		}
            		writer.close();
				
            	} catch (final IOException e) {
            		e.printStackTrace();
            	}      
            	AntibodyLibrary.ReadLib(); // Reload Library
            }	
		}
	});
		
	// Horizontally, the fixed-width controls sit in a left column, and panelGraph sits in a right
	// column that can grow to Short.MAX_VALUE wide.
	final GroupLayout groupLayout = new GroupLayout(frame.getContentPane());
	groupLayout.setHorizontalGroup(
		groupLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(groupLayout.createSequentialGroup()
				.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
					.addGroup(groupLayout.createSequentialGroup()
						.addGap(11)
						.addComponent(btnSelectMsmsspectrum, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(btnBatchImport, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
					.addGroup(groupLayout.createSequentialGroup()
						.addGap(10)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
							.addComponent(lblAntibodyLibrary, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
							.addGroup(groupLayout.createSequentialGroup()
								.addGap(1)
								.addComponent(scroll2, GroupLayout.DEFAULT_SIZE, 555, GroupLayout.PREFERRED_SIZE))
							.addGroup(groupLayout.createSequentialGroup()
								.addGap(1)
								.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
									.addComponent(separator_2, GroupLayout.PREFERRED_SIZE, 555, GroupLayout.PREFERRED_SIZE)
									.addGroup(groupLayout.createSequentialGroup()
										.addGap(100)
										.addComponent(buttonSortbyName, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(btnSortByAnimal, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
										.addGap(12)
										.addComponent(buttonSortbySubclass)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(btnCreatMatrix, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
										.addGap(20))
									.addGroup(groupLayout.createSequentialGroup()
										.addGap(18)
										.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
											.addComponent(lblPeakList, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
											.addComponent(scroll, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
										.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
											.addGroup(groupLayout.createSequentialGroup()
												.addPreferredGap(ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
												.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
													.addComponent(textField_Name, GroupLayout.PREFERRED_SIZE, 387, GroupLayout.PREFERRED_SIZE)
													.addComponent(lblSpecies, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
													.addComponent(textField_Animal, GroupLayout.PREFERRED_SIZE, 387, GroupLayout.PREFERRED_SIZE)
													.addComponent(lblSubclass, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)
													.addGroup(groupLayout.createSequentialGroup()
														.addComponent(btnAddAB, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.UNRELATED)
														.addComponent(btnEditAntibody, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
														.addGap(18)
														.addComponent(btnDeleteAntibody))
													.addComponent(textField_Subclass, GroupLayout.PREFERRED_SIZE, 387, GroupLayout.PREFERRED_SIZE)))
											.addGroup(groupLayout.createSequentialGroup()
												.addPreferredGap(ComponentPlacement.UNRELATED)
												.addComponent(lblAntibodyIdentifier, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE))))))))
					.addGroup(groupLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblResult, GroupLayout.PREFERRED_SIZE, 552, GroupLayout.PREFERRED_SIZE))
					.addGroup(groupLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(btnCompareToLibrary, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE))
					.addGroup(groupLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(separator, GroupLayout.PREFERRED_SIZE, 555, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
					.addGroup(groupLayout.createSequentialGroup()
						.addComponent(LabelbestAB, GroupLayout.PREFERRED_SIZE, 492, GroupLayout.PREFERRED_SIZE)
						.addGap(26))
					.addGroup(groupLayout.createSequentialGroup()
						.addComponent(panelGraph, GroupLayout.DEFAULT_SIZE, 570, Short.MAX_VALUE)
						.addContainerGap()))));
	// Vertically, the left column stacks the buttons, text fields, peak pane, Compare, result
	// label and library pane, and the library pane takes any extra height. panelGraph runs beside
	// them with a preferred height of 534.
	groupLayout.setVerticalGroup(
		groupLayout.createParallelGroup(Alignment.TRAILING)
			.addGroup(groupLayout.createSequentialGroup()
				.addGap(11)
				.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnSelectMsmsspectrum, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnBatchImport))
					.addGroup(groupLayout.createSequentialGroup()
						.addGap(12)
						.addComponent(LabelbestAB, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)))
				.addGap(6)
				.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
					.addGroup(groupLayout.createSequentialGroup()
						.addComponent(separator_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(8)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblPeakList)
							.addComponent(lblAntibodyIdentifier))
						.addGap(10)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
							.addGroup(groupLayout.createSequentialGroup()
								.addComponent(textField_Name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(8)
								.addComponent(lblSpecies)
								.addGap(11)
								.addComponent(textField_Animal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(11)
								.addComponent(lblSubclass)
								.addGap(11)
								.addComponent(textField_Subclass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(16)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(btnAddAB)
									.addComponent(btnEditAntibody)
									.addComponent(btnDeleteAntibody)))
							.addComponent(scroll, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addComponent(btnCompareToLibrary, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(lblResult, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
						.addGap(11)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
							.addComponent(lblAntibodyLibrary)
							.addComponent(btnCreatMatrix)
							.addComponent(buttonSortbySubclass, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
							.addComponent(btnSortByAnimal, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
							.addComponent(buttonSortbyName, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(scroll2, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE))
					.addComponent(panelGraph, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE))
				.addContainerGap()));
	// The layout is installed last because its groups refer to components created throughout
	// initialize.
	frame.getContentPane().setLayout(groupLayout);
	}
}
